/*
 * Downloads one package file in the background over HTTP into a cache subdirectory, reports
 * progress and the outcome through a Handler, and hands a completed file to the installer.
 * doInBackground registers the task with TaskManager and resolves the directory. downloadToFile
 * opens the file and calls downloadContent, which streams the body, checks the byte count and
 * digest, and then removes the task and disconnects in its finally block. Status travels as
 * Messages carrying a fresh DownloadInfo to DownloadHandler, which turns them into Intents for
 * ListenerDispatcher. cancelDownload works from another thread, so the connection and cancel flag
 * are volatile.
 */
package com.huawei.updatesdk.download.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.intent.SafeIntent;
import com.huawei.updatesdk.strings.FileUtils;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.executor.TaskManager;
import com.huawei.updatesdk.executor.ThreadPools;
import com.huawei.updatesdk.listener.ListenerDispatcher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownloadTask extends AsyncTask<Void, Void, Void> {
    private DownloadInfo taskInfo;
    /**
     * Bound to the Looper of the thread that builds the task; detachHandler sets it to null, after
     * which sendStatus drops every message.
     */
    private Handler mHandler = new DownloadHandler();
    /**
     * Written by the background thread in downloadContent and read by cancelDownload's runnable on
     * a pool thread, hence volatile.
     */
    private volatile HttpURLConnection httpConnection;
    /**
     * Stays null when the DownloadInfo has an empty package name; it is copied into every status
     * message.
     */
    private String savePackageName;
    /**
     * Set only by cancelDownload when a connection exists, and makes the finally block in
     * downloadContent send code 3 instead of 5.
     */
    private volatile boolean isCancelled = false;

    /**
     * Constructor
     *
     * @param instance A object of info that contains download data
     */
    public DownloadTask(DownloadInfo instance) {
        this.taskInfo = instance;
        // instance must not be null, since getPackageName is called on it right away.
        final String packageName = instance.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            this.savePackageName = packageName;
        }
    }

    /**
     * Packs the counts and package name into a new DownloadInfo and posts it with msgWhat as the
     * message code; the Handler is read once into a local so a concurrent detachHandler cannot
     * null it between the check and the send.
     */
    private void sendStatus(int downloadedBytes, long totalBytes, String packageName, int msgWhat) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadedBytes(downloadedBytes);
        downloadInfo.setTotalBytes(totalBytes);
        downloadInfo.setPackageName(packageName);
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(msgWhat, downloadInfo);
        handler.sendMessage(msg);
    }

    /**
     * Returns true only for a 200 or 206 response whose read byte count equals a positive expected
     * total and whose file digest matches a non-empty expected hash; filename must name the file
     * that outputStream writes to.
     */
    private boolean downloadContent(DownloadInfo downloadInfo, OutputStream outputStream, String
            filename) {
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        boolean isDownloadSuccess = false;

        int downloadedBytes = 0;
        // -1 stands for an unknown total, so any failure before a success response reports
        // totalBytes as -1.
        long totalBytes = -1;
        try {
            httpConnection =
                HttpConnectionFactory.getInstance().openConnection(downloadInfo.getUrl());
            httpConnection.connect();
            int code = httpConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == code || HttpURLConnection.HTTP_PARTIAL == code) {
                // The expected size comes from the DownloadInfo, not from the response headers.
                totalBytes = downloadInfo.getTotalBytes();
                inputStream = new BufferedInputStream(httpConnection.getInputStream(), 8192);
                bufferedOutputStream = new BufferedOutputStream(outputStream, 8192);

                // Starting at 0 makes the first chunk always send a progress message, because the
                // current clock is far more than one second past zero.
                long time = 0;
                final byte[] buffer = new byte[8192];
                int n = -1;
                while ((n = inputStream.read(buffer)) != -1) {
                    bufferedOutputStream.write(buffer, 0, n);
                    downloadedBytes += n;
                    long current = System.currentTimeMillis();
                    // Throttles progress to at most one message per second, however many 8192-byte
                    // chunks arrive in between.
                    if (Math.abs(current - time) > 1000L) {
                        time = System.currentTimeMillis();
                        // Once the count reaches the total, no progress message is sent, so only
                        // the completion message reports the final size.
                        if (downloadedBytes == totalBytes) {
                            continue;
                        }
                        // 2: progress update
                        sendStatus(downloadedBytes, totalBytes, savePackageName, 2);

                    }
                }
                // the file has to be written out completely before its hash is checked
                closeStreams(inputStream, bufferedOutputStream);
                // Nulling the references keeps closeStreams in the finally block from closing them
                // again.
                inputStream = null;
                bufferedOutputStream = null;
                // Example: a total of 5000 with 5000 bytes read and a matching hash succeeds; 4999
                // bytes, a total of 0 or -1, or an empty hash all fail even if the digest matches.
                isDownloadSuccess = downloadedBytes == totalBytes && totalBytes > 0
                    && !TextUtils.isEmpty(downloadInfo.getHash())
                    && downloadInfo.getHash().equalsIgnoreCase(FileUtils.computeFileDigest(filename,
                    StringDecoder._se_v1("").intern()));
                if (isDownloadSuccess) {
                    // 4: download completed
                    sendStatus(downloadedBytes, totalBytes, savePackageName, 4);
                }
            } else {
                // Any other status code, such as 404, reaches the finally block and is reported as
                // cancelled or failed.
                isDownloadSuccess = false;
            }
        } catch (Exception e) {
            String errorTag = StringDecoder._se_v1("").intern();
            final String error = StringDecoder._se_v1("").intern();
            ErrorLogger.logError(errorTag, error + e.toString());
            // This return still runs the finally block, so a failure or cancel message is sent,
            // for example when a disconnect from cancelDownload makes the read throw.
            return false;
        } finally {
            // One outcome message per call: 4 above on success, otherwise 3 or 5 here.
            if (!isDownloadSuccess) {
                // 3: cancelled, 5: failed
                sendStatus(downloadedBytes, totalBytes, savePackageName,
                    isCancelled ? 3 : 5);
            }
            closeStreams(inputStream, bufferedOutputStream);
            // Runs on every outcome and undoes the TaskManager.addTask made in doInBackground.
            TaskManager.getTasks().remove(DownloadTask.this);
            disconnect();
        }
        return isDownloadSuccess;
    }

    /**
     * Does nothing if openConnection never assigned a connection.
     */
    private void disconnect() {
        if (httpConnection != null) {
            httpConnection.disconnect();
        }
    }

    /**
     * Returns without any status message for a null info or an empty URL; the target path is the
     * directory plus a fixed name from StringDecoder.
     */
    private void downloadToFile(DownloadInfo downloadInfo, String directory) {
        final String error = StringDecoder._se_v1("").intern();
        String errorTag = StringDecoder._se_v1("").intern();
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getUrl())) {
            return;
        }

        String saveFileName = directory + StringDecoder._se_v1("").intern();
        OutputStream outputStream = null;
        final File file = new File(saveFileName);

        try {
            // FileOutputStream creates or truncates the file, so a new download overwrites any
            // earlier copy.
            outputStream = new FileOutputStream(file);
            boolean success = downloadContent(downloadInfo, outputStream, saveFileName);
            if (!success) {
                // On failure the whole download directory is deleted, taking the partial file with
                // it.
                FileUtils.deleteRecursively(new File(getDownloadDirectory()));
            }
        } catch (FileNotFoundException e) {
            ErrorLogger.logError(errorTag, StringDecoder._se_v1("").intern() + e.toString());
        } catch (Exception e) {
            ErrorLogger.logError(errorTag, StringDecoder._se_v1("").intern() + e.toString());
        } finally {
            if (outputStream != null) {
                try {
                    // downloadContent has already closed this stream through its buffered wrapper;
                    // closing a FileOutputStream a second time has no effect.
                    outputStream.close();
                } catch (IOException e) {
                    ErrorLogger.logError(errorTag, error);
                }
            }
        }
    }

    /**
     * Closes each non-null stream on its own so a failure on the input still lets the output
     * close; errors are logged, not thrown, and closing the BufferedOutputStream flushes its last
     * bytes into the file.
     */
    private void closeStreams(InputStream inputStream, OutputStream outputStream) {
        String errorTag = StringDecoder._se_v1("").intern();
        final String msg = StringDecoder._se_v1("").intern();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ErrorLogger.logError(errorTag, msg + e.toString());
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                ErrorLogger.logError(errorTag, msg + e.toString());
            }
        }
    }

    /**
     * Returns the cache directory plus a fixed suffix, creating it if missing, or an empty string
     * when no cache directory is known or mkdirs fails; static so DownloadHandler can rebuild the
     * file path.
     */
    private static String getDownloadDirectory() {
        String downloadDirectory =
            AppContextHolder.getInstance().getCacheDirectory();
        if (TextUtils.isEmpty(downloadDirectory)) {
            return "";
        }
        downloadDirectory = downloadDirectory + StringDecoder._se_v1("").intern();
        final File dir = new File(downloadDirectory);
        if (!dir.exists()) {
            boolean isMkDir = dir.mkdirs();
            if (!isMkDir) {
                return "";
            }
        }
        return downloadDirectory;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Registered here and removed in the finally block of downloadContent.
        TaskManager.addTask(this);
        downloadToFile(taskInfo, getDownloadDirectory());
        return null;
    }

    /**
     * Cancel downloading
     */
    public void cancelDownload() {
        // Hands the work to the download executor, so this returns at once and the flag,
        // disconnect and delete happen later on a pool thread.
        ThreadPools.downloadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // If no connection exists yet, isCancelled stays false, so a later failure is
                // reported with code 5 rather than 3.
                if (httpConnection != null) {
                    isCancelled = true;
                    httpConnection.disconnect();
                }
                // Deletes the download directory even when no connection was open.
                FileUtils.deleteRecursively(new File(getDownloadDirectory()));

            }
        });
    }

    /**
     * Get rid of Handler
     */
    public void detachHandler() {
        // After this, status messages are dropped, including the completion message that would
        // start the install.
        mHandler = null;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this on the main thread once doInBackground has returned after a
        // cancel(), and cancelDownload then tears down the connection and files.
        super.onCancelled();
        cancelDownload();
    }

    /**
     * Custom class which deals with messages from DownloadTask
     */
    private static class DownloadHandler extends Handler {

        /**
         * Stores the message code in the intent extras under a fixed key and dispatches a removal
         * notification; used for codes 3, 4 and 5, with safeIntent being the wrapper built from
         * intent in handleMessage.
         */
        private void attachWhatAndSend(Message msg, Intent intent, SafeIntent
            safeIntent) {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder._se_v1("").intern(), msg.what);
            intent.putExtras(bundle);
            ListenerDispatcher.getInstance().notifyRemoved(safeIntent);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a DownloadInfo payload are ignored.
            if (!(msg.obj instanceof DownloadInfo)) {
                return;
            }
            final Intent intent = new Intent();
            SafeIntent safeIntent = SafeIntent.wrap(intent);
            DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
            switch (msg.what) {
                // download completed
                case 4:
                    // The install starts before listeners are told of completion, and the file
                    // path is rebuilt from getDownloadDirectory plus a fixed name rather than
                    // taken from the message.
                    InstallLauncher.startInstall(
                        AppContextHolder.getInstance().getContext(), getDownloadDirectory() +
                            StringDecoder._se_v1("").intern(), downloadInfo
                            .getPackageName());
                    attachWhatAndSend(msg, intent, safeIntent);
                    break;
                // progress update
                case 2:
                    // Progress is dispatched as an added notification carrying the total and
                    // downloaded byte counts as long extras, without the message code.
                    long totalBytes = downloadInfo.getTotalBytes();
                    intent.putExtra(StringDecoder._se_v1("").intern(), totalBytes);
                    long downloadedBytes = downloadInfo.getDownloadedBytes();
                    String downloadedSize = StringDecoder._se_v1("").intern();
                    intent.putExtra(downloadedSize, downloadedBytes);
                    ListenerDispatcher.getInstance().notifyAdded(safeIntent);
                    break;
                // cancelled or failed
                case 3:
                case 5:
                    attachWhatAndSend(msg, intent, safeIntent);
                    break;
                default:
                    // Unknown codes send nothing.
                    return;
            }
        }

    }
}
