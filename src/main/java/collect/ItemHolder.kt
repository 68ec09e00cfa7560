/*
 * Wraps a read-only list of any element type and exposes it publicly as items.
 */
package collect

class ItemHolder(val items: List<*>)
