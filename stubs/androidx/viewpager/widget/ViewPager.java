package androidx.viewpager.widget;

import android.content.Context;
import android.widget.FrameLayout;

/* Stand-in for androidx.viewpager (an AAR, not served): ViewPager, as a container of pages. */
public class ViewPager extends FrameLayout {
    public ViewPager(Context context) {
        super(context);
    }
}
