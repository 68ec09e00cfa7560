/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a declaration visibility. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public abstract class Visibility {
    private final String name;
    private final boolean isPublicAPI;

    protected Visibility(String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }

    /** The visibility this one is normalized to. */
    public abstract Visibility normalize();

    /** The name shown for this visibility. */
    public abstract String getInternalDisplayName();

    /** Compares with another visibility: 0 equal, &gt;0 this is wider, &lt;0 narrower, null not comparable. */
    public abstract Integer compareTo(Visibility visibility);

    @Override
    public String toString() {
        return name;
    }
}
