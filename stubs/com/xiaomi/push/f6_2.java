/* Stand-in for the Xiaomi push SDK: serializes the thrift-like records to bytes. */
package com.xiaomi.push;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class f6_2 {
    /** A record that writes its fields in order. */
    interface Record {
        void write(DataOutputStream out) throws IOException;
    }

    static void writeString(DataOutputStream out, String s) throws IOException {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    public static byte[] c(Object record) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            ((Record) record).write(out);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }
}
