/*
 * Stand-in for an R8-generated marker class: a_2.a(x) stands on dead paths (a_2.a(x); throw null;)
 * and does nothing.
 */
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static void a(Object value) {
    }
}
