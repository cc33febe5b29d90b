/*
 * clean collapses runs of spaces into one and turns year/month-name/day dates into digits in any
 * letter case; a slash between digits is kept.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SloppySyntaxFixerTest {
    @Test
    public void cleansSpacesAndMonthNames() {
        SloppySyntaxFixer fixer = new SloppySyntaxFixer();
        assertEquals("a b c", fixer.clean("a   b  c"));
        assertEquals("a b", fixer.clean("a    b"));
        assertEquals("20261217", fixer.clean("2026/Dec/17"));
        assertEquals("0105", fixer.clean("JAN/05"));
        assertEquals("12/17", fixer.clean("12/17"));
        assertEquals("", fixer.clean(""));
    }
}
