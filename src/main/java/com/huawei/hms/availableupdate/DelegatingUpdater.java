/*
 * Wraps another UpdateTask so that downloads run on one shared background thread and listener
 * callbacks are delivered on the Android main thread. startDownload queues a job on the static
 * single-thread executor, and that job calls the delegate with a listener built by
 * postToMainThread. Each onProgress or onResult call on that listener is re-posted through a
 * main-looper Handler. cancel goes straight to the delegate on the caller's thread.
 */
package com.huawei.hms.availableupdate;

import android.os.Handler;
import android.os.Looper;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.utils.Checker;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Delegation wrapper for UpdateTask implementations.<br>
 * <br>
 * Provides thread separation and callback forwarding.
 */
public class DelegatingUpdater implements UpdateTask {
    /**
     * Static, so it is shared by every instance: queued downloads run strictly one after another,
     * and a new job waits until the previous delegate startDownload returns.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public final UpdateTask delegate;

    /**
     * Wrap the given UpdateTask in a DelegatingUpdater.
     *
     * @param delegate The UpdateTask to wrap with thread separation and callback forwarding.
     */
    public DelegatingUpdater(final UpdateTask delegate) {
        // The delegate is checked here, before cancel or startDownload can dereference it.
        Checker.checkNonNull(delegate,
                StringDecoder._se_v1("")
                .intern());
        this.delegate = delegate;
    }

    /**
     * Alias of postToMainThread, used by startDownload to wrap the caller's listener.
     */
    public static UpdateListener wrapForMainThread(final UpdateListener listener) {
        return postToMainThread(listener);
    }

    /**
     * Returns a listener that forwards every callback to the main thread.
     */
    public static UpdateListener postToMainThread(final UpdateListener listener) {
        // Each callback builds a Handler on the main looper and posts its captured final
        // arguments, so the listener receives them later, in posting order.
        return new UpdateListener() {
            @Override
            public void onProgress(final int state, final int exceptionTicket, final int globalTicket,
                                   final File target) {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(state, exceptionTicket, globalTicket, target);
                    }
                });
            }

            @Override
            public void onResult(final int rst, final UpdateParams param) {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(rst, param);
                    }
                });
            }
        };
    }

    @Override
    public void cancel() {
        // This call is not queued, so it reaches the delegate even while the executor thread is
        // busy inside its download.
        this.delegate.cancel();
    }

    @Override
    public void startDownload(final UpdateListener listener, final UpdateParams params) {
        // Returns at once, and the delegate's startDownload runs later on the executor thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The delegate reports from the executor thread, and the wrapper moves those
                // reports to the main thread.
                DelegatingUpdater.this.delegate.startDownload(
                        wrapForMainThread(listener), params);
            }
        });
    }
}
