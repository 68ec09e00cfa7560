/*
 * Wraps an Intent's extras Bundle together with two values taken from the Intent: a data string
 * read from one extras key, and the target package name. fromIntent builds the instance. The get
 * methods read from the Bundle and return a default when there is none, while the put methods
 * create the Bundle on first write. data and packageName are fixed at construction, so later puts
 * change only the Bundle.
 */
package app.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import app.util.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用于操作 Intent 中 extras 数据 <br>
 * 除此之外，还可以通过{@link #getData()}获取到 Data 字段，
 * {@link #getExtras()}获取到完整的 extras 数据
 */

public final class IntentExtras {
    private String data;
    /**
     * Package set on the Intent, or else its component's package; null when neither gives one.
     */
    private String packageName;
    private Bundle extras;
    /**
     * Any argument may be null; with null extras every getter returns its default until a put
     * creates a Bundle.
     */
    public IntentExtras(String data, String packageName, Bundle extras) {
        this.data = data;
        this.packageName = packageName;
        this.extras = extras;
    }

    /**
     * @return 当 Intent 为空时，返回 null
     */
    public static IntentExtras fromIntent(Intent intent) {
        String tag = H0b32be7e._se_v1("").intern();
        // A null Intent yields null rather than an empty wrapper, so callers must check the
        // result.
        if (intent == null) {
            AppLogger.logInfo(tag, H0b32be7e._se_v1("").intern());
            return null;
        }
        String data = null;
        Bundle extras = intent.getExtras();
        if(extras != null) {
            // The data string comes from one fixed extras key; an empty value is turned into null,
            // so getData returns either a non-empty string or null.
            data = extras.getString(H0b32be7e._se_v1("").intern());
            if (TextUtils.isEmpty(data)) {
                data = null;
            }
        }
        // A missing data value is only logged at debug level; the instance is still built and
        // returned.
        if (TextUtils.isEmpty(data)) {
            AppLogger.logDebug(tag, H0b32be7e._se_v1("").intern());
        }
        String packageName = intent.getPackage();
        // An explicitly set package wins; otherwise the component's package is used. For example,
        // an Intent with only setComponent set yields that component's package.
        if (TextUtils.isEmpty(packageName)) {
            packageName = null;
            if (intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }
            // With neither a package nor a component, packageName stays null and the wrapper is
            // still returned.
            if (TextUtils.isEmpty(packageName)) {
                AppLogger.logDebug(tag, H0b32be7e._se_v1("").intern());
            }
        }
        return new IntentExtras(data, packageName, extras);
    }

    public final String getData() {
        return data;
    }

    /**
     * Bundle.getInt also returns defaultValue when the key is absent or holds another type, so
     * both cases look the same to the caller.
     */
    public final int getInt(String key, int defaultValue) {
        if(this.extras == null) {
            return defaultValue;
        }
        return this.extras.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        if(this.extras == null) {
            return defaultValue;
        }
        return this.extras.getLong(key, defaultValue);
    }

    /**
     * Returns false both when no Bundle exists and when the key is absent, so a stored false
     * cannot be told apart from a missing key.
     */
    public final boolean getBoolean(String key) {
        if(this.extras == null) {
            return false;
        }
        return this.extras.getBoolean(key, false);
    }

    /**
     * Null when there is no Bundle or no value for the key.
     */
    public final String getString(String key) {
        if(this.extras == null) {
            return null;
        }
        return this.extras.getString(key);
    }

    public final byte[] getByteArray(String key) {
        if(this.extras == null) {
            return null;
        }
        return this.extras.getByteArray(key);
    }

    public final Serializable getSerializable(String key) {
        if(this.extras == null) {
            return null;
        }
        return this.extras.getSerializable(key);
    }

    public final ArrayList getStringArrayList(String key) {
        if(this.extras == null) {
            return null;
        }
        return this.extras.getStringArrayList(key);
    }

    public final Bundle getExtras() {
        return extras;
    }

    /**
     * Creating the Bundle lazily means getExtras stops returning null after the first put on an
     * instance built without extras.
     */
    public final void putInt(String key, int value) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putInt(key, value);
    }

    public final void putLong(String key, long value) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putLong(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putBoolean(key, value);
    }

    public final void putString(String key, String value) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putString(key, value);
    }

    public final void putByteArray(String key, byte[] value) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putByteArray(key, value);
    }

    public final void putSerializable(String key, Serializable serializable) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putSerializable(key, serializable);
    }

    public final void putStringArrayList(String key, ArrayList arrayList) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putStringArrayList(key, arrayList);
    }
}
