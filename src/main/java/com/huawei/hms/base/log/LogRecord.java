/*
 * Holds one log entry: its level, domain, tag, time, process and thread ids, the caller's file and
 * line, and a growing message buffer. The constructor stores its arguments and then calls
 * captureCaller, so the time, thread and call site are those of construction. Text is added with
 * append and appendThrowable. appendHeader writes a bracketed header and appendMessageTo writes
 * the message after one space; toString joins the two.
 */
package com.huawei.hms.base.log;

import android.util.Log;

import apkmanager.stringen.v1.H0b32be7e;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * record log msg for file or server
 *
 */
public class LogRecord {

    public int level;

    /**
     * Starts as a fixed string and is replaced only when the constructor gets a non-null domain.
     */
    public String domain = H0b32be7e._se_v1("").intern();

    public String tag;

    public long timeMillis = 0;

    public long threadId = 0;

    public int pid;

    public String fileName;

    public int lineNumber;

    /**
     * Final, so the buffer is never swapped, but append changes its contents in place.
     */
    public final StringBuilder message = new StringBuilder();

    /**
     * An index into the current thread's stack trace that picks the frame whose file and line are
     * recorded.
     */
    public int stackDepth;

    /**
     * logcat <debug/info/warn/error>
     *
     * @param level
     * @return level name
     */
    public static String levelName(int level) {
        // Only the four logcat levels get a fixed name; any other value, such as Log.VERBOSE (2),
        // comes back as its number, here "2".
        switch (level) {
            case Log.DEBUG:
                return H0b32be7e._se_v1("").intern();
            case Log.INFO:
                return H0b32be7e._se_v1("").intern();
            case Log.WARN:
                return H0b32be7e._se_v1("").intern();
            case Log.ERROR:
                return H0b32be7e._se_v1("").intern();
            default:
                return String.valueOf(level);
        }
    }

    /**
     * construct record for Logger
     *
     * @param stackDepth offset stack index for file/line number
     * @param tag app tag
     * @param level print level
     * @param domain moudle name
     */
    public LogRecord(int stackDepth, String tag, int level, String domain) {
        this.stackDepth = stackDepth;
        this.tag = tag;
        this.level = level;
        if (domain != null) {
            this.domain = domain;
        }
        // Runs last, so stackDepth is already set when the caller frame is chosen.
        captureCaller();
    }

    /**
     * append message
     *
     * @param message append message
     * @param <T> parsable by string builder
     * @return myself
     */
    public <T> LogRecord append(T message) {
        this.message.append(message);
        return this;
    }

    /**
     * append throwable
     *
     * @param throwable throwable
     * @return myself
     */
    public LogRecord appendThrowable(Throwable throwable) {
        // A newline is always added first. For a null throwable Log.getStackTraceString returns an
        // empty string, so only the newline is left.
        this.append('\n').append(Log.getStackTraceString(throwable));
        return this;
    }

    /**
     * get all message
     *
     * @return message
     */
    public String getMessageText() {
        StringBuilder builder = new StringBuilder();
        appendMessageTo(builder);
        return builder.toString();
    }

    public final StringBuilder appendMessageTo(StringBuilder builder) {
        // The leading space separates the message from the header when toString puts them side by
        // side.
        builder.append(' ');
        builder.append(this.message.toString());
        return builder;
    }

    public final LogRecord captureCaller() {
        timeMillis = System.currentTimeMillis();
        Thread mainThread = Thread.currentThread();
        threadId = mainThread.getId();
        pid = android.os.Process.myPid();
        StackTraceElement[] traceElements = mainThread.getStackTrace();
        // If the stack has no frame at index stackDepth, fileName and lineNumber keep their
        // earlier values (null and 0 on a fresh record).
        if (traceElements.length > stackDepth) {
            StackTraceElement stack2stack = traceElements[stackDepth];
            fileName = stack2stack.getFileName();
            lineNumber = stack2stack.getLineNumber();
        }
        return this;
    }


    public final StringBuilder appendHeader(StringBuilder builder) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(H0b32be7e._se_v1("").intern(),
            Locale.getDefault());
        builder.append('[').append(simpleDateFormat.format(timeMillis));
        builder.append(' ').append(levelName(level)).append('/');
        builder.append(domain).append('/').append(tag);
        builder.append(' ').append(pid).append(':').append(threadId);
        builder.append(' ').append(fileName).append(':').append(lineNumber);
        builder.append(']');
        return builder;
    }

    /**
     * get msg header
     *
     * @return header
     */
    public String getHeader() {
        StringBuilder stringBuilder = new StringBuilder();
        appendHeader(stringBuilder);
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        StringBuilder root = new StringBuilder();
        appendHeader(root);
        appendMessageTo(root);
        return root.toString();
    }

}
