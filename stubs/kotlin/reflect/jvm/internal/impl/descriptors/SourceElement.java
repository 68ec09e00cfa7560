/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): the source element an annotation was read from. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface SourceElement {
}
