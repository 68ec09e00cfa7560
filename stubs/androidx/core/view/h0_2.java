package androidx.core.view;

/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: NestedScrollingParent, a view that takes part in its children's nested scrolls. */
public interface h0_2 {
}
