/* Stand-in for a kotlin-reflect internal type kept under its R8 package: a member scope; Sentinel is the empty scope. */
package resolve;

public class ValueWrapper {
    public static final ValueWrapper Sentinel = new ValueWrapper();
}
