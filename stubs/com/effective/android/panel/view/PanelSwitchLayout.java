/*
 * Stand-in for the panel library's PanelSwitchLayout (an AAR, not served): switches between none (-1), the soft
 * keyboard (0) and the panel (1). An input gaining focus in the bound content view opens the keyboard; clickable
 * views without their own click listener are panel triggers. Listeners are told each switch.
 */
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;

public class PanelSwitchLayout extends FrameLayout {
    private final List<Object> panelListeners = new ArrayList<>();
    private final List<OnViewClickListener> clickListeners = new ArrayList<>();
    private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
    private final List<Object> focusListeners = new ArrayList<>();
    private TriggerViewClickInterceptor triggerInterceptor;
    private Window window;
    private View contentView;
    private int state = -1;

    public PanelSwitchLayout(Context context) {
        super(context);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored but never consulted here, whereas the library asks it whether a trigger click may
     * switch panels.
     */
    public void setTriggerViewClickInterceptor(TriggerViewClickInterceptor interceptor) {
        this.triggerInterceptor = interceptor;
    }

    /**
     * This setter and the two below ignore their arguments, unlike the library, which applies them
     * to content scrolling and panel heights.
     */
    public void setContentScrollOutsizeEnable(boolean enable) {
    }

    public void setScrollMeasurers(List<ContentScrollMeasurer> measurers) {
    }

    public void setPanelHeightMeasurers(List<Object> measurers) {
    }

    /** Binds the panel-change, view-click, keyboard and focus listeners. */
    public void bindListener(List<Object> panel, List<OnViewClickListener> click, List<OnKeyboardStateListener> keyboard, List<Object> focus) {
        panelListeners.addAll(panel);
        clickListeners.addAll(click);
        keyboardListeners.addAll(keyboard);
        focusListeners.addAll(focus);
    }

    /** Attaches to the window and the content view whose inputs open the keyboard. */
    public void bindWindow(Window window, View contentView) {
        this.window = Objects.requireNonNull(window, "window");
        this.contentView = Objects.requireNonNull(contentView, "contentView");
        contentView.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            for (Object l : focusListeners) {
                if (l instanceof OnEditFocusChangeListener) {
                    if (oldFocus != null) ((OnEditFocusChangeListener) l).onFocusChange(oldFocus, false);
                    if (newFocus != null) ((OnEditFocusChangeListener) l).onFocusChange(newFocus, true);
                }
            }
            if (newFocus instanceof EditText) {
                checkout(0);
            }
        });
    }

    /** After building: clickable views without a listener of their own become panel triggers. */
    public void bindTriggerViews() {
        wireTriggers(this);
    }

    private void wireTriggers(View view) {
        // The library takes triggers from its panel views' trigger ids; this stub makes every
        // listener-free clickable view except EditTexts one.
        if (view.isClickable() && !view.hasOnClickListeners() && !(view instanceof EditText)) {
            view.setOnClickListener(v -> {
                for (OnViewClickListener l : clickListeners) {
                    l.onClickBefore(v);
                }
                checkout(state == 1 ? -1 : 1);
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                wireTriggers(group.getChildAt(i));
            }
        }
    }

    /** Shows the panel, or closes it when it is showing. */
    public void setPanelVisible(boolean showPanel) {
        if (showPanel) {
            checkout(1);
        } else if (state == 1) {
            checkout(-1);
        }
    }

    /** Panel showing? */
    public boolean isPanelState() {
        return state == 1;
    }

    /** Keyboard showing? */
    public boolean isKeyboardState() {
        return state == 0;
    }

    /** Switches to the state (-1 none, 0 keyboard, 1 panel). */
    public void checkoutPanel(int target) {
        checkout(target);
    }

    private void checkout(int target) {
        if (target == state) {
            return;
        }
        boolean keyboardWas = state == 0;
        state = target;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = window == null ? null : window.getCurrentFocus();
        if (target == 0) {
            if (focus != null) imm.showSoftInput(focus, 0);
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        if (keyboardWas != (target == 0)) {
            for (OnKeyboardStateListener l : keyboardListeners) {
                // Height is always 0 here, whereas the library reports the measured keyboard
                // height.
                l.onKeyboardChange(target == 0, 0);
            }
        }
        // Every panel is reported as null and onPanelSizeChange is never called, unlike the
        // library, which passes the shown panel.
        for (Object l : panelListeners) {
            if (l instanceof OnPanelChangeListener) {
                OnPanelChangeListener listener = (OnPanelChangeListener) l;
                if (target == 0) listener.onKeyboard();
                else if (target == -1) listener.onNone();
                else listener.onPanel(null);
            }
        }
    }
}
