package app.util;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

/** System properties of the device's ROM. */
public final class SystemInfo {
    private SystemInfo() {
    }

    /** @return the ROM's version, or "" when the device has none */
    public static String getRomVersion() {
        return PushSetupVerifier.invokeStaticStringMethod(StringDecoder._se_v1("").intern(), "");
    }

    /** A device of the push service's vendor is one whose ROM states its version. */
    public static boolean isVendorDevice() {
        return !TextUtils.isEmpty(getRomVersion());
    }
}
