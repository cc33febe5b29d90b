/*
 * Keeps TimeClockUser entries unique by user name, compared without case on the part before the
 * first space, because every insert goes through the overridden add. Lists come from a CSV file
 * with one user per line, or from the year/user folder tree of the punch logs. Lookups scan
 * linearly, and getUserWithName returns a new empty user rather than null when nothing matches.
 */
import java.io.File;

public class TimeClockUserList extends java.util.ArrayList {

	public TimeClockUserList() { }
	
	public TimeClockUserList(	String nameOfCSVList) {
		int leftBound = 0, rightBound = 0;
		// Read in users from a given file, one per line
		String allUsersAsString =  new ReadFile(nameOfCSVList).contentsAsString();
	
		// ReadFile ends every line, the last one too, with '\n', so rightBound is found for each
		// line; a missing file reads as empty and gives an empty list.
		while (leftBound >= 0 && leftBound < allUsersAsString.length() ) {
			rightBound = allUsersAsString.indexOf('\n', leftBound);
			add(new TimeClockUser(allUsersAsString.substring(leftBound, rightBound)));
			leftBound = rightBound + 1;
		}
	}
	
	// adds a user for every user folder inside the four-character year folders of dir
	public int populateFromDirectory(String dir) {
		int countYears, countUsers;
		// dir is joined to child names with no separator, so it must end in '/'; only
		// four-character names are taken as year folders.
		String[] yearList = (new File(dir)).list();
		int yearDirLim = java.lang.reflect.Array.getLength(yearList);
		String[] userList;
		int userDirLim;
		for (countYears = 0; countYears < yearDirLim; countYears++) {
			if (yearList[countYears].length() == 4) {
				userList = (new File(dir + yearList[countYears])).list();
				userDirLim = java.lang.reflect.Array.getLength(userList);
				for (countUsers = 0; countUsers < userDirLim; countUsers++) {
					if ((new File(dir + yearList[countYears] + "/" + userList[countUsers])).isDirectory()) {
						this.add(new TimeClockUser(userList[countUsers]));
					}
				}
			}
		}
		return this.size();
	}
			
/*
	One pass swaps neighbouring entries that are out of order, then the method calls itself again until the list is sorted.
*/	public void sortByUsername() {
		Object tempUser;

		
		if (sortedByUsername()) return;
		// For user names c, b, a the first pass gives b, a, c, the second a, b, c, and the third
		// call returns at once. compareTo is case-sensitive, so "Zed" sorts before "amy".
		for (int count = 1; count < this.size(); count++) {
			if (((TimeClockUser)get(count)).userName().compareTo(((TimeClockUser)get(count - 1)).userName()) < 0) {
				tempUser = this.get(count);
				this.set(count, this.get(count - 1));
				this.set(count - 1, tempUser);
			}
		}
		sortByUsername();
	}

	public boolean sortedByUsername() {
		for (int count = 1; count < this.size(); count++) {
			if (((TimeClockUser)get(count)).userName().compareTo(((TimeClockUser)get(count - 1)).userName()) < 0) return false;
		}
		return true;
	}
	
	public TimeClockUser getUserWithName(String inName) {
		for (int count = 0; count < size(); count++) {
			if(((TimeClockUser)get(count)).hasUserName(inName)) {
				return (TimeClockUser)get(count);
			}
		}
		return new TimeClockUser();
	}
	private int locForName(String inName) {
		for (int count = 0; count < size(); count++) {
			if(((TimeClockUser)get(count)).hasUserName(inName)) {
				return count;
			}
		}
		return -1;
	}
	private int  locForName(Object inObject) {
		System.out.println("locForName called for Object");
		return locForName(((TimeClockUser)inObject).userName());
	}
	
	// users without a name or already in the list are not added
	public boolean add(Object inObject) {
		String inUserName = ((TimeClockUser)inObject).userName();
		// The empty name also shuts out the blank user that getUserWithName returns on a miss.
		if (inUserName.equalsIgnoreCase("")) return false;
		if ((locForName(inUserName)) < 0)
			return super.add(inObject);
		return false;
	}
	
	public boolean addOrModify(Object inObject) {
		this.removeUserWithName(((TimeClockUser)inObject).userName());
		return this.add(inObject);
	}

	public boolean removeUserWithName(String inName) {
		int loc = locForName(inName);
		if (loc >= 0) { remove(loc); return true; } else return false; }
}
