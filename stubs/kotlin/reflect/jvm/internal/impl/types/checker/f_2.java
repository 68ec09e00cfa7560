/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a type refiner. */
package kotlin.reflect.jvm.internal.impl.types.checker;

public interface f_2 {
}
