/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a callable descriptor. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface a_2 {
}
