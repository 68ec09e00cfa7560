/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a simple name. */
package kotlin.reflect.jvm.internal.impl.name;

public final class Name {
    private final String name;

    public Name(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && name.equals(((Name) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
