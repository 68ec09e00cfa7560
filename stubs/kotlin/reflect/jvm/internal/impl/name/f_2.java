/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a simple name. */
package kotlin.reflect.jvm.internal.impl.name;

public final class f_2 {
    private final String name;

    public f_2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && name.equals(((f_2) o).name);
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
