package app.logformat

import apkmanager.stringen.v1.StringDecoder

class LineBuilder(private var maxWidth: Int) {
    private val buffer = StringBuilder()
    private val tag = StringDecoder._se_v1("").intern()

    fun append2(text1: String = "", text2: String): LineBuilder {
        val lineEnd = StringDecoder._se_v1("").intern()
        val separator = StringDecoder._se_v1("").intern()
        if (text1.isEmpty()) {
            buffer.append("$text2$lineEnd")
        } else if (text1.isNotEmpty() && text1.length < maxWidth) {
            // Short keys are padded up to maxWidth so the values line up
            val size1: Int = text1.length
            val space = "${tag.subSequence(0, maxWidth - size1)}"
            buffer.append("$text1$space$separator$text2$lineEnd")
        } else {
            buffer.append("$text1$separator$text2$lineEnd")
        }
        return this
    }

    fun flush(key: String) {
        val text = buffer.toString()
        PanelSwitchLogger.log(key, text)
        buffer.clear()
    }

    companion object {
        fun create(maxWidth: Int = 50): LineBuilder {
            return LineBuilder(maxWidth)
        }
    }
}
