/*
 * Collects key/value entries in a buffer, padding short keys to line up, then passes the
 * accumulated text to PanelSwitchLogger on flush. Each append returns the builder so calls can be
 * chained before a single flush.
 */
package app.logformat

import apkmanager.stringen.v1.StringDecoder

class LineBuilder(private var maxWidth: Int) {
    private val buffer = StringBuilder()
    private val padding = StringDecoder._se_v1("").intern()

    fun append(key: String = "", value: String): LineBuilder {
        val lineEnd = StringDecoder._se_v1("").intern()
        val separator = StringDecoder._se_v1("").intern()
        if (key.isEmpty()) {
            buffer.append("$value$lineEnd")
        } else if (key.isNotEmpty() && key.length < maxWidth) {
            // Short keys are padded up to maxWidth so the values line up
            val keyLength: Int = key.length
            // Takes maxWidth minus the key length characters from padding, so maxWidth 50 and a
            // 5-character key take 45.
            val space = "${padding.subSequence(0, maxWidth - keyLength)}"
            buffer.append("$key$space$separator$value$lineEnd")
        } else {
            // Keys at or beyond maxWidth get no padding.
            buffer.append("$key$separator$value$lineEnd")
        }
        return this
    }

    fun flush(key: String) {
        val text = buffer.toString()
        PanelSwitchLogger.log(key, text)
        // Clearing after logging keeps the next flush from repeating these entries.
        buffer.clear()
    }

    companion object {
        fun create(maxWidth: Int = 50): LineBuilder {
            return LineBuilder(maxWidth)
        }
    }
}
