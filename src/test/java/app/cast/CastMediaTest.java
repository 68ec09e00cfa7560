/*
 * Tests the cast media session, its transport controls and the media notification under
 * Robolectric against a RemoteMediaClient holding a two-item queue. setUp serves the same PNG for
 * every artwork request from a MockWebServer. It also initialises CastContext with notification
 * options whose provider offers a custom Like action and a skip-previous action, and it builds the
 * fixture with image URLs on that server. Tests start a session through CastMediaSessionManager,
 * which hands each new or cleared session to handedOn. They then check playback state, metadata,
 * artwork loading, command forwarding, the start and stop of ReconnectionService, and the posted
 * notification.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ReconnectionService;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;
import com.google.android.gms.common.images.WebImage;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// Metadata keys, the media-button extra and the notification tag are hidden (empty at run time), so the
// title sits under "" and so on. The cast action names are hidden too, so only the app's own actions apply.
@RunWith(RobolectricTestRunner.class)
public class CastMediaTest {
    /**
     * An app-defined action name, so it is expected as a custom playback action and as a broadcast
     * to MediaIntentReceiver.
     */
    private static final String LIKE = "app.action.LIKE";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The device's friendly name reappears in the notification text asserted below.
     */
    private final CastDevice device = new CastDevice("d1", "Living Room", "TV", 1);
    /**
     * Collects each session the manager hands on, including null when a session stops; tests read
     * the first entry and the last.
     */
    private final List<MediaSessionCompat> handedOn = new ArrayList<>();
    private MockWebServer server;
    private RemoteMediaClientFixture fixture;

    /** The receiver's queue of two items, each with artwork from the server. */
    private static final class RemoteMediaClientFixture {
        final com.google.android.gms.cast.framework.media.RemoteMediaClient client =
                new com.google.android.gms.cast.framework.media.RemoteMediaClient();

        RemoteMediaClientFixture(String imageUrl) {
            List<MediaQueueItem> items = new ArrayList<>();
            // Builds items 1 and 2, titled First and Second under the empty key, each with artwork
            // at imageUrl plus the id, such as /art1.
            for (int id = 1; id <= 2; id++) {
                MediaMetadata metadata = new MediaMetadata();
                metadata.putString("", id == 1 ? "First" : "Second");
                metadata.addImage(new WebImage(Uri.parse(imageUrl + id)));
                // Each item has content id c1 or c2, is buffered and lasts 60000 ms.
                items.add(new MediaQueueItem(id, new MediaInfo("c" + id, MediaInfo.STREAM_TYPE_BUFFERED, 60000L, metadata, -1L)));
            }
            // The second argument makes item 1 current; it is playing at 1000 ms, which the
            // session is expected to report.
            MediaStatus status = new MediaStatus(items, 1);
            status.setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
            status.setStreamPosition(1000L);
            client.setMediaStatus(status);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Reads a real PNG so artwork responses decode into bitmaps; the path is relative to the
        // directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/cast_ic_notification_play.png"));
        server = new MockWebServer();
        // One dispatcher answers every path with the same image, so the artwork of both items
        // loads.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
            }
        });
        server.start();
        INotificationActionsProvider provider = new INotificationActionsProvider() {
            @Override
            public List<NotificationAction> getNotificationActions() {
                // "" is what the hidden skip-previous action name is at run time.
                return List.of(new NotificationAction(LIKE, R.drawable.cast_ic_notification_forward, "Like"),
                        new NotificationAction("", R.drawable.cast_ic_notification_skip_prev, "Previous"));
            }

            @Override
            public int[] getCompactViewActionIndices() {
                // Only the Like action, at index 0, appears in the compact view.
                return new int[]{0};
            }
        };
        // The fixed action list is empty, so the notification's actions come from the provider.
        NotificationOptions notification = new NotificationOptions(List.of(), new int[0], 30000L, null, provider);
        // Names MediaIntentReceiver as the media intent receiver; the forwarded Like broadcast and
        // the notification action are expected to target it.
        CastContext.init(app, new CastOptions(new CastMediaOptions(MediaIntentReceiver.class.getName(), null, notification, true), true));
        fixture = new RemoteMediaClientFixture(server.url("/art").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper each round so posted work such as
        // bitmap delivery runs.
        long deadline = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
        }
        // Checks once more after the deadline so a timeout fails as an assertion.
        assertTrue(done.getAsBoolean());
    }

    private CastMediaSessionManager started() {
        CastMediaSessionManager manager = new CastMediaSessionManager(app, CastContext.getSharedInstance().getCastOptions(), handedOn::add);
        // Starting the session is expected to copy the fixture's state into the session and start
        // ReconnectionService.
        manager.startSession(fixture.client, device);
        return manager;
    }

    @Test
    public void sessionShowsTheReceiverStateAndArtwork() throws Exception {
        CastMediaSessionManager manager = started();
        MediaSessionCompat session = handedOn.get(0);
        assertTrue(session.isActive());
        MediaControllerCompat controller = session.getController();
        PlaybackStateCompat state = controller.getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        assertEquals(1000L, state.getPosition());
        // The action mask is compared as a raw value.
        assertEquals(256L, state.getActions());
        // The provider's Like action becomes the first custom action.
        assertEquals(LIKE, state.getCustomActions().get(0).getAction());
        // The title is read under the empty key, the same key the fixture stored it under.
        assertEquals("First", controller.getMetadata().getString(""));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReconnectionService.class.getName(), started.getComponent().getClassName());

        // Artwork arrives asynchronously from the server; both the album art bitmap and the
        // display icon bitmap must be set.
        waitFor(() -> controller.getMetadata().getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART) != null
                && controller.getMetadata().getBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON) != null);
        assertTrue(server.getRequestCount() >= 1);

        // Stopping is expected to hand on null, deactivate the session and stop
        // ReconnectionService.
        manager.stopSession(0);
        assertNull(handedOn.get(handedOn.size() - 1));
        assertFalse(session.isActive());
        assertEquals(ReconnectionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sessionCommandsDriveTheRemoteClient() {
        CastMediaSessionManager manager = started();
        MediaControllerCompat controller = handedOn.get(0).getController();
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();

        // Each command updates the playback state at once, so these assertions need no waiting.
        controls.pause();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        controls.play();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals(256L, controller.getPlaybackState().getActions());
        // After play, the session extras hold true under the empty key.
        assertTrue(handedOn.get(0).getExtras().getBoolean(""));
        controls.skipToNext();
        assertEquals("Second", controller.getMetadata().getString(""));
        // The mask on the second item differs from the one on the first, so actions are recomputed
        // on each item change.
        assertEquals(256L | 16L, controller.getPlaybackState().getActions());
        controls.skipToPrevious();
        // skipToPrevious brings the client back to item id 1.
        assertEquals(1, fixture.client.getMediaStatus().getCurrentItemId());
        controls.seekTo(5000L);
        // seekTo updates the reported position directly to 5000 ms.
        assertEquals(5000L, controller.getPlaybackState().getPosition());

        // A custom action is forwarded as a broadcast with the same action name to
        // MediaIntentReceiver; the test checks the last broadcast sent.
        controls.sendCustomAction(LIKE, null);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent forwarded = broadcasts.get(broadcasts.size() - 1);
        assertEquals(LIKE, forwarded.getAction());
        assertEquals(MediaIntentReceiver.class.getName(), forwarded.getComponent().getClassName());

        // Calls the session callback directly to test media button handling.
        MediaSessionCallbackImpl callback = new MediaSessionCallbackImpl(manager);
        // Both the down and the up pause events return true, and the pair leaves playback paused.
        assertTrue(callback.onMediaButtonEvent(new Intent().putExtra("", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))));
        assertTrue(callback.onMediaButtonEvent(new Intent().putExtra("", new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE))));
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
        // The next key is not handled: the call returns false and the current item stays 1.
        assertFalse(callback.onMediaButtonEvent(new Intent().putExtra("", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))));
        assertEquals(1, fixture.client.getMediaStatus().getCurrentItemId());
    }

    @Test
    public void notificationIsPostedWithItsActionAndArtworkThenCancelled() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification service's name is hidden (empty at run time); the context serves it under "".
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return name.isEmpty() ? notifications : super.getSystemService(name);
            }
        };
        CastMediaNotification notification = new CastMediaNotification(context);
        // A standalone session, not one from the manager, is passed to the notification.
        MediaSessionCompat session = new MediaSessionCompat(app, "test", null, null);
        notification.updateMediaState(device, fixture.client, session, false);

        // Posted under the empty tag with id 1.
        Notification posted = shadowOf(notifications).getNotification("", 1);
        assertEquals("First", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is built from the device's friendly name.
        assertEquals("Casting to Living Room", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The provider offers two actions but only Like is posted.
        assertEquals(1, posted.actions.length);
        assertEquals("Like", posted.actions[0].title.toString());
        // The action's PendingIntent holds a Like intent aimed at MediaIntentReceiver.
        Intent action = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
        assertEquals(LIKE, action.getAction());
        assertEquals(MediaIntentReceiver.class.getName(), action.getComponent().getClassName());

        // The large icon is set once the artwork download finishes.
        waitFor(() -> shadowOf(notifications).getNotification("", 1).getLargeIcon() != null);

        // hideNotification must cancel the notification with the empty tag and id 1.
        notification.hideNotification();
        assertNull(shadowOf(notifications).getNotification("", 1));
    }
}
