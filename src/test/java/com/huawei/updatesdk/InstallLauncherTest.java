/*
 * Checks InstallLauncher.startInstall and PackageInstallerActivity through the events they send to
 * listeners registered with ListenerDispatcher. The listener logs each event as two numbers: the
 * event id and the int in the first extra of its intent. An existing file starts
 * PackageInstallerActivity and sends (2, 1), and creating that activity from the started intent
 * adds (2, -10003). A missing file produces the same four numbers and starts no activity.
 */
package com.huawei.updatesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.huawei.updatesdk.download.task.InstallLauncher;
import com.huawei.updatesdk.intent.SafeIntent;
import com.huawei.updatesdk.listener.EventListener;
import com.huawei.updatesdk.listener.ListenerDispatcher;
import com.huawei.updatesdk.support.pm.PackageInstallerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9, install step: the launcher starts the install screen for a downloaded file and tells the listeners. */
@RunWith(RobolectricTestRunner.class)
public class InstallLauncherTest {
    /**
     * A flat list in which each event adds its id and then its value.
     */
    private final List<Integer> events = new ArrayList<>();
    private final EventListener listener = new EventListener() {
        @Override
        public void onEvent(int event, SafeIntent intent) {
            events.add(event);
            // Reads whichever extra key comes first, as the test does not know the key.
            events.add(intent.getExtras().getInt(intent.getExtras().keySet().iterator().next()));
        }
    };

    @After
    public void tearDown() {
        // The registry is reached through a static getter, so a listener left registered would
        // also receive later tests' events.
        ListenerDispatcher.getRegistry().unregister(listener);
    }

    @Test
    public void aDownloadedFileOpensTheInstallScreenAndAMissingOneIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListenerDispatcher.getRegistry().register(listener);
        // A one-byte file in the internal cache is enough for startInstall to treat the download
        // as present.
        File apk = new File(app.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(1);
        }

        // Starting the install launches the screen and reports (2, 1).
        InstallLauncher.startInstall(app, apk.getPath(), "com.example.target");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageInstallerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(List.of(2, 1), events);

        // the extra keys are hidden (empty), so the package name written last takes the path's place
        Robolectric.buildActivity(PackageInstallerActivity.class, started).setup();
        assertEquals(List.of(2, 1, 2, -10003), events);

        events.clear();
        // After clearing, a missing file makes the launcher send the same four numbers and start
        // no activity.
        InstallLauncher.startInstall(app, new File(app.getCacheDir(), "missing.apk").getPath(), "com.example.target");
        assertEquals(List.of(2, 1, 2, -10003), events);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
