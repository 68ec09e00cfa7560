package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    // The prefs file, the account-id key and the key prefix are hidden (empty at run time): the account id
    // sits under "" and the account JSON under the id itself.
    @Test
    public void loadsTheSavedAccount() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("", 0);
        AccountStore store = AccountStore.getInstance(app);
        assertNull(store.loadAccount());

        prefs.edit().putString("", "42").putString("42", "{\"id\":\"42\",\"email\":\"a@example.com\"}").commit();
        GoogleSignInAccount account = store.loadAccount();
        assertEquals("42", account.getId());
        assertEquals("a@example.com", account.getEmail());

        prefs.edit().putString("42", "not json").commit();
        assertNull(store.loadAccount());
    }
}
