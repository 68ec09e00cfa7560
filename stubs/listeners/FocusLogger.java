package listeners;

import android.view.View;

/* Stand-in for the panel library's input-focus listener. */
public interface FocusLogger {
    void onFocusChange(View view, boolean hasFocus);
}
