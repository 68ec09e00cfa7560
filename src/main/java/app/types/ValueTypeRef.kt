package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.r0_2

class ValueTypeRef(
    private val descriptor: d_2,
    typeEntityDelegate: r0_2,
    private val name: f_2,
    typeHolder: TypeHolder
) : BaseDescriptorRef(typeEntityDelegate, typeHolder), DescriptorRef {
    override fun getName(): f_2 {
        return name
    }

    override fun toString(): String {
        return type.toString() + StringDecoder._se_v1("").intern() + descriptor +
                StringDecoder._se_v1("").intern()
    }
}
