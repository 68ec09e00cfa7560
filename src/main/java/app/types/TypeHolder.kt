package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** A value whose type is known. */
interface TypeHolder {
    val type: KotlinType
}
