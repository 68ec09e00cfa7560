/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a class descriptor. */
package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface ClassDescriptor {
    /** The class's default type. */
    SimpleType getDefaultType();

    /** The member scope seen through a type substitution. */
    MemberScope getMemberScope(TypeSubstitution substitution);

    /** The unsubstituted member scope. */
    MemberScope getUnsubstitutedMemberScope();
}
