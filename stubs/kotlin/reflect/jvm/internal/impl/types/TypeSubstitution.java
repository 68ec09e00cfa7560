/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a type substitution. */
package kotlin.reflect.jvm.internal.impl.types;

public interface TypeSubstitution {
}
