/*
 * Decrypts Base64 text with DES. The Base64 key is decoded into a DESKeySpec and turned into a key
 * by a SecretKeyFactory, and that key decrypts the decoded data, whose bytes are read in the
 * platform default charset.
 */
package app.push3;

import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {

    public static String desDecrypt(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(StringDecoder._se_v1("").intern());
        cipher.init(Cipher.DECRYPT_MODE, buildDesKey(key));
        // trim removes leading and trailing characters up to the space character, which includes
        // any zero bytes at the ends.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charset.defaultCharset()).trim();
    }

    private static Key buildDesKey(String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        return SecretKeyFactory.getInstance(StringDecoder._se_v1("").intern()).generateSecret(new DESKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }
}
