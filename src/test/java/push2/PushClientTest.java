/*
 * Drives PushClient and its helpers against a push app installed in Robolectric's package manager.
 * setUp adds that package and a service whose intent filter matches the push action, then resets
 * the singleton client's registration id and callback. Tests then read the service intents the
 * client starts, the binder it binds to, or what the callback reports. Before a registration id
 * exists, a status query answers -2 through the callback and starts no service. Incoming payloads
 * are AES-CBC encrypted, Base64-encoded extras that ModeParserBase turns into CommandMode or
 * DataMessage objects.
 */
package push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import app.push2.PushResultDispatcher;
import app.push3.CryptoHelper;
import app.push3.PushSender;
import model.CommandMode;
import push.ModeParserBase;

/**
 * The push app is played by Robolectric's package manager. Its package name, service action,
 * meta-data key and the intent extra keys are hidden strings, so all of them are "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * Callback events as text, polled one per event; add throws IllegalStateException if more than
     * 10 pile up unread.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(10);
    /**
     * Records each callback as its name and code; only register and pushStatus also keep their
     * second value.
     */
    private final ICallBackResultService callback = new ICallBackResultService() {
        public void onRegister(int code, String regId) { results.add("register " + code + " " + regId); }
        public void onUnRegister(int code) { results.add("unregister " + code); }
        public void onError(int code, String message) { results.add("error " + code); }
        public void onGetPushStatus(int code, int status) { results.add("pushStatus " + code + " " + status); }
        public void onGetNotificationStatus(int code, int status) { results.add("notificationStatus " + code); }
        public void onSetPushTime(int code, String result) { results.add("pushTime " + code); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        PackageInfo pushApp = new PackageInfo();
        pushApp.packageName = "";
        pushApp.versionCode = 1019;
        pushApp.applicationInfo = new ApplicationInfo();
        pushApp.applicationInfo.packageName = "";
        pushApp.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        pushApp.applicationInfo.metaData = new Bundle();
        pushApp.applicationInfo.metaData.putBoolean("", true);
        shadowOf(app.getPackageManager()).installPackage(pushApp);
        // Adding the service and a filter for the push action lets package-manager queries for
        // that action resolve to it.
        ComponentName service = new ComponentName("", "PushService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(""));
        // The client is a singleton shared across tests, so its registration id and callback are
        // reset before each test.
        PushClient.getInstance().init(app, false);
        PushClient.getInstance().setRegId(null);
        PushClient.getInstance().setResultCallback(callback);
    }

    @Test
    public void registerSendsTheCommandToThePushAppAndTheResultMakesTheClientReady() throws Exception {
        PushClient client = PushClient.getInstance();
        // register starts the push app's service at once, with no registration id yet, using the
        // push action and package.
        client.register(app, "app-id", "app-key", null, callback);
        Intent sent = shadowApp.getNextStartedService();
        assertEquals("", sent.getAction());
        assertEquals("", sent.getPackage());

        // Without a registration id the query answers code -2 and status 0 through the callback
        // and starts no service.
        client.queryPushStatus();
        assertEquals("pushStatus -2 0", results.poll());
        assertNull(shadowApp.getNextStartedService());

        CommandMode answer = new CommandMode();
        answer.setCommand(12289);
        answer.setResponseCode(0);
        answer.setContent("reg-1");
        // A command answer with response code 0 plays the push app's reply; its content becomes
        // the registration id, and the timed poll allows for the callback arriving on another
        // thread.
        new PushResultDispatcher().onDataMessage(app, answer, null);
        assertEquals("register 0 reg-1", results.poll(5, TimeUnit.SECONDS));
        assertEquals("reg-1", client.getRegId());

        // Once the registration id is set, the same query goes out as a service intent.
        client.queryPushStatus();
        assertNotNull(shadowApp.getNextStartedService());
    }

    @Test
    public void aThirdCallOfOneTypeWithinASecondGetsTheRateLimitError() {
        PushClient client = PushClient.getInstance();
        // Three calls of one type in quick succession: two start the service, the third starts
        // none and reports error -9 through onError.
        client.unsetTag(null);
        client.unsetTag(null);
        client.unsetTag(null);
        assertNotNull(shadowApp.getNextStartedService());
        assertNotNull(shadowApp.getNextStartedService());
        assertNull(shadowApp.getNextStartedService());
        assertEquals("error -9", results.poll());
    }

    @Test
    public void aPushTimeWindowEndingAtALaterHourWithASmallerMinuteIsSent() {
        PushClient client = PushClient.getInstance();
        client.setRegId("reg-1");
        // The window runs from 8:30 to 9:15 for the list 1, 2; end minute 15 is below start minute
        // 30, but the later end hour makes the command go out.
        client.setPushTime(Arrays.asList(1, 2), 8, 30, 9, 15, null);
        assertNotNull(shadowApp.getNextStartedService());
    }

    @Test
    public void aDataMessageReachesTheAppAndItsArrivalIsReported() throws Exception {
        // The manifest must declare PushMessageService, or the test stops here.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushMessageService.class), 0));
        Intent intent = new Intent();
        // One encrypted extra carrying "4103" gives a message whose type, task id and notify id
        // all read 4103.
        intent.putExtra("", encrypt("4103"));
        BlockingQueue<DataMessage> messages = new ArrayBlockingQueue<>(1);
        // The queue must be set before startCommand, because processMessage adds to it and would
        // throw on null.
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class, intent).create();
        controller.get().queue = messages;
        controller.startCommand(0, 1);

        DataMessage message = messages.poll(5, TimeUnit.SECONDS);
        assertEquals(4103, message.getType());
        assertEquals("4103", message.getTaskID());
        assertEquals(4103, message.getNotifyID());

        // The arrival report is the last service started, so the helper drains the earlier
        // intents.
        Intent stat = lastStartedService();
        ArrayList<String> stats = stat.getStringArrayListExtra("");
        assertEquals(1, stats.size());
        // Each statistic is a JSON string that holds the message's task id.
        assertTrue(stats.get(0).contains("\"taskId\":\"4103\""));
    }

    @Test
    public void aCommandAnswerIsParsedAndUndecryptableExtrasGiveNoMessage() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("", encrypt("4105"));
        // parseAll decrypts the extra and returns one CommandMode for "4105", whose type and
        // command code both read 4105.
        List modes = ModeParserBase.parseAll(app, intent);
        assertEquals(1, modes.size());
        CommandMode mode = (CommandMode) modes.get(0);
        assertEquals(4105, mode.getType());
        assertEquals(4105, mode.getCommandCode());

        // Base64 of text that was never encrypted: decryptData returns "" rather than throwing,
        // and parseAll then yields an empty list.
        intent.putExtra("", Base64.encodeToString("not encrypted at all".getBytes(), Base64.DEFAULT));
        assertEquals("", CryptoHelper.decryptData(intent.getStringExtra("")));
        assertTrue(ModeParserBase.parseAll(app, intent).isEmpty());
    }

    @Test
    public void statisticsGoToThePushApp() {
        DataMessage message = new DataMessage();
        message.setTaskID("task-7");
        List<MessageStat> list = new ArrayList<>();
        // Two stats for one message travel in one intent's string-list extra, in list order.
        list.add(new MessageStat(app.getPackageName(), "arrived", message));
        list.add(new MessageStat(app.getPackageName(), "clicked", message));
        assertTrue(PushSender.sendMessages(app, list));
        ArrayList<String> stats = shadowApp.getNextStartedService().getStringArrayListExtra("");
        assertEquals(2, stats.size());
        assertTrue(stats.get(1).contains("clicked"));
    }

    @Test
    public void clearNotificationsDeliversTheBundleToTheBoundPushService() {
        final List<Bundle> delivered = new ArrayList<>();
        // A local binder plays the bound push service; it takes transaction code 1 with the
        // interface token, a non-null marker of 1 and then a Bundle, as AIDL writes a parcelable
        // argument.
        Binder pushService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                if (code == 1 && data.readInt() == 1) {
                    delivered.add(Bundle.CREATOR.createFromParcel(data));
                }
                // Writing no exception lets the caller's proxy read a normal reply.
                reply.writeNoException();
                return true;
            }
        };
        // Binding to the push service component hands this binder to the client's connection.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName("", "PushService"), pushService);
        PushClient.getInstance().clearNotifications();
        // Robolectric posts onServiceConnected to the main looper, so idling it lets the client
        // reach the binder.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).containsKey(""));
        // One unbound connection shows the client released its binding after the call.
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
    }

    /**
     * Returns the most recently started service intent and empties the started-service queue; null
     * when none was started.
     */
    private Intent lastStartedService() {
        Intent last = null;
        for (Intent next = shadowApp.getNextStartedService(); next != null; next = shadowApp.getNextStartedService()) {
            last = next;
        }
        return last;
    }

    /** Encrypts as the push app does for the AES key whose hidden name is "". */
    private static String encrypt(String text) throws Exception {
        // The 32-byte SHA-256 digest of the key name is used as an AES-256 key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("".getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        // A fresh random 16-byte IV for each call, so equal texts encrypt differently.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The IV comes first, then the ciphertext, Base64 without line breaks; "4103" pads to one
        // 16-byte block, giving 32 bytes and 44 characters.
        byte[] all = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    /**
     * Sends each DataMessage to the test's queue in place of the app's handling.
     */
    public static class RecordingService extends PushMessageService {
        BlockingQueue<DataMessage> queue;

        @Override
        public void processMessage(Context context, DataMessage message) {
            queue.add(message);
        }
    }
}
