/* Stand-in for the panel library's ScrollMeasurer contract (an AAR, not served); nothing of it is called. */
package contract;

public interface ScrollMeasurer {
}
