package app.util;

import android.os.SystemClock;
import android.util.SparseArray;

import app.packet.BaseRequest;

/** Lets one request of each kind through per interval; a request sooner than that gets 1002. */
public final class RateLimiter {
    static final long INTERVAL = 2000L;
    private static final SparseArray<Long> lastTimes = new SparseArray<>();

    private RateLimiter() {
    }

    /** @return 0 if the request may go, else the state to answer it with */
    public static synchronized int checkRateLimit(BaseRequest request) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(request.getRequestCode());
        if (last != null && now >= last && now < last + INTERVAL) {
            return 1002;
        }
        lastTimes.put(request.getRequestCode(), now);
        return 0;
    }
}
