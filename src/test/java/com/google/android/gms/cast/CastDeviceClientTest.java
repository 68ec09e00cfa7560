/*
 * Exercises a cast device client under Robolectric, where the client posts its results and
 * listener callbacks to the paused main looper, so each task or callback is checked only after
 * idle() drains it. The connected-client helper logs every listener callback as a string in the
 * shared events list, and later assertions search that list. One test runs a whole session:
 * launch, join, relaunch, messages, volume, stop and disconnect. Another checks which misuse
 * throws at once and which fails the returned task. The last checks that stopping a remote display
 * clears the service's client only once the looper runs.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.tasks.Task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CastDeviceClientTest {
    /**
     * Log of callback strings such as "volume" or "app disconnected 0"; JUnit makes a fresh test
     * instance, and so a fresh list, for each test.
     */
    private final List<String> events = new ArrayList<>();
    private final CastDevice device = new CastDevice("d1", "Living Room", "TV", 1);

    /**
     * Builds a client whose cast listener and connection listener both append to events, connects
     * it and drains the looper, so callers get a connected client whose connect-time callbacks
     * have already run.
     */
    private CastDeviceClient connectedClient() {
        CastDeviceClient client = Cast.getClient(RuntimeEnvironment.getApplication(), new Cast.CastOptions(device, new Cast.Listener() {
            @Override
            public void onVolumeChanged() {
                events.add("volume");
            }

            @Override
            public void onApplicationDisconnected(int reason) {
                events.add("app disconnected " + reason);
            }
        }));
        client.addConnectionListener(reason -> events.add("disconnected " + reason));
        // The connect task is asserted successful before the looper runs, so it is already
        // complete when returned; idle() then delivers what the connection posted.
        assertTrue(client.connect().isSuccessful());
        idle();
        return client;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchMessageVolumeAndStop() {
        CastDeviceClient client = connectedClient();
        assertTrue(client.isConnected());

        Task launch = Cast.launchApplication(client, "app1", new LaunchOptions(false));
        idle();
        Cast.ApplicationConnectionResult result = (Cast.ApplicationConnectionResult) launch.getResult();
        assertTrue(result.getWasLaunched());
        assertEquals("app1", result.getApplicationMetadata().getApplicationId());
        // Joining the running app must give back the same session id with wasLaunched false, while
        // the relaunch with LaunchOptions(true) reports a fresh launch.
        Task join = Cast.joinApplication(client, "app1");
        idle();
        Cast.ApplicationConnectionResult joined = (Cast.ApplicationConnectionResult) join.getResult();
        assertEquals(result.getSessionId(), joined.getSessionId());
        assertFalse(joined.getWasLaunched());
        Task relaunch = Cast.launchApplication(client, "app1", new LaunchOptions(true));
        idle();
        assertTrue(((Cast.ApplicationConnectionResult) relaunch.getResult()).getWasLaunched());

        // The callback joins friendly name, namespace and message, so "hello" sent to device
        // "Living Room" is logged as "Living Room urn:x-cast:chat hello".
        assertTrue(client.setMessageReceivedCallbacks("urn:x-cast:chat", (d, ns, msg) -> events.add(d.getFriendlyName() + " " + ns + " " + msg)).isSuccessful());
        Task sent = client.sendMessage("urn:x-cast:chat", "hello");
        idle();
        assertTrue(sent.isSuccessful());
        assertTrue(client.removeMessageReceivedCallbacks("urn:x-cast:chat").isSuccessful());
        // The callbacks are removed by now, so "unheard" must leave no entry; the check below
        // therefore expects the "hello" line to still be last.
        client.sendMessage("urn:x-cast:chat", "unheard");
        idle();
        assertEquals(List.of("Living Room urn:x-cast:chat hello"), events.subList(events.size() - 1, events.size()));

        // Both changes are queued before a single idle; afterwards the client reads back 0.8
        // within 1e-9 and mute true, and the volume listener has fired.
        Cast.setVolume(client, 0.8);
        Cast.setMute(client, true);
        idle();
        assertEquals(0.8, client.getVolume(), 1e-9);
        assertTrue(client.isMute());
        assertTrue(events.contains("volume"));

        // A null session id is passed; the stop task must resolve to Status(0), and a further idle
        // runs before looking for the application-disconnected callback with reason 0.
        Task stop = Cast.stopApplication(client, null);
        idle();
        assertEquals(new Status(0), stop.getResult());
        idle();
        assertTrue(events.contains("app disconnected 0"));

        client.disconnect();
        idle();
        assertFalse(client.isConnected());
        assertTrue(events.contains("disconnected 0"));
    }

    @Test
    public void failuresComeBackAsApiExceptions() {
        // The listener overrides nothing and the client is never connected before the first two
        // checks.
        CastDeviceClient client = Cast.getClient(RuntimeEnvironment.getApplication(), new Cast.CastOptions(device, new Cast.Listener() {
        }));
        // Launching before connect throws IllegalStateException straight away instead of returning
        // a failed task.
        try {
            Cast.launchApplication(client, "app1", null);
            fail("launch before connecting");
        } catch (IllegalStateException expected) {
        }
        try {
            // An empty message is refused with a thrown IllegalArgumentException even while the
            // client is still disconnected.
            client.sendMessage("urn:x-cast:chat", "");
            fail("empty message");
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(client.connect().isSuccessful());
        idle();

        // Connected but with no application running, join, stop and send all return tasks, and
        // each fails with an ApiException of status 2005 rather than throwing.
        Task join = Cast.joinApplication(client, "app1");
        Task stop = Cast.stopApplication(client, "s");
        Task send = client.sendMessage("urn:x-cast:chat", "hi");
        idle();
        assertEquals(2005, ((ApiException) join.getException()).getStatusCode());
        assertEquals(2005, ((ApiException) stop.getException()).getStatusCode());
        assertEquals(2005, ((ApiException) send.getException()).getStatusCode());
    }

    @Test
    public void remoteDisplayStopClearsTheClient() {
        // The service is built and created through Robolectric. Its client is still set right
        // after stopRemoteDisplay and is null only after idle, so the clearing runs as posted
        // main-thread work.
        CastRemoteDisplayLocalService service = Robolectric.buildService(CastRemoteDisplayLocalService.class).create().get();
        service.stopRemoteDisplay();
        assertNotNull(service.client);
        idle();
        assertEquals(null, service.client);
    }
}
