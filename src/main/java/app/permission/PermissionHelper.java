/*
 * Static helpers for Android runtime permissions: a check against the current grant state,
 * requests from an Activity or a Fragment, and a scan of the result arrays that the permission
 * callback receives. Single-permission requests wrap the name in a one-element array and go
 * through the array versions, which log the list before delegating.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import apkmanager.stringen.v1.StringDecoder;

import com.king.logx.LogX;

import java.util.Arrays;

public abstract class PermissionHelper {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestId) {
        requestPermissions(activity, new String[]{permission}, requestId);
    }

    public static void requestFragmentPermission(Fragment fragment, String permission, int requestId) {
        requestFragmentPermissions(fragment, new String[]{permission}, requestId);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestId) {
        LogX.d(StringDecoder._se_v1("").intern(), Arrays.toString(permissions));
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }

    public static void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestId) {
        LogX.d(StringDecoder._se_v1("").intern(), Arrays.toString(permissions));
        fragment.requestPermissions(permissions, requestId);
    }

    /**
     * Scans the parallel arrays from the callback and returns true at the first index that names
     * the permission with a granted result; empty arrays or an absent permission give false.
     * grantResults must be at least as long as permissions.
     */
    public static boolean isGrantedInResult(String permission, String[] permissions, int[] grantResults) {
        final int len = permissions.length;
        for (int i = 0; i < len; i++) {
            if (permission.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
