/*
 * Decrypts push payloads by trying two ciphers in turn: DES through DesCipher and AES through the
 * AES helper. decryptData picks the order from cachedKeyType, loading it from PreferenceStore when
 * the static field is empty. Each decrypt method falls back to the other cipher when the first
 * throws or yields an empty string. When that fallback call does not throw, the method stores its
 * key type in both the field and the store, so later calls try that cipher first.
 */
package app.push3;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.heytap.msp.push.encrypt.AESEncrypt;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import codec.ByteUtils;

public abstract class CryptoHelper {
    /**
     * Shared key-type marker; while it is empty, decryptData reads it from PreferenceStore.
     */
    public static String cachedKeyType;
    public static String desKey;

    static {
        desKey = "";
    }

    /**
     * Builds desKey from ByteUtils output only once, but swaps adjacent bytes of its encoded form
     * and decodes them back on every call, because desKey keeps the unswapped text.
     */
    private static String getDesKey() {
        if (TextUtils.isEmpty(desKey)) {
            desKey = new String(ByteUtils.toBytes(StringDecoder._se_v1("").intern()));
        }
        byte[] swapped = swapBytePairs(toBytes(desKey));
        if (swapped != null) {
            return new String(swapped, Charset.forName(StringDecoder._se_v1("").intern()));
        }
        return "";
    }

    /**
     * Null input and an unsupported charset name both yield an empty array instead of throwing.
     */
    public static byte[] toBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return str.getBytes(StringDecoder._se_v1("").intern());
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Swaps in place and returns the same array, leaving an odd trailing byte alone, so {1,2,3}
     * becomes {2,1,3}.
     */
    public static byte[] swapBytePairs(byte[] bytes) {
        int length = bytes.length % 2 == 0 ? bytes.length : bytes.length - 1;
        for (int i = 0; i < length; i += 2) {
            byte first = bytes[i];
            int next = i + 1;
            bytes[i] = bytes[next];
            bytes[next] = first;
        }
        return bytes;
    }

    public static String decryptDesFirst(String encryptedData) {
        String decryptedText = "";
        if (!TextUtils.isEmpty(encryptedData)) {
            boolean success = false;
            try {
                decryptedText = DesCipher.desDecrypt(encryptedData, getDesKey());
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + decryptedText);
                success = true;
            } catch (Exception e) {
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.toString());
            }
            // Falls back to AES when DES threw or returned an empty string.
            if (!TextUtils.isEmpty(decryptedText) && success) {
                return decryptedText;
            }
            try {
                decryptedText = AESEncrypt.decrypt(StringDecoder._se_v1("").intern(), encryptedData);
                cachedKeyType = StringDecoder._se_v1("").intern();
                PreferenceStore.getInstance().setToken(cachedKeyType);
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + decryptedText);
            } catch (Exception e2) {
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + e2.toString());
            }
        }
        // Empty input returns empty; otherwise this is what the fallback left, which is an empty
        // string when both ciphers fail.
        return decryptedText;
    }

    public static String decryptAesFirst(String encryptedData) {
        String decryptedText = "";
        boolean success = false;
        if (!TextUtils.isEmpty(encryptedData)) {
            try {
                decryptedText = AESEncrypt.decrypt(StringDecoder._se_v1("").intern(), encryptedData);
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + decryptedText);
                success = true;
            } catch (Exception e) {
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.toString());
            }
            if (!TextUtils.isEmpty(decryptedText) && success) {
                return decryptedText;
            }
            try {
                decryptedText = DesCipher.desDecrypt(encryptedData, getDesKey());
                cachedKeyType = StringDecoder._se_v1("").intern();
                PreferenceStore.getInstance().setToken(cachedKeyType);
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + decryptedText);
            } catch (Exception e2) {
                PushLogger.logDebug(StringDecoder._se_v1("").intern() + e2.toString());
            }
        }
        return decryptedText;
    }

    // The stored key type decides which cipher is tried first.
    public static String decryptData(String str) {
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + str);
        if (TextUtils.isEmpty(cachedKeyType)) {
            cachedKeyType = PreferenceStore.getInstance().getToken();
        }
        if (StringDecoder._se_v1("").intern().equals(cachedKeyType)) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern());
            return decryptDesFirst(str);
        }
        PushLogger.logDebug(StringDecoder._se_v1("").intern());
        return decryptAesFirst(str);
    }
}
