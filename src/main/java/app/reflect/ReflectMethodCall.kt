/*
 * Wraps a reflected Method as a Caller in two forms. The bound form has a fixed receiver, and the
 * unbound form takes the receiver as its first argument. Each call first checks the argument count
 * against parameters, then passes the arguments to Method.invoke.
 */
package app.reflect

import apkmanager.stringen.v1.StringDecoder
import java.lang.reflect.Method
import java.lang.reflect.Type

sealed class ReflectMethodCall(
    private val targetMethod: Method,
    private val args: List<Any?>,
) : Caller {

    final override val returnType: Type =
        targetMethod.returnType

    /**
     * Leading args plus the method's parameter types. For the unbound form this adds one slot for
     * the receiver, so a two-parameter method expects three arguments.
     */
    final override val parameters: List<Any?>
        get() = args + targetMethod.parameterTypes

    final override val method: Method?
        get() = null

    override val isSuspend: Boolean
        get() = isSuspendable()

    /**
     * 执行方法调用。
     */
    protected fun invokeMethod(
        instance: Any?,
        args: Array<out Any?>,
    ): Any? {
        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
        return targetMethod.invoke(
            instance,
            *args
        )
    }

    /**
     * 校验参数数量。
     */
    open fun checkArgs(args: Array<out Any?>) {
        validateArgs(args)
    }

    /**
     * 参数数量不符时抛出 IllegalArgumentException。
     */
    open fun validateArgs(args: Array<out Any?>) {
        CallUtils.countArgs(this).also {
            if (it != args.size) {
                throw IllegalArgumentException(
                    StringDecoder._se_v1("").intern() + it +
                        StringDecoder._se_v1("").intern() + args.size +
                        StringDecoder._se_v1("").intern()
                )
            }
        }
    }

    /**
     * 默认返回 false，子类可覆盖。
     */
    open fun isSuspendable(): Boolean = false

    /**
     * 绑定实例的方法调用实现。
     */
    class BoundMethodCall(
        method: Method,
        private val instance: Any?,
    ) : ReflectMethodCall(method, listOf()), BoundCaller {

        override fun call(args: Array<out Any?>): Any? {
            checkArgs(args)
            return invokeMethod(instance, args)
        }
    }

    /**
     * 非绑定实例的方法调用实现。
     */
    class UnboundMethodCall(method: Method) :
        ReflectMethodCall(
            method,
            listOf(method.declaringClass)
        ) {

        /**
         * checkArgs runs first, which ensures args holds at least the receiver before args[0] is
         * read.
         */
        override fun call(args: Array<out Any?>): Any? {
            checkArgs(args)
            return invokeMethod(
                args[0],
                args.copyOfRange(1, args.size)
            )
        }
    }
}
