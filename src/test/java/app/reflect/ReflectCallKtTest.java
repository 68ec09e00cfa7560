/*
 * Checks the bound and unbound ReflectMethodCall wrappers on String.substring(int, int). A bound
 * call carries its receiver and takes two arguments, while an unbound call takes the receiver as
 * the first of three. A wrong argument count throws IllegalArgumentException, and UnsupportedCall
 * throws UnsupportedOperationException.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;

import org.junit.Test;

public class ReflectCallKtTest {

    private static final Method SUBSTRING;

    static {
        // A failed lookup is turned into an AssertionError, because a static final field must
        // either be assigned or have its initializer throw.
        try {
            SUBSTRING = String.class.getMethod("substring", int.class, int.class);
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void boundAndUnboundCallsCheckTheMethodsParameters() {
        ReflectMethodCall bound = new ReflectMethodCall.BoundMethodCall(SUBSTRING, "scanner");
        assertEquals(2, CallUtils.countArgs(bound));
        // "scanner".substring(1, 4) is "can".
        assertEquals("can", bound.call(new Object[] {1, 4}));
        assertEquals(String.class, bound.getReturnType());

        ReflectMethodCall unbound = new ReflectMethodCall.UnboundMethodCall(SUBSTRING);
        assertEquals(3, CallUtils.countArgs(unbound));
        // The receiver comes first here: "scanner".substring(2, 5) is "ann".
        assertEquals("ann", unbound.call(new Object[] {"scanner", 2, 5}));
    }

    @Test
    public void wrongArgumentCountIsRefused() {
        try {
            new ReflectMethodCall.BoundMethodCall(SUBSTRING, "scanner").call(new Object[] {1});
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new ReflectMethodCall.UnboundMethodCall(SUBSTRING).call(new Object[] {1, 2});
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unsupportedCallThrows() {
        UnsupportedCall.INSTANCE.call(new Object[0]);
    }
}
