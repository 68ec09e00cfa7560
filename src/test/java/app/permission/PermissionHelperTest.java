/*
 * Checks PermissionHelper's checks and requests against what Robolectric records for the app and
 * activity. The first test grants the camera permission through the shadow application, then reads
 * back the request an activity made. The second follows a request made from a fragment to the
 * activity start it causes. The third checks how a single permission is looked up in a request
 * result.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void checksAndRequestsCameraPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh Robolectric app holds no runtime permissions, so the check starts out false.
        assertFalse(PermissionHelper.isPermissionGranted(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.isPermissionGranted(app, Manifest.permission.CAMERA));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.requestPermission(activity, Manifest.permission.CAMERA, 17);
        // The shadow keeps the last requested permissions and request code, which must match the
        // arguments exactly.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        assertTrue(request.requestCode == 17);
    }

    @Test
    public void fragmentRequestGoesThroughItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "scan").commitNow();
        PermissionHelper.requestFragmentPermission(fragment, Manifest.permission.CAMERA, 5);
        // the platform fragment asks through its activity with the system's permission request screen
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, intent.getAction());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }

    @Test
    public void grantedInResultNeedsTheSamePermissionGranted() {
        String[] asked = {Manifest.permission.VIBRATE, Manifest.permission.CAMERA};
        int g = PackageManager.PERMISSION_GRANTED;
        int d = PackageManager.PERMISSION_DENIED;
        // The result is read at the permission's index in the asked array: camera is second, so
        // only the second value, a grant, counts.
        assertTrue(PermissionHelper.isGrantedInResult(Manifest.permission.CAMERA, asked, new int[] {d, g}));
        // Camera is denied at index 1, so the answer is false even though the other permission was
        // granted.
        assertFalse(PermissionHelper.isGrantedInResult(Manifest.permission.CAMERA, asked, new int[] {g, d}));
        // A permission missing from the asked array is not reported granted, even when every
        // result is a grant.
        assertFalse(PermissionHelper.isGrantedInResult(Manifest.permission.RECORD_AUDIO, asked, new int[] {g, g}));
    }
}
