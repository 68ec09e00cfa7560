/*
 * Downloads an update package to a local file, resumes a partial download when the saved record
 * matches, and reports each outcome to the listener as a numeric code. startDownload checks the
 * params, the external storage state, the target file and the free space before it calls download.
 * download then loads the UpdateInfo record for the package, chooses a fresh, resumed or restarted
 * output, streams through the DownloadConnection and checks the hash. The stream from createOutput
 * persists the received count and reports progress as bytes arrive. target must be set by
 * startDownload before download runs.
 */
package com.huawei.hms.availableupdate;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.update.provider.UpdateProvider;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.FileUtil;
import com.huawei.hms.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class UpdateDownloader implements UpdateTask {
    /**
     * Client used to download the update file.
     */
    public final DownloadConnection downloader = new HttpDownloadConnection();

    /**
     * Per-package download record of url, size, hash and received bytes. It is loaded in download
     * and updated from the output stream, which is what makes resuming possible.
     */
    public final UpdateInfo state = new UpdateInfo();

    public final Context context;

    /**
     * Create and initialize UpdateTask.
     *
     * @param context The app context which can be used by the downloader.
     */
    public UpdateDownloader(final Context context) {
        // Keeps the application context, which outlives any single Activity that might be passed
        // in.
        this.context = context.getApplicationContext();
    }

    /**
     * Set by startDownload before download is called, and passed to every onProgress callback.
     */
    public File target;

    public UpdateListener callback;

    /**
     * Returns a stream whose writes also persist the received count and report code 2100 with the
     * bytes written and the total len.
     */
    public final PreallocatedFileStream createOutput(final File file, final int len, String packageName)
            throws IOException {
        return new PreallocatedFileStream(file, len) {
            // Starts from the saved received count, so a resumed download keeps counting from its
            // seek position. For example, resuming at 4096 bytes and writing 1024 gives 5120.
            public int written;
            public long lastReport = 0;
            { this.written = UpdateDownloader.this.state.getReceived(); }

            @Override
            public void write(byte[] buffer, int offset, int amt) throws IOException {
                super.write(buffer, offset, amt);
                // Once this count passes 200 MiB (209715200 bytes), the block below is skipped, so
                // nothing more is saved or reported.
                this.written += amt;
                // Progress is reported at most once a second and once more on completion.
                if (this.written <= 200 * 1024 * 1024L) {
                    long curTime = System.currentTimeMillis();
                    // lastReport starts at 0, so the first write always reports. Because of
                    // Math.abs, a clock stepped back by more than a second also triggers a report.
                    if (Math.abs(curTime - lastReport) > 1000) {
                        lastReport = curTime;
                        reportProgress(this.written);
                    }
                    // Sent even if a report went out within the last second, so the final count
                    // reaches the listener; the last write can produce two reports.
                    if (this.written == len) {
                        reportProgress(this.written);
                    }
                }
            }

            public final void reportProgress(final int written) {
                // Persists the count first so that a later run can resume from it, and only then
                // notifies.
                UpdateDownloader.this.state.saveReceived(UpdateDownloader.this.getContext(),
                        written, packageName);
                UpdateDownloader.this.notifyCallback(2100,
                        written, len);
            }
        };
    }

    @Override
    public void cancel() {
        HMSLog.i(StringDecoder._se_v1("")
                .intern(),
                StringDecoder._se_v1("")
                        .intern());
        // With the callback cleared, notifyCallback drops any report issued while the download
        // winds down.
        setCallback(null);
        this.downloader.cancel();
    }

    /**
     * Synchronized with setCallback, so a cancel cannot clear the listener between the null check
     * and the call.
     */
    public final synchronized void notifyCallback(final int state, final int reasno, final int max) {
        if (this.callback != null) {
            this.callback.onProgress(state, reasno, max, this.target);
        }
    }

    public final synchronized void setCallback(final UpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void startDownload(final UpdateListener listener, final UpdateParams param) {
        Checker.checkNonNull(listener,
                StringDecoder._se_v1("")
                        .intern());
        final String logMessage = StringDecoder._se_v1("")
                .intern();
        final String tag = StringDecoder._se_v1("")
                .intern();
        HMSLog.i(tag, logMessage);
        // Registered before validation so that the failure codes below also reach the listener.
        setCallback(listener);
        if ((param == null) || (!param.isValid())) {
            HMSLog.e(tag,
                    StringDecoder._se_v1("")
                            .intern());
            notifyCallback(2201, 0, 0);
            return;
        }
        final String status = Environment.getExternalStorageState();
        final String mounted = StringDecoder._se_v1("").intern();
        // Any external storage state other than the decoded expected value reports 2204 and stops.
        if (!mounted.equals(status)) {
            HMSLog.e(tag,
                    StringDecoder._se_v1("")
                            .intern());
            notifyCallback(2204, 0, 0);
            return;
        } else {
            String packageName = param.packageName;
            if (TextUtils.isEmpty(packageName)) {
                HMSLog.e(tag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2201, 0, 0);
                return;
            }
            // A decoded suffix is appended to the package name to form the local file name.
            packageName = packageName.concat(StringDecoder._se_v1("").intern());
            this.target =
                    UpdateProvider.getLocalFile(this.context, packageName);
            if (this.target == null) {
                HMSLog.e(tag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2204, 0, 0);
                return;
            }
            File dir = this.target.getParentFile();
            // mkdirs returns false when the directory already exists, so isDirectory accepts an
            // existing one. The check fails only when both return false.
            if ((dir == null) || ((!dir.mkdirs()) && (!dir.isDirectory()))) {
                HMSLog.e(tag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2201, 0, 0);
                return;
            } else if (dir.getUsableSpace() < param.size * 3) {
                HMSLog.e(tag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2203, 0, 0);
                return;
            }
            try {
                // download reports its own IO failures, so only a DownloadException reaches this
                // catch, where it is reported as 2101.
                download(param);
            } catch (final DownloadException ex) {
                HMSLog.w(tag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2101, 0, 0);
            }
        }
    }

    /**
     * Downloads the file specified by the given params into local storage.
     *
     * @param param The parameters to use when downloading the file.
     * @throws DownloadException if the download fails.
     */
    public void download(final UpdateParams param) throws DownloadException {
        final String logMessage = StringDecoder._se_v1("")
                .intern();
        final String logTag = StringDecoder._se_v1("")
                .intern();
        HMSLog.i(logTag, logMessage);
        PreallocatedFileStream outStream = null;
        try {
            final String pkg = param.packageName;
            if (TextUtils.isEmpty(pkg)) {
                HMSLog.e(logTag,
                        StringDecoder._se_v1("")
                                .intern());
                notifyCallback(2201, 0, 0);
                return;
            }
            /* Load the saved download state for this package. */
            this.state.load(getContext(), pkg);
            // If the state matches the parameters, this is a download we've
            // already started.
            if (this.state.matches(param.url, param.size, param.hash)) {
                // All bytes were already downloaded.
                if (this.state.getReceived() == this.state.getSize()) {
                    // Check that the existing file is intact.
                    if (FileUtil.verifyHash(param.hash, this.target)) {
                        // A complete file that passes the hash check is reported as 2000 without
                        // any network access.
                        notifyCallback(2000, 0, 0);
                        return;
                    }
                    // The file is complete but its hash fails, so the params are recorded again
                    // and the file is reopened without a seek, which makes writing start at offset
                    // 0.
                    this.state.setInfo(param.url, param.size, param.hash);
                    outStream =
                            createOutput(this.target, param.size, pkg);
                } else {
                    // Resume from the saved position.
                    outStream =
                            createOutput(this.target, param.size, pkg);
                    // Seeks to the saved count so that new bytes continue the file, matching the
                    // start offset given to the connection below.
                    outStream.seek(this.state.getReceived());
                }
            } else {
                // The url, size or hash differ from the saved record, so a new record is stored
                // and the file is preallocated and written from the start.
                this.state.setInfo(param.url, param.size, param.hash);
                outStream = createOutput(this.target, param.size, pkg);
            }
            // Passes the received count and total size so the connection can start partway. HTTP
            // 206 is accepted below alongside 200 for such ranged transfers.
            final int status = this.downloader.download(
                    param.url, outStream, this.state.getReceived(),
                    this.state.getSize(), this.context);
            if ((status == HttpURLConnection.HTTP_OK) ||
                    (status == HttpURLConnection.HTTP_PARTIAL)) {
                // The hash is checked over the whole target file, and a mismatch reports 2202
                // instead of success.
                if (!FileUtil.verifyHash(param.hash, this.target)) {
                    notifyCallback(2202, 0, 0);
                    return;
                }
                // The downloaded file was verified.
                notifyCallback(2000, 0, 0);
            } else {
                HMSLog.e(logTag,
                        StringDecoder._se_v1("")
                        .intern() + status);
                notifyCallback(2201, 0, 0);
            }
        } catch (IOException ex) {
            // IOExceptions raised while opening, seeking, writing or downloading end here and
            // report 2201.
            HMSLog.e(logTag,
                    StringDecoder._se_v1("")
                    .intern() + ex.getMessage());
            notifyCallback(2201, 0, 0);
        } finally {
            // Runs on every exit, including the early returns, so that the connection and the file
            // stream are both closed.
            this.downloader.close();
            IOUtils.closeQuietly(outStream);
        }
    }

    /**
     * Retrieves the context used by the downloader.
     *
     * @return The context used by the downloader.
     */
    public Context getContext() {
        // Used when the download record is loaded and saved.
        return this.context;
    }
}
