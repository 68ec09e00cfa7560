/*
 * Wires a PanelSwitchLayout found inside a window's content view to a set of listeners, measurers
 * and the window itself. The Builder collects the window, the content view and deduplicated
 * listener and measurer lists. build() then searches the view tree for exactly one
 * PanelSwitchLayout, and the private constructor pushes the Builder's settings, listeners and
 * window into that layout, optionally showing the panel. After construction, build binds the
 * trigger views. The resulting helper wraps the layout for panel and keyboard state queries,
 * reset, panel visibility and programmatic clicks on child views.
 */
package app.config

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import apkmanager.stringen.v1.H0b32be7e

import com.effective.android.panel.view.PanelSwitchLayout

import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import app.logformat.PanelSwitchLogger

/**
 * The constructor is private, so a helper can only come from Builder.build, which has already
 * checked that a layout was found.
 */
class PanelSwitchHelper private constructor(builder: Builder, showPanel: Boolean) {
    private val panelSwitchLayout: PanelSwitchLayout

    class Builder {

        internal var isTranslucent : Boolean = false
        internal var panelSwitchLayout: PanelSwitchLayout? = null
        internal var contentView : View? = null
        internal var window : Window? = null
        internal var decorView : View? = null
        /**
         * The lists typed Any accept listener objects of any type and are handed unchanged to
         * bindListener.
         */
        internal val panelSwitchListeners: MutableList<Any> = mutableListOf()
        internal val viewClickListeners: MutableList<OnViewClickListener> = mutableListOf()
        internal val keyboardListeners: MutableList<OnKeyboardStateListener> = mutableListOf()
        internal val stateListeners: MutableList<Any> = mutableListOf()
        internal val scrollMeasurers: MutableList<ContentScrollMeasurer> = mutableListOf()
        internal val panelHeightMeasurers: MutableList<Any> = mutableListOf()
        internal val triggerInterceptor : TriggerViewClickInterceptor?
            get() = null
        internal var contentScrollOutsideEnable : Boolean = true

        /**
         * Uses the activity window's content view (Window.ID_ANDROID_CONTENT) as the root of the
         * search, not the whole decor view.
         */
        constructor(activity: Activity) : this(activity.window, activity.window.decorView.findViewById<View>(
            Window.ID_ANDROID_CONTENT))

        /**
         * A null window or content view throws IllegalArgumentException. decorView and contentView
         * are set to the same view, so build searches only below the given content view.
         */
        constructor(window: Window?, contentView: View?) {
            window ?: kotlin.run { throw IllegalArgumentException(H0b32be7e._se_v1("").intern()) }
            this.window = window
            contentView ?: kotlin.run { throw IllegalArgumentException(H0b32be7e._se_v1("").intern()) }
            this.decorView = contentView
            this.contentView = contentView
        }

        fun setTranslucent(translucent: Boolean): Builder {
            this.isTranslucent= translucent
            return this
        }

        /**
         * A depth-first search through all descendants. It does not look inside a
         * PanelSwitchLayout it has found, and finding a second one anywhere in the tree throws
         * IllegalArgumentException.
         */
        private fun findPanelSwitchLayout(v: View) {
            if (v is PanelSwitchLayout) {
                if (panelSwitchLayout != null) {
                    throw IllegalArgumentException(H0b32be7e._se_v1("").intern())
                }
                this.panelSwitchLayout = v
                return
            }
            if (v is ViewGroup) {
                val viewGroup = v
                for (i in 0 until viewGroup.childCount) {
                    val child = viewGroup.getChildAt(i)
                    findPanelSwitchLayout(child)
                }
            }
        }

        /**
         * A listener or measurer that is already present (by equals) is ignored, so registering
         * twice does not cause duplicate callbacks. Insertion order is kept.
         */
        fun addScrollMeasurer(scrollMeasurer: ContentScrollMeasurer): Builder {
            if (!scrollMeasurers.contains(scrollMeasurer)) {
                scrollMeasurers.add(scrollMeasurer)
            }
            return this
        }

        fun addKeyboardListener(keyboardListener: OnKeyboardStateListener): Builder {
            if (!keyboardListeners.contains(keyboardListener)) {
                keyboardListeners.add(keyboardListener)
            }
            return this
        }

        fun addViewClickListener(viewClickListener: OnViewClickListener): Builder {
            if (!viewClickListeners.contains(viewClickListener)) {
                viewClickListeners.add(viewClickListener)
            }
            return this
        }

        /**
         * Calling build a second time on the same Builder throws. The layout found earlier is
         * still stored, so the search meets it again and treats it as a duplicate.
         */
        fun build(showPanel: Boolean): PanelSwitchHelper {
            findPanelSwitchLayout(decorView!!)
            if (panelSwitchLayout == null) {
                throw IllegalArgumentException(H0b32be7e._se_v1("").intern())
            }
            val helper =
                PanelSwitchHelper(this, showPanel)
            // This runs after the constructor has bound the listeners and the window, so the
            // trigger views are bound against a fully set-up layout.
            panelSwitchLayout?.bindTriggerViews()
            return helper
        }
    }

    init {
        // When the flag is set, the logger is registered with every listener list
        LogConfig.enabled = builder.isTranslucent
        // The logger is added to the four lists passed to bindListener. The add calls are not
        // deduplicated.
        if (builder.isTranslucent) {
            builder.panelSwitchListeners.add(PanelSwitchLogger)
            builder.viewClickListeners.add(PanelSwitchLogger)
            builder.keyboardListeners.add(PanelSwitchLogger)
            builder.stateListeners.add(PanelSwitchLogger)
        }
        // The non-null assertion holds because build has already thrown if no layout was found.
        panelSwitchLayout = builder.panelSwitchLayout!!
        panelSwitchLayout.setTriggerViewClickInterceptor(builder.triggerInterceptor)
        panelSwitchLayout.setContentScrollOutsizeEnable(builder.contentScrollOutsideEnable)
        panelSwitchLayout.setScrollMeasurers(builder.scrollMeasurers)
        panelSwitchLayout.setPanelHeightMeasurers(builder.panelHeightMeasurers)
        panelSwitchLayout.bindListener(
            builder.panelSwitchListeners,
            builder.viewClickListeners,
            builder.keyboardListeners,
            builder.stateListeners
        )
        // The window is bound after the listeners, so the listeners are in place before bindWindow
        // runs.
        panelSwitchLayout.bindWindow(
            builder.window, builder.contentView
        )
        // Showing the panel happens last, once the listeners, measurers and window are all bound.
        if (showPanel) {
            panelSwitchLayout.setPanelVisible(true)
        }
    }

    fun isPanelShowing(): Boolean {
        return panelSwitchLayout.isPanelState()
    }

    val isKeyboardShowing: Boolean
        get() = panelSwitchLayout.isKeyboardState()

    fun reset() {
        panelSwitchLayout.checkoutPanel(-1)
    }

    /**
     * Called with no argument, this hides the panel.
     */
    fun setPanelVisible(showPanel: Boolean = false) {
        panelSwitchLayout.setPanelVisible(showPanel)
    }

    /**
     * Searches only the PanelSwitchLayout's subtree. An id that is not found there makes the
     * non-null assertion throw NullPointerException.
     */
    fun performViewClick(viewId: Int) {
        panelSwitchLayout.findViewById<View>(viewId)!!.performClick()
    }
}
