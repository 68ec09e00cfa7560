/*
 * Reads one column from the first row a content provider returns for a URL, on a background
 * thread, and treats that value as the service country. On success it passes the value to
 * OtaConfig and stores it in UpdateSettings, with the current time, under the given key. It then
 * returns the value. An empty URL or an empty result gives null. After a failure it returns
 * whatever was read before the exception.
 */
package com.huawei.updatesdk.endpoint;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.service.storage.UpdateSettings;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.log.UpdateLogger;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.service.otaupdate.OtaConfig;

public class UriResolveTask extends AsyncTask<Void, Void, String> {

    /**
     * Query target; when null or empty no query is made and the result is null.
     */
    private String url;

    /**
     * Key under which both the lookup time and the value are stored in UpdateSettings.
     */
    private String key;

    public UriResolveTask(String url, String key) {
        this.url = url;
        this.key = key;
    }

    @Override
    protected String doInBackground(Void... objects) {
        String closeErrorMessage = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        String columnName = StringDecoder._se_v1("").intern();
        // 校验查询地址
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Cursor cursor = null;
        String serviceCountry = null;
        try {
            cursor = AppContextHolder.getInstance().getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column gives index -1, and any exception getString raises for it is
                // caught below, giving a null result.
                int id = cursor.getColumnIndex(columnName);
                serviceCountry = cursor.getString(id);
                OtaConfig.getInstance().setServiceCountry(serviceCountry);
                UpdateSettings updateSettings = UpdateSettings.getInstance();
                // The time and the value go under the same key, so each successful lookup records
                // when the value was fetched.
                updateSettings.putPrefixedLong(this.key, System.currentTimeMillis());
                updateSettings.putPrefixedString(this.key, serviceCountry);
                return serviceCountry;
            }
            // Reached when the cursor is null or has no rows; control falls through to return
            // null.
            UpdateLogger.logInfo(tag, StringDecoder._se_v1("").intern());
        } catch (Exception e) {
            UpdateLogger.logInfo(tag, StringDecoder._se_v1("").intern() + e.toString());
            // 返回异常前已读取到的地址
            return serviceCountry;
        } finally {
            // 关闭Cursor
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.error(tag, closeErrorMessage);
                }
            }
        }
        return null;
    }
}
