/*
 * hhmmClean pads loose times to HH:MM; empty text gives 00:00 and letters throw. hoursAndMinutes
 * does not wrap at 24.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class timeStampTest {
	@Test
	public void hhmmCleanPadsLooseForms() {
		assertEquals("04:00", timeStamp.hhmmClean("4"));
		assertEquals("00:05", timeStamp.hhmmClean(":5"));
		assertEquals("03:08", timeStamp.hhmmClean("3:8"));
		assertEquals("12:00", timeStamp.hhmmClean("12:"));
		assertEquals("00:00", timeStamp.hhmmClean(""));
	}

	@Test(expected = NumberFormatException.class)
	public void hhmmCleanRefusesLetters() {
		timeStamp.hhmmClean("noon");
	}

	@Test
	public void hoursAndMinutesOfMilliseconds() {
		// 90300000 ms is 25 hours (90000000) plus 300000 ms, which is 5 minutes.
		assertEquals("25:05", timeStamp.hoursAndMinutes(90300000));
	}
}
