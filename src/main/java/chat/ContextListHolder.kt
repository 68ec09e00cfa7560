/*
 * Pairs an Android context with a non-null mutable list of any element type.
 */
package chat

import android.content.Context

class ContextListHolder(
    private val context: Context,
    private val items: MutableList<*>
)
