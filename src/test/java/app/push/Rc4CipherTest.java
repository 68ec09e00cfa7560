/*
 * Checks Rc4Cipher against one known key, plaintext and ciphertext triple. It covers string
 * encryption, array decryption and range encryption, which either returns a copy or overwrites the
 * range in place. A range that overruns the array must be refused.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** RC4 against the published test vectors. */
public class Rc4CipherTest {
    private static final byte[] KEY = "Key".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] CIPHER = {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
            (byte) 0xAF, 0x0A, (byte) 0xD3};

    @Test
    public void knownVector() {
        assertArrayEquals(CIPHER, Rc4Cipher.rc4XorWithKey(KEY, "Plaintext"));
        assertArrayEquals("Plaintext".getBytes(StandardCharsets.US_ASCII), Rc4Cipher.rc4Xor(KEY, CIPHER));
    }

    @Test
    public void rangeIsEncryptedInPlaceOrCopied() {
        byte[] data = "xxPlaintextyy".getBytes(StandardCharsets.US_ASCII);
        // Offset 2 and length 9 cover exactly "Plaintext" inside the padded array. The copying
        // call must return CIPHER, and the in-place call must change bytes 2 to 10 only, leaving
        // bytes 1 and 11.
        assertArrayEquals(CIPHER, Rc4Cipher.rc4XorRange(KEY, data, false, 2, 9));
        Rc4Cipher.rc4XorRange(KEY, data, true, 2, 9);
        assertEquals('x', data[1]);
        assertEquals(CIPHER[0], data[2]);
        assertEquals('y', data[11]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rangePastTheEndIsRefused() {
        // Offset 2 plus length 3 reaches index 5, past the end of the 4-byte array.
        Rc4Cipher.rc4XorRange(KEY, new byte[4], false, 2, 3);
    }
}
