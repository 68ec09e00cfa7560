/* Stand-in for Glide (an AAR, not served), kept under an R8 package: Preconditions. */
package validation;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
