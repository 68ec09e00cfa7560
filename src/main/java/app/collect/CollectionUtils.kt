package app.collect

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Return union of two collections.
 * When [c1] is a [LinkedHashSet], [c2] is added to it in place.
 */
fun <T> union(c1: Collection<T>?, c2: Collection<T>): Collection<T>? {
    if (c2.isEmpty()) {
        return c1
    } else if (c1 == null) {
        return c2
    } else if (c1 is LinkedHashSet<T>) {
        c1.addAll(c2)
    } else {
        val s = LinkedHashSet(c1)
        s.addAll(c2)
        return s
    }
    return c1
}

/**
 * Collects the elements that are neither null nor [MemberScope.Empty].
 */
fun filterValid(iterables: Iterable<MemberScope?>): SmartList<MemberScope> {
    val filtered = SmartList<MemberScope>()
    iterables.forEach {
        it.takeUnless { it == null || it === MemberScope.Empty }?.let(filtered::add)
    }
    return filtered
}
