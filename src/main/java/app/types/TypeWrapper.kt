/*
 * Wraps a class descriptor, and its type is read from the descriptor's default type on each access
 * rather than stored. Equality and hash code use only the descriptor, so wrappers with different
 * roots are equal when their descriptors are.
 */
package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class TypeWrapper(private val descriptor: ClassDescriptor, root: TypeWrapper?) :
    TypeHolder, TypeOwner {
    private val root: TypeWrapper
    private val originalDescriptor: ClassDescriptor

    override val type: SimpleType
        get() {
            return descriptor.getDefaultType()
        }

    init {
        // Without an explicit root this wrapper is its own root.
        this.root = root ?: this
        originalDescriptor = descriptor
    }

    final override fun getDescriptor(): ClassDescriptor {
        return descriptor
    }

    override fun equals(other: Any?): Boolean {
        val wrapper: TypeWrapper? = if (other is TypeWrapper) other else null
        // Any object that is not a TypeWrapper becomes null here, so comparing with it yields
        // false.
        return descriptor == wrapper?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String {
        return StringDecoder._se_v1("").intern() + type + ""
    }
}
