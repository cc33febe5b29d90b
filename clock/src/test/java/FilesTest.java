/*
 * DataFolder saves the testFiles folder, so every file these tests make is deleted afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/** ReadFile, WriteFile and LogAppender, on names relative to the data folder. */
public class FilesTest {
	@Rule
	public DataFolder data = new DataFolder("testFiles");

	@Test
	public void readsOneLineCountingFromOne() {
		new WriteFile("testFiles/lines.txt").contentsAsString("one\ntwo\nthree");
		assertEquals("two", new ReadFile("testFiles/lines.txt").contentsAsString(2));
		assertEquals("", new ReadFile("testFiles/lines.txt").contentsAsString(0));
		assertEquals("", new ReadFile("testFiles/lines.txt").contentsAsString(9));
		assertEquals("", new ReadFile("testFiles/missing.txt").contentsAsString(1));
	}

	@Test
	public void writeMakesMissingFolders() {
		assertTrue(new WriteFile("testFiles/a/b/c.txt").contentsAsString("text"));
		// The text comes back with a newline added, read through the absolute form of the same
		// name.
		assertEquals("text\n", new ReadFile("/var/PHATClock/testFiles/a/b/c.txt").contentsAsString());
	}

	@Test
	public void appenderAddsALine() {
		LogAppender log = new LogAppender("testFiles/log");
		assertTrue(log.append("first"));
		assertTrue(log.append("second"));
		// Each append writes one line ending in a newline to the file at pathName.
		assertEquals("first\nsecond\n", new ReadFile(log.pathName).contentsAsString());
	}
}
