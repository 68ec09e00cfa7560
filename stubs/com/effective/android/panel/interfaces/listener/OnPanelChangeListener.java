/* Stand-in for the panel library's panel-change listener: keyboard, panel, none, and panel size changes. */
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.panel.IPanelView;

public interface OnPanelChangeListener {
    void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);

    void onKeyboard();

    void onPanel(IPanelView panel);

    void onNone();
}
