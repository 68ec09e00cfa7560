/*
 * Static UI helpers that share mutable static display state. init must run before the
 * density-based and displayMetrics-based conversions reflect the real screen; until then density
 * is 1 and displayMetrics is an empty DisplayMetrics. The posting helpers send work to
 * AppGlobals.mainHandler and do nothing while it is null. formatAbbreviated builds on
 * formatThousands and unitNames, and loadTypeface fills a typeface cache keyed by asset path under
 * a lock.
 */
package app.util4;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;

import apkmanager.stringen.v1.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

import base.AppGlobals;

public abstract class UiUtils {

    // 缓存的 DecelerateInterpolator 实例，避免重复创建
    public static DecelerateInterpolator interpolator = new DecelerateInterpolator();
    // TypeFace 缓存表
    private static final java.util.Hashtable<String, Typeface> typefaceCache = new java.util.Hashtable<>();
    /**
     * Stays null until init creates it with anti-aliasing and a translucent black colour.
     */
    public static Paint selectionPaint;
    // 数值缩写单位数组
    public final static String[] unitNames = {"", StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()};
    // 屏幕尺寸信息
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Factor used by dpToPx and dpToPxExact; it is 1 until init sets it, so early calls return dp
     * values unchanged.
     */
    public static float density = 1f;
    public static boolean paused = false;
    public static boolean visible = true;

    public static final Rect tmpRect = new Rect();
    public static final RectF tmpRectF = new RectF();
    public static Point screenSize = new Point();
    public static float defaultTextSize = 60;
    private static final boolean isQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /* 底部手势栏/导航栏高度 */
    public static int navBarHeight = 0;

    /**
     * Removes only pending posts of this exact Runnable instance from the main handler; it does
     * nothing when no handler exists.
     */
    public static void cancelPost(Runnable r) {
        if (AppGlobals.mainHandler == null) {
            return;
        }
        AppGlobals.mainHandler.removeCallbacks(r);
    }

    /**
     * The argument order is (value, max, min): clamp(5, 3, 0) returns 3. NaN maps to min, and both
     * positive and negative infinity map to max.
     */
    public static float clamp(float value, float maxValue, float minValue) {
        if (Float.isNaN(value)) {
            return minValue;
        } else if (Float.isInfinite(value)) {
            return maxValue;
        } else {
            return Math.max(Math.min(value, maxValue), minValue);
        }
    }

    public static int dpToPx(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounds up, so with density 2.75 one dp becomes 3 px; a negative input rounds toward
        // zero, giving -2 for -1 dp.
        return (int) Math.ceil(density * value);
    }

    public static float dpToPxExact(float value) {
        if (value == 0) {
            return 0.0f;
        }
        return density * value;
    }

    public static String formatThousands(int value) {
        // Values below 1000 are returned unchanged, and that includes every negative value, so
        // -5000 gives "-5000" with no grouping.
        if (value < 1000) {
            return Integer.toString(value);
        }
        ArrayList<String> digits = new ArrayList<>();
        int v = value;
        // Splits off three-digit groups from least significant upward: 1234567 yields 567, 234,
        // then 1. Every group except the most significant goes through the StringDecoder format
        // pattern.
        while (v != 0) {
            int n = v % 1000;
            v /= 1000;
            if (v > 0) {
                digits.add(String.format(Locale.ENGLISH, StringDecoder._se_v1("").intern(), n));
            } else {
                digits.add(Integer.toString(n));
            }
        }

        StringBuilder sb = new StringBuilder();
        // Joins the groups in reverse with the StringDecoder separator, restoring the
        // most-significant-first order.
        for (int i = digits.size() - 1; i >= 0; i--) {
            sb.append(digits.get(i));
            if (i != 0) {
                sb.append(StringDecoder._se_v1("").intern());
            }
        }
        return sb.toString();
    }

