/*
 * Singleton listener for the panel-switch library's panel, keyboard, click and focus events. Each
 * callback builds a key and a text and passes them to log, which writes one debug line only when
 * LogConfig.enabled is set. log is @JvmStatic, so Java code can call it as a static method.
 * Nothing is stored between calls.
 */
package app.logformat

import android.text.TextUtils
import android.util.Log
import android.view.View

import apkmanager.stringen.v1.StringDecoder

import app.config.LogConfig
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener

object PanelSwitchLogger: OnPanelChangeListener, OnKeyboardStateListener, OnViewClickListener, OnEditFocusChangeListener {

    /**
     * The tag is the object's simple class name.
     */
    private val TAG = PanelSwitchLogger::class.java.simpleName

    @JvmStatic
    fun log(key: String, text: String) {
        // A null or empty key or text is dropped before the flag is read, so nothing is logged
        // even with logging enabled.
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (LogConfig.enabled) {
            // Key, separator and text are joined into a single line.
            Log.d(TAG, "$key${StringDecoder._se_v1("").intern()}$text")
        }
    }

    override fun onClickBefore(view: View?) {
        val action = StringDecoder._se_v1("").intern()
        // A null view is replaced by a fixed placeholder string, so the text is never empty.
        val state = "${StringDecoder._se_v1("").intern()}${view ?: StringDecoder._se_v1("").intern()}"
        log(action, state)
    }

    override fun onPanelSizeChange(stats: IPanelView?,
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
        // The Elvis operator logs stats' toString when stats is non-null, and the size values are
        // then left out. Only a null stats logs isShowing and the edges, e.g. showing with 0, 100,
        // 1080, 800 gives five labelled values.
        val state = "${StringDecoder._se_v1("").intern()}${stats ?: processed}"
        log(action, state)
    }

    override fun onKeyboard() {
        val action = StringDecoder._se_v1("").intern()
        log(action, StringDecoder._se_v1("").intern())
    }

    override fun onPanel(state: IPanelView?) {
        val action = StringDecoder._se_v1("").intern()
        // A null panel is replaced by a fixed placeholder string.
        val msg = "${StringDecoder._se_v1("").intern()}${state ?: StringDecoder._se_v1("").intern()}"
        log(action, msg)
    }

    override fun onNone() {
        val action = StringDecoder._se_v1("").intern()
        log(action, StringDecoder._se_v1("").intern())
    }

    override fun onKeyboardChange(state: Boolean, length: Int) {
        val action = StringDecoder._se_v1("").intern()
        // The keyboard state and its length are logged as two labelled values.
        val msg = "${StringDecoder._se_v1("").intern()}$state" +
                "${StringDecoder._se_v1("").intern()}$length"
        log(action, msg)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val action = StringDecoder._se_v1("").intern()
        // The text is built from hasFocus and fixed strings only.
        val msg = "${StringDecoder._se_v1("").intern()}$hasFocus" +
                StringDecoder._se_v1("").intern()
        log(action, msg)
    }

}
