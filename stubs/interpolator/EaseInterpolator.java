/* Stand-in for the XPopup library's fast-out-slow-in interpolator (an AAR, not served), kept under an R8 package. */
package interpolator;

import android.view.animation.PathInterpolator;

public class EaseInterpolator extends PathInterpolator {
    public EaseInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
