/*
 * Reads status and navigation bar geometry and changes the status bar's color and icon appearance,
 * picking per-device behaviour from RomDetector. hasNavigationBar negates a settings value on the
 * devices RomDetector recognises, and otherwise compares real and usable display sizes, using
 * getStatusBarHeight to rule out gaps that only the status bar explains. setDarkStatusBar and
 * clearDarkStatusBar send the same device to the same helper with opposite booleans. Some helpers
 * toggle one bit and others overwrite all visibility flags.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apkmanager.stringen.v1.StringDecoder;

public abstract class StatusBarHelper {

    /**
     * get status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no matching resource exists, and getDimensionPixelSize then
        // throws Resources.NotFoundException rather than returning a height.
        int resourceId = context.getResources()
                .getIdentifier(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(),
                        StringDecoder._se_v1("").intern());
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * whether the nav is hidden, read from the secure settings
     */
    private static boolean isNavigationHiddenSecure(Activity activity) {
        // The setting defaults to 0 when absent, so a missing value reads as not hidden and
        // hasNavigationBar reports a bar.
        return Settings.Secure.getInt(activity.getContentResolver(), StringDecoder._se_v1("").intern(), 0) != 0;
    }

    /**
     * whether the nav is hidden, read from the global settings
     */
    private static boolean isGestureNavEnabledLegacy(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(), StringDecoder._se_v1("").intern(), 0) != 0;
    }

    /**
     * whether the nav is hidden, read from the global settings
     */
    private static boolean isGestureNavEnabledGlobal(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(), StringDecoder._se_v1("").intern(), 0) != 0;
    }

    /**
     * determines whether the nav is shown
     */
    public static boolean hasNavigationBar(Activity activity) {
        // context null
        if (activity == null) {
            return false;
        }
        // find nav
        if (RomDetector.isMiui()) {
            // On these devices the answer is the negation of a settings value, not a measurement.
            return !isGestureNavEnabledGlobal(activity);
        } else if (RomDetector.isEmui()) {
            return !isGestureNavEnabledLegacy(activity);
        } else if (RomDetector.isVivo()) {
            return !isNavigationHiddenSecure(activity);
        } else {
            //  compare the real display size with the usable size
            Display display = ((WindowManager) activity.getSystemService(StringDecoder
                    ._se_v1("").intern())).getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // The longer usable side is taken as the axis that system bars shorten. If usable
            // length plus status bar height exceeds the real length, the gap is smaller than the
            // status bar and no navigation bar is assumed: real 2400, usable 2340 and status bar
            // 80 give 2420 > 2400, so false.
            if (displayHeight > displayWidth) {
                if (displayHeight + getStatusBarHeight(activity) > realHeight) {
                    return false;
                }
            } else {
                if (displayWidth + getStatusBarHeight(activity) > realWidth) {
                    return false;
                }
            }

            // Any remaining gap on either axis counts as a navigation bar: real 1080x2400, usable
            // 1080x2200 and status bar 80 pass the check above (2280 ≤ 2400) and return true.
            return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
        }
    }

    /**
     * blend color and colorAlpha, result is opaque
     */
    private static int blendColor(int color, int colorAlpha) {
        // Alpha 0 returns the input unchanged, with its own alpha byte; any other value drops that
        // byte and sets 0xFF.
        if (colorAlpha == 0) {
            return color;
        }
        float alpha = colorAlpha / 255.0f;
        float blendFactor = 1.0f - alpha;

        // Each channel is scaled toward black by 1 - alpha/255, and adding 0.5 before truncation
        // rounds it. Color 0xFF336699 with alpha 128 gives a factor near 0.498, so 153 becomes 76,
        // 102 becomes 51 and 51 becomes 25, giving 0xFF19334C; alpha 255 gives opaque black.
        int b = (int) ((color & 0xFF) * blendFactor + 0.5);
        int g = (int) ((color >> 8 & 0xFF) * blendFactor + 0.5);
        int r = (int) ((color >> 16 & 0xFF) * blendFactor + 0.5);

        return 0xFF << 24 | r << 16 | g << 8 | b;
    }

    /**
     * set translucent status bar
     */
    public static void setTranslucentStatusBar(Window window) {
        if (RomDetector.isEmui()) {
            applyTranslucentStatusBar(window);
            return;
        } else if (RomDetector.isFlyme()) {
            applyTranslucentStatusBar(window);
        } else if (RomDetector.isOppo()) {
            applyTranslucentStatusBar(window);
        } else {
            applyTranslucentStatusBar(window);
        }
    }

    /**
     * lay the content out behind a transparent status bar
     */
    private static void applyTranslucentStatusBar(Window window) {
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, since the translucent flag overrides the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces all existing visibility flags. LAYOUT_FULLSCREEN lets content draw under
        // the status bar, and LAYOUT_STABLE keeps insets fixed while bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Set the status bar color, darkened by the given alpha
     */
    public static void setStatusBarColorAlpha(Window window, int statusColor,
                                              int statusAlpha) {
        // statusAlpha darkens the color rather than making it see-through; the result is opaque
        // unless statusAlpha is 0.
        window.setStatusBarColor(blendColor(statusColor, statusAlpha));
    }

    /**
     * Set the status bar font color black
     */
    public static void setDarkStatusBar(Window window) {
        // Each device branch returns early, so only devices matching none of the three checks
        // reach the fallback.
        if (RomDetector.isEmui()) {
            applyMainRomDarkStatusBar(window, true);
            return;
        } else if (RomDetector.isFlyme()) {
            applyCompatDarkStatusBar(window, true);
            return;
        } else if (RomDetector.isOppo()) {
            applyLightStatusBar(window, true);
            return;
        }
        applyFallbackDarkStatusBar(window, true);
    }

    /**
     * Clear dark system bars
     */
    public static void clearDarkStatusBar(Window window) {
        if (RomDetector.isEmui()) {
            applyMainRomDarkStatusBar(window, false);
            return;
        } else if (RomDetector.isFlyme()) {
            applyCompatDarkStatusBar(window, false);
            return;
        } else if (RomDetector.isOppo()) {
            applyLightStatusBar(window, false);
            return;
        }
        applyFallbackDarkStatusBar(window, false);
    }

    /**
     * same as the fallback
     */
    private static void applyMainRomDarkStatusBar(Window window, boolean dark) {
        applyFallbackDarkStatusBar(window, dark);
    }

    /**
     * uses the reflected immersive flags
     */
    private static void applyCompatDarkStatusBar(Window window, boolean dark) {
        // The dark flag becomes the immersive switch, so clearing goes through the same reflected
        // flag.
        ImmersiveHelper.setImmersive(window, dark);
    }

    /**
     * toggles the light status bar flag, keeping the other flags
     */
    private static void applyLightStatusBar(Window window, boolean dark) {
        // Reads the current flags so that only the light-status-bar bit changes and layout flags
        // set earlier survive.
        int statusBarVisibility = window.getDecorView().getSystemUiVisibility();
        statusBarVisibility = dark
                ? (statusBarVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (statusBarVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.getDecorView().setSystemUiVisibility(statusBarVisibility);
    }

    /**
     * other devices: replaces the system UI flags
     */
    private static void applyFallbackDarkStatusBar(Window window, boolean dark) {
        // Unlike applyLightStatusBar, this overwrites every flag. A LAYOUT_STABLE set by
        // applyTranslucentStatusBar is dropped, while LAYOUT_FULLSCREEN is set on both paths.
        if (dark) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
