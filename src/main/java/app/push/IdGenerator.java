/*
 * Produces ids made of a prefix from l0_2.a(4), created on the first call and then reused,
 * followed by a counter. With prefix P, successive calls return P0, P1, P2 and so on.
 */
package app.push;

import android.text.TextUtils;

import com.xiaomi.push.l0_2;

public abstract class IdGenerator {

    private static String prefix = "";
    private static long counter = 0L;

    public static String nextId() {
        if (TextUtils.isEmpty(prefix)) {
            prefix = l0_2.a(4);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        long current = counter;
        counter = current + 1;
        sb.append(current);
        return sb.toString();
    }
}
