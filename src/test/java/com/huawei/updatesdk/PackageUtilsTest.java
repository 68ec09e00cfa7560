/*
 * Checks PackageUtils' reads of installed-package facts against Robolectric's package manager:
 * presence, version code and installer of a registered package, and the not-installed answers for
 * an unknown package and an empty name. The test registers one package with version 100300000 and
 * sets its installer before querying.
 */
package com.huawei.updatesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.huawei.updatesdk.appinfo.PackageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: facts about installed apps that the market choice and the country probe rest on. */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    @Test
    public void installedVersionAndInstallerAreReadAndAMissingAppCountsAsNotInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market";
        // A nine-digit version code, which must come back exactly.
        market.versionCode = 100300000;
        shadowOf(app.getPackageManager()).installPackage(market);
        // Set after the shadow install, so the package already exists when its installer is
        // recorded.
        app.getPackageManager().setInstallerPackageName("com.example.market", "com.example.store");

        assertTrue(PackageUtils.isInstalled(app, "com.example.market"));
        assertEquals(100300000, PackageUtils.getVersionCode(app, "com.example.market"));
        assertEquals("com.example.store", PackageUtils.getInstallerPackage(app, "com.example.market"));
        // An unregistered package reports false rather than throwing.
        assertFalse(PackageUtils.isInstalled(app, "com.example.absent"));
        // An empty package name gives version 0 instead of an exception.
        assertEquals(0, PackageUtils.getVersionCode(app, ""));
    }
}
