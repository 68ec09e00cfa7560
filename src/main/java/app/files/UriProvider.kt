/*
 * Builds a Uri that can be shared for a file, trying fallbacks in turn until one works. First,
 * FileProvider is asked for a content Uri of the file itself. If that throws, the file is copied
 * into a cache subdirectory and FileProvider is asked again. Next, the file is copied into a
 * directory named from the authority, and a Uri is parsed from that path. The last resorts are
 * plain file Uris: an external-cache copy below Android Q, and finally the original file.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.content.FileProvider

import apkmanager.stringen.v1.StringDecoder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths

fun getAuthority(context: Context): String {
    // FileProvider.getUriForFile needs this authority to match a declared provider.
    return "${context.packageName}${StringDecoder._se_v1("").intern()}"
}

@Suppress("ObsoleteSdkInt")
fun toShareableUri(context: Context, file: File): Uri {
    val tag = StringDecoder._se_v1("").intern()
    val authority = getAuthority(context)
    return try {
        Log.i(tag, StringDecoder._se_v1("").intern())
        // FileProvider throws when the file lies outside its configured roots, which moves control
        // to the cache-copy fallback.
        FileProvider.getUriForFile(context, authority, file)
    } catch (e: Exception) {
        Log.e(tag, "${e.message}")

        // Retry with a copy of the file inside the cache directory
        return try {
            Log.w(tag, StringDecoder._se_v1("").intern())
            val directory = File(context.cacheDir, StringDecoder._se_v1("").intern())
            directory.mkdirs()
            val shareFile = File(directory, file.name)
            var input: InputStream? = null;
            var output: OutputStream? = null;
            // This inner try covers both the copy and the FileProvider call. A failure in either
            // leads to the authority-directory attempt, and finally closes the streams either way.
            try {
                input = FileInputStream(file)
                output = FileOutputStream(shareFile)
                input.copyTo(output)
                Log.i(tag, StringDecoder._se_v1("").intern())
                FileProvider.getUriForFile(context, authority, shareFile)
            } catch (sfe: Exception) {
                Log.e(tag, "${sfe.message}")
                Log.i(tag, StringDecoder._se_v1("").intern())
                val directoryName = "${StringDecoder._se_v1("").intern()}${authority}${StringDecoder._se_v1("").intern()}"
                Build.VERSION.SDK_INT.let {
                    // java.nio.file is only available from API 26 (O). Older versions create the
                    // directory with File.mkdirs.
                    if (it >= Build.VERSION_CODES.O) {
                        Files.createDirectories(Paths.get(directoryName))
                    }else {
                        val directory = File(directoryName)
                        !directory.exists() && directory.mkdirs()
                    }
                }
                // Overwrites any earlier copy with the same name.
                file.copyTo(File(directoryName, file.name), true)
                // The Uri is parsed from the raw path string, so it has no scheme or authority
                // from FileProvider.
                val imgUri = Uri.parse("${directoryName}${file.name}")
                imgUri
            } finally {
                input?.close()
                output?.close()
            }
        } catch (e1: Exception) {
            Log.e(tag, "${e1.message}")

            // Last resorts: plain file URIs
            Build.VERSION.SDK_INT.let {
                if (it < Build.VERSION_CODES.Q) {
                    val full = context.externalCacheDir
                    if (full != null) {
                        try {
                            Log.i(tag, StringDecoder._se_v1("").intern())
                            // The absolute path is nested under the external cache directory. For
                            // example, /a/b.png becomes <externalCache>/a/b.png. Kotlin's copyTo
                            // creates the missing parent directories.
                            val toSharePath = File(full.path, file.absolutePath)
                            file.copyTo(toSharePath, true)
                            // This labelled return exits toShareableUri directly, not just the let
                            // block.
                            return@toShareableUri Uri.fromFile(toSharePath)
                        } catch (e: Exception) {
                            Log.e(tag, "${e.message}")
                        }
                    }
                }
            }

            Log.i(tag, StringDecoder._se_v1("").intern())
            // This step is reached when every earlier attempt failed, or on Android Q and above
            // once the copies have failed.
            return Uri.fromFile(file)
        }
    }
}
