/*
 * Checks that FloatMath.roundToInt rounds ties upward, saturates infinity and rejects NaN.
 */
package app.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatMathTest {

    @Test
    public void roundsHalfUp() {
        assertEquals(3, FloatMath.roundToInt(2.5f));
        // -2.5 goes to -2, not -3, so ties move toward positive infinity rather than away from
        // zero.
        assertEquals(-2, FloatMath.roundToInt(-2.5f));
        assertEquals(Integer.MAX_VALUE, FloatMath.roundToInt(Float.POSITIVE_INFINITY));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nanIsRefused() {
        FloatMath.roundToInt(Float.NaN);
    }
}
