/*
 * Encrypts and decrypts strings with a symmetric cipher whose key and IV bytes come from
 * CipherKeys. The singleton constructor first gives CipherKeys a context, resolved through
 * ContextResolver, and then keeps a copy of the IV and key bytes. getIv and getKey ask CipherKeys
 * again when that copy is empty. encrypt turns text into Base64 ciphertext with no line wraps.
 * decrypt undoes the Base64 step and hands the cipher work to CryptoUtils.decrypt, using the same
 * IV and key strings.
 */
package app.util;

import android.content.Context;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    private byte[] ivBytes;
    private byte[] keyBytes;

    /**
     * initContext must run before the getters, because CipherKeys has no store to read until it
     * has a context. If CipherKeys was already given a context, this call keeps the earlier one.
     */
    private CipherHelper(Context context) {
        CipherKeys.getInstance().initContext(ContextResolver.getResolvedContext(context));
        CipherKeys keys = CipherKeys.getInstance();
        this.ivBytes = keys.getIvBytes();
        this.keyBytes = keys.getKeyBytes();
    }

    private static volatile CipherHelper instance;
    /**
     * Double-checked locking on the volatile instance field. Only the first caller's context is
     * used; contexts passed on later calls are ignored.
     */
    public static CipherHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CipherHelper.class) {
                if (instance == null) {
                    instance = new CipherHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the IV read at construction. If that was empty, for example because nothing was
     * stored yet, it reads CipherKeys again so values stored later are picked up. The result can
     * still be an empty array.
     */
    private byte[] getIv() {
        byte[] ret = null;
        if(ivBytes == null || ivBytes.length <= 0) {
            ret = CipherKeys.getInstance().getIvBytes();
        } else {
            ret = ivBytes;
        }
        return ret;
    }

    private byte[] getKey() {
        byte[] ret = null;
        if(keyBytes == null || keyBytes.length <= 0) {
            ret = CipherKeys.getInstance().getKeyBytes();
        } else {
            ret = keyBytes;
        }
        return ret;
    }

    public final String encrypt(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key and IV bytes become strings through CryptoUtils.bytesToString and then turn back
        // into bytes with the charset below. So the cipher's real key and IV depend on both of
        // those conversions.
        String ivString = CryptoUtils.bytesToString(getIv());
        String keyString = CryptoUtils.bytesToString(getKey());

        String charset = StringDecoder._se_v1("").intern();
        byte[] clean = text.getBytes(charset);

        // The key algorithm, the cipher transformation and the charset all come from
        // StringDecoder, so decrypt works only if CryptoUtils.decrypt uses matching settings.
        SecretKeySpec skeySpec = new SecretKeySpec(keyString.getBytes(charset), StringDecoder._se_v1("").intern());
        Cipher cipher = Cipher.getInstance(StringDecoder._se_v1("").intern());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivString.getBytes(charset)));
        // NO_WRAP keeps the Base64 output on one line, which decrypt expects when it decodes.
        return Base64.encodeToString(cipher.doFinal(clean), Base64.NO_WRAP);
    }

    public final String decrypt(String cypher) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String ivString = CryptoUtils.bytesToString(getIv());
        String keyString = CryptoUtils.bytesToString(getKey());
        // Decoding with NO_WRAP matches the form encrypt produces.
        byte[] cypheredBytes = Base64.decode(cypher, Base64.NO_WRAP);
        String charset = StringDecoder._se_v1("").intern();
        return new String(CryptoUtils.decrypt(ivString, keyString, cypheredBytes), charset);
    }

}
