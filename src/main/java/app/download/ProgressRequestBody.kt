/*
 * Wraps a RequestBody so that upload progress is reported while OkHttp writes it. writeTo routes
 * the wrapped body through a ProgressSink that counts each written chunk, turns the running total
 * into a percentage and posts it to the main thread. There DownloadNotifier forwards the
 * percentage to the listener registered under tag.
 */
package app.download

import android.os.Handler
import android.os.Looper
import apkmanager.stringen.v1.StringDecoder
import app.util4.AppLog.logErrorMessage
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(
    private val body: RequestBody, private val tag: Any
) : RequestBody() {

    var handler = Handler(Looper.getMainLooper())

    /**
     * Running total across writes; it is never reset, which fits isOneShot returning true so that
     * the body is written only once.
     */
    private var bytesWritten = 0L

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }


    /**
     * Returning true tells OkHttp not to write this body a second time, for example on a retry or
     * a redirect.
     */
    override fun isOneShot(): Boolean {
        logErrorMessage(StringDecoder._se_v1("").intern())
        return true
    }

    override fun writeTo(sink: BufferedSink) {
        val length = contentLength()
        logErrorMessage(StringDecoder._se_v1("").intern() + length)
        // Use a custom sink to report upload progress
        val progressSink = ProgressSink(sink, this, length)
        val bufferedProgressSink = progressSink.buffer()
        body.writeTo(bufferedProgressSink)
        // Flushing pushes the wrapper's buffered bytes through ProgressSink, so the final chunk is
        // counted and reaches the real sink.
        bufferedProgressSink.flush()

    }

    private class ProgressSink(
        sink: BufferedSink,
        private val requestBody: ProgressRequestBody,
        private val contentLength: Long
    ) : ForwardingSink(sink) {

        override fun write(source: Buffer, byteCount: Long) {
            requestBody.bytesWritten += byteCount
            val progress = (requestBody.bytesWritten.toFloat() / contentLength)
            requestBody.handler.post {
                reportProgress(progress, requestBody)
            }
            super.write(source, byteCount)
        }

        private fun reportProgress(progress: Float, body: ProgressRequestBody) {
            val progressInt = (progress * 100).toInt()
            logErrorMessage(StringDecoder._se_v1("").intern() + progressInt)
            // Example: 1024 of 2048 bytes gives 0.5, reported as 50; values above 100 are capped
            // at 100.
            DownloadNotifier.instance.notifyProgress(body.tag, if (progressInt <= 100) progressInt else 100)
        }
    }

}
