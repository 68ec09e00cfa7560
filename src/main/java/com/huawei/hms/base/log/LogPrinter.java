package com.huawei.hms.base.log;

import android.content.Context;

/** One printer in a logger's chain: prints a line and hands it on to the next. */
public interface LogPrinter {
    void init(Context context, String config);

    void setNext(LogPrinter printer);

    void print(String head, int level, String tag, String msg);
}
