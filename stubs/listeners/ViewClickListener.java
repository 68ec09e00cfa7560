package listeners;

import android.view.View;

/* Stand-in for the panel library's view-click listener: told before a trigger view's click is handled. */
public interface ViewClickListener {
    void logView(View view);
}