    public static String formatAbbreviated(int value, int divider) {
        String ret = StringDecoder._se_v1("").intern();
        if (value == 0) {
            return ret;
        }
        float v = value;
        int d = divider;
        // A zero divider makes the value its own scale, so the unit is chosen from the value's
        // magnitude.
        if (divider == 0) {
            d = value;
        }
        if (d < 1000) {
            return formatThousands(value);
        }
        int i = 0;
        // Each pass divides both the scale and the value by 1000 and steps one unit; the bound
        // keeps i inside unitNames. With value 1500 and divider 0, one pass leaves v = 1.5 and i =
        // 1.
        while (d >= 1000 && i < unitNames.length - 1) {
            d /= 1000;
            v /= 1000.0f;
            i++;
        }
        // Values that are tiny relative to the divider give the same string as zero: 50 with
        // divider 1000000 becomes 0.00005.
        if (v < 0.1) {
            return ret;
        }
        float tenfold = v * 10;
        // Whole results go through formatThousands, so 2000 prints 2 plus unitNames[1].
        if (v == (int) v) {

            return String.format(Locale.ENGLISH, StringDecoder._se_v1("").intern(), formatThousands((int) v), unitNames[i]);
        } else {
            // The cast truncates rather than rounds, so 1.99 becomes 1.9.
            v = (int) tenfold;
            return String.format(Locale.ENGLISH, StringDecoder._se_v1("").intern(), v / 10.0f, unitNames[i]);
        }
    }

    // 公共 API，换算函数
    public static float cmToPx(float cm, boolean x) {
        if (x) {
            // Converts through inches (2.54 cm each) using the dpi of the chosen axis; x selects
            // xdpi, otherwise ydpi is used.
            return (cm / 2.54f * displayMetrics.xdpi);
        } else {
            return (cm / 2.54f * displayMetrics.ydpi);
        }
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static Typeface loadTypeface(String assetPath) {
        // The whole lookup-and-create step runs under the cache lock, so concurrent callers for
        // the same path create the typeface only once.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    Typeface typeface;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TypefaceInitializer.prepare();
                        Typeface.Builder builder = TypefaceBuilders.createBuilder(
                                AppGlobals.getApplicationHolder().getContext().getAssets(),
                                assetPath
                        );
                        // On API 26 and above, substrings in the asset path choose a weight of 700
                        // and italic style.
                        if (assetPath.contains(StringDecoder._se_v1("").intern())) {
                            builder.setWeight(700);
                        }
                        if (assetPath.contains(StringDecoder._se_v1("").intern())) {
                            builder.setItalic(true);
                        }
                        typeface = builder.build();
                    } else {
                        typeface = Typeface.createFromAsset(
                                AppGlobals.getApplicationHolder().getContext().getAssets(),
                                assetPath
                        );
                    }
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    // A failure returns null and caches nothing, so the next call for the same
                    // path tries again.
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static boolean isTabletLayout() {
        return false;
    }

    public static boolean isLargeScreen() {
        return false;
    }

    public static float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }

    public static int lerpInt(int a, int b, float f) {
        // The cast truncates toward zero: lerpInt(0, 10, 0.55f) gives 5.
        return (int) (a + f * (b - a));
    }

    public static float pxToSp(float px) {
        return px / displayMetrics.scaledDensity;
    }

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    /**
     * A delay of 0 uses post; otherwise postDelayed is used. Both are skipped while the main
     * handler is null.
     */
    public static void postDelayed(Runnable r, long delay) {
        if (AppGlobals.mainHandler == null) {
            return;
        }
        if (delay == 0) {
            AppGlobals.mainHandler.post(r);
        } else {
            AppGlobals.mainHandler.postDelayed(r, delay);
        }
    }

    // 初始化方法
    public static void init(float currentDensity) {
        density = currentDensity;
        // Replaces the initial empty DisplayMetrics with the application's own, which the
        // screen-size getters and the sp and cm conversions read.
        displayMetrics = AppGlobals.getApplicationHolder().getContext().getResources().getDisplayMetrics();
        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setColor(0x2a000000);
    }

