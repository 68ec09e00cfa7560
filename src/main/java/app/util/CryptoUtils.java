/*
 * Provides two static byte helpers: decrypt runs a cipher in decrypt mode over a byte array,
 * taking its key and IV as strings, and bytesToString builds a string by flipping one bit in each
 * byte.
 */
package app.util;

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

public abstract class CryptoUtils {
    public static byte[] decrypt(String iv, String key, byte[] data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Key and IV bytes both use this decoded charset; their lengths must suit the cipher or
        // init throws, and bad data fails in doFinal, all passed to the caller.
        String charset = StringDecoder._se_v1("").intern();
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), StringDecoder._se_v1("").intern());
        Cipher cipher = Cipher.getInstance(StringDecoder._se_v1("").intern());
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes(charset)));
        return cipher.doFinal(data);
    }

    public static String bytesToString(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each byte is sign-extended, then XORed with 0x10, so 0x41 becomes 0x51 while 0xFF
            // (-1) becomes -17 and casts to char 0xFFEF.
            chars[i] = ((char) (bytes[i] ^ 0x10));
        }
        return new String(chars);
    }
}
