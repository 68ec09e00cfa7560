/* Stand-in for Glide (an AAR, not served), kept under an R8 package: the cache Key. */
package cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    /** Adds this key's unique bytes to the digest. */
    void updateDigest(MessageDigest messageDigest);
}
