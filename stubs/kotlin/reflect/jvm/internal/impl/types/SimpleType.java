/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a simple (non-flexible) type. */
package kotlin.reflect.jvm.internal.impl.types;

public interface SimpleType extends KotlinType {
}
