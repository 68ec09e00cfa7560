package com.huawei.hms.base.log;

import android.content.Context;

/**
 * Stand-in for the HMS base SDK's log printer: one link of a printer chain.
 */
public interface LogPrinter {
    void init(Context context, String config);

    void setNext(LogPrinter printer);

    void print(String head, int level, String tag, String msg);
}
