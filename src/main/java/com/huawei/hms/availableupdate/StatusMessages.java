/*
 * Turns a numeric update status code into a fixed message string. Codes 1000, 2000, 2100, 2101,
 * 1201 to 1203 and 2201 to 2204 each have their own text; any other code gets a fixed prefix
 * followed by the number.
 */
package com.huawei.hms.availableupdate;

import apkmanager.stringen.v1.H0b32be7e;

public final class StatusMessages {
    public static String describeCode(int code) {
        // The nested checks work like one switch. Each unequal test falls through to the next one,
        // and an equal test jumps to its return further down; for example, 2000 passes the first
        // test, fails the second and returns at the second-to-last return.
        if (code != 1000) {
            if (code != 2000) {
                if (code != 2100) {
                    if (code != 2101) {
                        switch (code) {
                            case 1201:
                                return H0b32be7e._se_v1("").intern();
                            case 1202:
                                return H0b32be7e._se_v1("").intern();
                            case 1203:
                                return H0b32be7e._se_v1("").intern();
                            default:
                                switch (code) {
                                    case 2201:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2202:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2203:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2204:
                                        return H0b32be7e._se_v1("").intern();
                                    default:
                                        // For example, 1500 returns the prefix followed by "1500".
                                        return H0b32be7e._se_v1("").intern() + code;
                                }
                        }
                    } else {
                        return H0b32be7e._se_v1("").intern();
                    }
                }
                return H0b32be7e._se_v1("").intern();
            }
            return H0b32be7e._se_v1("").intern();
        }
        return H0b32be7e._se_v1("").intern();
    }
}
