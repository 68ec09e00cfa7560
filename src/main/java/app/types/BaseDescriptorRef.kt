package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** A value of the given type, derived from [original]. */
abstract class BaseDescriptorRef(private val receiverType: KotlinType, original: TypeHolder) : TypeHolder {
    override val type: KotlinType
        get() = receiverType
}
