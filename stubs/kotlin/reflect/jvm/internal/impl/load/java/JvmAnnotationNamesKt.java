/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): names of the nullability annotations read from Java code. */
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class JvmAnnotationNamesKt {
    public static final FqName JSPECIFY_NULLABLE = new FqName("org.jspecify.annotations.Nullable");
    public static final FqName JETBRAINS_NULLABLE_ANNOTATION = new FqName("org.jetbrains.annotations.Nullable");
    public static final FqName JETBRAINS_NOT_NULL_ANNOTATION = new FqName("org.jetbrains.annotations.NotNull");
    public static final FqName JAVAX_NONNULL_ANNOTATION = new FqName("javax.annotation.Nonnull");
    public static final FqName JAVAX_CHECKFORNULL_ANNOTATION = new FqName("javax.annotation.CheckForNull");
    public static final FqName JSPECIFY_NON_NULL = new FqName("org.jspecify.annotations.NonNull");
    public static final FqName JSPECIFY_NULL_MARKED = new FqName("org.jspecify.annotations.NullMarked");

    private JvmAnnotationNamesKt() {
    }
}
