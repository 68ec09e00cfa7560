package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread, and posts to the main thread. */
public final class Dispatcher {
    /** How long a request waits for the push service's reply (ms). */
    static final long TIMEOUT = 3000L;

    private static final ExecutorService background = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    public static void enqueue(Task task) {
        background.execute(task);
    }

    public static void postToBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        main.post(runnable);
    }

    public static void postTimeout(Runnable runnable) {
        main.postDelayed(runnable, TIMEOUT);
    }
}
