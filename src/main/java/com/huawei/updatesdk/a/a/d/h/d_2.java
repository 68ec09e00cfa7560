package com.huawei.updatesdk.a.a.d.h;

import apkmanager.stringen.v1.StringDecoder;

public class d_2 {
    private static int a = -1;

    public static int a() {
        int result = 0;
        if (a == -1) {
            String value = c_2.a(StringDecoder._se_v1("").intern(), "");
            if (!StringDecoder._se_v1("").intern().equals(value)) {
                result = 1;
            } else {
                String secondValue = c_2.a(StringDecoder._se_v1("").intern(), "");
                if (!StringDecoder._se_v1("").intern().equals(secondValue)) {
                    result = 1;
                }
            }
            a = result;
        }
        return a;
    }
}
