/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): the storage manager that creates caches. */
package kotlin.reflect.jvm.internal.impl.storage;

public class m_2 {
    /** A new, empty cache. */
    public b_2 d() {
        return new b_2();
    }
}
