/*
 * Holds a name, a byte kind and a mutable list of any element type.
 */
package chat

class NamedItemList(
    private val name: String,
    private val kind: Byte,
    private val items: MutableList<*>
)
