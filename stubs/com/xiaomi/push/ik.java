/* Stand-in for the Xiaomi push SDK: a cloud-config packet of versioned groups. */
package com.xiaomi.push;

import java.util.List;

public class ik {
    private final List<hv> groups;

    public ik(List<hv> groups) {
        this.groups = groups;
    }

    public List<hv> a() {
        return groups;
    }
}
