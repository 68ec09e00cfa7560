/*
 * Exposes the primary ClientBackend from BackendModule as a dagger Factory held in one lazily
 * created instance. Both get and the static providePrimary return that call's result and reject a
 * null backend with a NullPointerException that carries a decoded message.
 */
package providers;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class PrimaryProvider implements Factory<ClientBackend> {

    private abstract static class SingletonHolder {
        private static final PrimaryProvider INSTANCE = new PrimaryProvider();
    }

    public static PrimaryProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static ClientBackend providePrimary() {
        return Preconditions.checkNotNull(BackendModule.primaryBackend(), StringDecoder._se_v1("").intern());
    }

    @Override
    public ClientBackend get() {
        return providePrimary();
    }
}
