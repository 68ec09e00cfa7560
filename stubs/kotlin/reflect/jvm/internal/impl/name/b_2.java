/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a class id (package + class name). */
package kotlin.reflect.jvm.internal.impl.name;

public final class b_2 {
    /** Factory of class ids. */
    public static final a_2 d = new a_2();

    private final c_2 packageName;
    private final String className;

    public b_2(c_2 packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && packageName.equals(((b_2) o).packageName)
                && className.equals(((b_2) o).className);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + className.hashCode();
    }

    @Override
    public String toString() {
        String pkg = packageName.toString();
        return pkg.isEmpty() ? className : pkg.replace('.', '/') + "/" + className;
    }

    public static final class a_2 {
        /** The id of a top-level class with the given fully qualified name. */
        public b_2 c(c_2 fqName) {
            return new b_2(fqName.parent(), fqName.shortName());
        }
    }
}
