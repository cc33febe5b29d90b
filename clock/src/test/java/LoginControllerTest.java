/*
 * Drives the punch-clock window through NibHost events and checks the files it writes. DataFolder
 * covers the user list, the logged-in list, both users' punch folders for this year and today's
 * cronolog folder, restoring them after each test. Setup writes two users out of order and deletes
 * the logged-in list, so the clock starts with nobody logged in unless a test writes one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.apple.cocoa.application.NSButtonCell;
import com.apple.cocoa.application.NibHost;

public class LoginControllerTest {
	/**
	 * The first ten characters of dayFolders name today's cronolog folder.
	 */
	static final String DAY = timeStamp.dayFolders().substring(0, 10);
	static final String PUNCHES = "/var/PHATClock/punchLogs/" + timeStamp.year() + "/";

	@Rule
	public DataFolder data = new DataFolder("userData/UserList.csv", "punchLogs/loggedInUserList.csv",
		"punchLogs/" + timeStamp.year() + "/testuser1", "punchLogs/" + timeStamp.year() + "/testuser2",
		"userData/cronolog/" + DAY);

	@Before
	public void users() {
		new WriteFile("userData/UserList.csv").contentsAsString("2,Sam Test,testuser2,false\n1,Pat Test,testuser1,false");
		new File("/var/PHATClock/punchLogs/loggedInUserList.csv").delete();
	}

	static String title(LoginController clock, int row) {
		return ((NSButtonCell) clock.userMatrix.cellAtLocation(row, 0)).title();
	}

	/**
	 * Asserts the folder holds exactly one file with that ending and returns its full path.
	 */
	static String only(String folder, String ending) {
		String[] names = new File(folder).list((dir, name) -> name.endsWith(ending));
		assertEquals(1, names.length);
		return folder + names[0];
	}

	@Test
	public void startListsUsersSortedAndRestoresThoseStillIn() throws Exception {
		// A saved logged-in line whose fourth field is a millisecond time; startup restores it as
		// row 0, titled with that time.
		new WriteFile("punchLogs/loggedInUserList.csv").contentsAsString("2,Sam Test,testuser2,1797547584048\n");
		DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
		// Times are taken before and after startup, so the test still passes if the minute turns
		// meanwhile.
		String before = format.format(new Date());
		LoginController clock = (LoginController) PunchClock.window().owner;
		String after = format.format(new Date());

		// Login choices are sorted by user name, each shown as the user name, three spaces, the
		// real name and a space.
		assertEquals("[testuser1   Pat Test , testuser2   Sam Test ]", clock.loginBox.toString().replaceAll(".*items ", ""));
		assertEquals("testuser2   Sam Test " + format.format(new Date(1797547584048L)), title(clock, 0));
		String shown = clock.timeDisplay.stringValue();
		assertTrue(shown, shown.equals(before) || shown.equals(after));
	}

	@Test
	public void startWithoutUserListSaysSo() throws Exception {
		new File("/var/PHATClock/userData/UserList.csv").delete();
		LoginController clock = (LoginController) PunchClock.window().owner;
		assertEquals("No Users, quit and use PHATC Admin to create userlist", clock.loginBox.stringValue());
	}

	@Test
	public void loginWritesPunchLogAndSavedList() throws Exception {
		NibHost host = PunchClock.window();
		LoginController clock = (LoginController) host.owner;
		host.event("loginBox testuser1");

		assertTrue(title(clock, 0).startsWith("testuser1   Pat Test "));
		String punch = new ReadFile(only(PUNCHES + "testuser1/", "-login.txt")).contentsAsString();
		// A login punch holds the user name, a millisecond time and "login"; the saved list
		// repeats that same time.
		assertTrue(punch, punch.matches("testuser1\n\\d+\nlogin\n"));
		String saved = new ReadFile("punchLogs/loggedInUserList.csv").contentsAsString();
		assertTrue(saved, saved.startsWith("1,Pat Test,testuser1," + punch.split("\n")[1] + "\n"));
		String log = "";
		for (File minute : new File("/var/PHATClock/userData/cronolog/" + DAY).listFiles())
			log += new ReadFile(minute.getPath()).contentsAsString();
		// Each minute file in today's cronolog folder is read, and one of them holds the login.
		assertTrue(log, log.contains("testuser1-login\n"));
	}

	@Test
	public void unknownNameOrSecondLoginIsBogus() throws Exception {
		NibHost host = PunchClock.window();
		LoginController clock = (LoginController) host.owner;
		host.event("loginBox nobodyknown");
		assertEquals("Bogus punch ignored", clock.infoBox.stringValue());
		// A full name stamp also logs in and clears the message; a second login by the same user
		// is refused, leaving one row.
		host.event("loginBox testuser2   Sam Test ");
		assertEquals("", clock.infoBox.stringValue());
		host.event("loginBox testuser2");
		assertEquals("Bogus punch ignored", clock.infoBox.stringValue());
		assertEquals(1, clock.userMatrix.numberOfRows());
	}

	@Test
	public void logoutWritesWorkedTimeAndTakesRowAway() throws Exception {
		NibHost host = PunchClock.window();
		LoginController clock = (LoginController) host.owner;
		host.event("loginBox testuser1");
		host.event("loginBox testuser2");
		// Rows follow login order, so row 0 is testuser1.
		host.event("userMatrix 0");

		String punch = only(PUNCHES + "testuser1/", "-logout.txt");
		assertEquals("logout", new ReadFile(punch).contentsAsString(3));
		assertTrue(Long.parseLong(new ReadFile(punch).contentsAsString(4)) >= 0);
		assertEquals(1, clock.userMatrix.numberOfRows());
		assertTrue(title(clock, 0).startsWith("testuser2"));
		assertTrue(clock.infoBox.stringValue().startsWith("logout testuser1   Pat Test "));
		String saved = new ReadFile("punchLogs/loggedInUserList.csv").contentsAsString();
		// After the logout, the saved list keeps only the other user, followed by an empty line.
		assertTrue(saved, saved.matches("2,Sam Test,testuser2,\\d+\n\n"));
	}

	@Test
	public void minuteTickShowsTheTime() throws Exception {
		LoginController clock = (LoginController) PunchClock.window().owner;
		clock.timeDisplay.setStringValue("");
		// One minute tick refills the emptied time display.
		new PokeTastic(clock).run();
		assertTrue(clock.timeDisplay.stringValue().length() > 0);
	}
}
