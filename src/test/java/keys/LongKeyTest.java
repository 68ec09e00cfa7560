/*
 * LongKey.parse reads one key from a JSON object and skips other members; the value may be a
 * number or numeric text, and an absent key gives IOException.
 */
package keys;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongKeyTest {

    // the key's name is a hidden string, empty at run time
    @Test
    public void parsesNumberOrNumericText() throws IOException {
        // 2^53+1 has no exact double, so equality shows the number is read as a long.
        assertEquals(9007199254740993L, LongKey.parse(new StringReader("{\"x\":[1],\"\":9007199254740993}")).value());
        assertEquals(LongKey.of(42), LongKey.parse(new StringReader("{\"\":\"42\"}")));
    }

    @Test(expected = IOException.class)
    public void missingKeyFails() throws IOException {
        LongKey.parse(new StringReader("{\"x\":1}"));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericTextFails() throws IOException {
        LongKey.parse(new StringReader("{\"\":\"seven\"}"));
    }
}
