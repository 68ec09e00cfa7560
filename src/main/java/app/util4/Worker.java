package app.util4;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

/** A looper thread of the WorkerPool: runs the tasks posted to it in turn and remembers when the last one ran. */
public class Worker extends HandlerThread {
    private Handler handler;
    private volatile long lastTaskTime = SystemClock.elapsedRealtime();

    public Worker(String name) {
        super(name);
    }

    public synchronized void postRunnable(final Runnable task) {
        if (handler == null) {
            start();
            handler = new Handler(getLooper());
        }
        handler.post(() -> {
            task.run();
            lastTaskTime = SystemClock.elapsedRealtime();
        });
    }

    public long getLastTaskTime() {
        return lastTaskTime;
    }

    public void recycle() {
        quit();
    }
}
