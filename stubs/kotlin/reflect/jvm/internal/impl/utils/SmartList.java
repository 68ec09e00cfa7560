/* Stand-in for a kotlin-reflect internal list (not in the served kotlin-reflect): a list of member scopes. */
package kotlin.reflect.jvm.internal.impl.utils;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
