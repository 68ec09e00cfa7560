/*
 * A click on BundleClickSpan calls its handler with the constructor's last argument as the action
 * and a Bundle holding the first as an int.
 */
package link;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundleClickSpanTest {

    @Test
    public void clickPerformsActionWithSpanValue() {
        // One-element arrays let the lambda record what it was given.
        int[] action = new int[1];
        Bundle[] args = new Bundle[1];
        BundleClickSpan span = new BundleClickSpan(3, (code, bundle) -> {
            action[0] = code;
            args[0] = bundle;
            return true;
        }, 0x200000);
        span.onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals(0x200000, action[0]);
        // the key is a hidden string, empty at run time
        assertEquals(3, args[0].getInt(""));
    }
}
