/*
 * Returns an AddressProvider for asset or service addresses. The provider is chosen by a decoded
 * key and kept once per key in a concurrent map, so repeated calls get the same object. An empty
 * key instead yields a fresh, uncached ServiceAddressProvider on every call.
 */
package com.huawei.updatesdk.endpoint;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AddressProviderCache {

    private static final Map<String, AddressProvider> cache = new ConcurrentHashMap<>();

    public static AddressProvider getProvider(boolean asset) {
        String assetKey = StringDecoder._se_v1("").intern();
        String serviceKey = StringDecoder._se_v1("").intern();
        String key = asset ? assetKey : serviceKey;

        if (TextUtils.isEmpty(key)) {
            return new ServiceAddressProvider();
        }

        if (cache.containsKey(key)) {
            return cache.get(key);
        } else {
            // The provider kind follows the key: a key equal to the asset key yields an
            // AssetAddressProvider, any other a ServiceAddressProvider.
            AddressProvider provider = assetKey.equals(key) ? new AssetAddressProvider() : new ServiceAddressProvider();
            cache.put(key, provider);
            return cache.get(key);
        }
    }
}
