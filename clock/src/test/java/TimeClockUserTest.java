/*
 * Checks TimeClockUser's CSV forms and its punching. DataFolder restores testuser1's punch folder
 * and today's cronolog folder, where clockPunch writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

public class TimeClockUserTest {
	@Rule
	public DataFolder data = new DataFolder("punchLogs/" + timeStamp.year() + "/testuser1",
		"userData/cronolog/" + timeStamp.dayFolders().substring(0, 10));

	@Test
	public void readsOneToFourFields() {
		// archiveWith appends "number,real name,user,state" to its argument; missing fields stay
		// empty, and a user who is not in gets false.
		assertEquals(",,testuser1,false", new TimeClockUser("testuser1").archiveWith(""));
		assertEquals("7,,testuser1,false", new TimeClockUser("7,testuser1").archiveWith(""));
		assertEquals("7,Pat Test,testuser1,false", new TimeClockUser("7,Pat Test,testuser1").archiveWith(""));
		assertEquals("7,Pat Test,testuser1,true", new TimeClockUser("7,Pat Test,testuser1,true").archiveWith(""));
	}

	@Test
	public void clockedInUserIsRestoredFromItsArchive() {
		// A numeric fourth field is the clock-in time; it is archived as given, and nameStamp
		// shows it as a short time.
		TimeClockUser user = new TimeClockUser("7,Pat Test,testuser1,1797547584048");
		assertEquals(1797547584048L, user.clockedInAt());
		assertEquals("list\n7,Pat Test,testuser1,1797547584048", user.archiveWith("list\n"));
		assertEquals("testuser1   Pat Test " + java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date(1797547584048L)), user.nameStamp());
	}

	@Test
	public void clockPunchInThenOut() {
		TimeClockUser user = new TimeClockUser("7,Pat Test,testuser1,false");
		// The first punch returns 0 and sets the clock-in time; the second returns the time worked
		// and logs the user out.
		assertEquals(0, user.clockPunch());
		assertTrue(user.clockedInAt() > 0);
		assertTrue(user.clockPunch() >= 0);
		assertEquals(" Not Logged In", user.status());
		String[] punches = new File("/var/PHATClock/punchLogs/" + timeStamp.year() + "/testuser1").list();
		java.util.Arrays.sort(punches);
		assertEquals(2, punches.length);
		// Sorted by name, the login punch comes before the logout.
		assertTrue(punches[0].endsWith("-login.txt") && punches[1].endsWith("-logout.txt"));
	}
}
