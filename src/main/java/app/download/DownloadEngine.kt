/*
 * Downloads a URL to a file over OkHttp and reports progress, completion or failure through
 * per-URL callbacks posted to the main thread. download stores the callbacks and a DownloadTask
 * under the URL, enqueue starts the asynchronous call, DownloadCallback checks the response and
 * opens the streams, and transfer copies the bytes on the OkHttp callback thread. The tasks and
 * listeners maps share the URL as key, so a second download of the same URL replaces the stored
 * task. Both entries are dropped once the task completes or fails.
 */
package app.download

import android.os.Handler
import android.os.Looper
import android.util.Log
import apkmanager.stringen.v1.StringDecoder
import com.chat.base.net.ud.DownloadStatus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadEngine private constructor() {

    /**
     * Tasks in flight, keyed by URL; transfer removes an entry on completion and fail removes it
     * on error.
     */
    private val tasks by lazy { ConcurrentHashMap<String, DownloadTask>() }
    /**
     * Per-URL callbacks in the order (progress, complete, error); any of the three may be null.
     */
    private val listeners by lazy { ConcurrentHashMap<String, Triple<((String, Int) -> Unit)?, ((String, File) -> Unit)?, ((String, String) -> Unit)?>>() }

    private val client by lazy {
        // callTimeout bounds the whole call, reading the body included, so a transfer lasting
        // longer than five minutes ends in the error path.
        OkHttpClient.Builder()
            .callTimeout(5 * 60, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        val instance: DownloadEngine by lazy { DownloadEngine() }
    }

    private fun enqueue(task: DownloadTask) {
        // The Call is kept on the task next to its streams.
        val call = client.newCall(task.request).also {
            task.call = it
        }

        call.enqueue(DownloadCallback(task, this))
    }


    private class DownloadCallback(
        private val task: DownloadTask,
        private val engine: DownloadEngine
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Handle any errors
            task.errorMessage = e.message ?: StringDecoder._se_v1("").intern()
            engine.fail(task)
        }

        override fun onResponse(call: Call, response: Response) {
            // Only a 200 is accepted; any other code, including 206 Partial Content, reports the
            // response message as the error.
            if (!response.isSuccessful || response.code != HttpURLConnection.HTTP_OK) {
                Log.e(
                    "Downloader", response.message
                )
                task.errorMessage = response.message
                response.close()
                engine.fail(task)
                return
            }

            val body = response.body
            if (body == null) {
                task.errorMessage = response.message
                engine.fail(task)
                return
            }

            // contentLength is -1 when the server sends no length, and notifyProgress then skips
            // every progress report.
            task.totalBytes = body.contentLength()

            // Set up streams
            task.input = body.byteStream()

            // An output stream already on the task is reused; otherwise FileOutputStream creates
            // or truncates the target file, and if it cannot be opened the task goes to fail.
            if (task.output == null) {
                // Create output stream
                try {
                    task.output = FileOutputStream(task.file)
                } catch (e: IOException) {
                    task.errorMessage = e.message ?: e.toString()
                    response.close()
                    engine.fail(task)
                    return
                }
            }

            // The copy runs on the OkHttp callback thread, so it does not block the main thread.
            engine.transfer(task)
        }
    }

    /**
     * Copies the body to the file in 4 KB chunks until end of stream or until status becomes
     * PAUSED; a pause leaves both streams open and the task in tasks. The callbacks are read once
     * up front, so ones registered later for the same URL are not seen by this transfer.
     */
    private fun transfer(task: DownloadTask) {
        val buffer = ByteArray(4096)
        var bytes: Int
        val triple = listeners[task.url]
        try {
            while (task.status != DownloadStatus.PAUSED) {
                // On RESUME, the bytes already counted in downloadedBytes are skipped on the input
                // before copying continues.
                if (task.status == DownloadStatus.RESUME) {
                    task.input!!.skip(task.downloadedBytes)
                    task.status = DownloadStatus.DOWNLOADING
                }
                bytes = task.input!!.read(buffer)
                // End of stream: close both streams, post the completion callback, then drop the
                // task and its callbacks.
                if (bytes == -1) {
                    task.input!!.close()
                    task.output!!.close()
                    Handler(Looper.getMainLooper()).post {
                        notifyComplete(triple, task)
                    }

                    tasks.remove(task.url)
                    listeners.remove(task.url)
                    return
                }
                task.output!!.write(buffer, 0, bytes)
                task.downloadedBytes += bytes.toLong()

                // A progress post is queued for every chunk read.
                Handler(Looper.getMainLooper()).post {
                    notifyProgress(triple, task)
                }
            }
        } catch (e: Exception) {
            e.localizedMessage?.let {
                Log.e(StringDecoder._se_v1("").intern(), it)
            }
            // Any read or write error closes the streams and reports through fail, using
            // toString() as the message when the exception has none.
            task.input!!.close()
            task.output?.close()
            task.errorMessage = e.message ?: e.toString()
            fail(task)
        }

    }

    /**
     * Removes the task and its callbacks, then posts the error callback to the main thread; a null
     * message reaches it as an empty string.
     */
    private fun fail(task: DownloadTask) {
        val triple = listeners.remove(task.url)
        tasks.remove(task.url)
        Handler(Looper.getMainLooper()).post {
            triple?.third?.invoke(task.url, task.errorMessage ?: "")
        }
    }

    private fun notifyProgress(
        triple: Triple<((String, Int) -> Unit)?, ((String, File) -> Unit)?, ((String, String) -> Unit)?>?,
        task: DownloadTask
    ) {
        // An unknown (-1) or zero length gives no percentage, which also avoids dividing by zero.
        if (task.totalBytes <= 0) {
            return
        }
        // Example: 2048 of 8192 bytes gives 0.25 * 100 = 25.
        triple?.first?.invoke(
            task.url, (task.downloadedBytes * 1f / task.totalBytes * 100).toInt()
        )
    }

    private fun notifyComplete(
        triple: Triple<((String, Int) -> Unit)?, ((String, File) -> Unit)?, ((String, String) -> Unit)?>?,
        task: DownloadTask
    ) {
        triple?.second?.invoke(
            task.url, task.file
        )
    }

    private fun registerCallbacks(
        url: String,
        progress: ((String, Int) -> Unit)?,
        complete: ((String, File) -> Unit)?,
        error: ((String, String) -> Unit)?
    ) {
        // With no callbacks at all nothing is stored, so a triple already held for this URL stays
        // in place.
        if (progress == null && complete == null && error == null) {
            return
        }

        listeners[url] = Triple(progress, complete, error)
    }

    /**
     * Returns at once; the transfer runs asynchronously and its callbacks arrive on the main
     * thread.
     */
    fun download(
        url: String,
        path: String,
        progress: ((String, Int) -> Unit)?,
        complete: ((String, File) -> Unit)?,
        error: ((String, String) -> Unit)?
    ) {
        registerCallbacks(url, progress, complete, error)

        val request = Request.Builder().url(url).build()

        val file = File(path)

        val task = DownloadTask(
            url = url,
            request = request,
            file = file,
        )

        tasks[url] = task

        enqueue(task)
    }
}
