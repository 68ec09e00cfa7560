package app.types

import kotlin.reflect.jvm.internal.impl.name.Name

/** A value that is referred to by a name. */
interface DescriptorRef {
    fun getName(): Name
}
