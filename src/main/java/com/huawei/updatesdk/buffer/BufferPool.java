/*
 * Keeps one process-wide pool of 65536-byte arrays, so repeated stream reads can reuse buffers
 * instead of allocating new ones. acquire hands out a pooled buffer or a fresh one, and release
 * returns it. Every access to the queue locks on the queue itself.
 */
package com.huawei.updatesdk.buffer;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.util.ArrayDeque;
import java.util.Queue;

public final class BufferPool {

    private static final BufferPool instance = new BufferPool();

    /**
     * This caps memory held by the pool at 32 × 65536 = 2 MiB.
     */
    private static final int MAX_POOL_SIZE = 32;

    private static final int NORMAL_BUFFER_SIZE = 65536;

    private final Queue<byte[]> buffers = new ArrayDeque<byte[]>(0);

    private BufferPool() {}

    public static BufferPool getInstance() {
        return instance;
    }

    public void release(byte[] buffer) {
        // Only buffers of the standard size are kept for reuse.
        if (buffer.length != NORMAL_BUFFER_SIZE) {
            return;
        }
        synchronized (buffers) {
            // The size check and offer run under the same lock, so concurrent releases cannot push
            // the pool past 32. When the pool is full, the buffer is simply not kept.
            if (buffers.size() < MAX_POOL_SIZE) {
                if (!buffers.offer(buffer)) {
                    ErrorLogger.error(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
                }
            }
        }
    }

    /**
     * Pooled buffers are not cleared, so they may still hold earlier data; callers must use the
     * byte count from each read, not the array's contents.
     */
    public byte[] acquire() {
        byte[] buffer;
        synchronized (buffers) {
            buffer = buffers.poll();
        }
        if (buffer == null) {
            buffer = new byte[NORMAL_BUFFER_SIZE];
        }
        return buffer;
    }
}
