/* Stand-in for the Xiaomi push SDK: cloud-config groups, each with its own version. */
package com.xiaomi.push;

public enum hs {
    a(1),
    b(2);

    private final int id;

    hs(int id) {
        this.id = id;
    }

    public int a() {
        return id;
    }
}
