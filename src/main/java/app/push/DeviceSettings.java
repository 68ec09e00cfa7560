/*
 * Reads one global system setting as an int and caches it, exposes that setting's Uri, and tests
 * the string e_2.a against three substrings. The single lazily created instance keeps the
 * application context, so a passed Activity is not retained.
 */
package app.push;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.e_2;

public class DeviceSettings {

    private Context context;
    /**
     * 0 means not yet read, so a setting that reads as 0 or is missing gets queried again on every
     * call.
     */
    private int cachedValue = 0;
    private static DeviceSettings instance = null;

    private DeviceSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceSettings getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSettings(context);
        }
        return instance;
    }

    /**
     * Returns the cached non-zero value if there is one; otherwise reads Settings.Global with
     * default 0. Any exception is swallowed and the cached 0 is returned.
     */
    public int getSettingValue() {
        int val = this.cachedValue;
        if (val != 0) return val;

        try {
            ContentResolver resolver = this.context.getContentResolver();
            String key = StringDecoder.decode("").intern();
            val = Settings.Global.getInt(resolver, key, 0);
            this.cachedValue = val;
        } catch (Exception ignored) {}

        return this.cachedValue;
    }

    /**
     * Uri of the global setting named by the decoded key, suitable for registering a
     * ContentObserver.
     */
    public Uri getSettingUri() {
        String key = StringDecoder.decode("").intern();
        return Settings.Global.getUriFor(key);
    }

    /**
     * True when e_2.a contains any of three decoded substrings; the checks run left to right and
     * stop at the first match.
     */
    public boolean isSpecialDevice() {
        String fingerprint = e_2.a;
        return fingerprint.contains(
                StringDecoder.decode("").intern()
        ) || fingerprint.contains(
                StringDecoder.decode("").intern()
        ) || fingerprint.contains(
                StringDecoder.decode("").intern()
        );
    }
}
