/*
 * Keeps one process-wide store over a private SharedPreferences file and rebuilds a saved
 * GoogleSignInAccount from it. getInstance creates the instance lazily under a class lock, using
 * the application context. loadAccount reads an account id, derives a second key from it with
 * joinKey, then parses the JSON stored there, returning null if any step finds nothing.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class AccountStore {
    private static AccountStore instance;
    private static final Lock classLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    AccountStore(Context context) {
        prefs = context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE);
    }

    public static AccountStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        classLock.lock();
        try {
            if (instance == null) {
                // Storing the application context keeps the singleton from holding the caller's
                // possibly short-lived context.
                instance = new AccountStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            classLock.unlock();
        }
    }

    private static final String joinKey(String prefix, String suffix) {
        return prefix + StringDecoder._se_v1("").intern() + suffix;
    }

    public GoogleSignInAccount loadAccount() {
        String accountId = getString(StringDecoder._se_v1("").intern());
        // A null or empty id means no account was saved, and without it no per-account key can be
        // formed.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        // The account JSON sits under a key built from a prefix string, a joining string and the
        // id, so each id has its own entry.
        String accountJson = getString(joinKey(StringDecoder._se_v1("").intern(), accountId));
        if (accountJson == null) {
            return null;
        }
        try {
            return GoogleSignInAccount.zab(accountJson);
        } catch (JSONException e) {
            // Stored JSON that fails to parse is treated the same as no saved account.
            return null;
        }
    }

    /**
     * Reads under the instance lock and returns null for an absent key, which loadAccount relies
     * on.
     */
    protected final String getString(String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
