package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.d_2

/** A value that belongs to a class. */
interface TypeOwner {
    fun getDescriptor(): d_2
}
