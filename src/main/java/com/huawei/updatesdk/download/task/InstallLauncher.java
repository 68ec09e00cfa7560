/*
 * Hands a downloaded package file to PackageInstallerActivity and reports install states to
 * listeners as change notifications. startInstall reports state 3 first, checks the file, and then
 * either reports a failure code or launches the activity with the file path and package name.
 */
package com.huawei.updatesdk.download.task;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.intent.SafeIntent;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.listener.ListenerDispatcher;
import com.huawei.updatesdk.support.pm.PackageInstallerActivity;

import java.io.File;

public class InstallLauncher {

    /**
     * Packs state and return code into extras under two fixed keys and dispatches them through
     * ListenerDispatcher as a change notification.
     */
    public static void reportStatus(int state, int rtnCode) {
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder._se_v1("").intern(), state);
        bundle.putInt(StringDecoder._se_v1("").intern(), rtnCode);
        intent.putExtras(bundle);
        SafeIntent safeIntent = SafeIntent.wrap(intent);
        ListenerDispatcher.getInstance().notifyChanged(safeIntent);
    }

    public static void startInstall(Context context, String fileName, String pkgName) {
        // State 3 with code 1 is reported before any check, so listeners see it even when the
        // install fails right after.
        reportStatus(3, 1);
        File file = new File(fileName);
        // A missing path, a directory or an empty file all end with state 4 and code -10003.
        boolean canInstall = file.exists() && file.isFile() && file.length() > 0;
        String errorTag = StringDecoder._se_v1("").intern();
        if (!canInstall) {
            ErrorLogger.logError(errorTag, StringDecoder._se_v1("").intern() +
                fileName);
            reportStatus(4, -10003);
            return;
        }

        Intent intent = new Intent(context, PackageInstallerActivity.class);
        intent.putExtra(StringDecoder._se_v1("").intern(), fileName);
        intent.putExtra(StringDecoder._se_v1("").intern(), pkgName);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            reportStatus(4, -10002);
            ErrorLogger.logException(errorTag, StringDecoder._se_v1("").intern(), e);
        }
    }

}
