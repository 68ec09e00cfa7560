/*
 * Mutable state of one download, shared between DownloadEngine's response callback and its
 * transfer loop: the streams, byte counts, status and last error. totalBytes holds the body
 * length, or -1 when it is unknown.
 */
package app.download

import com.chat.base.net.ud.DownloadStatus
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request

class DownloadTask(
    val url: String,
    var downloadedBytes: Long = 0,
    var input: InputStream? = null,
    var output: FileOutputStream? = null,
    var status: DownloadStatus = DownloadStatus.START,
    var errorMessage: String? = null,
    var call: Call? = null,
    val request: Request,
    val file: File,
    var totalBytes : Long = 0
)
