/*
 * Checks that ObjectKey feeds its text into a digest as UTF-8 bytes and compares and hashes like
 * that text, that EmptyKey feeds nothing in, and that ObjectKey rejects null.
 */
package app.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class KeysTest {

    @Test
    public void objectKeyDigestsItsTextAndComparesByValue() throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Digesting through the key must give the same SHA-256 as digesting the UTF-8 text
        // directly.
        new ObjectKey("photo-7").updateDiskCacheKey(md);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("photo-7".getBytes(StandardCharsets.UTF_8)),
                md.digest());
        assertEquals(new ObjectKey("photo-7"), new ObjectKey("photo-7"));
        assertEquals(new ObjectKey("photo-7").hashCode(), "photo-7".hashCode());
        assertNotEquals(new ObjectKey("photo-7"), new ObjectKey("photo-8"));
    }

    @Test
    public void emptyKeyAddsNothing() throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        EmptyKey.getInstance().updateDiskCacheKey(md);
        // This is the digest of no input, so any byte the empty key added would change the result.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), md.digest());
    }

    @Test(expected = NullPointerException.class)
    public void objectKeyRefusesNull() {
        new ObjectKey(null);
    }
}