    /**
     * Link movement that clears the text selection once a touch ends or is cancelled, so no link
     * highlight stays after the tap.
     */
    public static class SelectionClearingLinkMovement extends android.text.method.LinkMovementMethod {

        @Override
        public boolean onTouchEvent(android.widget.TextView widget,
                                    android.text.Spannable buffer,
                                    android.view.MotionEvent event) {
            try {
                boolean ret = super.onTouchEvent(widget, buffer, event);

                if (event.getAction() == android.view.MotionEvent.ACTION_UP
                        || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                    // 手指抬起或取消后移除选中
                    android.text.Selection.removeSelection(buffer);
                }
                return ret;
            } catch (Exception e) {
                // Any exception reports the event as not handled instead of letting it propagate.
                return false;
            }
        }
    }

    /**
     * 设置 ScrollView 的边缘效果颜色 (通用方法)
     *
     * @param scrollView ScrollView 实例
     * @param color      要设置的颜色 (例如: context.getResources().getColor(android.R.color.white))
     */
    public static void setEdgeEffectColor(android.widget.ScrollView scrollView, int color) {
        // API 29 and above uses the public setters; older versions read private ScrollView fields,
        // named by StringDecoder strings, through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
            // Android 10 及以上版本使用新的 API
            scrollView.setTopEdgeEffectColor(color);
            scrollView.setBottomEdgeEffectColor(color);
        } else {
            // 低于 Android 10 使用旧方法 (反射)
            try {
                java.lang.reflect.Field topEdgeEffectField = android.widget.ScrollView.class
                        .getDeclaredField(StringDecoder._se_v1("").intern());
                topEdgeEffectField.setAccessible(true);
                android.widget.EdgeEffect topEdgeEffect = (android.widget.EdgeEffect) topEdgeEffectField.get(scrollView);
                if (topEdgeEffect != null) {
                    topEdgeEffect.setColor(color);
                }

                java.lang.reflect.Field bottomEdgeEffectField = android.widget.ScrollView.class
                        .getDeclaredField(StringDecoder._se_v1("").intern());
                bottomEdgeEffectField.setAccessible(true);
                android.widget.EdgeEffect bottomEdgeEffect = (android.widget.EdgeEffect) bottomEdgeEffectField.get(scrollView);
                if (bottomEdgeEffect != null) {
                    bottomEdgeEffect.setColor(color);
                }

            } catch (Exception e) {
            }
        }
    }

    public static int spToPx(float sp) {
        // The cast truncates the fractional pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    public static int getStableBottomInset(View v) {
        // Returns 0 for a null view and for a view whose height equals the screen height or the
        // screen height minus navBarHeight; both values are read from the shared static fields.
        if (v == null || v.getHeight() == UiUtils.screenSize.y || v.getHeight() == UiUtils.screenSize.y - UiUtils.navBarHeight) {
            return 0;
        }
        try {
            WindowInsets insets = v.getRootWindowInsets();
            // Missing insets or any exception while reading them also give 0.
            return (insets != null) ? insets.getStableInsetBottom() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean containsRtlChars(CharSequence text) {
        if (text != null && text.length() > 0) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                // The range U+0590 to U+06FF covers the Hebrew and Arabic blocks; one character in
                // it is enough to return true.
                if (ch >= 0x0590 && ch <= 0x06FF) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void vibrate(View v) {
        try {
            // Runs only on API 26 and above.
            if (v != null && v.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Vibrator vibrator = (Vibrator) v.getContext().getSystemService(StringDecoder._se_v1("").intern());
                // The Vibrator is only queried for amplitude control; the haptic effect itself
                // comes from the view, with FLAG_IGNORE_VIEW_SETTING bypassing the view's own
                // haptic setting. A null service throws, and the catch swallows it.
                if (vibrator.hasAmplitudeControl()) {
                    v.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public interface Marker {
    }
}
