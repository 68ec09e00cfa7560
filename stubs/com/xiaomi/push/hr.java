/* Stand-in for the Xiaomi push SDK: cloud-config item ids; aQ is the item stored encoded. */
package com.xiaomi.push;

public enum hr {
    aQ(10002);

    private final int id;

    hr(int id) {
        this.id = id;
    }

    public int a() {
        return id;
    }
}
