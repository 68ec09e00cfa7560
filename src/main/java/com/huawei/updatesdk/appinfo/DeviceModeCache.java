/*
 * Works out a device mode number once, when the class loads, and serves it through one shared
 * instance. The constructor reads an integer system property first. If that gives 0, it reads a
 * string property, keeps the part after a separator, and looks that part up in a static table of
 * mode names to get its number. The result is logged, then returned as is by getMode, with 0
 * meaning no mode was found.
 */
package com.huawei.updatesdk.appinfo;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.a.a.d.h.DeviceUtils;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.util.HashMap;
import java.util.Map;

public final class DeviceModeCache {

    /**
     * 模式ID与模式名的对应关系
     */
    private static final Map<Integer, String> modeNames = new HashMap<>();

    static {
        modeNames.put(1, StringDecoder._se_v1("").intern());
        modeNames.put(2, StringDecoder._se_v1("").intern());
        modeNames.put(3, StringDecoder._se_v1("").intern());
        // 4 与 5 共用同一个模式名
        final String sharedMode = StringDecoder._se_v1("").intern();
        // Because keys 4 and 5 hold the same name, the lookup in readStoredMode returns whichever
        // of the two the map iterates first.
        modeNames.put(4, sharedMode);
        modeNames.put(5, sharedMode);
        modeNames.put(6, StringDecoder._se_v1("").intern());
        modeNames.put(7, StringDecoder._se_v1("").intern());
        // 键 8 先后写入两次，以后一次为准
        modeNames.put(8, StringDecoder._se_v1("").intern());
        modeNames.put(8, StringDecoder._se_v1("").intern());
        modeNames.put(9, StringDecoder._se_v1("").intern());
        modeNames.put(10, StringDecoder._se_v1("").intern());
        modeNames.put(11, StringDecoder._se_v1("").intern());
        modeNames.put(12, StringDecoder._se_v1("").intern());
    }

    /**
     * Static fields initialise in source order, so this must stay below the static block: the
     * constructor looks names up in modeNames, which would still be empty if this line ran first.
     */
    private static DeviceModeCache instance = new DeviceModeCache();
    private int mode = 0;


    private DeviceModeCache() {
        // 优先读取数值形式的模式配置
        mode = this.readSavedMode();
        // 0 is also the default for a missing property, so a saved mode of 0 is treated as unset.
        if (mode == 0) {
            // 如果无记录，从字符串形式的配置中解析
            mode = this.readStoredMode();
        }
        final String TAG = StringDecoder._se_v1("").intern();
        final String msg = StringDecoder._se_v1("").intern() + mode;
        ErrorLogger.log(TAG, msg);
    }

    /**
     * 按分隔符拆分字符串，恰好两段时返回第二段
     *
     * @param mapValue 待拆分的字符串
     * @return 第二段，否则为空字符串
     */
    private String extractValue(String mapValue) {
        if (TextUtils.isEmpty(mapValue)) {
            return "";
        }
        String[] modeValue = mapValue.split(StringDecoder._se_v1("").intern());
        // String.split drops trailing empty parts, so a value ending in the separator yields one
        // part and returns the empty string, as do three or more parts.
        if (modeValue.length == 2) {
            return modeValue[1];
        }
        return "";
    }

    /**
     * 从系统中读取配置的模式参数
     *
     * @return 模式参数，否则为0
     */

    private int readStoredMode() {
        final String KEY = StringDecoder._se_v1("").intern();
        final String DEFAULT_MODE = "";

        String realValue = DeviceUtils.getProperty(KEY, DEFAULT_MODE);
        realValue = extractValue(realValue);

        if (TextUtils.isEmpty(realValue)) {
            return 0;
        }

        // This is a linear scan, and the first entry whose name equals the value decides the mode.
        for (Map.Entry<Integer, String> entry : modeNames.entrySet()) {
            if (realValue.equals(entry.getValue())) {
                return entry.getKey().intValue();
            }
        }
        return 0;
    }

    /**
     * 读取数值形式的模式配置
     *
     * @return 模式参数，否则为0
     */
    private int readSavedMode() {
        final String KEY = StringDecoder._se_v1("").intern();
        final int DEFAULT_MODE = 0;
        return DeviceUtils.getIntProperty(KEY, DEFAULT_MODE);
    }

    /**
     * 获取单例对象
     *
     * @return 返回单实例
     */

    public static DeviceModeCache getInstance() {
        return instance;
    }

    /**
     * 获取模式参数
     *
     * @return 当前模式参数
     */
    public int getMode() {
        return mode;
    }
}
