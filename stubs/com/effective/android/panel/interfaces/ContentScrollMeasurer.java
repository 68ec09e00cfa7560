/* Stand-in for the panel library's ContentScrollMeasurer (an AAR, not served); nothing of it is called. */
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
}
