/*
 * Converts keys to and from Base64 text and checks RSA signatures. decodePublicKey expects
 * unwrapped Base64 of an X.509 public key encoding. It rethrows key factory failures and null
 * input as a plain Exception whose message comes from StringDecoder. verifySignature feeds
 * signData into a Signature of the algorithm named by StringDecoder and checks the result against
 * signature.
 */
package app.util;

import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class RsaCodec {

    private static String algorithm = "RSA";

    /**
     * Gives Base64 of key.getEncoded() without line breaks, so a public key encoded here can be
     * read back by decodePublicKey.
     */
    public static String encodeKey(Key key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * A null str ends up as the caught NullPointerException. Malformed Base64 makes Base64.decode
     * throw IllegalArgumentException, which is not caught here and reaches the caller unchanged.
     */
    public static PublicKey decodePublicKey(String str) throws Exception {
        PublicKey priKey = null;
        try {
            byte[] encodedKey = Base64.decode(str, Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            KeyFactory keyFac = KeyFactory.getInstance(algorithm);
            priKey = keyFac.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(StringDecoder._se_v1("").intern());
        } catch (InvalidKeySpecException e) {
            throw new Exception(StringDecoder._se_v1("").intern());
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder._se_v1("").intern());
        }
        return priKey;
    }

    /**
     * Returns false when a well-formed signature does not match the data. Signature bytes that
     * cannot be parsed may instead raise SignatureException.
     */
    public static boolean verifySignature(byte[] signData, PublicKey pubKey, byte[] signature) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature rsaSign = Signature.getInstance(StringDecoder._se_v1("").intern());
        rsaSign.initVerify(pubKey);
        rsaSign.update(signData);
        return rsaSign.verify(signature);
    }

}
