/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a type refiner. */
package kotlin.reflect.jvm.internal.impl.types.checker;

public interface KotlinTypeRefiner {
}
