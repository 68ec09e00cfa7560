/* Stand-in for the Xiaomi push SDK: a versioned group of cloud-config items. */
package com.xiaomi.push;

import java.util.List;

public class hv {
    private final int version;
    private final hs group;
    public List<hx> a_9;

    public hv(hs group, int version, List<hx> items) {
        this.group = group;
        this.version = version;
        this.a_9 = items;
    }

    public int a() {
        return version;
    }

    public hs a_6() {
        return group;
    }
}
