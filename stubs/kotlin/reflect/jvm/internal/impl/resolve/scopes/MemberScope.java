/* Stand-in for a kotlin-reflect internal type (not in the served kotlin-reflect): a member scope; Empty is the empty scope. */
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public class MemberScope {
    public static final MemberScope Empty = new MemberScope();
}
