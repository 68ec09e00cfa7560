/*
 * Supplies a default update URL read from a JSON file in the app's assets and keeps it in memory,
 * while the package name always comes from OtaConfig. GRS lookups in the base class use a fixed
 * service name, and support simply means that package is installed.
 */
package com.huawei.updatesdk.endpoint;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.log.UpdateLogger;
import com.huawei.updatesdk.appinfo.PackageUtils;
import com.huawei.updatesdk.service.otaupdate.OtaConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetAddressProvider extends AddressProvider {
    /**
     * Stays empty until a matching endpoint is parsed. Once it is non-empty, getDefaultUrl returns
     * it without reading the asset again; a failed parse leaves it empty, so the next call
     * retries.
     */
    private String cachedUrl = "";

    private String readAsset(Context context, String fileName) throws IOException {
        InputStream inputStream = context.getAssets().open(fileName);

        // The buffer is sized by available() and filled with a single read call. The count of
        // bytes read is logged before decoding with a fixed charset name.
        byte[] bytes = new byte[inputStream.available()];
        int byteLen = inputStream.read(bytes);
        String logMsg = StringDecoder._se_v1("").intern() + byteLen;
        UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), logMsg);
        inputStream.close();

        return new String(bytes, StringDecoder._se_v1("").intern());
    }

    @Override
    public boolean isSupported(Context context) {
        return PackageUtils.isInstalled(context, getPackageName());
    }

    /**
     * Does nothing, because this provider reads its package name from OtaConfig on each call.
     */
    @Override
    public void setPackageNames(List<String> packageNames) {
    }

    @Override
    String getServiceName() {
        return StringDecoder._se_v1("").intern();
    }

    @Override
    String getDefaultUrl(Context context) {
        if (!TextUtils.isEmpty(this.cachedUrl)) {
            return this.cachedUrl;
        }

        try {
            String configString = readAsset(context, StringDecoder._se_v1("").intern());
            JSONObject config = new JSONObject(configString);

            // only the first entry of configArray is read
            JSONArray configArray = config.getJSONArray(StringDecoder._se_v1("").intern());
            JSONArray endPointInfoList = configArray.getJSONObject(0).getJSONArray(StringDecoder._se_v1("").intern());

            // Every entry is checked and each match overwrites cachedUrl, so when several entries
            // share the matching type, the last one wins.
            for (int index = 0; index < endPointInfoList.length(); index++) {
                JSONObject endpointInfo = endPointInfoList.getJSONObject(index);
                String type = endpointInfo.getString(StringDecoder._se_v1("").intern());
                if (TextUtils.equals(StringDecoder._se_v1("").intern(), type)) {
                    JSONObject attributes = endpointInfo.getJSONObject(StringDecoder._se_v1("").intern());
                    cachedUrl = attributes.getString(StringDecoder._se_v1("").intern());
                }
            }
        } catch (Exception e) {
            // Parse, IO and missing-key errors are only logged. The method then returns whatever
            // cachedUrl holds, which may be empty.
            UpdateLogger.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        }

        return this.cachedUrl;
    }

    @Override
    public String getPackageName() {
        return OtaConfig.getInstance().getPackageName();
    }

    @Override
    public int getSourceType() {
        return 34;
    }
}
