/*
 * Pairs a callable descriptor with a name, handing the Kotlin type and type holder to
 * BaseDescriptorRef. getName returns the name passed in, not one read from the descriptor, and
 * toString puts the descriptor between two StringDecoder strings.
 */
package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class NamedDescriptorRef(
    private val descriptor: CallableDescriptor,
    typeEntityDelegate: KotlinType,
    private val name: Name,
    typeHolder: TypeHolder
) : BaseDescriptorRef(typeEntityDelegate, typeHolder), DescriptorRef {
    override fun getName(): Name {
        return name
    }

    fun getDescriptor(): CallableDescriptor {
        return descriptor
    }

    override fun toString(): String {
        return StringDecoder._se_v1("").intern() + getDescriptor() +
                StringDecoder._se_v1("").intern()
    }
}
