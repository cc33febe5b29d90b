/**
 * Static helpers that format the current moment with SimpleDateFormat in the default time zone,
 * for log folder and file names and for display, plus converters for typed times, date stamps and
 * durations. Each call takes its own new Date, so two calls that build one path can fall either
 * side of a minute or year boundary.
 */
public class timeStamp {
	public static String stampWithSeconds() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("yyyyMMdd.HHmmss");
		return timeFormat.format(new java.util.Date());
	}

	public static String hhmmClean(String glob) {
		/*  Brings loosely typed times such as "4", ":5" or "3:8" into the hh:mm form */
	
		int hours = 0, minutes = 0, length = glob.length();
		if (length <= 0) return "00:00"; // if a bogus time is cast in, set it to all zeros and move on
		int colonLoc = glob.indexOf(":");
		
		length = glob.length();
		if (colonLoc == 3 && length == 5) return glob;
		if (colonLoc < 0) hours = new Integer(glob).intValue();
		else if (colonLoc == 0) minutes = new Integer(glob.substring(1)).intValue();
		else if (colonLoc >= length - 1) hours = new Integer(glob.substring(0, length - 1)).intValue();
		else {
			System.out.println(colonLoc + " " + length);
			hours = new Integer(glob.substring(0, colonLoc)).intValue();
			minutes = new Integer(glob.substring(colonLoc + 1, length)).intValue();
		}
		// Examples: "3:8" gives "3:8", then "03:8", then "03:08"; "4" gives "04:00"; ":5" gives
		// "00:05"; "7:" gives "07:00". Parts that are not numbers throw NumberFormatException.
		String returnString = "" + hours + ":"+ minutes;
		/* pad single-digit hours and minutes with a leading zero */
		colonLoc = returnString.indexOf(":");
		if (colonLoc < 2) returnString = "0" + returnString;
		length = returnString.length();
		if (length <= 4) returnString = returnString.substring(0,3) + "0" + returnString.substring(3);

	return returnString;
	}
	
	public static long punchTimeWrong(String lbdateString) {
		long time = 0;
		int month, day, hour, minute, second;
		// Reads MMdd and HHmmss with the character at index 4 skipped, as in the monthToSeconds
		// form, and counts every month as 31 days; month 1, day 2, 03:04:05 gives
		// ((((1*31+2)*24+3)*60+4)*60+5)*1000 = 2862245000.
		month = new Integer(lbdateString.substring(0, 2)).intValue();
		day = new Integer(lbdateString.substring(2, 4)).intValue();
		hour = new Integer(lbdateString.substring(5, 7)).intValue();
		minute = new Integer(lbdateString.substring(7, 9)).intValue();
		second = new Integer(lbdateString.substring(9, 11)).intValue();
		
		time = month;
		time *= 31;
		time += day;
		time *= 24;
		time += hour;
		time *= 60;
		time += minute;
		time *= 60;
		time += second;
		time *= 1000;
        return time;
	}
	public static String hoursAndMinutes() {
		// hh is the 12-hour field with no am/pm, so 15:07 shows as 03:07.
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("hh:mm");
		return timeFormat.format(new java.util.Date());
	}
	
	public static String hoursAndMinutes(long millis) {
		String returnString = "";
	/*  Whole hours come from the duration itself, the minutes from a minute-only date format */
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("mm");
		// Reading the minute in UTC keeps a zone offset such as +5:30 from adding 30 to the minute
		// shown.
		timeFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		// Example: 5400000 ms gives 1 hour, and the minute field, read in UTC, gives "30", so
		// "1:30". Hours are not padded.
		returnString = "" + (millis / 3600000) + ":";
		returnString += timeFormat.format(new java.util.Date(millis));
		return returnString;
	}
	
	public static String hoursAndMinutes(String milliString) {
		// A string that is not a whole number throws NumberFormatException.
		return hoursAndMinutes(new Long(milliString).longValue());
	}
	public static String monthToMinutes() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("MMdd.HHmm");
		return timeFormat.format(new java.util.Date());
	}

	public static String monthToSeconds() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("MMdd.HHmmss");
		return timeFormat.format(new java.util.Date());
	}
	public static String year() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("yyyy");
		return timeFormat.format(new java.util.Date());
	}

	public static String month() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("MM");
		return timeFormat.format(new java.util.Date());
	}

	public static String day() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("dd");
		return timeFormat.format(new java.util.Date());
	}
	
	public static String dayFolders() {
		// The slashes make year, month and day folders with the hour-minute as file name, giving
		// one log file per minute.
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("yyyy/MM/dd/HHmm");
		return timeFormat.format(new java.util.Date());
	}

	public static String yearMonthDay() {
		java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("yyyyMMdd");
		return timeFormat.format(new java.util.Date());
	}

}
