/*
 * Holds DownloadListener objects keyed by any caller-chosen id and forwards progress, completion
 * and error events to the listener registered for that id. DownloadManager uses the URL as id and
 * ProgressRequestBody uses its tag, so a listener must be added under that same key before events
 * arrive; events for unknown ids are dropped.
 */
package app.download

import java.util.concurrent.ConcurrentHashMap

class DownloadNotifier private constructor() {

    companion object {
        val instance: DownloadNotifier by lazy { DownloadNotifier() }
    }

    interface DownloadListener {
        fun onError(uci: Any, message: String)
        fun onComplete(uci: Any, path: String)
        fun onProgress(uci: Any?, progress: Int)
    }

    private var listeners: ConcurrentHashMap<Any, DownloadListener>? = null

    fun addListener(uci: Any, listener: DownloadListener) {
        if (listeners == null) {
            listeners = ConcurrentHashMap()
        }
        listeners!![uci] = listener
    }

    fun removeListener(uci: Any) {
        listeners?.remove(uci)
    }

    fun notifyProgress(uci: Any?, progress: Int) {
        if (listeners != null && listeners!!.containsKey(uci)) {
            listeners!![uci]!!.onProgress(uci, progress)
        }
    }

    fun notifyComplete(uci: Any, path: String) {
        if (listeners != null) {
            listeners!![uci]?.onComplete(uci, path)
        }
    }

    fun notifyError(uci: Any, message: String) {
        if (listeners != null) {
            listeners!![uci]?.onError(uci, message)
        }
    }
}
