/* Stand-in for the Xiaomi push SDK: a list of upload-data records. */
package com.xiaomi.push;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class hp implements f6_2.Record {
    private final List<hq> records = new ArrayList<>();

    public hp a(hq record) {
        records.add(record);
        return this;
    }

    public int a() {
        return records.size();
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(records.size());
        for (hq record : records) {
            record.write(out);
        }
    }
}
