/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): the source element an annotation was read from. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface b1_2 {
}
