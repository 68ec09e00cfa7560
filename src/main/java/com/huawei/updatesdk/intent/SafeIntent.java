/*
 * Wraps an Intent that may be null so callers can read it without null checks. The four extra
 * getters check hasIntent and read inside a try block; any exception is logged through
 * UpdateLogger, and the call falls back to the caller's default. getAction falls back to an empty
 * string, and getExtras to null. The Intent is fixed by wrap and returned unchanged by getIntent.
 */
package com.huawei.updatesdk.intent;

import android.content.Intent;
import android.os.Bundle;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.log.UpdateLogger;

public final class SafeIntent {
    private Intent intent;

    private SafeIntent(Intent intent) {
        this.intent = intent;
    }

    public static SafeIntent wrap(Intent source) {
        return new SafeIntent(source);
    }

    public int getIntExtra(String key, int defaultValue) {
        if (hasIntent()) {
            try {
                return intent.getIntExtra(key, defaultValue);
            } catch (Exception e) {
                UpdateLogger.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        }
        return defaultValue;
    }

    public String getAction() {
        if (hasIntent()) {
            String action = intent.getAction();
            if (action == null) {
                // The platform gives null when no action was set, and mapping it to an empty
                // string keeps callers free of null checks.
                return "";
            }
            return action;
        }
        return "";
    }

    public String getStringExtra(String key) {
        if (hasIntent()) {
            try {
                // Only a missing intent or a thrown exception gives the empty string. For an
                // absent key, Android's getStringExtra still returns null.
                return intent.getStringExtra(key);
            } catch (Exception e) {
                UpdateLogger.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        }
        return "";
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        if (hasIntent()) {
            try {
                return intent.getBooleanExtra(key, defaultValue);
            } catch (Exception e) {
                UpdateLogger.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        }
        return defaultValue;
    }

    /**
     * The int default is widened to long, both for the lookup and for the fallback return.
     */
    public long getLongExtra(String key, int defaultValue) {
        if (hasIntent()) {
            try {
                return intent.getLongExtra(key, defaultValue);
            } catch (Exception e) {
                UpdateLogger.logError("", StringDecoder._se_v1("").intern());
            }
        }
        return defaultValue;
    }

    public Bundle getExtras() {
        if (hasIntent()) {
            return intent.getExtras();
        }
        return null;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public boolean hasIntent() {
        return intent != null;
    }
}
