/*
 * Pins LBMath's rounding, division, minimum, significant-digit and Fibonacci helpers to fixed
 * worked numbers.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LBMathTest {
    @Test
    public void roundsTowardAndAwayFromZero() {
        // roundSmall takes a half toward zero (-2.5 to -2, 2.5 to 2), roundLarge away from it
        // (-2.5 to -3, -0.5 to -1), and a whole value such as -4 stays.
        assertEquals(-2.0, LBMath.roundSmall(-2.5), 0);
        assertEquals(2.0, LBMath.roundSmall(2.5), 0);
        assertEquals(-2, LBMath.intRoundSmall(-2.5));
        assertEquals(-3.0, LBMath.roundLarge(-2.5), 0);
        assertEquals(3.0, LBMath.roundLarge(2.5), 0);
        assertEquals(-4.0, LBMath.roundLarge(-4.0), 0);
        assertEquals(-1.0, LBMath.roundLarge(-0.5), 0);
    }

    @Test
    public void divuloTruncatesAndModuloTakesSignOfDividend() {
        // divulo truncates -7/2 = -3.5 to -3, so modulo keeps the dividend's sign: -7 - (-3*2) =
        // -1, and 7 mod -2 gives 1.
        assertEquals(-3.0, LBMath.divulo(-7, 2), 0);
        assertEquals(-1.0, LBMath.modulo(-7, 2), 1e-9);
        assertEquals(1.0, LBMath.modulo(7, -2), 1e-9);
        // 9000000 / 3600000 = 2.5, truncated to 2.
        assertEquals(2, LBMath.intDivulo(9000000, 3600000));
    }

    @Test
    public void minPosSkipsNegatives() {
        // The smallest non-negative argument wins; a negative comes back only when every argument
        // is negative (-1, -2 gives -2).
        assertEquals(5, LBMath.minPos(-1, 5));
        assertEquals(3, LBMath.minPos(3, -5));
        assertEquals(3, LBMath.minPos(7, 3));
        assertEquals(-2, LBMath.minPos(-1, -2));
        assertEquals(4, LBMath.minPos(-1, 9, 4, -3));
    }

    @Test
    public void roundToPrecisionAndFib() {
        // roundTo keeps that many significant digits on either sign; a digit count of 3.9 acts as
        // 3 (0.0123456 to 0.0123), and zero stays zero.
        assertEquals(1200.0, LBMath.roundTo(1234.5, 2L), 1e-9);
        assertEquals(-1200.0, LBMath.roundTo(-1234.5, 2L), 1e-9);
        assertEquals(0.0123, LBMath.roundTo(0.0123456, 3.9), 1e-12);
        assertEquals(0.0, LBMath.roundTo(0.0, 3L), 0);
        assertEquals(9, LBMath.precision(3, 2));
        // fib counts from fib(1) = fib(2) = 1, so fib(5) is 5 and fib(10) is 55.
        assertEquals(1.0, LBMath.fib(2), 0);
        assertEquals(5.0, LBMath.fib(5), 0);
        assertEquals(55.0, LBMath.fib(10), 0);
    }
}
