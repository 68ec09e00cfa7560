/* Stand-in for the panel library's IPanelView: the panel view type that its listeners are told about. */
package com.effective.android.panel.view.panel;

public interface IPanelView {
}
