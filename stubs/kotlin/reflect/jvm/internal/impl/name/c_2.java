/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a fully qualified name. */
package kotlin.reflect.jvm.internal.impl.name;

public final class c_2 {
    private final String fqName;

    public c_2(String fqName) {
        this.fqName = fqName;
    }

    /** The last segment. */
    public String shortName() {
        return fqName.substring(fqName.lastIndexOf('.') + 1);
    }

    /** The name without its last segment. */
    public c_2 parent() {
        int dot = fqName.lastIndexOf('.');
        return new c_2(dot < 0 ? "" : fqName.substring(0, dot));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && fqName.equals(((c_2) o).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return fqName;
    }
}
