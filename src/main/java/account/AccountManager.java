package account;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The signed-in account's saved details; cleared when the session ends. */
public final class AccountManager {
    private static final String FILE = "account";
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Forgets every saved account detail. */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
