/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a fully qualified name. */
package kotlin.reflect.jvm.internal.impl.name;

public final class FqName {
    private final String fqName;

    public FqName(String fqName) {
        this.fqName = fqName;
    }

    /** The last segment. */
    public String shortName() {
        return fqName.substring(fqName.lastIndexOf('.') + 1);
    }

    /** The name without its last segment. */
    public FqName parent() {
        int dot = fqName.lastIndexOf('.');
        return new FqName(dot < 0 ? "" : fqName.substring(0, dot));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FqName && fqName.equals(((FqName) o).fqName);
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
