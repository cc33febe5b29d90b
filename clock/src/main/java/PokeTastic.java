/**
 * Timer task that redraws the given LoginController's clock each time it fires.
 */
public class PokeTastic extends java.util.TimerTask {

        LoginController loginController;
        public PokeTastic(Object sender) {
                loginController = (LoginController)sender;
        }

        public void run() {
                loginController.updateTime();
        }
}
