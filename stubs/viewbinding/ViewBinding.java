package viewbinding;

import android.view.View;

/* Stand-in for androidx.viewbinding's ViewBinding (an AAR, not served). */
public interface ViewBinding {
    View getRoot();
}
