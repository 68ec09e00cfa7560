package app.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs tasks one after another on a background thread, and posts to the main thread. */
public final class Dispatcher {
    /** How long a request waits for the push service's reply (ms). */
    static final long TIMEOUT = 3000L;

    private static Handler background;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    private static synchronized Handler background() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("push-dispatcher");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    public static void enqueue(Task task) {
        background().post(task);
    }

    public static void postToBackground(Runnable runnable) {
        background().post(runnable);
    }

    public static void postToMain(Runnable runnable) {
        main.post(runnable);
    }

    public static void postTimeout(Runnable runnable) {
        main.postDelayed(runnable, TIMEOUT);
    }
}
