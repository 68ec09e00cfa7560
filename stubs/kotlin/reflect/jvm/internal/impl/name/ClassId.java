/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a class id (package + class name). */
package kotlin.reflect.jvm.internal.impl.name;

public final class ClassId {
    /** Factory of class ids. */
    public static final Companion Companion = new Companion();

    private final FqName packageName;
    private final String className;

    public ClassId(FqName packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassId && packageName.equals(((ClassId) o).packageName)
                && className.equals(((ClassId) o).className);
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

    public static final class Companion {
        /** The id of a top-level class with the given fully qualified name. */
        public ClassId topLevel(FqName fqName) {
            return new ClassId(fqName.parent(), fqName.shortName());
        }
    }
}
