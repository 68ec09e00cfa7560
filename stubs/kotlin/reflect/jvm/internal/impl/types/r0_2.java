/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a type. */
package kotlin.reflect.jvm.internal.impl.types;

public interface r0_2 {
}
