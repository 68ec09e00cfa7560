/* Stand-in for the panel library's input-focus listener. */
package listeners;

import android.view.View;

public interface FocusLogger {
    void onFocusChange(View view, boolean hasFocus);
}
