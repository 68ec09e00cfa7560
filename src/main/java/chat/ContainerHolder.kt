/*
 * Holds a name, a byte mode and a view group as private fields.
 */
package chat

import android.view.ViewGroup

class ContainerHolder(
    private val name: String,
    private val mode: Byte,
    private val container: ViewGroup
)
