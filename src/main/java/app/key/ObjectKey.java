/*
 * Wraps any non-null object as a Glide cache key. Two keys whose objects are equal but print
 * differently share one memory-cache identity yet feed different bytes to the disk digest, so the
 * wrapped object's toString needs to be stable for a given value.
 */
package app.key;

import apkmanager.stringen.v1.StringDecoder;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * 包装任意对象的Key
 * 摘要使用对象的toString，相等性和哈希值使用对象的equals和hashCode
 */
public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(Object key) {
        // checkNotNull throws at construction, so updateDiskCacheKey, equals and hashCode never
        // see a null key.
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Bytes are taken in Key.CHARSET, so the digest does not depend on the device's default
        // charset.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        return (StringDecoder._se_v1("")).intern() + key + "";
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectKey can be equal; a bare object equal to the wrapped one is not.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
