/*
 * Keeps a class descriptor and name on top of BaseDescriptorRef, and getName returns the
 * constructor's name. toString joins the type property, a StringDecoder string, the descriptor and
 * another such string.
 */
package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ValueTypeRef(
    private val descriptor: ClassDescriptor,
    typeEntityDelegate: KotlinType,
    private val name: Name,
    typeHolder: TypeHolder
) : BaseDescriptorRef(typeEntityDelegate, typeHolder), DescriptorRef {
    override fun getName(): Name {
        return name
    }

    override fun toString(): String {
        return type.toString() + StringDecoder._se_v1("").intern() + descriptor +
                StringDecoder._se_v1("").intern()
    }
}
