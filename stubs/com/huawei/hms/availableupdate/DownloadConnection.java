/* Stand-in for the HMS update SDK's download connection: copies url[start-end] into the stream. */
package com.huawei.hms.availableupdate;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

public interface DownloadConnection {
    int download(String url, OutputStream outputStream, int rangeStart, int rangeEnd, Context context)
            throws IOException, DownloadException;

    void cancel();

    void close();
}
