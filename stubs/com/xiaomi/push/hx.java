/* Stand-in for the Xiaomi push SDK: one cloud-config item (key, value type, value, delete flag). */
package com.xiaomi.push;

public class hx {
    private final int key;
    private final int type;
    private final Object value;
    public boolean a_10;

    public hx(int key, int type, Object value, boolean delete) {
        this.key = key;
        this.type = type;
        this.value = value;
        this.a_10 = delete;
    }

    public int a() {
        return key;
    }

    public int b() {
        return type;
    }

    public int c() {
        return (Integer) value;
    }

    public long a_6() {
        return (Long) value;
    }

    public String a_7() {
        return (String) value;
    }

    public boolean g() {
        return (Boolean) value;
    }
}
