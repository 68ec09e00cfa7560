/*
 * Answers whether the device offers several system features, each checked through
 * PackageManager.hasSystemFeature and, for three of them, gated by a VersionUtils check. Each
 * answer is computed on the first request and kept in a static Boolean, where null means not yet
 * checked, so later calls return the cached value whatever Context they pass.
 * hasPrimaryOrSecondaryFeature combines the primary and secondary checks with further version
 * rules.
 */
package app.util5;

import android.content.Context;
import android.content.pm.PackageManager;

import apkmanager.stringen.v1.StringDecoder;

public abstract class DeviceFeatures {
    private static Boolean primaryFeature;
    private static Boolean secondaryFeature;
    private static Boolean alternativeFeature;
    private static Boolean extraFeature;

    public static boolean hasExtraFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (extraFeature == null) {
            // The version check runs first, so the package manager is queried only when it passes.
            extraFeature = Boolean.valueOf(VersionUtils.supportsExtraFeature() && packageManager.hasSystemFeature(StringDecoder._se_v1("").intern()));
        }
        return extraFeature.booleanValue();
    }

    public static boolean hasPrimaryOrSecondaryFeature(Context context) {
        // Returns true at once when the primary feature is present and not superseded on the
        // running version. Otherwise it falls back to the secondary feature, which counts only
        // when supportsExtraFeature is false or allowsSecondaryFeature is true.
        if (!hasPrimaryFeature(context) || VersionUtils.supersedesPrimaryFeature()) {
            return hasSecondaryFeature(context) && (!VersionUtils.supportsExtraFeature() || VersionUtils.allowsSecondaryFeature());
        }
        return true;
    }

    public static boolean hasSecondaryFeature(Context context) {
        if (secondaryFeature == null) {
            secondaryFeature = Boolean.valueOf(VersionUtils.supportsSecondaryFeature() && context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern()));
        }
        return secondaryFeature.booleanValue();
    }

    public static boolean hasPrimaryFeature(Context context) {
        // Delegates to checkPrimaryFeature so that callers holding only a PackageManager share the
        // same cached result.
        return checkPrimaryFeature(context.getPackageManager());
    }

    public static boolean hasAlternativeFeature(Context context) {
        if (alternativeFeature == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFeature = true;
            // Two feature names are queried and either one alone makes the result true; the second
            // is queried only when the first is absent.
            if (!packageManager.hasSystemFeature(StringDecoder._se_v1("").intern()) && !context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern())) {
                hasFeature = false;
            }
            alternativeFeature = Boolean.valueOf(hasFeature);
        }
        return alternativeFeature.booleanValue();
    }

    public static boolean checkPrimaryFeature(PackageManager packageManager) {
        if (primaryFeature == null) {
            primaryFeature = Boolean.valueOf(VersionUtils.supportsPrimaryFeature() && packageManager.hasSystemFeature(StringDecoder._se_v1("").intern()));
        }
        return primaryFeature.booleanValue();
    }
}
