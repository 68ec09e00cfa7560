/*
 * Starts downloads through DownloadEngine and routes their callbacks to the given listener when
 * one is passed, otherwise to DownloadNotifier with the URL as key. The engine posts each callback
 * to the main thread, and the completed file is handed on as its absolute path.
 */
package app.download

class DownloadManager private constructor() {

    companion object {
        val instance: DownloadManager by lazy { DownloadManager() }
    }

    fun download(url: String, path: String, listener: DownloadNotifier.DownloadListener?) {
        DownloadEngine.instance.download(url, path, { uci, progress ->
            if (listener != null) {
                listener.onProgress(uci, progress)
            } else {
                DownloadNotifier.instance.notifyProgress(uci, progress)
            }
        }, { uci, file ->
            if (listener != null) {
                listener.onComplete(uci, file.absolutePath)
            } else {
                DownloadNotifier.instance.notifyComplete(uci, file.absolutePath)
            }
        }, { uci, message ->
            if (listener != null) {
                listener.onError(uci, message)
            } else {
                DownloadNotifier.instance.notifyError(uci, message)
            }
        })
    }
}
