package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.r0_2

class NamedDescriptorRef(
    private val descriptor: a_2,
    typeEntityDelegate: r0_2,
    private val name: f_2,
    typeHolder: TypeHolder
) : BaseDescriptorRef(typeEntityDelegate, typeHolder), DescriptorRef {
    override fun getName(): f_2 {
        return name
    }

    fun getDescriptor(): a_2 {
        return descriptor
    }

    override fun toString(): String {
        return StringDecoder._se_v1("").intern() + getDescriptor() +
                StringDecoder._se_v1("").intern()
    }
}
