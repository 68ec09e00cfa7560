package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Use Android KeyStore APIs to generate / manage a AES secret key
 *
 */
public final class AesKeyProvider implements KeyProvider {

    private KeyStore keyStore;
    private SecretKey secretKey;

    public AesKeyProvider() {
        loadKeyStore();
        getOrCreateSecretKey();
    }

    /**
     * Load KeyStore
     */
    private void loadKeyStore() {
        try {
            keyStore = KeyStore.getInstance(StringDecoder._se_v1("").intern());
            keyStore.load(null);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
    }

    /**
     * Make sure KeyStore have a secret key, if not create one.
     *
     * @return SecretKey in KeyStore
     */
    private SecretKey getOrCreateSecretKey() {
        try {
            if (secretKey != null) {
                return secretKey;
            }
            // If Secretkey was previously created for that keyName, then grab and return it.
            if (!hasKeyAlias()) {
                //First time create one and store
                KeyGenerator keyGenerator = KeyGenerator.getInstance(
                        StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                keyGenerator.init(
                        new KeyGenParameterSpec.Builder(StringDecoder._se_v1("").intern(),
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(StringDecoder._se_v1("").intern())
                                .setEncryptionPaddings(StringDecoder._se_v1("").intern())
                                .setKeySize(256).build());
                secretKey = keyGenerator.generateKey();
            } else {
                secretKey = loadSecretKey();
            }
            return secretKey;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return null;
    }


    /**
     * Check that this secretKey is already created or not ?
     *
     * @return true if alias exist
     */
    private boolean hasKeyAlias() {
        try {
            if (keyStore == null) {
                loadKeyStore();
            }
            return keyStore.containsAlias(StringDecoder._se_v1("").intern());
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return false;
    }


    /**
     * Load a stored secret key
     *
     * @return secretKey
     */
    private SecretKey loadSecretKey() {
        try {
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(StringDecoder._se_v1("").intern(), null);
            return entry.getSecretKey();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return null;

    }
}
