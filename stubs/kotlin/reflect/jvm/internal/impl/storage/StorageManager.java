/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): the storage manager that creates caches. */
package kotlin.reflect.jvm.internal.impl.storage;

public class StorageManager {
    /** A new, empty cache. */
    public CacheWithNotNullValues createCacheWithNotNullValues() {
        return new CacheWithNotNullValues();
    }
}
