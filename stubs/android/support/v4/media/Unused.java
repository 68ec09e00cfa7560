/*
 * Stand-in for an R8-generated class: Unused.ignore(x) takes a value that is not used, also on dead
 * paths (Unused.ignore(x); throw null;), and does nothing.
 */
package android.support.v4.media;

public final class Unused {
    private Unused() {
    }

    public static void ignore(Object value) {
    }
}
