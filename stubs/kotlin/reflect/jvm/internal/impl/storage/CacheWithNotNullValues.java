/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a cache created by the storage manager. */
package kotlin.reflect.jvm.internal.impl.storage;

public class CacheWithNotNullValues {
}
