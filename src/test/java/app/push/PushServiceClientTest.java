/*
 * Exercises PushServiceClient's choice between binding and starting a service. With a package
 * installed at version 104 and a bindable service, two dispatched intents must both arrive, in
 * order, as messages over a single bound connection. With no package installed, the intent is
 * started as a service and nothing is bound.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Intents to the push service: bound and queued when its version allows, else started. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetSingleton() throws Exception {
        // Clears the static instance by reflection before each test; otherwise a client built on
        // one test's application would be reused by the next test.
        Field f = PushServiceClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void newEnoughServiceIsBoundAndGetsTheQueuedMessages() {
        PackageInfo info = new PackageInfo();
        info.packageName = "";
        info.versionCode = 104;
        shadowOf(app.getPackageManager()).installPackage(info);
        List<Message> received = new ArrayList<>();
        Handler service = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, because the Looper recycles the original once handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        };
        Intent first = new Intent("push.a").setPackage("push");
        Intent second = new Intent("push.b").setPackage("push");
        // Only the first intent is mapped to a binder, yet the test expects the second to reach
        // the same handler over the connection made for the first.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(first,
                new ComponentName("push", "Service"), new Messenger(service).getBinder());

        PushServiceClient client = PushServiceClient.getInstance(app);
        assertTrue(client.dispatch(first));
        assertTrue(client.dispatch(second));
        // Runs the main looper so that the bind callback and the queued messages are delivered
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(2, received.size());
        assertEquals(17, received.get(0).what);
        assertSame(first, received.get(0).obj);
        assertSame(second, received.get(1).obj);
    }

    @Test
    public void missingOrOldServiceIsStarted() {
        Intent intent = new Intent("push.c").setPackage("push");
        assertTrue(PushServiceClient.getInstance(app).dispatch(intent));
        assertSame(intent, shadowOf(app).getNextStartedService());
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }
}
