package com.huawei.hms.availableupdate;

import apkmanager.stringen.v1.H0b32be7e;

public final class StatusMessages {
    public static String describeCode(int i) {
        if (i != 1000) {
            if (i != 2000) {
                if (i != 2100) {
                    if (i != 2101) {
                        switch (i) {
                            case 1201:
                                return H0b32be7e._se_v1("").intern();
                            case 1202:
                                return H0b32be7e._se_v1("").intern();
                            case 1203:
                                return H0b32be7e._se_v1("").intern();
                            default:
                                switch (i) {
                                    case 2201:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2202:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2203:
                                        return H0b32be7e._se_v1("").intern();
                                    case 2204:
                                        return H0b32be7e._se_v1("").intern();
                                    default:
                                        return H0b32be7e._se_v1("").intern() + i;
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
