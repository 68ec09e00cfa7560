/*
 * Signs text with an RSA private key held in the Android KeyStore and checks signatures against a
 * public key. The constructor loads the store and makes sure a key pair exists under an alias.
 * sign and getPublicKey then read the pair back from the store, creating it first if the alias is
 * still missing. The store, the subject and both keys are static, so every instance shares them,
 * and a key loaded once is reused by later calls and later instances. Failures are logged rather
 * than thrown, so callers get null or false instead of an exception.
 */
package app.crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * Use Android KeyStore APIs to create, and manage a RSAKey
 *
 */
public final class RsaSigner implements Signer{

    /**
     * Kept so that sign and getPublicKey can create the key pair later if it is missing; a null
     * context leaves those calls unable to create one.
     */
    private Context context;
    /**
     * Shared by all instances; set by initKeyStore and loaded again by hasAlias while still null.
     */
    private static KeyStore keyStore;
    /**
     * Cached by loadPrivateKey after the first successful read and returned as is afterwards, for
     * every instance.
     */
    private static PrivateKey privateKey;
    /**
     * Cached by getPublicKey from the stored entry's certificate and shared in the same way.
     */
    private static PublicKey publicKey;
    /**
     * Set by initKeyStore and used as the certificate subject when createKeyPair builds its spec,
     * so initKeyStore has to run first.
     */
    private static X500Principal subject;

    public RsaSigner(Context context) {
        this.context = context;
        // Exceptions are caught so construction never fails; later calls load the store again
        // through hasAlias if it is still null.
        try {
            initKeyStore();
            createKeyPair(context);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
    }


    /**
     * Create a new Keypair and store with alias
     *
     * @param context Context of Application / Activity / Service
     */
    private static void createKeyPair(Context context) {
        String keyAlias = StringDecoder._se_v1("").intern();
        String TAG = StringDecoder._se_v1("").intern();

        try {
            // Without a context no spec can be built, so the method returns without creating a
            // key.
            if (context == null) {
                AppLogger.debug(TAG, "");
                return;
            }

            if (!hasAlias(keyAlias)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The generated certificate is valid from now until 999 years later.
                end.add(Calendar.YEAR, 999);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context.getApplicationContext())
                        .setAlias(keyAlias)
                        .setSubject(subject)
                        .setSerialNumber(BigInteger.valueOf(1337L))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime()).build();

                KeyPairGenerator gen = KeyPairGenerator.getInstance(StringDecoder._se_v1("").intern(),
                        StringDecoder._se_v1("").intern());
                gen.initialize(spec);
                // The returned pair is not kept; the KeyStore persists it under the alias, and the
                // load methods read it back from there.
                gen.generateKeyPair();

            } else {
                // The alias is already present, so nothing is generated and an existing pair is
                // never replaced.
                AppLogger.debug(TAG, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(TAG, StringDecoder._se_v1("").intern() + ex.getMessage());
        }
    }


    /**
     * Load PrivateKey for RSAKey alias
     *
     * @param context Context of Application / Activity / Service
     * @return privateKey
     */
    private static PrivateKey loadPrivateKey(Context context) {
        String alias = StringDecoder._se_v1("").intern();
        String TAG = StringDecoder._se_v1("").intern();
        try {
            // A cached key is returned even when the context is null.
            if (privateKey != null) {
                return privateKey;
            } else if (context == null) {
                AppLogger.debug(TAG, StringDecoder._se_v1("").intern());
            } else {
                // A missing alias triggers creation before the entry is read; if creation fails,
                // no private-key entry is found and null is returned.
                if (!hasAlias(alias)) {
                    createKeyPair(context);
                }

                KeyStore.Entry entry = keyStore.getEntry(alias, null);
                // Only a private-key entry yields a key; any other entry type, or none, falls
                // through to null.
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                    return privateKey;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(TAG, StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return null;
    }


    /**
     * load KeyStore, alias
     */
    private static void initKeyStore() {
        try {
            // load(null) initialises the Android KeyStore without an input stream; until a store
            // is loaded, containsAlias and getEntry throw.
            keyStore = KeyStore.getInstance(StringDecoder._se_v1("").intern());
            keyStore.load(null);
            subject = new X500Principal(StringDecoder._se_v1("").intern());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e.getMessage());
        }
    }


    /**
     * Check a key with alias existed or not
     *
     * @param alias alias of a key
     * @return true if exist
     */
    private static boolean hasAlias(String alias) {
        // A null or empty alias reports false without touching the store.
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        try {
            if (keyStore == null) {
                initKeyStore();
            }
            return keyStore.containsAlias(alias);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return false;
    }

    /**
     * Use RSA private key to sign message
     *
     * @param message message
     * @return signature in base64 string format
     */
    @Override
    public final String sign(String message) {
        String TAG = StringDecoder._se_v1("").intern();
        try {
            // An empty or null message and a missing key both give null instead of a signature.
            if (TextUtils.isEmpty(message) || loadPrivateKey(context) == null) {
                return null;
            } else {
                byte[] bytes = message.getBytes(StringDecoder._se_v1("").intern());
                // This second call returns the key that the check above cached.
                PrivateKey privateKey = loadPrivateKey(context);

                Signature signature = Signature.getInstance(StringDecoder._se_v1("").intern());
                signature.initSign(privateKey);
                signature.update(bytes);

                byte[] signatureValue = signature.sign();
                // NO_WRAP gives a single-line Base64 string with no line breaks.
                String signature64 = Base64.encodeToString(signatureValue, Base64.NO_WRAP);
                AppLogger.debug(TAG, message.hashCode() + StringDecoder._se_v1("").intern() + signature64);
                return signature64;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(TAG, StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return null;
    }


    /**
     * Load public key for checking signature
     *
     * @return publicKey
     */
    @Override
    public final PublicKey getPublicKey() {
        String alias = StringDecoder._se_v1("").intern();
        try {
            if (publicKey != null) {
                return publicKey;
            } else {
                // Unlike loadPrivateKey, this does not check the context first; createKeyPair
                // itself returns early when the context is null.
                if (!hasAlias(alias)) {
                    createKeyPair(context);
                }

                KeyStore.Entry entry = keyStore.getEntry(alias, null);
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    // The public key is taken from the certificate stored with the private-key
                    // entry, because the pair is held as one entry.
                    publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                    return publicKey;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return null;
    }


    /**
     * Verify message with key
     *
     * @param data      signed data
     * @param publicKey public key to verify with
     * @param signatureBytes signature of the data
     * @return true if verified
     */
    @Override
    public final boolean verify(byte[] data, PublicKey publicKey,byte[] signatureBytes ) {
        try {
            Signature signature = Signature.getInstance(StringDecoder._se_v1("").intern());
            // Checks against the key passed in rather than the cached pair, so signatures made
            // with other keys can be checked too.
            signature.initVerify(publicKey);
            signature.update(data);
            return signature.verify(signatureBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ex.getMessage());
        }
        return false;
    }
}
