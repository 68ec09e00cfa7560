/* Stand-in for the Xiaomi push SDK: one upload-data record. */
package com.xiaomi.push;

import java.io.DataOutputStream;
import java.io.IOException;

public class hq implements f6_2.Record {
    public String d_5;
    public String c_5;
    public String b_6;
    public String a_8;
    private String id;
    private String pkgName;
    private String sourcePackage;
    private String category;
    private long counter;
    private long timestamp;
    private boolean fromSdk;

    public hq d(String value) {
        this.d_5 = value;
        return this;
    }

    public hq c(String value) {
        this.c_5 = value;
        return this;
    }

    public hq b(String value) {
        this.b_6 = value;
        return this;
    }

    public hq a(String value) {
        this.a_8 = value;
        return this;
    }

    public hq g(String value) {
        this.pkgName = value;
        return this;
    }

    public hq e(String value) {
        this.sourcePackage = value;
        return this;
    }

    public hq f(String value) {
        this.id = value;
        return this;
    }

    public hq a(long value) {
        this.counter = value;
        return this;
    }

    public hq b(long value) {
        this.timestamp = value;
        return this;
    }

    public hq a(boolean value) {
        this.fromSdk = value;
        return this;
    }

    public String d() {
        return id;
    }

    public String e() {
        return sourcePackage;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        f6_2.writeString(out, d_5);
        f6_2.writeString(out, c_5);
        out.writeLong(counter);
        f6_2.writeString(out, b_6);
        f6_2.writeString(out, a_8);
        f6_2.writeString(out, pkgName);
        f6_2.writeString(out, sourcePackage);
        out.writeBoolean(fromSdk);
        out.writeLong(timestamp);
        f6_2.writeString(out, id);
        f6_2.writeString(out, category);
    }
}
