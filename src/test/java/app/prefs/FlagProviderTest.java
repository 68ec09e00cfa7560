/*
 * Checks FlagProvider's flag lookups as a caller in another process sees them. A Binder with no
 * local interface makes ServiceStub.asInterface return a proxy, so every call is marshalled into
 * Parcels and handed to the provider's transact. Values come from shared preferences written
 * before the calls; before init, the default passed in is returned.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ServiceInterface;
import ipc.ServiceStub;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagProviderTest {
    // A binder of another process: it has no local interface, so the caller gets a proxy.
    private static IBinder remote(FlagProvider provider) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // Returning null here forces asInterface to build a proxy instead of handing back
                // the provider directly.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Routes each incoming transaction into the provider along the same Parcel path
                // that a remote call takes.
                return provider.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void flagCallsOverTheBinder() {
        Application app = RuntimeEnvironment.getApplication();
        // The flags' prefs file name is hidden (empty at run time).
        app.getSharedPreferences("", 0).edit().putBoolean("b", true).putInt("i", 7).putLong("l", 9L)
                .putString("s", "on").commit();
        ServiceInterface flags = ServiceStub.asInterface(remote(new FlagProvider()));

        // Before init has supplied a context, the given default comes back even though the key is
        // stored.
        assertEquals("dflt", flags.getStringFlagValue("s", "dflt", 0));
        // Passes the wrapped application over the binder; lookups after this call read the stored
        // values.
        flags.init(ObjectWrapper.wrap(app));
        assertTrue(flags.getBooleanFlagValue("b", false, 0));
        assertEquals(7, flags.getIntFlagValue("i", 0, 0));
        assertEquals(9L, flags.getLongFlagValue("l", 0L, 0));
        assertEquals("on", flags.getStringFlagValue("s", null, 0));
        // A key that was never stored yields the default passed in.
        assertFalse(flags.getBooleanFlagValue("missing", false, 0));
    }
}
