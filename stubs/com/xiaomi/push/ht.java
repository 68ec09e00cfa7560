/* Stand-in for the Xiaomi push SDK: cloud-config value types (a int, b long, c string, d boolean). */
package com.xiaomi.push;

public enum ht {
    a(1),
    b(2),
    c(3),
    d(4);

    private final int code;

    ht(int code) {
        this.code = code;
    }

    public static ht a(int code) {
        for (ht type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
