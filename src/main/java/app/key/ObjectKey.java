package app.key;

import apkmanager.stringen.v1.StringDecoder;

import java.security.MessageDigest;

import cache.CacheKey;
import validation.Checks;

/**
 * 包装任意对象的Key
 * 摘要使用对象的toString，相等性和哈希值使用对象的equals和hashCode
 */
public final class ObjectKey implements CacheKey {
    private final Object key;

    public ObjectKey(Object key) {
        this.key = Checks.notNull(key);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(key.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public String toString() {
        return (StringDecoder._se_v1("")).intern() + key + "";
    }

    @Override
    public boolean equals(Object o) {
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
