/* Stand-in for the panel library's view-click listener: told before a trigger view's click is handled. */
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClickBefore(View view);
}
