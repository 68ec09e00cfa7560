/* Stand-in for the Xiaomi push SDK: the fallback hosts of the push server. */
package com.xiaomi.push;

import java.util.ArrayList;
import java.util.List;

public class x2_2 {
    private final List<String> hosts = new ArrayList<>();

    public int y() {
        return hosts.size();
    }

    public List<String> o() {
        return hosts;
    }
}
