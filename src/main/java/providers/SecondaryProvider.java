/*
 * Exposes the secondary ClientBackend from BackendModule as a dagger Factory held in one lazily
 * created instance. Both get and the static provideSecondary return that call's result and reject
 * a null backend with a NullPointerException that carries a decoded message.
 */
package providers;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class SecondaryProvider implements Factory<ClientBackend> {

    private abstract static class SingletonHolder {
        private static final SecondaryProvider INSTANCE = new SecondaryProvider();
    }

    public static SecondaryProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static ClientBackend provideSecondary() {
        return Preconditions.checkNotNull(BackendModule.secondaryBackend(), StringDecoder._se_v1("").intern());
    }

    @Override
    public ClientBackend get() {
        return provideSecondary();
    }
}
