/*
 * Runs the punch-clock window. awakeFromNib fills the login box from the user list, restores who
 * is logged in from punchLogs/loggedInUserList.csv and starts a once-a-minute clock timer; it must
 * run first, as it creates both lists and timeFormat. login and logout move one user into or out
 * of the logged-in list with a punch, then call refresh, which rebuilds the button matrix from
 * that list and rewrites the CSV to match.
 */
import com.apple.cocoa.application.NSBox;
import com.apple.cocoa.application.NSButtonCell;
import com.apple.cocoa.application.NSComboBox;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSWindowController;

public class LoginController extends NSWindowController {
    public NSMatrix userMatrix;
    public NSTextField infoBox;
    public NSComboBox loginBox;
    public NSBox logoutBox;
    public NSTextField timeDisplay;
    TimeClockUserList userList, loggedInUserList;
	java.util.Timer pokeMaster;
	java.text.DateFormat timeFormat;
	static String dataStore = "/var/PHATClock/";
	
    public void login(NSComboBox sender) {
		TimeClockUser loggingInUser;
		
		// The box text is a nameStamp, but the lookup compares only the part before the first
		// space; an unknown name yields an empty user, never null.
		loggingInUser = userList.getUserWithName(sender.stringValue());
		// add refuses an empty user name or one already logged in, so an unknown or repeated login
		// lands in the else branch.
		if (loggedInUserList.add(loggingInUser)) {			
			loggingInUser.punchIn();
			infoBox.setStringValue(""); 
		}
		else {
			infoBox.setStringValue("Bogus punch ignored"); 
		}
		refresh(this);
		
    }


    public void logout(Object sender) {
		NSMatrix matrix;
		NSButtonCell buttonCell;
		TimeClockUser loggingOutUser;
				
		matrix = (NSMatrix)sender;
		buttonCell = (NSButtonCell)matrix.selectedCell();
		infoBox.setStringValue("logout " + buttonCell.title() + " - " + timeStamp.hoursAndMinutes());
		
		loggingOutUser = loggedInUserList.getUserWithName(buttonCell.title());

		loggingOutUser.punchOut();
		loggedInUserList.removeUserWithName(buttonCell.title());
		
		refresh(this);
		
    }

	
	public void refresh(Object sender) {
		NSButtonCell buttonCell;
		String workingString = "";
		
		updateTime();
		// clear matrix to only one button line
		for (int count = userMatrix.numberOfRows() - 1; count > 0; count--)
			userMatrix.removeRow(count);
		buttonCell = (NSButtonCell)userMatrix.cellAtLocation(0,0);
		buttonCell.setTitle("No Users Logged In");

		// add logged in users to the matrix list
		for (int count = 0; count < loggedInUserList.size(); count++) {
			if (userMatrix.numberOfRows() - 1 < count) userMatrix.addRow();
			buttonCell = (NSButtonCell)userMatrix.cellAtLocation(count,0);
			buttonCell.setTitle(((TimeClockUser)loggedInUserList.get(count)).nameStamp());			
			// archiveWith returns its argument with this user's fields added, so the string grows
			// by one newline-ended CSV line per logged-in user.
			workingString = 
			((TimeClockUser)loggedInUserList.get(count)).archiveWith(workingString) + '\n';
		}

		// return focus to the login field and save who is logged in
		loginBox.setStringValue("");
		loginBox.window().makeKeyAndOrderFront(this);
		loginBox.selectText(this);
		new WriteFile("punchLogs/loggedInUserList.csv").contentsAsString(workingString);

		
	}
	
	public void updateTime() {
        timeDisplay.setStringValue(timeFormat.format(new java.util.Date()));
	}
	
    public void awakeFromNib() {
		int count;
		java.util.Calendar launchTime;
    
        infoBox.setStringValue("Welcome");
		timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
		pokeMaster = new java.util.Timer();
		launchTime = java.util.Calendar.getInstance();
		// first tick lands at the start of the next minute, then once a minute
		pokeMaster.scheduleAtFixedRate(new PokeTastic(this), ((59 - launchTime.get(java.util.Calendar.SECOND)) *1000 + (1000 - launchTime.get(java.util.Calendar.MILLISECOND))), 60000);
        userList = new TimeClockUserList("userData/UserList.csv");
        userList.sortByUsername();
        // now take the user list and add all names to the box
        for (count = 0; count < userList.size(); count++)
            loginBox.addItemWithObjectValue(((TimeClockUser)userList.get(count)).nameStamp());

		// Rows saved with a punch-in time come back as clocked in, and refresh then rewrites this
		// same file.
		loggedInUserList = new TimeClockUserList("punchLogs/loggedInUserList.csv");
		refresh(this);
        
		if (userList.size() < 1) {
			System.out.println("PHATClock has no users - please add users with admin util");
			loginBox.setStringValue("No Users, quit and use PHATC Admin to create userlist");
			
		}
		
	}
}
