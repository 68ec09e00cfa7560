/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a declaration visibility. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public abstract class r1_2 {
    private final String name;
    private final boolean isPublicAPI;

    protected r1_2(String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }

    /** The visibility this one is normalized to. */
    public abstract r1_2 d();

    /** The name shown for this visibility. */
    public abstract String b();

    /** Compares with another visibility: 0 equal, &gt;0 this is wider, &lt;0 narrower, null not comparable. */
    public abstract Integer a(r1_2 visibility);

    @Override
    public String toString() {
        return name;
    }
}
