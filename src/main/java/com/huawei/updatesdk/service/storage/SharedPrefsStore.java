package com.huawei.updatesdk.service.storage;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.StringDecryptor;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

public class SharedPrefsStore {
    private SharedPreferences prefs;

    private SharedPrefsStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public static SharedPrefsStore open(String str, Context context) {
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences(str, 0);
        } catch (Exception unused) {
            ErrorLogger.logError(StringDecryptor._se_v1("").intern(), StringDecryptor._se_v1("").intern());
            sharedPreferences = null;
        }
        return new SharedPrefsStore(sharedPreferences);
    }

    public long getLong(String str, long j) {
        try {
            return this.prefs.getLong(str, j);
        } catch (Exception unused) {
            return j;
        }
    }

    public String getString(String str, String str2) {
        try {
            return this.prefs.getString(str, str2);
        } catch (Exception unused) {
            return str2;
        }
    }

    public void remove(String str) {
        String str2;
        try {
            if (this.prefs.contains(str)) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.remove(str);
                edit.commit();
            }
        } catch (Exception unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(str);
            str2 = sb.toString();
            ErrorLogger.logError(StringDecryptor._se_v1("").intern(), str2);
        }
    }

    public void putLong(String str, long j) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putLong(str, j);
            edit.commit();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(str);
            ErrorLogger.logException("", sb.toString(), e);
        }
    }

    public void putString(String str, String str2) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(str, str2);
            edit.commit();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(str);
            ErrorLogger.logException(StringDecryptor._se_v1("").intern(), sb.toString(), e);
        }
    }
}
