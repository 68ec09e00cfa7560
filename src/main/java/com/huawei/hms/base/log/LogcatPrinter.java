/*
 * Writes each entry to Android logcat and then passes it on to the next printer in a singly linked
 * chain. init does nothing here except forward to the next printer.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

import apkmanager.stringen.v1.H0b32be7e;

/**
 * print log to system console
 *
 */
public class LogcatPrinter implements LogPrinter {

    public LogPrinter next;

    @Override
    public void init(Context context, String config) {
        if (next != null) {
            next.init(context, config);
        }
    }

    @Override
    public void setNext(LogPrinter printer) {
        this.next = printer;
    }

    @Override
    public void print(String head, int level, String tag, String msg) {
        // The tag given to logcat is a fixed prefix plus the caller's tag; head is not written to
        // logcat and is only passed on.
        Log.println(level, H0b32be7e._se_v1("").intern() + tag, msg);
        if (next != null) {
            next.print(head, level, tag, msg);
        }
    }

}
