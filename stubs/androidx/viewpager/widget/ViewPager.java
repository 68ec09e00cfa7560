/* Stand-in for androidx.viewpager (an AAR, not served): ViewPager, as a container of pages. */
package androidx.viewpager.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public ViewPager(Context context) {
        super(context);
    }
}
