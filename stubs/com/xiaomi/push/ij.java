/* Stand-in for the Xiaomi push SDK: a cloud-config packet of single items. */
package com.xiaomi.push;

import java.util.List;

public class ij {
    private final List<hx> items;

    public ij(List<hx> items) {
        this.items = items;
    }

    public List<hx> a() {
        return items;
    }
}
