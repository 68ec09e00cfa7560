/* Stand-in for androidx.core (an AAR, not served): NestedScrollingChild, a view that scrolls inside a nested-scrolling parent. */
package androidx.core.view;

public interface NestedScrollingChild {
}
