/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: ScrollingView, a view that scrolls its content. */
package androidx.core.view;

public interface o0_2 {
}
