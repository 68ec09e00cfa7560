package app.types

import kotlin.reflect.jvm.internal.impl.types.r0_2

/** A value of the given type, derived from [original]. */
abstract class BaseDescriptorRef(private val receiverType: r0_2, original: TypeHolder) : TypeHolder {
    override val type: r0_2
        get() = receiverType
}
