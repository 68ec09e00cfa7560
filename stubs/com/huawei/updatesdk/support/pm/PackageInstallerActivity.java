/*
 * Stand-in for the update SDK's install screen: hands the downloaded APK named in its extras (under the key that
 * InstallLauncher writes it) to the system package installer and reports a failure through InstallLauncher.
 */
package com.huawei.updatesdk.support.pm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.download.task.InstallLauncher;

import java.io.File;

public class PackageInstallerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(StringDecoder._se_v1("").intern());
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            InstallLauncher.reportStatus(4, -10003);
            finish();
            return;
        }
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(file));
        install.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, getPackageName());
        try {
            startActivity(install);
        } catch (ActivityNotFoundException e) {
            InstallLauncher.reportStatus(4, -10002);
        }
        finish();
    }
}
