/*
 * A Caller whose call always throws UnsupportedOperationException. It reports a void return type,
 * no parameters and no method, and is never suspendable.
 */
package app.reflect

import apkmanager.stringen.v1.StringDecoder
import java.lang.reflect.Type

object UnsupportedCall : Caller {

    override fun call(args: Array<out Any?>): Any? {
        throw UnsupportedOperationException(StringDecoder._se_v1("").intern())
    }

    override val returnType: Type =
        Void.TYPE

    override val parameters: List<Any?> =
        listOf()

    override val method: Nothing? =
        null

    override val isSuspend: Boolean
        get() = isSuspendable()

    fun isSuspendable(): Boolean = false
}
