package app.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import app.util.SharedPrefsStore;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test fixture. The push-service app is played by Robolectric's package manager; the hidden
 * action, service and meta-data names are empty here, so the fixture declares them as "".
 */
public final class PushFixture {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a push-service app: service and receiver for the (empty) hidden action, version meta-data. */
    public static void installPushService(String pkg, long version) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.metaData = new Bundle();
        appInfo.metaData.putLong("", version);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        pm.installPackage(info);
        ServiceInfo service = pm.addServiceIfNotPresent(new ComponentName(pkg, ""));
        service.exported = true;
        pm.addIntentFilterForService(new ComponentName(pkg, ""), new IntentFilter(""));
        addReceiver(pkg, "push.Receiver");
    }

    /** Declares a receiver for the (empty) hidden action in a package (the app's own: "app.main"). */
    public static void addReceiver(String pkg, String name) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addReceiverIfNotPresent(new ComponentName(pkg, name));
        pm.addIntentFilterForReceiver(new ComponentName(pkg, name), new IntentFilter(""));
    }

    /** A fresh PushManager on the test's app, with a named store (the real store's name is hidden, empty). */
    public static PushManager freshManager() throws Exception {
        Field instance = PushManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ContextResolver keeps the first app context it sees; each test has its own app.
        Field cached = app.util.ContextResolver.class.getDeclaredField("cachedContext");
        cached.setAccessible(true);
        cached.set(null, null);
        PushManager manager = PushManager.getInstance();
        try {
            manager.init(app());
        } catch (RuntimeException emptyPrefsName) {
            // SharedPrefsStore refuses the hidden (empty) prefs name.
        }
        manager.store = new SharedPrefsStore();
        manager.store.init(app(), "push_test");
        return manager;
    }

    public static void setSupported(PushManager manager) throws Exception {
        Field supported = PushManager.class.getDeclaredField("supported");
        supported.setAccessible(true);
        supported.set(manager, Boolean.TRUE);
    }

    /** Waits until the dispatcher has run everything queued so far. */
    public static void drain() throws InterruptedException {
        for (int round = 0; round < 3; round++) { // tasks queue further tasks
            CountDownLatch done = new CountDownLatch(1);
            Dispatcher.postToBackground(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The event ids of the reports started on the push service so far. */
    public static java.util.List<Long> reports() {
        java.util.List<Long> events = new java.util.ArrayList<>();
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            if (started.hasExtra("event_id")) {
                events.add(started.getLongExtra("event_id", 0));
            }
        }
        return events;
    }

    /** An incoming command: the code under the (empty) hidden key, then the packet's own extras. */
    public static Intent command(int code, Bundle extras) {
        Intent intent = new Intent();
        intent.setPackage(app().getPackageName());
        intent.putExtras(extras);
        intent.putExtra("", code);
        return intent;
    }
}
