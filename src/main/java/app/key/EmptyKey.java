/*
 * Supplies one shared Glide cache key that writes nothing into the disk-cache digest; with no
 * equals override, every use refers to the same instance, so all uses compare equal by identity.
 */
package app.key;

import apkmanager.stringen.v1.StringDecoder;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 空Key类，不包含任何数据，以单例形式提供
 */
public final class EmptyKey implements Key {
    private static final EmptyKey INSTANCE = new EmptyKey();

    private EmptyKey() {}

    public static EmptyKey getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 空实现
    }

    @Override
    public String toString() {
        return (StringDecoder._se_v1("")).intern();
    }
}
