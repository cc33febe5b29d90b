public class PokeTastic extends java.util.TimerTask {

        LoginController senderer;
        public PokeTastic(Object sender) {
                // The sender must be a LoginController or this cast fails.
                senderer = (LoginController)sender;
        }

        public void run() {
                senderer.updateTime();
        }
}
