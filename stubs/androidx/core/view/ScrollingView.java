/* Stand-in for androidx.core (an AAR, not served): ScrollingView, a view that scrolls its content. */
package androidx.core.view;

public interface ScrollingView {
}
