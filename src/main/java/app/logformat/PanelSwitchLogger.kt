package app.logformat

import android.text.TextUtils
import android.util.Log
import android.view.View

import apkmanager.stringen.v1.StringDecoder

import app.config.LogConfig
import state.LogState
import listeners.ViewLogger
import listeners.KeyboardListener
import listeners.ViewClickListener
import listeners.FocusLogger

object PanelSwitchLogger: ViewLogger, KeyboardListener, ViewClickListener, FocusLogger {

    private val TAG = PanelSwitchLogger::class.java.simpleName

    @JvmStatic
    fun log(key: String, text: String) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (LogConfig.enabled) {
            Log.d(TAG, "$key${StringDecoder._se_v1("").intern()}$text")
        }
    }

    override fun logView(view: View?) {
        val action = StringDecoder._se_v1("").intern()
        val state = "${StringDecoder._se_v1("").intern()}${view ?: StringDecoder._se_v1("").intern()}"
        log(action, state)
    }

    override fun logLayout(stats: LogState?,
                           isShowing: Boolean,
                           l: Int,
                           t: Int,
                           r: Int,
                           b: Int
    ) {
        val action = StringDecoder._se_v1("").intern()
        val processed = "${StringDecoder._se_v1("").intern()}$isShowing" +
                "${StringDecoder._se_v1("").intern()}$l" +
                "${StringDecoder._se_v1("").intern()}$t" +
                "${StringDecoder._se_v1("").intern()}$r" +
                "${StringDecoder._se_v1("").intern()}$b"
        val state = "${StringDecoder._se_v1("").intern()}${stats ?: processed}"
        log(action, state)
    }

    override fun logStart() {
        val action = StringDecoder._se_v1("").intern()
        log(action, StringDecoder._se_v1("").intern())
    }

    override fun logAction(state: LogState?) {
        val action = StringDecoder._se_v1("").intern()
        val msg = "${StringDecoder._se_v1("").intern()}${state ?: StringDecoder._se_v1("").intern()}"
        log(action, msg)
    }

    override fun logEnd() {
        val action = StringDecoder._se_v1("").intern()
        log(action, StringDecoder._se_v1("").intern())
    }

    override fun logState(state: Boolean, length: Int) {
        val action = StringDecoder._se_v1("").intern()
        val msg = "${StringDecoder._se_v1("").intern()}$state" +
                "${StringDecoder._se_v1("").intern()}$length"
        log(action, msg)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val action = StringDecoder._se_v1("").intern()
        val msg = "${StringDecoder._se_v1("").intern()}$hasFocus" +
                StringDecoder._se_v1("").intern()
        log(action, msg)
    }

}
