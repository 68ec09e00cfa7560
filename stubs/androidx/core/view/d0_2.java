package androidx.core.view;

/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: NestedScrollingChild, a view that scrolls inside a nested-scrolling parent. */
public interface d0_2 {
}
