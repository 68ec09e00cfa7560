/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a cache created by the storage manager. */
package kotlin.reflect.jvm.internal.impl.storage;

public class b_2 {
}
