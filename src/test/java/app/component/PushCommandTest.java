/*
 * Robolectric tests that drive PushManager and its command pipeline with intents built by
 * PushFixture. They cover how command codes map to packets and tasks, alias results, signed
 * messages, showing a notification and handling its click, the picture-loading rules, and the
 * message JSON round trip. Status codes produced by the pipeline are read through
 * PushFixture.reports(). setUp drains pending work and reads that list once, so each later
 * reports() call is compared with the codes of the steps just run. RecordingCallback plays the
 * app's callback and keeps what it is told.
 */
package app.component;

import static app.task.PushFixture.app;
import static app.task.PushFixture.command;
import static app.task.PushFixture.drain;
import static app.task.PushFixture.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import app.model.ActionData;
import app.packet.DocumentRecord;
import app.task.Action;
import app.task.IntentCommandParser;
import app.task.IntentExtras;
import app.task.PushFixture;
import app.task.PushManager;
import app.util.EntryJson;
import app.util.NotificationHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PushCommandTest {
    /**
     * Shared by every handleIntent call in a test. Its duplicate flag keeps the value a test sets
     * for the rest of that test.
     */
    private final RecordingCallback callback = new RecordingCallback();
    private PushManager manager;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The push service is installed before the manager is created, so the fresh manager sees
        // it.
        PushFixture.installPushService("push.service", 1400);
        manager = PushFixture.freshManager();
        drain();
        reports();
    }

    @After
    public void tearDown() throws Exception {
        // Only the picture tests start a server, so the others leave this field null.
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void commandCodeGivesPacketAndTask() {
        IntentCommandParser parser = new IntentCommandParser();
        // There are ten codes but nine task names. Code 99 comes last and the loop continues
        // before tasks is read, so index 9 is never used.
        int[] codes = {1, 2, 3, 4, 5, 20, 9, 10, 2016, 99};
        String[] tasks = {"TagAliasResultHandler", "TagAliasResultHandler", "RequestResultHandler", "NotificationMessageHandler",
                "LaunchActionHandler", "NotificationCheckHandler", null, null, null};
        for (int i = 0; i < codes.length; i++) {
            // parseCommand returns null for the unknown code 99. Every other code keeps its value
            // as the request code.
            Action action = parser.parseCommand(command(codes[i], new Bundle()));
            if (codes[i] == 99) {
                assertNull(action);
                continue;
            }
            assertEquals(codes[i], action.getRequestCode());
            SignedNotificationGuard task = parser.createTask(action);
            // Codes 9, 10 and 2016 give no task but still get a message. The others map to the
            // handler names in order.
            assertEquals(tasks[i], task == null ? null : task.getClass().getSimpleName());
            // Every known code, including those without a task, gets a CommandSender message.
            assertEquals("CommandSender", parser.createMessage(action).getClass().getSimpleName());
        }
    }

    @Test
    public void aliasResultIsStoredAndPassedToTheApp() throws Exception {
        Bundle extras = new Bundle();
        // The alias result arrives as items, state and request_id, which the callback records as
        // "alias 0 [alias-1] [] 7": state 0, done list, empty failed list, request id.
        extras.putStringArrayList("items", new ArrayList<>(List.of("alias-1")));
        extras.putInt("state", 0);
        extras.putString("request_id", "7");
        manager.handleIntent(command(2, extras), callback);
        drain();
        assertEquals(List.of("alias 0 [alias-1] [] 7"), callback.calls);
        // An anonymous store, initialised in its instance block, reads the alias back from the
        // "push_test" preferences, which shows the result was also persisted.
        assertEquals("alias-1", new app.util.SharedPrefsStore() {{ init(app(), "push_test"); }}.getString("", null));
    }

    @Test
    public void signedCommandsNeedTheServiceSignature() throws Exception {
        Bundle message = new Bundle();
        message.putLong("message_id", 42L);
        message.putString("content", "{\"title\":\"t\"}");
        message.putString("signature", "c2ln");
        // the app declares no receiver for the (hidden) push action: 2101
        manager.handleIntent(command(4, message), callback);
        drain();
        assertEquals(List.of(2101L), reports());
        // with it, the arrival is acknowledged, but the signature can't be checked here: 1021
        PushFixture.addReceiver(app().getPackageName(), "app.main.Push");
        manager.handleIntent(command(4, message), callback);
        drain();
        assertEquals(List.of(1021L), reports());
        Bundle check = new Bundle();
        check.putLong("serial", 42L);
        // Command 20 refers back to message 42 by its serial, and again only 1021 is reported.
        manager.handleIntent(command(20, check), callback);
        drain();
        assertEquals(List.of(1021L), reports());
    }

    /**
     * Builds a NotificationMessageHandler wired to the test context and callback. It turns the
     * extras into a DocumentRecord through readParams and wraps both in a MessageDisplayRunnable,
     * which runs directly without handleIntent.
     */
    private MessageDisplayRunnable arrival(String json, long messageId) {
        NotificationMessageHandler uploader = new NotificationMessageHandler(null);
        uploader.context = app();
        uploader.setHandler(callback);
        Bundle extras = new Bundle();
        extras.putLong("message_id", messageId);
        extras.putString("content", json);
        DocumentRecord record = new DocumentRecord();
        record.readParams(new IntentExtras(null, null, extras));
        return new MessageDisplayRunnable(uploader, record.getDocument(), record);
    }

    private void show(MessageDisplayRunnable arrival) throws Exception {
        // AsyncTask work runs inline, so picture downloads finish before run returns. Idling the
        // main looper then flushes the posted notification work.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        arrival.run();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
    }

    /**
     * Encodes a 4 by 4 bitmap as PNG for the mock server bodies.
     */
    private static Buffer png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    @Test
    public void arrivalShowsTheNotificationAndItsClickOpensTheUrl() throws Exception {
        server = new MockWebServer();
        // Two PNGs are queued, one for the icon and one for the picture, which is why two requests
        // are expected.
        server.enqueue(new MockResponse().setBody(png()));
        server.enqueue(new MockResponse().setBody(png()));
        server.start();
        String json = "{\"title\":\"Hello\",\"content\":\"World\",\"icon\":\"" + server.url("/icon")
                + "\",\"picture\":\"" + server.url("/pic") + "\",\"wifi_only\":false,\"skip_type\":2,"
                + "\"skip_content\":\"https://example.test/page\",\"extras\":{\"k\":\"v\"}}";
        show(arrival(json, 42L));
        assertEquals(2, server.getRequestCount());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        // checkDelivered tracks message ids: 42 was shown, while 43 never arrived.
        assertTrue(NotificationHelper.checkDelivered(app(), 42L));
        assertFalse(NotificationHelper.checkDelivered(app(), 43L));
        // A successful arrival reports no status code.
        assertEquals(List.of(), reports());

        // the click comes back as command 5 to the app's receiver
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        manager.handleIntent(click, callback);
        drain();
        // After the click, message 42 no longer counts as delivered.
        assertFalse(NotificationHelper.checkDelivered(app(), 42L));
        assertEquals(List.of(1030L), reports());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        // skip_content becomes the intent data of the opened activity, and the message extras are
        // copied onto it.
        assertEquals("https://example.test/page", opened.getDataString());
        assertEquals("v", opened.getStringExtra("k"));
        assertEquals("Hello", callback.clicked.getTitle());
    }

    @Test
    public void arrivalRules() throws Exception {
        server = new MockWebServer();
        // The only response is a 404, so the picture cannot be loaded.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        // a picture that can't be had: shown without it, reported as 2122
        show(arrival("{\"title\":\"A\",\"picture\":\"" + server.url("/pic") + "\",\"wifi_only\":false}", 1L));
        assertTrue(NotificationHelper.checkDelivered(app(), 1L));
        assertEquals(List.of(2122L), reports());
        // a duplicate is not shown again: 2120
        callback.duplicate = true;
        show(arrival("{\"title\":\"B\"}", 2L));
        assertFalse(NotificationHelper.checkDelivered(app(), 2L));
        assertEquals(List.of(2120L), reports());
    }

    @Test
    public void wifiOnlyPictureWaitsForWifi() throws Exception {
        server = new MockWebServer();
        // Two PNGs are queued, but the first arrival must not use either of them.
        server.enqueue(new MockResponse().setBody(png()));
        server.enqueue(new MockResponse().setBody(png()));
        server.start();
        String json = "{\"title\":\"W\",\"picture\":\"" + server.url("/pic") + "\",\"wifi_only\":true}";
        // on mobile data a Wi-Fi-only picture is not loaded, and a plain one is
        show(arrival(json, 1L));
        assertEquals(0, server.getRequestCount());
        // The JSON contains a single "true", so replace only flips wifi_only.
        show(arrival(json.replace("true", "false"), 2L));
        assertEquals(1, server.getRequestCount());
        // on Wi-Fi the Wi-Fi-only picture is loaded
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes Wi-Fi the active network, so the same Wi-Fi-only JSON now loads its picture.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        show(arrival(json, 3L));
        assertEquals(2, server.getRequestCount());
        assertEquals(List.of(), reports());
    }

    @Test
    public void messageJsonRoundTrip() {
        // type becomes the code and picture the primary URL. Both survive toJson followed by
        // parse.
        ActionData data = EntryJson.parse("{\"type\":3,\"title\":\"T\",\"picture\":\"p\",\"extras\":{\"a\":\"b\"}}");
        ActionData copy = EntryJson.parse(EntryJson.toJson(data));
        assertEquals(3, copy.getCode());
        assertEquals("p", copy.getPrimaryUrl());
        assertEquals("b", EntryJson.copyRecord(copy).getExtras().get("a"));
        // Text that is not JSON parses to null instead of throwing.
        assertNull(EntryJson.parse("not json"));
    }
}
