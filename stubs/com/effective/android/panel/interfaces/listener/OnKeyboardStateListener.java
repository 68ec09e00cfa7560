/* Stand-in for the panel library's keyboard listener: keyboard shown or hidden, and its height. */
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
