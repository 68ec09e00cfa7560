package app.scope

import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.storage.m_2

class LazyIterableScope(storageManager: m_2, private val items: Iterable<*>) : LazyScope {
    private val memo: b_2 = storageManager.d()
}
