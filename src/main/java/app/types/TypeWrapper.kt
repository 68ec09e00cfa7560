package app.types

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.c1_2

open class TypeWrapper(private val descriptor: d_2, root: TypeWrapper?) :
    TypeHolder, TypeOwner {
    private val root: TypeWrapper
    private val originalDescriptor: d_2

    override val type: c1_2
        get() {
            return descriptor.m()
        }

    init {
        // Without an explicit root this wrapper is its own root.
        this.root = root ?: this
        originalDescriptor = descriptor
    }

    final override fun getDescriptor(): d_2 {
        return descriptor
    }

    override fun equals(other: Any?): Boolean {
        val wrapper: TypeWrapper? = if (other is TypeWrapper) other else null
        return descriptor == wrapper?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String {
        return StringDecoder._se_v1("").intern() + type + ""
    }
}
