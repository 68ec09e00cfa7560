/*
 * Passes each accepted value on to a consumer that can be swapped at any time; setDelegate must
 * run before accept, because accept uses !! on the delegate.
 */
package app.delegate

import androidx.core.util.Consumer

open class DelegatingConsumer : Consumer<Any?> {
    private var delegate: Consumer<Any?>? = null

    open fun setDelegate(consumer: Consumer<Any?>?) {
        delegate = consumer
    }

    override fun accept(value: Any?) {
        delegate!!.accept(value)
    }
}
