/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a class descriptor. */
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.c1_2;
import kotlin.reflect.jvm.internal.impl.types.c2_2;

import resolve.ValueWrapper;

public interface d_2 {
    /** The class's default type. */
    c1_2 m();

    /** The member scope seen through a type substitution. */
    ValueWrapper l0(c2_2 substitution);

    /** The unsubstituted member scope. */
    ValueWrapper R();
}
