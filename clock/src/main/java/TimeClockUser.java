/**
 * clockedInAt holds the punch-in time in epoch milliseconds, and 0 means not clocked in.
 */
public class TimeClockUser { 
		String realName, userName, idNumber, clockedInString;
		long clockedInAt;
		boolean admin;
		static String dlim = ",";
	
	public TimeClockUser() { 
		realName = "";
		userName = "";
		idNumber = "";
		clockedInAt = 0;
		clockedInString = "";
		admin = false;
	}
	
	/**
	 * Fields are read in the order archiveWith writes them: id, real name, username, then a flag.
	 * Example: "12,Real Name,uname,true" gives an admin; a number in place of the flag restores a
	 * clocked-in user. With fewer fields the last one present becomes the username.
	 */
	public TimeClockUser(String inString) {
		int curLoc = 0;
		int nextLoc = 0;
				
		realName = ""; userName = ""; idNumber = ""; clockedInAt = 0; clockedInString = ""; admin = false;
		
		// find the first break
		nextLoc = inString.indexOf(dlim, curLoc);
		if (nextLoc < curLoc) {
			/* while there are no tokens, just set to username and move on */
			userName = stripCommas(inString.substring(curLoc));
			return;
		}
		/* a string without fields is taken as a bare username; otherwise, set data values and continue */
		idNumber = stripCommas(inString.substring(curLoc, nextLoc));
		// find the next break
		curLoc = nextLoc + 1;
		nextLoc = inString.indexOf(dlim, curLoc);
		if (nextLoc < curLoc) {
			userName = stripCommas(inString.substring(curLoc)); return;
		}
		realName = stripCommas(inString.substring(curLoc, nextLoc));
		// find the next break
		curLoc = nextLoc + 1;
		nextLoc = inString.indexOf(dlim, curLoc);
		if (nextLoc < curLoc) {
			userName = stripCommas(inString.substring(curLoc)); return;
		}
		userName = stripCommas(inString.substring(curLoc, nextLoc));
		// final token is the admin flag or, for a clocked-in user, the punch-in time
		curLoc = nextLoc + 1;
		if (stripCommas(inString.substring(curLoc)).equals("true")) admin = true;
		else if (stripCommas(inString.substring(curLoc)).equals("false")) admin = false;
		else {
			try {
				clockedInAt = Long.parseLong(stripCommas(inString.substring(curLoc)));
				// This also appends a still-in entry to the cronolog, but writes no login file.
				punchIn(clockedInAt);
			}
			catch (Exception e) { admin = false; }
		}
		
	} // end old style string constructor
			
	public TimeClockUser(String inID, String inRealName, String inUserName, boolean inAdmin) {
		realName = inRealName; userName = inUserName; idNumber = inID;
		clockedInAt = 0; clockedInString = ""; admin = inAdmin;
	}
	
