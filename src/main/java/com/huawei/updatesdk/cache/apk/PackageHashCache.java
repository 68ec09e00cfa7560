/*
 * Computes a digest of an installed package's APK file and caches it per package name, both in
 * memory and in persisted settings. getHash first tries the in-memory map, whose entry counts only
 * while its lastUpdateTime and versionCode match the given PackageInfo. On a miss it compares a
 * persisted fingerprint of the install, recomputes the file digest when that fingerprint changed
 * or no hash is stored, and then refreshes both stores.
 */
package com.huawei.updatesdk.cache.apk;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.service.storage.UpdateSettings;
import com.huawei.updatesdk.strings.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageHashCache {

    /**
     * UpdateSDK内存哈希值缓存<br>
     */
    private final Map<String, PackageHashEntry> hashCache;

    /**
     * 缓存实例定义
     */
    private static PackageHashCache instance;

    private PackageHashCache() {
        this.hashCache = new HashMap();
    }

    /**
     * 单例模式<br>
     * getInstance
     */
    public static synchronized PackageHashCache getInstance() {
        // Lazy creation; because getInstance is synchronized, concurrent first calls still create
        // a single instance.
        if (instance == null) {
            instance = new PackageHashCache();
        }
        return instance;
    }

    /**
     * 获取apk哈希值<br>
     * getHash
     *
     * @param packageinfo 包信息
     * @return String 存在：哈希值 不存在：null
     */
    public String getHash(PackageInfo packageinfo) {
        // Invalid input returns null before any cache lookup or write, so nothing is stored for
        // it.
        if ((packageinfo == null) || (packageinfo.packageName == null)
            || TextUtils.isEmpty(packageinfo.applicationInfo.sourceDir)) {
            return null;
        }
        PackageHashEntry packagehashentry = this.hashCache.get(packageinfo.packageName);

        // Both values must match, so a reinstall or version change of the same package misses the
        // in-memory cache.
        if ((packagehashentry != null) && (packagehashentry.getLastUpdateTime() == packageinfo.lastUpdateTime) && (packagehashentry
            .getVersionCode() == packageinfo.versionCode)) {
            return packagehashentry.getHash();
        }
        // 升级时间+版本号+包名
        StringBuilder localStringBuilder =
            new StringBuilder().append(packageinfo.lastUpdateTime).append(packageinfo.versionCode)
                .append(packageinfo.packageName);

        // 保存升级信息的键
        String updateInfoKey = StringDecoder._se_v1("").intern() + packageinfo.packageName;

        // 保存哈希值的键
        String hashKey = StringDecoder._se_v1("").intern() + packageinfo.packageName;

        // 升级信息是否未变
        boolean unchanged = TextUtils.equals(localStringBuilder.toString(),
            UpdateSettings.getInstance().getStringOrEmpty(updateInfoKey));
        // The fingerprint is concatenated without separators, e.g. lastUpdateTime 1000,
        // versionCode 5 and package a.b give "10005a.b"; a differing value is persisted before
        // hashing.
        if (!unchanged) {
            UpdateSettings.getInstance().putString(updateInfoKey, localStringBuilder.toString());
        }
        String hash = UpdateSettings.getInstance().getStringOrEmpty(hashKey);
        // A changed fingerprint forces a fresh digest even if a hash is stored, so a stale hash is
        // not reused after an update.
        if ((TextUtils.isEmpty(hash)) || (!unchanged)) {
            hash = FileUtils.computeFileDigest(packageinfo.applicationInfo.sourceDir,
                StringDecoder._se_v1("").intern());

            UpdateSettings.getInstance().putString(hashKey, hash);
        }
        // A new entry replaces any stale one for the package, so the next call with the same time
        // and version hits memory.
        packagehashentry = new PackageHashEntry();
        packagehashentry.setHash(hash);
        packagehashentry.setLastUpdateTime(packageinfo.lastUpdateTime);
        packagehashentry.setVersionCode(packageinfo.versionCode);
        this.hashCache.put(packageinfo.packageName, packagehashentry);
        return hash;
    }
}
