package androidx.core.util;

/* Stand-in for androidx.core (an AAR, not served): Consumer. */
public interface Consumer<T> {
    void accept(T t);
}
