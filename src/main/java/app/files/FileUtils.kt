/*
 * Produces a local filesystem path for a Uri. Paths with a recognised prefix are returned as they
 * are. Any other Uri is streamed through the content resolver into a file in the app cache. The
 * file name ends with an extension taken from the MIME type or from the path.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import apkmanager.stringen.v1.StringDecoder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Throws(IOException::class)
private fun copyStream(input: InputStream, output: OutputStream) {
    // Copies in 8192-byte chunks. The loop stops when read returns 0 or -1.
    val bytes = ByteArray(8192)
    var byteCount: Int
    while (true) {
        byteCount = input.read(bytes)
        if (byteCount <= 0) break
        output.write(bytes, 0, byteCount)
    }
}


private fun getExtension(context: Context, uri: Uri): String? {
    return when {
        // For the matching scheme, the extension comes from the resolver's MIME type. For any
        // other scheme, it is read from the Uri's path.
        uri.scheme == StringDecoder._se_v1("").intern() -> {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        }
        else -> uri.path?.let {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString())
        }
    }
}

private fun copyToCache(context: Context, uri: Uri, addDateToPath: Boolean): File {
    val extension = getExtension(context, uri) ?: ""
    val date = SimpleDateFormat(StringDecoder._se_v1("").intern(), Locale.getDefault()).format(Date())
    // With addDateToPath false, the name depends only on the extension. Two copies of ".jpg" files
    // therefore share one cache file, and the later copy overwrites the earlier.
    val fileName = "${StringDecoder._se_v1("").intern()}${if (addDateToPath) date else ""}${StringDecoder._se_v1("").intern()}${extension}"


    val file = File(context.cacheDir, fileName)

    // createNewFile leaves an existing file in place. FileOutputStream then truncates it.
    file.createNewFile()

    var output: FileOutputStream? = null
    var input: InputStream? = null
    try {
        output = FileOutputStream(file)
        input = context.contentResolver.openInputStream(uri)
        // If the resolver returns no stream, the file stays empty but is still returned.
        if (input != null) {
            copyStream(input, output)
        }
        output.flush()
    } catch (ioe: Exception) {
        ioe.printStackTrace()
        // The exception is printed and then rethrown, so callers still see the failure. The
        // finally block closes whichever streams were opened.
        throw ioe
    } finally {
        input?.close()
        output?.close()
    }

    return file
}

fun getFilePath(context: Context, uri: Uri, addDateToPath: Boolean): String {
    val fileUriPath = uri.path

    return when {
        // The comparison with true handles a null path. A null path falls through to the cache
        // copy.
        fileUriPath?.startsWith(StringDecoder._se_v1("").intern()) == true -> {
            uri.path!!
        }
        else -> {
            val cacheFile = copyToCache(context, uri, addDateToPath)
            cacheFile.path!!
        }
    }
}
