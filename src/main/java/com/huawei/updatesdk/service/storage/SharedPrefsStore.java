/*
 * Wraps a SharedPreferences file opened in device-protected storage. Each method catches
 * exceptions and turns them into a default value or a log entry. If opening fails, the wrapper
 * holds null. Each later read then throws inside its try block and returns the caller's default,
 * and each write or remove only logs.
 */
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

    public static SharedPrefsStore open(String name, Context context) {
        SharedPreferences sharedPreferences;
        try {
            // Mode 0 is Context.MODE_PRIVATE. Device-protected storage can be read before the user
            // first unlocks the device.
            sharedPreferences = context.createDeviceProtectedStorageContext().getSharedPreferences(name, 0);
        } catch (Exception unused) {
            ErrorLogger.logError(StringDecryptor._se_v1("").intern(), StringDecryptor._se_v1("").intern());
            sharedPreferences = null;
        }
        return new SharedPrefsStore(sharedPreferences);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return this.prefs.getLong(key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return this.prefs.getString(key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public void remove(String key) {
        String message;
        try {
            // The contains check skips creating an editor and writing to disk when the key is
            // absent.
            if (this.prefs.contains(key)) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.remove(key);
                // commit writes synchronously on the calling thread. Its boolean result is not
                // checked, so only thrown exceptions reach the log.
                edit.commit();
            }
        } catch (Exception unused) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(key);
            message = sb.toString();
            ErrorLogger.logError(StringDecryptor._se_v1("").intern(), message);
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putLong(key, value);
            edit.commit();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(key);
            // The key is appended to the message, so the log shows which entry failed to save.
            ErrorLogger.logException("", sb.toString(), e);
        }
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(key, value);
            edit.commit();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor._se_v1("").intern());
            sb.append(key);
            ErrorLogger.logException(StringDecryptor._se_v1("").intern(), sb.toString(), e);
        }
    }
}
