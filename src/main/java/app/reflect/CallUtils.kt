/*
 * Counts a callable's parameters as the size of its parameters list.
 */
package app.reflect

object CallUtils {

    /** 计算可调用对象的参数数量。 */
    @JvmStatic
    fun countArgs(callable: Caller): Int {
        return callable.parameters.size
    }
}
