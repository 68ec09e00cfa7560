/*
 * Exposes an iterable of untyped items as a LazyScope, keeping a non-null-value cache created by
 * the given storage manager.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class LazyIterableScope(storageManager: StorageManager, private val items: Iterable<*>) : LazyScope {
    private val memo: CacheWithNotNullValues = storageManager.createCacheWithNotNullValues()
}
