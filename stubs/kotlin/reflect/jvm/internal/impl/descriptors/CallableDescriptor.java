/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a callable descriptor. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface CallableDescriptor {
}
