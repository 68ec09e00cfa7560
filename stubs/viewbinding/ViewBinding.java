/* Stand-in for androidx.viewbinding's ViewBinding (an AAR, not served). */
package viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
