package typing

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.c2_2
import kotlin.reflect.jvm.internal.impl.types.checker.f_2
import resolve.ValueWrapper

abstract class TypeDispatcher : d_2 {
    protected abstract fun refineLowerBound(subtype: c2_2, type: f_2): ValueWrapper?

    protected abstract fun refineUpperBound(type: f_2): ValueWrapper?

    companion object {
        // Prefers the refined result when the descriptor supports it, otherwise falls back to the descriptor's own lookup.
        fun resolveSubtype(
            type: d_2,
            subtype: c2_2,
            supertype: f_2
        ): ValueWrapper {
            val dispatcher = type as? TypeDispatcher ?: return type.l0(subtype)
            dispatcher.refineLowerBound(subtype, supertype)?.let {
                return it
            }
            return type.l0(subtype)
        }

        fun resolveSupertype(
            type: d_2,
            supertype: f_2
        ): ValueWrapper {
            val dispatcher = type as? TypeDispatcher ?: return type.R()
            dispatcher.refineUpperBound(supertype)?.let {
                return it
            }
            return type.R()
        }
    }
}
