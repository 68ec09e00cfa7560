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
    private String packageName;
    private Bundle extras;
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
        if (intent == null) {
            AppLogger.logInfo(tag, H0b32be7e._se_v1("").intern());
            return null;
        }
        String data = null;
        Bundle extras = intent.getExtras();
        if(extras != null) {
            data = extras.getString(H0b32be7e._se_v1("").intern());
            if (TextUtils.isEmpty(data)) {
                data = null;
            }
        }
        if (TextUtils.isEmpty(data)) {
            AppLogger.logDebug(tag, H0b32be7e._se_v1("").intern());
        }
        String packageName = intent.getPackage();
        if (TextUtils.isEmpty(packageName)) {
            packageName = null;
            if (intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }
            if (TextUtils.isEmpty(packageName)) {
                AppLogger.logDebug(tag, H0b32be7e._se_v1("").intern());
            }
        }
        return new IntentExtras(data, packageName, extras);
    }

    public final String getData() {
        return data;
    }

    public final int getInt(String key, int i) {
        if(this.extras == null) {
            return i;
        }
        return this.extras.getInt(key, i);
    }

    public final long getLong(String str, long j) {
        if(this.extras == null) {
            return j;
        }
        return this.extras.getLong(str, j);
    }

    public final boolean getBoolean(String str) {
        if(this.extras == null) {
            return false;
        }
        return this.extras.getBoolean(str, false);
    }

    public final String getString(String str) {
        if(this.extras == null) {
            return (String) null;
        }
        return this.extras.getString(str);
    }

    public final byte[] getByteArray(String str) {
        if(this.extras == null) {
            return (byte[]) null;
        }
        return this.extras.getByteArray(str);
    }

    public final Serializable getSerializable(String str) {
        if(this.extras == null) {
            return (Serializable) null;
        }
        return this.extras.getSerializable(str);
    }

    public final ArrayList getStringArrayList(String str) {
        if(this.extras == null) {
            return (ArrayList) null;
        }
        return this.extras.getStringArrayList(str);
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final void putInt(String str, int i) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putInt(str, i);
    }

    public final void putLong(String str, long j) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putLong(str, j);
    }

    public final void putBoolean(String str, boolean z) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putBoolean(str, z);
    }

    public final void putString(String str, String str2) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putString(str, str2);
    }

    public final void putByteArray(String str, byte[] bArr) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putByteArray(str, bArr);
    }

    public final void putSerializable(String str, Serializable serializable) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putSerializable(str, serializable);
    }

    public final void putStringArrayList(String str, ArrayList arrayList) {
        if(this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putStringArrayList(str, arrayList);
    }
}
