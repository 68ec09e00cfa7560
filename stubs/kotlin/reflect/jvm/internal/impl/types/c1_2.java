/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a simple (non-flexible) type. */
package kotlin.reflect.jvm.internal.impl.types;

public interface c1_2 extends r0_2 {
}
