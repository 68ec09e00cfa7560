package app.reflect

import java.lang.reflect.Method
import java.lang.reflect.Type

/** Calls one member with checked arguments. */
interface Caller {
    val returnType: Type

    /** The types of the arguments [call] takes, in order. */
    val parameters: List<Any?>

    val method: Method?

    val isSuspend: Boolean

    fun call(args: Array<out Any?>): Any?
}
