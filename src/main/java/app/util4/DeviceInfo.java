/*
 * Lazily created singleton that reports the device name, the model and this app's version name.
 * The instance is built on the first getInstance call through the holder class. getDeviceName
 * reads a Settings.Global value through the context from AppGlobals on API 25 and above, and
 * otherwise builds a name from Build.MANUFACTURER and Build.MODEL using capitalize.
 */
package app.util4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import apkmanager.stringen.v1.StringDecoder;

import base.AppGlobals;

/**
 * 设备信息类
 */
public class DeviceInfo {


    public final String globalKey = StringDecoder._se_v1("").intern();
    private final String separator = StringDecoder._se_v1("").intern();
    private final String emptyValue = StringDecoder._se_v1("").intern();

    private DeviceInfo() {
    }

    /* 首字母大写 */
    private String capitalize(String str) {
        // 检查字符串是否为空或null
        if (str == null || str.length() == 0) {
            // Null and empty input both map to an empty string rather than null.
            return "";
        }

        // 获取第一个字符并转换为大写
        char firstChar = str.charAt(0);

        // 如果第一个字符已经是大写，直接返回原字符串
        if (Character.isUpperCase(firstChar)) {
            // Only the first character is changed: "abc x1" becomes "Abc x1", and an already
            // upper-case start returns the same instance.
            return str;
        }

        // 否则，将第一个字符转换为大写并与剩余的字符串拼接
        return Character.toUpperCase(firstChar) + str.substring(1);
    }

    /**
     * The nested class is initialized by the JVM only when get() first runs, which gives lazy,
     * thread-safe creation without explicit locking.
     */
    private abstract static class InstanceHolder {
        private static final DeviceInfo instance = new DeviceInfo();

        static DeviceInfo get() {
            return instance;
        }
    }

    /* 获取设备实例 */
    public static DeviceInfo getInstance() {
        return DeviceInfo.InstanceHolder.get();
    }

    /* 获取设备名称 */
    public String getDeviceName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Settings.Global.getString returns null when the key is not set, so callers on newer
            // devices may receive null.
            return Settings.Global.getString(
                    AppGlobals.getApplicationHolder().getContext().getContentResolver(),
                    StringDecoder._se_v1("").intern());
        }
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "abc" with model "abc X1" gives "Abc X1",
        // while "ABC X1" gets the manufacturer and the StringDecoder separator put in front of it.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + StringDecoder._se_v1("").intern() + model;
        }
    }

    /* 获取型号 */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 得到应用程序的版本名称
     */
    public String getVersionName(Context context) {

        // packagemanager可以得到AndroidManifest.xml
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // 得到对应应用的pckageinfo(AndroidMainfest.xml)
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The error is logged and info stays null, so the method falls through to the
            // empty-string result.
            AppLog.logErrorMessage(StringDecoder._se_v1("").intern());
        }
        if (info != null) {
            // The manifest may leave versionName unset, in which case null is returned rather than
            // "".
            return info.versionName;
        } else {
            return "";
        }
    }
}
