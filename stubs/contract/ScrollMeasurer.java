package contract;

/* Stand-in for the panel library's ScrollMeasurer contract (an AAR, not served); nothing of it is called. */
public interface ScrollMeasurer {
}
