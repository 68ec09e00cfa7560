/*
 * Drives BridgeActivity with two delegates, the market update and the install, and checks the
 * result code each one finishes with. start() launches the activity with the delegate's class name
 * and an UpdateBean asking for version 5 of the target package. install() registers the target at
 * a given version in Robolectric's package manager. resultOf() requires a finishing activity with
 * RESULT_OK and reads the code from the result extra. The tests play the started screen's answer
 * through receiveResult, or click dialog buttons and drain the main looper.
 */
package com.huawei.hms.availableupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.huawei.hms.activity.BridgeActivity;
import com.huawei.hms.activity.IBridgeActivityDelegate;
import com.huawei.hms.update.ui.UpdateBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 3: the bridge Activity runs the market-update and the install delegates to a result code. */
@RunWith(RobolectricTestRunner.class)
public class UpdateBridgeTest {
    /**
     * Package named in the update bean and registered by install().
     */
    private static final String TARGET = "com.example.target";

    /**
     * Holds the most recently started activity for tearDown; a test that starts twice destroys the
     * first controller itself.
     */
    private ActivityController<BridgeActivity> controller;

    /**
     * setup() runs create through resume, so the delegate has already shown its dialog or started
     * its screen when the test inspects the activity.
     */
    private BridgeActivity start(Class<? extends IBridgeActivityDelegate> delegate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class)
                .putExtra(BridgeActivity.EXTRA_DELEGATE_CLASS_NAME, delegate.getName())
                .putExtra(BaseBridgeActivity.EXTRA_UPDATE_BEAN, new UpdateBean(TARGET, 5, "", false));
        controller = Robolectric.buildActivity(BridgeActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The delegate's version check after the started screen returns sees the versionCode
     * registered here.
     */
    private static void install(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = TARGET;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Falls back to -1 when the result intent lacks the extra; no expected code equals -1, so a
     * missing extra fails the caller's assertion.
     */
    private static int resultOf(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getIntExtra(BaseBridgeActivity.EXTRA_RESULT, -1);
    }

    @Test
    public void marketUpdateFinishesWithZeroOnceTheWantedVersionIsInstalled() {
        BridgeActivity activity = start(UpdateBridgeActivity.class);
        // The market screen is started for a result with request code 2005; its first extra,
        // whatever its key, must hold the target package name.
        ShadowActivity.IntentForResult market = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(market);
        assertEquals(2005, market.requestCode);
        Bundle extras = market.intent.getExtras();
        assertEquals(TARGET, extras.getString(extras.keySet().iterator().next()));

        // Version 5, the one the bean asks for, is present when the market returns, so the
        // delegate finishes with 0.
        install(5);
        shadowOf(activity).receiveResult(market.intent, Activity.RESULT_OK, null);
        assertEquals(0, resultOf(activity));
    }

    @Test
    public void marketUpdateFailsWithEightWhenTheVersionIsStillOldAndBackCancels() {
        // Installed version 4 is below the requested 5, so after the market returns the delegate
        // finishes with 8.
        install(4);
        BridgeActivity activity = start(UpdateBridgeActivity.class);
        ShadowActivity.IntentForResult market = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(market.intent, Activity.RESULT_OK, null);
        assertEquals(8, resultOf(activity));
        // Destroyed here so the second start replaces the controller and tearDown destroys only
        // the second activity.
        controller.destroy();

        BridgeActivity second = start(UpdateBridgeActivity.class);
        // Releasing the back key finishes the second activity with RESULT_CANCELED and no result
        // code.
        second.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }

    @Test
    public void installPromptStartsTheInstallerWithAProviderUriAndReportsTheResult() {
        // The install delegate shows an AlertDialog first; the positive click's work only runs
        // once the main looper is drained.
        BridgeActivity activity = start(InstallBridgeActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult installer = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(installer);
        assertEquals(0, installer.requestCode);
        // The installer's data URI uses the app's package name as authority and carries the
        // read-grant flag, so the installer can open the file through the provider.
        assertEquals(activity.getPackageName(), installer.intent.getData().getAuthority());
        assertTrue((installer.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // As in the market case, version 5 being present when the installer returns gives 0.
        install(5);
        shadowOf(activity).receiveResult(installer.intent, Activity.RESULT_OK, null);
        assertEquals(0, resultOf(activity));
    }

    @Test
    public void cancellingTheInstallPromptFinishesWithThirteen() {
        BridgeActivity activity = start(InstallBridgeActivity.class);
        // The negative button finishes the activity with 13, and no installer was started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, resultOf(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
