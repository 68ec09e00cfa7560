/* Stand-in for androidx.interpolator's FastOutSlowInInterpolator (an AAR, not served), as XPopup's animators use it. */
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
