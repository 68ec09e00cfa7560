/* Stand-in for the Xiaomi push SDK: a packet to the push service carrying a compressed payload. */
package com.xiaomi.push;

public class il {
    public String id;
    public boolean requireAck;
    public String appId;
    public String packageName;
    public String type;
    public byte[] payload;

    public il(String id, boolean requireAck) {
        this.id = id;
        this.requireAck = requireAck;
    }

    public il d(String value) {
        this.appId = value;
        return this;
    }

    public il b(String value) {
        this.packageName = value;
        return this;
    }

    public il c(String value) {
        this.type = value;
        return this;
    }

    public il a(byte[] value) {
        this.payload = value;
        return this;
    }
}
