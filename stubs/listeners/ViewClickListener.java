/* Stand-in for the panel library's view-click listener: told before a trigger view's click is handled. */
package listeners;

import android.view.View;

public interface ViewClickListener {
    void logView(View view);
}
