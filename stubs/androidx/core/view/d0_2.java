/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: NestedScrollingChild, a view that scrolls inside a nested-scrolling parent. */
package androidx.core.view;

public interface d0_2 {
}
