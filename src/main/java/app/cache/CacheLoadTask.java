/*
 * Opens the resource stream from SignedResourceCache for the first Context on a background thread,
 * closes it at once, and reports whether opening worked. doInBackground, onProgressUpdate and
 * onPostExecute pass straight to openStream, reportProgress and reportResult, and the open time is
 * logged at debug level.
 */
package app.cache;

import android.content.Context;
import android.os.AsyncTask;

import apkmanager.stringen.v1.H0b32be7e;

import java.io.InputStream;

public class CacheLoadTask extends AsyncTask<Context, Integer, Boolean> {
    private static final String LOG_TAG = "";

    /**
     * Only ctx[0] is read. An empty array fails inside the try, so it is logged and the result is
     * false.
     */
    protected Boolean openStream(Context... ctx) {
        long startTime = System.currentTimeMillis();
        InputStream is = null;
        try {
            is = SignedResourceCache.openStream(ctx[0]);
        } catch (Exception e) {
            Logger.error(LOG_TAG, H0b32be7e._se_v1("").intern() + e.getMessage());
        }
        // The elapsed milliseconds are logged whether or not the open succeeded.
        Logger.debug(LOG_TAG, H0b32be7e._se_v1("").intern() + (System.currentTimeMillis() - startTime) + H0b32be7e._se_v1("").intern());
        // The stream only shows that the resource can be opened. It is closed without being read.
        if (is != null) {
            IoUtils.closeInput(is);
            return true;
        }
        return false;
    }

    protected void reportResult(Boolean result) {
        if (result) {
            Logger.info(LOG_TAG, H0b32be7e._se_v1("").intern());
        } else {
            Logger.error(LOG_TAG, H0b32be7e._se_v1("").intern());
        }
    }

    protected void reportProgress(Integer... progress) {
        Logger.info(LOG_TAG, H0b32be7e._se_v1("").intern());
    }

    @Override
    protected void onPreExecute() {
        Logger.debug(LOG_TAG, H0b32be7e._se_v1("").intern());
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        return openStream(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        reportResult(aBoolean);
    }
}
