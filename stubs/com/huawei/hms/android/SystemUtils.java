/* Stand-in for the HMS device checks: a TV is a device whose UI mode type is television. */
package com.huawei.hms.android;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.huawei.hms.utils.ResourceLoaderUtil;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isTVDevice() {
        Context context = ResourceLoaderUtil.getContext();
        UiModeManager manager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