	public String realName(){ return realName; }
	public void setRealName(String inRealName){ realName = inRealName; }
	public String userName(){ return userName; }
	public String nameStamp(){
		return userName + "   " + realName + " " + clockedInString; }
	public void setUserName(String inUserName){ userName = inUserName; }
	public String idNumber(){ return idNumber; }
	public void setIDNumber(String inID){ idNumber = inID; }
	public String status(){
		if(clockedInAt == 0) return " Not Logged In";
		return "" + clockedInAt;
	}
	/**
	 * Both startsWith checks hold only for equal names. This overloads rather than overrides
	 * Object.equals, so collections do not use it.
	 */
	public boolean equals(TimeClockUser inObject) {
		if (userName.startsWith(inObject.userName()) &&
		inObject.userName().startsWith(userName))
			return true;
		else return false;
	}
	public boolean hasUserName(TimeClockUser inObject) { return hasUserName(inObject.userName()); }
	// only the part before the first space is compared, ignoring case
	public boolean hasUserName(String inName) { 
		String userNameOnly;
		// Example: the name stamp "uname   Real Name 9:05 AM" matches the user "uname".
		if (inName.indexOf(" ") >= 0) userNameOnly = inName.substring( 0, inName.indexOf(" "));
		else userNameOnly = inName;
		return userNameOnly.equalsIgnoreCase(userName);
	}
	public long clockPunch() { 
		// Returns 0 on punch-in and the worked time in milliseconds on punch-out.
		if(clockedInAt == 0) {
			 punchIn();
			 return 0;
		}
		else return punchOut();
	}
	public void punchIn() {  
		clockedInAt = new java.util.Date().getTime();
		java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
		clockedInString = timeFormat.format(new java.util.Date(clockedInAt));
		// One login file per punch, named by month, day and time to the second; a second punch in
		// the same second overwrites it.
		new WriteFile("punchLogs/" + timeStamp.year() + "/" + this.userName + "/" + timeStamp.monthToSeconds() + "-login.txt").contentsAsString("" + userName + '\n' + clockedInAt + '\n' + "login");

		new LogAppender("userData/cronolog").append(userName + "-login");
	}
	
	
	public void punchIn(long punchInTime) {
		clockedInAt = punchInTime;
		java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
		clockedInString = timeFormat.format(new java.util.Date(clockedInAt));
		new LogAppender("userData/cronolog").append(userName + "-still-in");
	}
	
	public long punchOut() { 
		long duration = new java.util.Date().getTime()-clockedInAt;
		new WriteFile("punchLogs/" + timeStamp.year() + "/" + this.userName + "/" + timeStamp.monthToSeconds() + "-logout.txt").contentsAsString("" + userName + '\n' + clockedInAt + '\n' + "logout" + '\n' + duration);
		new LogAppender("userData/cronolog").append(userName + "-logout");
		// Reset to 0 so status and archiveWith treat the user as clocked out.
		clockedInAt = 0;
		return duration;
	}
			
	public long clockedInAt(){ return clockedInAt; }
	public void addTime(int timeAdded) { clockedInAt += timeAdded; } 
	public String archiveWith( String inString ) {  
		/* clocked-in users archive their punch-in time so it can be restored, others their admin flag */
		if (clockedInAt > 0) return inString + idNumber + dlim + realName + dlim + userName + dlim + clockedInAt;
		else return inString + idNumber + dlim + realName + dlim + userName + dlim + admin;
	}
	
	// removes commas, newlines, carriage returns and tabs
	private String stripCommas(String args) {
		String localString = args;
		int count;
		if (args.length() <= 0) return "";   // return a 0 length string if the string passed in is a 0 length string
		for (count = 0; count < localString.length(); count++) { if (localString.charAt(count) == ',') {             // go through the length of the string
				// Stepping back one re-checks the character that slid into the removed spot, so
				// runs like ",," are fully removed.
				localString = localString.substring(0, count) + localString.substring(count + 1); count--;	       // if the character is a ',' refigure the boundary without the character
				System.out.println("Axed a , at " + count);
			}
		}
		for (count = 0; count < localString.length(); count++) { if (localString.charAt(count) == '\n') {             // go through the length of the string
				localString = localString.substring(0, count) + localString.substring(count + 1); count--;	       // if the character is a newline refigure the boundary without the character
				System.out.println("Axed a newline at " + count);
			}
		}
		for (count = 0; count < localString.length(); count++) { if (localString.charAt(count) == '\r') {             // go through the length of the string
				localString = localString.substring(0, count) + localString.substring(count + 1); count--;	       // if the character is a carriage return refigure the boundary without the character
				System.out.println("Axed a carriage return at " + count);
			}
		}
		for (count = 0; count < localString.length(); count++) { if (localString.charAt(count) == '\t') {             // go through the length of the string
				localString = localString.substring(0, count) + localString.substring(count + 1); count--;	       // if the character is a tab refigure the boundary without the character
				System.out.println("Axed a tab at " + count);
			}
		}
	
		return localString;
	}
	}
