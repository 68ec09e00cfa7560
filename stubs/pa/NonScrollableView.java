/* Stand-in for the pull-to-refresh library's marker (not served), kept under an R8 package: a view that never scrolls. */
package pa;

public interface NonScrollableView {
}
