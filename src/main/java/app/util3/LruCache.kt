/*
 * Wraps an access-ordered LinkedHashMap, so each get or put moves an entry to the end of iteration
 * order. It has no size limit and evicts nothing itself.
 */
package app.util3

import java.util.LinkedHashMap

class LruCache constructor(initialCapacity: Int, loadFactor: Float) {
    private val map: LinkedHashMap<Any, Any>
    operator fun get(key: Any): Any? {
        return map[key]
    }

    fun entries(): Set<MutableMap.MutableEntry<Any, Any>> {
        return map.entries
    }

    val isEmpty: Boolean
        get() = map.isEmpty()

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun remove(key: Any): Any? {
        return map.remove(key)
    }

    init {
        // Access order, so iteration runs from least to most recently used
        map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)
    }
}
