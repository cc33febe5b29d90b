/*
 * Drives the PhatReCon admin window through NibHost events against real punch files. DataFolder
 * saves testworker's punch folders for this year and last year, plus both report files, and
 * restores them after each test. Setup writes an 08:00 login and a 09:30 logout today, and an
 * admin punch last year. Each test then reads the controls' shown values or the files that reports
 * and edits leave behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.apple.cocoa.application.NibHost;

public class PhatReConTest {
    static final int YEAR = Integer.parseInt(timeStamp.year());
    /**
     * Four-digit month and day; punch file names start with it, followed by the punch's time of
     * day and its type.
     */
    static final String TODAY = timeStamp.month() + timeStamp.day();
    static final String PUNCHES = "/var/PHATClock/punchLogs/" + YEAR + "/testworker/";
    /**
     * Report files are named by start and end date; a one-user report adds "-testworker" before
     * ".txt".
     */
    static final String REPORT = "/tmp/PHATC-Report_" + YEAR + TODAY + "-" + YEAR + TODAY;

    @Rule
    public DataFolder data = new DataFolder(PUNCHES, "punchLogs/" + (YEAR - 1) + "/testworker",
        REPORT + "-testworker.txt", REPORT + ".txt");

    NibHost host;
    PhatReCon recon;

    @Before
    public void punches() throws Exception {
        // Punch text holds the user name, a 0, the punch type and, for timed punches, milliseconds
        // worked; 5400000 shows as 1:30.
        new WriteFile(PUNCHES + TODAY + ".080000-login.txt").contentsAsString("testworker\n0\nlogin");
        new WriteFile(PUNCHES + TODAY + ".093000-logout.txt").contentsAsString("testworker\n0\nlogout\n5400000");
        // A relative name lands under /var/PHATClock/, so this is last year's folder; its 3600000
        // shows as 1:00.
        new WriteFile("punchLogs/" + (YEAR - 1) + "/testworker/0310.170000-admin.txt").contentsAsString("testworker\n0\nadmin\n3600000");
        host = PunchAdmin.window();
        recon = (PhatReCon) host.owner;
    }

    /** A one-user report over the prefilled dates, then its year chosen for editing. */
    void chooseYear() throws Exception {
        // A one-user report fills yearBox, and picking an item fills punchNameBox with that year's
        // punches.
        host.event("userNameBox testworker");
        host.event("button_Report");
        host.event("yearBox " + YEAR + " ><");
    }

    @Test
    public void startListsUsersTodayAndLogTypes() {
        assertTrue(recon.userNameBox.toString(), recon.userNameBox.toString().matches("\"All Users\" items \\[.*testworker.*\\]"));
        assertEquals("" + YEAR + TODAY, recon.startDateGen.stringValue());
        assertEquals("" + YEAR + TODAY, recon.endDateGen.stringValue());
        assertTrue(recon.logType.toString().endsWith("items [login, logout, admin]"));
    }

    @Test
    public void reportOverPrefilledDatesIsWrittenAndOpened() throws Exception {
        host.event("userNameBox testworker");
        host.event("button_Report");
        // The report was written and handed to NSWorkspace to open, so the success text shows.
        assertEquals("opening log in external text editor", recon.genErrorText.stringValue());
        String report = new ReadFile(REPORT + "-testworker.txt").contentsAsString();
        assertTrue(report, report.contains(TODAY + ".093000-logout.txt -hours worked- 1:30\n"));
        assertTrue(report, report.contains(TODAY + ".080000-login.txt\n"));
        assertTrue(report, report.contains("testworker time for this period 1:30"));
        assertEquals("\"choose\" items [" + YEAR + ", " + YEAR + " ><]", recon.yearBox.toString());
    }

    @Test
    public void reportDateFormsAtTotalsOnly() throws Exception {
        host.event("userNameBox testworker");
        host.event("reportChoice 2");
        // Emptied date fields still give today's 1:30, and so does a month-name start date in the
        // current year.
        host.event("startDateGen ");
        host.event("endDateGen ");
        host.event("button_Report");
        assertEquals("testworker time for this period 1:30", recon.genErrorText.stringValue());
        host.event("startDateGen " + YEAR + "/Jan/01");
        host.event("button_Report");
        assertEquals("testworker time for this period 1:30", recon.genErrorText.stringValue());
        host.event("startDateGen ");
        // With the start empty and the end in last year, only last year's admin punch counts.
        host.event("endDateGen " + (YEAR - 1) + "/dec/31");
        host.event("button_Report");
        assertEquals("testworker time for this period 1:00", recon.genErrorText.stringValue());
        host.event("endDateGen " + (YEAR - 1) + "0201");
        host.event("button_Report");
        // The last message shows that an empty start became the first day of the end date's year;
        // the 0310 punch lies after 0201, so nothing matches.
        assertEquals("no data for testworker between " + (YEAR - 1) + "0101 and " + (YEAR - 1) + "0201", recon.genErrorText.stringValue());
    }

    @Test
    public void reportForAllUsers() throws Exception {
        host.event("button_Report");
        String report = new ReadFile(REPORT + ".txt").contentsAsString();
        assertTrue(report, report.startsWith("All active users report for " + YEAR + TODAY + " to " + YEAR + TODAY + "\n"));
        assertTrue(report, report.contains("testworker time for this period 1:30"));
        // substring(6) drops NSBox's "title " prefix; after an all-users report, editing is
        // refused and the title asks for a single user.
        assertEquals("\"Generate report for single user to edit punches\"", recon.editBox.toString().substring(6));
    }

    @Test
    public void chooseYearPunchTimeHoursAndType() throws Exception {
        chooseYear();
        assertEquals("2 punches from which to choose", recon.punchNameBox.stringValue());
        host.event("punchNameBox " + TODAY + ".093000-logout.txt");
        // The chosen punch is shown as MM/DD, HH:MM, its type and its worked time.
        assertEquals(TODAY.substring(0, 2) + "/" + TODAY.substring(2), recon.editDate.stringValue());
        assertEquals("09:30", recon.editTime.stringValue());
        assertEquals("logout", recon.logType.stringValue());
        assertEquals("1:30", recon.hoursWorked.stringValue());
        assertEquals("morning", recon.timeComment.stringValue());
        // Loose times are padded: "12" becomes 12:00 (noon) and "13:5" becomes 13:05 (1:05 pm).
        host.event("editTime 12");
        assertEquals("12:00", recon.editTime.stringValue());
        assertEquals("noon", recon.timeComment.stringValue());
        host.event("editTime 13:5");
        assertEquals("13:05", recon.editTime.stringValue());
        assertEquals("1:05 pm", recon.timeComment.stringValue());
        host.event("hoursWorked 2:5");
        assertEquals("02:05", recon.hoursWorked.stringValue());
        // A login carries no worked time, so the field is emptied and disabled; NibHost would
        // reject events for it until admin enables it again.
        host.event("logType login");
        assertEquals("", recon.hoursWorked.stringValue());
        assertFalse(recon.hoursWorked.isEnabled());
        host.event("logType admin");
        assertTrue(recon.hoursWorked.isEnabled());
    }

    @Test
    public void addPunchOnceOnly() throws Exception {
        chooseYear();
        host.event("editDate " + TODAY.substring(0, 2) + "/" + TODAY.substring(2));
        host.event("editTime 7:15");
        host.event("logType admin");
        host.event("hoursWorked 0:45");
        host.event("button_Add");
        // 0:45 is stored as 2700000 ms, and the added punch's file name has 77 where the seconds
        // go.
        assertEquals("testworker\n0\nadmin\n2700000\n", new ReadFile(PUNCHES + TODAY + ".071577-admin.txt").contentsAsString());
        // The same day in MMDD form finds the punch just added, so a second add is refused.
        host.event("editDate " + TODAY);
        host.event("button_Add");
        assertEquals("Punch already exists, can not add", recon.editErrorText.stringValue());
    }

    @Test
    public void deleteChosenPunchOrSayItIsMissing() throws Exception {
        chooseYear();
        host.event("punchNameBox " + TODAY + ".080000-login.txt");
        host.event("button_Delete");
        assertFalse(new File(PUNCHES + TODAY + ".080000-login.txt").exists());
        assertEquals("punch removed", recon.punchNameBox.stringValue());
        // A name that has no file in the folder reports that the punch is missing.
        host.event("punchNameBox 0101.120077-login.txt");
        host.event("button_Delete");
        assertEquals("Punch does not exist", recon.editErrorText.stringValue());
    }

    @Test
    public void modifyKeepsOldTextAndReportsAgain() throws Exception {
        chooseYear();
        host.event("punchNameBox " + TODAY + ".093000-logout.txt");
        host.event("hoursWorked 2:30");
        host.event("button_Modify");
        assertFalse(new File(PUNCHES + TODAY + ".093000-logout.txt").exists());
        // The old file is gone; the new file holds the new text, a blank line and then the old
        // text, under a name ending in 77.
        assertEquals("testworker\n0\nlogout\n9000000\n\ntestworker\n0\nlogout\n5400000\n\n",
            new ReadFile(PUNCHES + TODAY + ".093077-logout.txt").contentsAsString());
        assertTrue(new ReadFile(REPORT + "-testworker.txt").contentsAsString().contains("testworker time for this period 2:30"));
    }

    @Test
    public void userSummarySplitsRangeOverYears() {
        // The range covers three years, but only years with punches give a section, joined by
        // "######".
        assertEquals("testworker time for this period 1:00\n######\ntestworker time for this period 1:30",
            recon.getUserSummary(2, "testworker", (YEAR - 2) + "1115", YEAR + "1232"));
    }

    @Test
    public void userSummaryTerseness() {
        // Terseness 0 lists every punch; 1 keeps only timed punches as "type MM / DD -hours
        // worked- H:MM" between dashed lines. An end of 1232 bounds the whole year.
        String every = recon.getUserSummary(0, "testworker", "" + YEAR, "0101", "1232");
        String timed = recon.getUserSummary(1, "testworker", "" + YEAR, "0101", "1232");
        assertTrue(every, every.contains(TODAY + ".080000-login.txt\n"));
        assertEquals("testworker " + YEAR + " from 0101 to 1232\n--------------------\nlogout "
            + TODAY.substring(0, 2) + " / " + TODAY.substring(2) + " -hours worked- 1:30\n--------------------\n"
            + "testworker time for this period 1:30", timed);
        // A range with no punches gives an empty string.
        assertEquals("", recon.getUserSummary(0, "testworker", "" + (YEAR - 1), "0101", "0201"));
    }
}
