import com.apple.cocoa.application.NibHost;

/**
 * Starts the punch clock: the host loads LoginController's window and hands it the user's events.
 */
public class PunchClock {
	static NibHost window() throws Exception {
		NibHost host = new NibHost(new LoginController());
		host.cells("userMatrix", "");
		host.connect("loginBox", "login");
		host.connect("userMatrix", "logout");
		return host.awake();
	}

	public static void main(String[] args) throws Exception {
		window().run(System.in);
	}
}
