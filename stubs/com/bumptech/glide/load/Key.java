/* Stand-in for Glide (an AAR, not served): the cache Key. */
package com.bumptech.glide.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    /** Adds this key's unique bytes to the digest. */
    void updateDiskCacheKey(MessageDigest messageDigest);
}
