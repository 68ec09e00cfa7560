/*
 * Lets a class descriptor supply its own member scopes, with static helpers that use those scopes
 * whenever they exist. Both companion functions accept any ClassDescriptor: if it is a
 * TypeDispatcher and its abstract refine method returns a non-null scope, that scope is returned;
 * otherwise they fall back to the descriptor's getMemberScope with the substitution, or to
 * getUnsubstitutedMemberScope. Subclasses opt out of refinement case by case by returning null.
 */
package typing

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class TypeDispatcher : ClassDescriptor {
    protected abstract fun refineLowerBound(subtype: TypeSubstitution, type: KotlinTypeRefiner): MemberScope?

    protected abstract fun refineUpperBound(type: KotlinTypeRefiner): MemberScope?

    companion object {
        // Prefers the refined result when the descriptor supports it, otherwise falls back to the descriptor's own lookup.
        fun resolveSubtype(
            type: ClassDescriptor,
            subtype: TypeSubstitution,
            supertype: KotlinTypeRefiner
        ): MemberScope {
            // A descriptor that is not a TypeDispatcher skips refinement entirely and goes
            // straight to the substituted lookup.
            val dispatcher = type as? TypeDispatcher ?: return type.getMemberScope(subtype)
            dispatcher.refineLowerBound(subtype, supertype)?.let {
                return it
            }
            return type.getMemberScope(subtype)
        }

        fun resolveSupertype(
            type: ClassDescriptor,
            supertype: KotlinTypeRefiner
        ): MemberScope {
            // Same fallback pattern as resolveSubtype, but with no substitution involved.
            val dispatcher = type as? TypeDispatcher ?: return type.getUnsubstitutedMemberScope()
            dispatcher.refineUpperBound(supertype)?.let {
                return it
            }
            return type.getUnsubstitutedMemberScope()
        }
    }
}
