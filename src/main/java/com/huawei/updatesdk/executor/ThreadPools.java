/*
 * Holds two shared executors whose threads are named from a prefix plus a per-pool counter.
 * downloadExecutor keeps two threads at all times and queues the rest without limit.
 * backgroundExecutor starts with no threads and also has an unbounded queue.
 */
package com.huawei.updatesdk.executor;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Core and max sizes are equal, so at most two tasks run at once and the 10-second keep-alive
     * never ends a core thread.
     */
    public static final ThreadPoolExecutor downloadExecutor
        = new ThreadPoolExecutor(2, 2,
        10, TimeUnit.SECONDS, new LinkedBlockingQueue(),
        new NamedThreadFactory(StringDecoder._se_v1("").intern()));

    /**
     * With zero core threads and an unbounded queue, a new thread starts only when none is
     * running. Tasks therefore run one at a time, and the thread exits after 5 idle seconds.
     */
    public static final ThreadPoolExecutor backgroundExecutor
        = new ThreadPoolExecutor(0, 2,
        5, TimeUnit.SECONDS, new LinkedBlockingQueue(),
        new NamedThreadFactory(StringDecoder._se_v1("").intern()));

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Counts per factory, so each pool numbers its own threads starting from 1.
         */
        private final AtomicInteger sequence = new AtomicInteger();

        private String prefix;

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            String name = prefix + StringDecoder._se_v1("").intern() +
                    sequence.incrementAndGet();
            return new Thread(runnable, name);
        }
    }
}
