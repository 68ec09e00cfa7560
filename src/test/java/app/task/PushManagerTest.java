/*
 * Drives PushManager through PushFixture, which resets singletons, installs fake push-service
 * packages, and drains the background dispatcher and main looper. The tests cover the register
 * callback's codes: 0 for a reply with a reg id, 1003 after Dispatcher.TIMEOUT with no reply, 102,
 * 101 and 1002 for early refusals, and 1004 for a too-old service. They also cover which package
 * receives an outgoing command, clearing a stale reg id, the manifest check, and ServiceConnector
 * state resets.
 */
package app.task;

import static app.task.PushFixture.app;
import static app.task.PushFixture.command;
import static app.task.PushFixture.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.component.PushMessageReceiver;
import app.packet.AttributeMap;

import com.vivo.push.util.VivoPushException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    /**
     * Collects each result code passed to a register callback, in arrival order.
     */
    private final List<Integer> states = new ArrayList<>();

    private PushManager registeringManager() throws Exception {
        // Declares the app's own receiver before the manager is built, then forces supported to
        // true so that register does not stop at the unsupported answer seen in registerStates.
        PushFixture.addReceiver(app().getPackageName(), "app.main.Advertise");
        PushManager manager = PushFixture.freshManager();
        assertTrue(manager.isInMainProcess());
        PushFixture.setSupported(manager);
        return manager;
    }

    @Test
    public void registerReplyThroughAnIncomingCommandStoresTheRegId() throws Exception {
        PushManager manager = registeringManager();
        manager.register(states::add);
        drain();
        Bundle reply = new Bundle();
        // The reply is keyed to request "0", the id the test expects the first register to use,
        // and is delivered as incoming command 3.
        reply.putString("request_id", "0");
        reply.putInt("state", 0);
        reply.putString("reg_id", "reg-1");
        new PushMessageReceiver().onReceive(app(), command(3, reply));
        drain();
        assertEquals(List.of(0), states);
        assertEquals("reg-1", manager.getRegId());
        // With a reg id now stored, a second register must answer 0 at once, without any draining.
        manager.register(states::add);
        assertEquals(List.of(0, 0), states);
    }

    @Test
    public void registerWithoutReplyTimesOutWith1003() throws Exception {
        PushManager manager = registeringManager();
        manager.register(states::add);
        drain();
        // Advancing the main looper by Dispatcher.TIMEOUT with no reply must fire the timeout:
        // code 1003 and no reg id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Dispatcher.TIMEOUT));
        assertEquals(List.of(1003), states);
        assertTrue(manager.getRegId() == null || manager.getRegId().isEmpty());
    }

    @Test
    public void registerStates() throws Exception {
        PushManager manager = PushFixture.freshManager();
        // Nulling the context on this instance makes the first register answer 102. The context is
        // restored before the next freshManager call.
        manager.context = null;
        manager.register(states::add);
        manager.context = app();
        PushFixture.addReceiver(app().getPackageName(), "app.main.Advertise");
        manager = PushFixture.freshManager();
        manager.register(states::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        manager.register(states::add);
        // no context; the push service's version (from its provider) is unknown: unsupported; then the cooldown
        assertEquals(List.of(102, 101, 1002), states);
    }

    @Test
    public void outgoingCommandIsStartedOnTheBestPushService() throws Exception {
        // Two services at versions 1000 and 1400; the started report must go to the 1400 one.
        PushFixture.installPushService("push.old", 1000);
        PushFixture.installPushService("push.new", 1400);
        PushManager manager = PushFixture.freshManager();
        AttributeMap report = new AttributeMap(2101L);
        manager.dispatchCommand(report);
        drain();
        Intent started = shadowOf(app()).getNextStartedService();
        while (started != null && !started.hasExtra("event_id")) {
            started = shadowOf(app()).getNextStartedService();
        }
        assertEquals("push.new", started.getComponent().getPackageName());
        assertEquals(2101L, started.getLongExtra("event_id", 0));
        // Dispatching must also stamp the command with the app's package name as its source.
        assertEquals(app().getPackageName(), report.getSourcePackage());
    }

    @Test
    public void staleRegIdIsClearedWhenTheProviderSaysSo() throws Exception {
        // The content resolver answers any query with one row holding "true". The test expects
        // that answer to make the manager remove the stored reg id.
        org.robolectric.fakes.RoboCursor cursor = new org.robolectric.fakes.RoboCursor();
        cursor.setColumnNames(List.of(""));
        cursor.setResults(new Object[][] {{"true"}});
        shadowOf(app().getContentResolver()).setCursor(cursor);
        PushManager manager = PushFixture.freshManager();
        manager.setRegId("old");
        // Clearing the in-memory copy makes getRegId read the store, which still holds "old" until
        // the drained background check clears it.
        manager.regId = null;
        assertEquals("old", manager.getRegId());
        drain();
        assertNull(manager.store.getString("", null));
    }

    @Test
    public void setupCheckNamesWhatTheManifestLacks() throws Exception {
        PushManager manager = PushFixture.freshManager();
        try {
            // The first check must fail for lack of a declared receiver; once one is added, the
            // failure must name the INTERNET permission instead.
            manager.onPackageChanged();
            fail();
        } catch (VivoPushException noReceiver) {
            // none of the push receivers is declared
        }
        PushFixture.addReceiver(app().getPackageName(), "app.main.Advertise");
        try {
            manager.onPackageChanged();
            fail();
        } catch (VivoPushException missingPermission) {
            assertTrue(missingPermission.getMessage().contains("android.permission.INTERNET"));
        }
    }

    @Test
    public void bindTimeoutAndIdleUnbindLetTheConnectorBindAgain() {
        ServiceConnector connector = ServiceConnector.getInstance(app(), "test.action");
        ServiceMessageHandler handler = new ServiceMessageHandler(connector);
        // From state 2, message 1 must return the connector to state 1; from state 4, message 2
        // must do the same.
        connector.setState(2);
        handler.handleMessage(android.os.Message.obtain(null, 1));
        assertEquals(1, connector.state.get());
        connector.setState(4);
        handler.handleMessage(android.os.Message.obtain(null, 2));
        assertEquals(1, connector.state.get());
    }

    @Test
    public void tooOldPushServiceAnswers1004AndGetsOnlyAPing() throws Exception {
        // A service at version 1000 is too old: register must answer 1004, and among the started
        // intents one must carry code 2001 and none code 2006.
        PushFixture.installPushService("push.old", 1000);
        PushManager manager = registeringManager();
        manager.register(states::add);
        drain();
        assertEquals(List.of(1004), states);
        List<Integer> codes = new ArrayList<>();
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            codes.add(started.getIntExtra("", -1));
        }
        assertTrue(codes.contains(2001));
        assertTrue(!codes.contains(2006));
    }
}
