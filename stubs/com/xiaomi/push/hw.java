/* Stand-in for the Xiaomi push SDK: packet types; B is the upload-data packet. */
package com.xiaomi.push;

public enum hw {
    B("upload_data");

    public final String a_6;

    hw(String name) {
        this.a_6 = name;
    }
}
