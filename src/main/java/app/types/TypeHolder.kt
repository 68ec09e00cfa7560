package app.types

import kotlin.reflect.jvm.internal.impl.types.r0_2

/** A value whose type is known. */
interface TypeHolder {
    val type: r0_2
}
