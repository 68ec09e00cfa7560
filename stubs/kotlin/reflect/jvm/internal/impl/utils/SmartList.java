/* Stand-in for kotlin-reflect's SmartList (not in the served kotlin-reflect): a plain list; it holds member scopes here. */
package kotlin.reflect.jvm.internal.impl.utils;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
