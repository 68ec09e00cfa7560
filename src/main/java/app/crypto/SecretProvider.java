package app.crypto;

import android.content.Context;

/** The app's keys: the RSA key pair that signs what it sends, and its AES key. */
public final class SecretProvider {
    private static SecretProvider instance;
    private final Signer keyHolder;
    private final KeyProvider keyProvider;

    private SecretProvider(Context context) {
        this.keyHolder = new RsaSigner(context);
        this.keyProvider = new AesKeyProvider();
    }

    public static synchronized SecretProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SecretProvider(context.getApplicationContext());
        }
        return instance;
    }

    public Signer getKeyHolder() {
        return this.keyHolder;
    }
}
