package com.huawei.hms.availableupdate;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.StringDecoder;

public class UpdateInfo {
    public String packageName;
    public int versionCode;
    public String hash;
    public int retryCount;

    public void load(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder._se_v1("").intern() + str, 0);
        this.packageName = sharedPreferences.getString(StringDecoder._se_v1("").intern(), "");
        this.versionCode = sharedPreferences.getInt(StringDecoder._se_v1("").intern(), 0);
        this.hash = sharedPreferences.getString(StringDecoder._se_v1("").intern(), "");
        this.retryCount = sharedPreferences.getInt(StringDecoder._se_v1("").intern(), 0);
    }

    public boolean matches(String str, int i, String str2) {
        String str3;
        if (str == null || str2 == null || (str3 = this.packageName) == null || !str3.equals(str) || this.versionCode != i || (str3 = this.hash) == null || !str3.equals(str2) || this.retryCount > this.versionCode) {
            return false;
        }
        return true;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void saveRetryCount(Context context, int i, String str) {
        this.retryCount = i;
        save(context, str);
    }

    public void setInfo(String str, int i, String str2) {
        this.packageName = str;
        this.versionCode = i;
        this.hash = str2;
        this.retryCount = 0;
    }

    public final void save(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder._se_v1("").intern() + str, 0).edit();
        edit.putString(StringDecoder._se_v1("").intern(), this.packageName);
        edit.putInt(StringDecoder._se_v1("").intern(), this.versionCode);
        edit.putString(StringDecoder._se_v1("").intern(), this.hash);
        edit.putInt(StringDecoder._se_v1("").intern(), this.retryCount);
        edit.commit();
    }
}
