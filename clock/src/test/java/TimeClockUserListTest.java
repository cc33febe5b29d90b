/*
 * Checks TimeClockUserList loading, lookup, sorting and editing. DataFolder restores UserList.csv
 * after the loading test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class TimeClockUserListTest {
	@Rule
	public DataFolder data = new DataFolder("userData/UserList.csv");

	/**
	 * Builds a list of users from bare user names, in the order given.
	 */
	static TimeClockUserList list(String... userNames) {
		TimeClockUserList list = new TimeClockUserList();
		for (String userName : userNames) list.add(new TimeClockUser(userName));
		return list;
	}

	static String userNames(TimeClockUserList list) {
		String names = "";
		for (Object user : list) names += ((TimeClockUser) user).userName() + " ";
		return names;
	}

	@Test
	public void loadsCsvRefusingBlankAndRepeatedNames() {
		// The blank line is skipped, and TestUser1 is refused as a repeat of testuser1 in a
		// different case.
		new WriteFile("userData/UserList.csv").contentsAsString("1,Pat Test,testuser1,false\n\n2,Again,TestUser1,false\n3,Sam Test,testuser2,true");
		TimeClockUserList list = new TimeClockUserList("userData/UserList.csv");
		assertEquals("testuser1 testuser2 ", userNames(list));
		assertEquals("Pat Test", list.getUserWithName("testuser1").realName());
	}

	@Test
	public void findsUserByNameStamp() {
		TimeClockUserList list = list("testuser1", "testuser2");
		// Lookup uses the first word of a name stamp and ignores case; an unknown name gives a
		// user with an empty name, not null.
		assertEquals("testuser2", list.getUserWithName("TESTUSER2   Sam Test 9:05 AM").userName());
		assertEquals("", list.getUserWithName("nobody   Some One").userName());
	}

	@Test
	public void sortsByUsernameUppercaseFirst() {
		TimeClockUserList list = list("carol", "alice", "Bob", "dave");
		// Plain string order puts uppercase first: "Bob" sorts before "alice".
		list.sortByUsername();
		assertEquals("Bob alice carol dave ", userNames(list));
	}

	@Test
	public void addOrModifyReplacesAndRemoveTakesAway() {
		TimeClockUserList list = list("testuser1", "testuser2");
		// Replacing testuser1 removes it and appends the new entry at the end, after testuser2.
		assertTrue(list.addOrModify(new TimeClockUser("9,New Name,testuser1")));
		assertEquals("testuser2 testuser1 ", userNames(list));
		assertEquals("New Name", list.getUserWithName("testuser1").realName());
		// Removal accepts a name stamp; a second removal of the same user returns false.
		assertTrue(list.removeUserWithName("testuser2   Sam Test"));
		assertFalse(list.removeUserWithName("testuser2"));
		assertEquals("testuser1 ", userNames(list));
	}
}
