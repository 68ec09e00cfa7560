package com.chat.base.ui.components;

import android.view.WindowManager;

/** Window layout-parameter helpers. */
public final class LayoutParamsCompat {
    private LayoutParamsCompat() {
    }

    /** Sets how the window lays out around a display cutout (a LAYOUT_IN_DISPLAY_CUTOUT_MODE_* value). */
    public static void setLayoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
