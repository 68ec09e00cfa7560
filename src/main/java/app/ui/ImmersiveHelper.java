/*
 * Toggles a flag in the decor view's system UI visibility and writes a value into a window
 * LayoutParams field, where both flag and field are found by reflection once, in the static
 * initializer, under names returned by StringDecoder._se_v1. setImmersive is the entry point: it
 * changes the view flag first, then the window attribute. A lookup that fails leaves its member
 * null or zero, and the later calls then change nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apkmanager.stringen.v1.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ImmersiveHelper {
    // LayoutParams field and View flag, both looked up by reflection
    private static Field layoutParamsField;
    // Activity methods looked up by reflection
    private static Method activityIntMethod;
    private static Method activityBooleanMethod;
    /**
     * Stays 0 when the View field is missing or unreadable; OR-ing or masking with 0 then leaves
     * the visibility bits as they were.
     */
    private static int sdkImmersiveFlag;

    /**
     * Writes the value into the reflected LayoutParams field when it differs.
     */
    private static void applyLayoutFlag(Window window, int flag) {
        final WindowManager.LayoutParams attrs = window.getAttributes();
        if (layoutParamsField == null) return;
        try {
            // Comparing first means setAttributes, and the window update it triggers, runs only
            // when the field holds a different value.
            if (layoutParamsField.getInt(attrs) != flag) {
                layoutParamsField.set(attrs, flag);
                window.setAttributes(attrs);
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    static {
        // Both Activity lookups use one method name and differ only in the int or boolean
        // parameter; any that does not exist stays null.
        String extraFlagKey = StringDecoder._se_v1("").intern();
        try {
            Class[] proto = new Class[]{int.class};
            activityIntMethod = Activity.class.getMethod(extraFlagKey, proto);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            Class[] proto = new Class[]{boolean.class};
            activityBooleanMethod = Activity.class.getMethod(extraFlagKey, proto);
        } catch (NoSuchMethodException ignored) {
        }

        String fieldKey = StringDecoder._se_v1("").intern();
        try {
            layoutParamsField = WindowManager.LayoutParams.class.getField(fieldKey);
        } catch (NoSuchFieldException ignored) {
        }

        String flagKey = StringDecoder._se_v1("").intern();
        try {
            // getInt(null) reads a static field, so the flag value comes from View itself.
            sdkImmersiveFlag = View.class.getField(flagKey).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    /**
     * Sets or clears the reflected flag in the view's system UI visibility.
     */
    private static void setSystemUiFlag(View view, boolean isImmersive) {
        int original = view.getSystemUiVisibility();
        int flags = original;
        if (isImmersive) flags |= sdkImmersiveFlag;
        else flags &= ~sdkImmersiveFlag;

        // The setter is skipped when nothing changed, for example whenever sdkImmersiveFlag is 0.
        if (flags != original) view.setSystemUiVisibility(flags);
    }

    public static void setImmersive(Window window, boolean isImmersive) {
        final View decorView = window.getDecorView();
        if (decorView != null) {
            setSystemUiFlag(decorView, isImmersive);
            applyLayoutFlag(window, 0);
        }
    }
}
