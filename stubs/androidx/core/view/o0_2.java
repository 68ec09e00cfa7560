package androidx.core.view;

/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: ScrollingView, a view that scrolls its content. */
public interface o0_2 {
}
