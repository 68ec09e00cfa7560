package app.types

import kotlin.reflect.jvm.internal.impl.name.f_2

/** A value that is referred to by a name. */
interface DescriptorRef {
    fun getName(): f_2
}
