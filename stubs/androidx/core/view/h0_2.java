/* Stand-in for androidx.core (an AAR, not served), kept under its R8 name: NestedScrollingParent, a view that takes part in its children's nested scrolls. */
package androidx.core.view;

public interface h0_2 {
}
