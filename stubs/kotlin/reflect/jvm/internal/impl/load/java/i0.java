/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): names of the nullability annotations read from Java code. */
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class i0 {
    public static final c_2 a = new c_2("org.jspecify.annotations.Nullable");
    public static final c_2 d = new c_2("org.jetbrains.annotations.Nullable");
    public static final c_2 f = new c_2("org.jetbrains.annotations.NotNull");
    public static final c_2 i = new c_2("javax.annotation.Nonnull");
    public static final c_2 j = new c_2("javax.annotation.CheckForNull");
    public static final c_2 l = new c_2("org.jspecify.annotations.NonNull");
    public static final c_2 m = new c_2("org.jspecify.annotations.NullMarked");

    private i0() {
    }
}
