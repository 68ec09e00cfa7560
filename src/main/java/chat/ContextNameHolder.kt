/*
 * Pairs a name string with an Android context, both private.
 */
package chat

import android.content.Context

class ContextNameHolder(
    private val name: String,
    private val context: Context
)
