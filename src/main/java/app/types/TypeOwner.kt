package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** A value that belongs to a class. */
interface TypeOwner {
    fun getDescriptor(): ClassDescriptor
}
