/* Stand-in for androidx.core (an AAR, not served): Consumer. */
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
