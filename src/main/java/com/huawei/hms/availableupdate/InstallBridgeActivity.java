/*
 * Installs an APK kept in the app's external cache and reports how the install went. When the
 * bridge is created, setDelegate builds an InstallDelegate dialog and stores it in currentDialog.
 * When that dialog is destroyed, installFromCache builds the cache file path and passes the file
 * to startInstall. startInstall wraps the file in a URI from getFileUri and starts an intent for
 * result. When a result arrives, the cached file is deleted and isInstalled, checked against
 * packageName and versionCode, decides which result is reported. If onCreate is called instead,
 * the cache is cleared and 13 is reported.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.update.provider.UpdateProvider;
import com.huawei.hms.utils.PackageManagerHelper;

import java.io.File;
import java.io.IOException;

/**
 * Bridge activity that installs an APK from the external cache directory.
 */
public class InstallBridgeActivity extends BaseBridgeActivity {
    /**
     * Obtains the URI of the file.
     *
     * @param activity context.
     * @param file file.
     * @return a provider URI when targetSdkVersion is above 23 or the provider is declared, otherwise a file URI.
     */
    public static Uri getFileUri(Context activity, File file) {
        PackageManagerHelper packageManagerHelper = new PackageManagerHelper(activity);
        String packageName = activity.getPackageName();
        String authority = packageName + StringDecoder._se_v1("").intern();
        // A provider URI is used when targetSdkVersion is above 23 (M) or the provider is
        // declared. For example, target 28 takes the provider branch, while target 22 with no
        // declared provider falls through to a plain file URI.
        if (activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M
            || packageManagerHelper.hasProvider(packageName, authority)) {
            return UpdateProvider.getUriForFile(activity, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @Override
    public void onBridgeActivityCreate(Activity activity) {
        super.onBridgeActivityCreate(activity);
        // setDelegate creates the dialog and calls its onCreate with this bridge before storing
        // it.
        setDelegate(InstallDelegate.class);
    }

    @Override
    public void onBridgeActivityDestroy() {
        super.onBridgeActivityDestroy();
    }

    @Override
    public boolean onBridgeActivityResult(int requestCode, int resultCode, Intent data) {
        // The cached APK is removed first, so it is gone whatever the install outcome.
        deleteCachedFile();
        boolean flag = isInstalled(packageName, versionCode);
        String tag = StringDecoder._se_v1("").intern();
        if (flag) {
            // The first argument is 0 when the package is present at versionCode and 8 otherwise;
            // the second argument is 8 in both branches.
            reportResult(0, 8);
            HMSLog.i(tag, StringDecoder._se_v1("").intern() + packageName);
        } else {
            reportResult(8, 8);
            HMSLog.i(tag, StringDecoder._se_v1("").intern());
        }
        // The result is reported as handled in both branches.
        return true;
    }

    @Override
    public void onCreate(BaseDialog dialog) {
        HMSLog.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        deleteCachedFile();
        // Clears the cache and reports 13 without starting any install.
        reportResult(13, 8);
    }

    @Override
    public void onDestroy(BaseDialog dialog) {
        HMSLog.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        // Destroying the dialog is what triggers the install attempt.
        installFromCache(getActivity());
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    public final void deleteCachedFile() {
        String tag = StringDecoder._se_v1("").intern();
        try {
            File cacheDir = getActivity().getApplicationContext().getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, so there is
            // no path to build.
            if (cacheDir == null) {
                HMSLog.e(tag, "external cache dir unavailable");
                return;
            }
            // getCanonicalPath may throw IOException, which the catch below logs.
            String apkPath = cacheDir.getCanonicalPath() + File.separator + StringDecoder._se_v1("").intern();
            File cloudTestApkFilePath = new File(apkPath);
            if (!cloudTestApkFilePath.exists()) {
                HMSLog.i(tag,apkPath+StringDecoder._se_v1("").intern() );
                return;
            }
            // Only a successful delete is logged.
            if(cloudTestApkFilePath.delete()) {
                HMSLog.i(tag, StringDecoder._se_v1("").intern() + apkPath);
            }
        }catch (IOException e) {
            HMSLog.e(tag, StringDecoder._se_v1("").intern() + e.getMessage());
        }
    }

    @Override
    public void setDelegate(Class<? extends BaseDialog> dialogClass) {
        BaseDialog dialog;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the error is
            // logged and currentDialog keeps its previous value.
            dialog = dialogClass.newInstance();
            dialog.onCreate(this);
            currentDialog = dialog;
        }catch (InstantiationException | IllegalAccessException | IllegalStateException e) {
            String msg = StringDecoder._se_v1("").intern() + e.getMessage();
            HMSLog.e(StringDecoder._se_v1("").intern(), msg);
        }
    }

    public final void installFromCache(Activity activity) {
        String tag = StringDecoder._se_v1("").intern();
        // Starts empty so the variable is definitely assigned; every path that leaves it empty
        // returns before the File is built.
        String filePath = "";
        try {
            File cacheDir = activity.getApplicationContext().getExternalCacheDir();
            if (cacheDir == null) {
                HMSLog.e(tag, "external cache dir unavailable");
                return;
            }
            filePath = cacheDir.getCanonicalPath()
                    + File.separator + StringDecoder._se_v1("").intern();
        } catch (IOException e) {
            HMSLog.e(tag,StringDecoder._se_v1("").intern()+e.getMessage() );
            return;
        }
        File file = new File(filePath);
        // A missing APK is logged and the method returns without starting any activity.
        if (!file.exists()) {
            HMSLog.e(tag,filePath+StringDecoder._se_v1("").intern() );
            return;
        }
        startInstall(activity, file);
    }

    /**
     * Start to install the files.
     *
     * @param activity.
     * @param file.
     */
    public void startInstall(Activity activity, File file) {
        String filePath = StringDecoder._se_v1("").intern() + file.getPath();
        String tag = StringDecoder._se_v1("").intern();
        HMSLog.i(tag, filePath);
        Uri data = getFileUri(activity, file);
        // No intent is built when no URI was obtained.
        if (data == null) {
            HMSLog.e(tag, StringDecoder._se_v1("").intern());
            return;
        }
        Intent installIntent = new Intent(StringDecoder._se_v1("").intern());
        installIntent.addCategory(StringDecoder._se_v1("").intern());
        installIntent.setDataAndType(data, StringDecoder._se_v1("").intern());
        // The read and write grants let the handling app open a content URI from the provider.
        installIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.putExtra(StringDecoder._se_v1("").intern(), true);
        // get app package name.
        String mPackageName = activity.getPackageName();
        installIntent.putExtra(StringDecoder._se_v1("").intern(), mPackageName);
        try {
            // Uses request code 0 from getRequestCode.
            activity.startActivityForResult(installIntent, getRequestCode());
        } catch (ActivityNotFoundException anfException) {
            HMSLog.e(tag, StringDecoder._se_v1("").intern()
                + anfException.getMessage());
        }
    }
}
