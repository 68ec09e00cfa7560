package app.crypto;

import java.security.PublicKey;

/** Signs with the app's private key and verifies signatures. */
public interface Signer {
    /** @return the Base64 signature, or null */
    String sign(String message);

    PublicKey getPublicKey();

    boolean verify(byte[] data, PublicKey publicKey, byte[] signature);
}
