package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

import apkmanager.stringen.v1.H0b32be7e;

/**
 * Logger tool
 *
 */
public class Logger {

    public int level = Log.INFO;

    public String tag;

    public LogPrinter printer = new LogcatPrinter();

    /**
     * get main printer
     *
     * @return first printer
     */
    public LogPrinter getPrinter() {
        return printer;
    }

    public final LogRecord buildRecord(int level, String module, String format, Throwable throwable) {
        LogRecord record = new LogRecord(8, tag, level, module);
        record.append(format);
        record.appendThrowable(throwable);
        return record;
    }

    /**
     * print without exception
     *
     * @param level level
     * @param module moudle
     * @param format format message
     */
    public void print(int level, String module, String format) {
        if (isLoggable(level)) {
            LogRecord logRecord = buildRecord(level, module, format, null);
            String head = logRecord.getHeader() + logRecord.getMessageText();
            printer.print(head, level, module, format);
        }
    }

    /**
     * init logger with level
     *
     * @param context context
     * @param level level
     * @param tag app tag
     */
    public void init(Context context, int level, String tag) {
        this.level = level;
        this.tag = tag;
        printer.init(context, H0b32be7e._se_v1("").intern());
    }

    /**
     * set next printer
     *
     * @param printer printer
     */
    public void setPrinter(LogPrinter printer) {
        this.printer = printer;
    }

    /**
     * print info msg
     *
     * @param tag module
     * @param format message format
     */
    public void info(String tag, String format) {
        LogRecord record = buildRecord(Log.INFO, tag, format, null);
        String out = record.getHeader() + "\n" + record.getMessageText();
        printer.print(out, Log.INFO, tag, format);
    }

    /**
     * judge a level loggable
     *
     * @param level level
     * @return true if logger
     */
    public boolean isLoggable(int level) {
        return (level >= this.level);
    }

    /**
     * print msg with exception
     *
     * @param level level
     * @param module module
     * @param format format
     * @param throwable throwable
     */
    public void printWithThrowable(int level, String module, String format, Throwable throwable) {
        if (isLoggable(level)) {
            LogRecord record = buildRecord(level, module, format, throwable);
            String head = record.getHeader() + record.getMessageText();
            printer.print(head, level, module, format + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
