/* Stand-in for androidx.core (an AAR, not served): NestedScrollingParent, a view that takes part in its children's nested scrolls. */
package androidx.core.view;

public interface NestedScrollingParent {
}
