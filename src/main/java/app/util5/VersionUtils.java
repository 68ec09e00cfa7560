/*
 * Answers platform version questions by comparing the running SDK level with fixed Android version
 * codes. Each check except isPreLollipop is an at-least test.
 */
package app.util5;

import android.os.Build;

/** Platform version checks behind the features these helpers use. */
public final class VersionUtils {
    private VersionUtils() {
    }

    /**
     * For example, on SDK 26, atLeast(LOLLIPOP, level 21) is true and atLeast(P, level 28) is
     * false.
     */
    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * The exact opposite of supportsSecondaryFeature, since both use level 21.
     */
    public static boolean isPreLollipop() {
        return !atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isAtLeastO() {
        return atLeast(Build.VERSION_CODES.O);
    }

    /** WorkSource.add(int, String). */
    public static boolean supportsNamedWorkSource() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /** WorkSource work chains. */
    public static boolean supportsWorkSourceExtensions() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean supportsPrimaryFeature() {
        // KITKAT_WATCH is level 20, one below the Lollipop checks.
        return atLeast(Build.VERSION_CODES.KITKAT_WATCH);
    }

    public static boolean supportsSecondaryFeature() {
        return atLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean supportsExtraFeature() {
        // supportsExtraFeature and supersedesPrimaryFeature share the level 24 threshold, so they
        // always agree.
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean supersedesPrimaryFeature() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean allowsSecondaryFeature() {
        // Uses the same level 26 threshold as isAtLeastO.
        return atLeast(Build.VERSION_CODES.O);
    }
}
