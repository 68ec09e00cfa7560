/*
 * Wraps an Android PowerManager wake lock with reference counting, per-tag hold counts and a
 * forced release after a timeout. The constructor creates the lock and attaches a work source when
 * the permission check passes. It also lazily creates one single-threaded scheduler that every
 * instance shares. acquire() takes the system lock only on the first hold, bumps the counters and
 * reschedules a release task when the deadline moves later; release() decrements those counts and
 * calls doRelease, which tears everything down once the count reaches zero. Hold state is guarded
 * by stateLock, while openCount tallies acquire and release calls outside that lock.
 */
package app.wakelock;

import android.content.Context;
import android.os.PowerManager;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import common.TraceSession;
import common.SchedulerSetup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.stats.zzi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import util.Clock;
import util.Clocks;
import app.util5.StringUtils;
import app.util5.WorkSourceCompat;

public class WakeLockManager
{
    /**
     * Upper bound on any single hold, used when acquire() gets a non-positive timeout.
     */
    private static final long maxHoldMillis = TimeUnit.DAYS.toMillis(366);
    private static final Object executorLock = new Object();

    /**
     * Volatile so the double-checked creation in the constructor publishes the executor to all
     * threads.
     */
    private static volatile ScheduledExecutorService sharedExecutor = null;
    private static volatile WakeLockTracker defaultTracker = new DefaultWakeLockTracker();

    private final PowerManager.WakeLock wakeLock; // The encapsulated wake lock.
    private final String wakeLockName; // The name of the wake lock.
    private final String prefixedTag; // The prefixed wake lock tag.
    private final Context appContext; // The application context.
    private final ScheduledExecutorService scheduler; // The executor service to use

    private final Set workSourceTags = new HashSet<>();

    private final Object stateLock = new Object();

    private Future releaseTask; // The scheduled timeout release task.
    /**
     * Elapsed-realtime deadline of the pending release task. It only moves later until a full
     * release resets it to 0.
     */
    private long releaseTimeMillis; // The time of expected release due to the latest of acquire timeout requests.

    private int referenceCount = 0; // The number of unreleased acquires.
    private int acquireTally; // The number of acquires since the last full release.

    private boolean referenceCounted = true; // Whether or not this is a reference counted wake lock.

    private Clock clock = Clocks.get();

    /**
     * Maps a tag to its TagCount. Counts are zeroed and the map cleared on every full release.
     */
    private final Map tagCounts = new HashMap();

    private WorkSource workSource; // The work source.
    TraceSession trace; // The trace session while held, otherwise null.

    /**
     * Acquire calls minus release calls. A negative value means more releases than acquires, which
     * release() logs.
     */
    private AtomicInteger openCount = new AtomicInteger(0);

    public WakeLockManager(Context context, int flags, String wakeLockName)
    {
        String packageName = context.getPackageName();

        Preconditions.checkNotNull(context, StringDecoder._se_v1("").intern());
        Preconditions.checkNotEmpty(wakeLockName, StringDecoder._se_v1("").intern());

        this.appContext = context.getApplicationContext();
        this.wakeLockName = wakeLockName;
        this.trace = null;

        // The tag used in log messages is a prefixed form of the name, unless the package name
        // equals a fixed value, in which case the plain name is used.
        if (!StringDecoder._se_v1("").intern().equals(context.getPackageName()))
        {
            String packageDesc = String.valueOf(wakeLockName);

            prefixedTag = packageDesc.length() != 0 ?
                    StringDecoder._se_v1("").intern().concat(packageDesc) :
                    new String(StringDecoder._se_v1("").intern());
        }
        else
        {
            prefixedTag = wakeLockName;
        }

        PowerManager pm = (PowerManager)context.getSystemService(StringDecoder._se_v1("").intern());

        if (pm == null)
        {
            String message = StringDecoder._se_v1("").intern();
            // The exception message is exactly the first 29 characters of the decoded text.
            throw new zzi(new StringBuilder(29).append(message, 0, 29).toString());
        }

        wakeLock = pm.newWakeLock(flags, wakeLockName);

        // A work source is attached only when the permission check passes; a blank package name
        // falls back to asking the context again.
        if (WorkSourceCompat.hasRequiredPermission(context))
        {
            String workSourcePackage = !StringUtils.isNullOrBlank(packageName)
                    ? packageName : context.getPackageName();

            workSource = WorkSourceCompat.createWorkSource(context, workSourcePackage);

            if (workSource != null)
            {
                setWorkSourceSafely(wakeLock, workSource);
            }
        }

        // Double-checked locking: read the volatile field once, then lock and recheck, so only one
        // executor is ever created across all instances. The unconfigurable wrapper with a single
        // thread means timeout tasks run one at a time.
        ScheduledExecutorService sharedExecutorLocal = sharedExecutor;

        if (sharedExecutorLocal == null) synchronized (executorLock)
        {
            sharedExecutorLocal = sharedExecutor;
            if (sharedExecutorLocal == null)
            {
                SchedulerSetup.ensureInitialized();
                sharedExecutor = sharedExecutorLocal = Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(1));
            }
        }

        scheduler = sharedExecutorLocal;
    }

    private final String validateTag(String tag)
    {
        if (referenceCounted)
        {
            TextUtils.isEmpty(null);
        }

        return null;
    }

    private final void flushWorkSources()
    {
        if (!workSourceTags.isEmpty())
        {
            List workSourceTag = new ArrayList<>(workSourceTags);

            workSourceTags.clear();

            if (workSourceTag.size() > 0)
            {
                android.support.v4.media.Unused.ignore(workSourceTag.get(0));
                throw null;
            }
        }
    }

    /**
     * Called from release() and from the timeout task, and it is a no-op when nothing is held. In
     * counted mode it returns while holds remain; otherwise it zeroes the count at once. It then
     * clears tags, cancels any pending timeout, resets the tally and releases the system lock.
     */
    private final void doRelease(int leaseRenewal)
    {
        synchronized (stateLock)
        {
            if (!isHeld())
            {
                return;
            }

            if (referenceCounted)
            {
                --referenceCount;

                if (referenceCount > 0)
                {
                    return;
                }
            }
            else
            {
                referenceCount = 0;
            }

            flushWorkSources();
            Iterator iterator = this.tagCounts.values().iterator();

            while (iterator.hasNext())
            {
                ((TagCount)iterator.next()).count = 0;
            }

            this.tagCounts.clear();

            // cancel(false) lets an already-running task finish. Resetting the deadline to 0 makes
            // the next acquire always schedule a fresh task.
            if (releaseTask != null)
            {
                releaseTask.cancel(false);
                releaseTask = null;
                releaseTimeMillis = 0;
            }

            acquireTally = 0;

            if (wakeLock.isHeld())
            {
                try
                {
                    wakeLock.release();
                }
                catch (RuntimeException e)
                {
                    // Only a plain RuntimeException is logged and swallowed; subclasses are
                    // rethrown. Either way the finally block clears trace.
                    if (e.getClass().equals(RuntimeException.class))
                    {
                        Log.e(StringDecoder._se_v1("").intern(), String.valueOf(prefixedTag)
                                .concat(StringDecoder._se_v1("").intern()), e);
                    }
                    else
                    {
                        throw e;
                    }
                }
                finally
                {
                    if (trace != null)
                    {
                        trace = null;
                    }
                }
            }
            else
            {
                // Reached when the count says held but the system lock is not held; this is only
                // logged.
                Log.e(StringDecoder._se_v1("").intern(), String.valueOf(prefixedTag).concat(
                        StringDecoder._se_v1("").intern()));
            }
        }
    }

    /**
     * Calls {@link PowerManager.WakeLock#setWorkSource(WorkSource)}, but catches IllegalArgument
     * and ArrayIndexOutOfBounds exceptions and logs error messages instead of crashing.
     */
    private static void setWorkSourceSafely(
                                   PowerManager.WakeLock wakeLock, WorkSource updatedWorkSource)
    {
        try
        {
            wakeLock.setWorkSource(updatedWorkSource);
        }
        catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e)
        {
            Log.wtf(StringDecoder._se_v1("").intern(), e.toString());
        }
    }

    public void acquire(long timeoutMillis)
    {
        openCount.incrementAndGet();

        // The inner min is just maxHoldMillis, and the outer max keeps at least 1 ms. A timeout of
        // 5000 gives max 5000, while a timeout of 0 keeps 366 days.
        long max = Math.max(Math.min(Long.MAX_VALUE, maxHoldMillis), 1L);

        if (timeoutMillis > 0L)
        {
            max = Math.min(timeoutMillis, max);
        }

        synchronized (stateLock)
        {
            // The system lock is acquired without its own timeout, only on the transition from
            // zero holds. Expiry is enforced by the scheduled task instead.
            if (!isHeld()) // So when wake-lock is acquired for the first time;
            {
                this.trace = TraceSession.start(false, null);

                wakeLock.acquire();

                clock.elapsedRealtime();
            }

            this.referenceCount += 1;

            this.acquireTally += 1;
            validateTag(null);
            TagCount tagCount = (TagCount)this.tagCounts.get(null);

            if (tagCount == null)
            {
                tagCount = new TagCount(null);
                this.tagCounts.put(null, tagCount);
            }

            ++tagCount.count;

            long elapsedRealTimeCurrent = this.clock.elapsedRealtime();
            long timeoutMillisLong = Long.MAX_VALUE;

            // Checking Long.MAX_VALUE - now > max avoids overflow when computing the deadline.
            // With now=1000 and max=5000 the deadline is 6000; if the sum would overflow, the
            // deadline stays Long.MAX_VALUE.
            if (timeoutMillisLong - elapsedRealTimeCurrent > max)
            {
                timeoutMillisLong = elapsedRealTimeCurrent + max;
            }

            // Only a later deadline replaces the task. A 10 s acquire followed by a 2 s acquire
            // keeps the 10 s deadline.
            if (timeoutMillisLong > this.releaseTimeMillis)
            {
                this.releaseTimeMillis = timeoutMillisLong;

                if (this.releaseTask != null)
                {
                    this.releaseTask.cancel(false);
                }

                // Forces a full release once the timeout passes.
                this.releaseTask = this.scheduler.schedule(new Runnable()
                {
                    public final void run()
                    {
                        synchronized (stateLock)
                        {
                            if (isHeld())
                            {
                                Log.e(StringDecoder._se_v1("").intern(), String.valueOf(prefixedTag)
                                        .concat(StringDecoder._se_v1("").intern()));

                                flushWorkSources();

                                // Rechecked because flushWorkSources runs between the two tests.
                                if (!isHeld())
                                {
                                    return;
                                }

                                // Forcing the count to 1 makes doRelease's decrement reach zero,
                                // so the timeout drops every hold even in counted mode.
                                referenceCount = 1;
                                doRelease(0);
                                return;
                            }
                        }
                    }
                }, max, TimeUnit.MILLISECONDS);
            }
        }
    }

    public boolean isHeld()
    {
        synchronized (stateLock)
        {
            return referenceCount > 0;
        }
    }

    public void release()
    {
        // The decrement happens before taking the lock, and a negative result is logged but the
        // release still proceeds.
        int releaseCount = openCount.decrementAndGet();

        if (releaseCount<0)
        {
            Log.e(StringDecoder._se_v1("").intern(), String.valueOf(prefixedTag)
                    .concat(StringDecoder._se_v1("").intern()));
        }

        synchronized (stateLock)
        {
            validateTag(null);

            // The tag's count drops by one and its entry is removed at zero. A missing entry only
            // logs a warning, and doRelease still runs.
            if (this.tagCounts.containsKey(null))
            {
                final TagCount tagCount = (TagCount)this.tagCounts.get(null);

                if (tagCount != null)
                {
                    tagCount.count--;

                    if (tagCount.count == 0)
                    {
                        this.tagCounts.remove(null);
                    }
                }
            }
            else
            {
                Log.w(StringDecoder._se_v1("").intern(), String.valueOf(prefixedTag)
                        .concat(StringDecoder._se_v1("").intern()));
            }

            this.doRelease(0);
        }
    }

    /**
     * Turning this off makes the next release drop all holds at once.
     */
    public void setReferenceCounted(boolean value)
    {
        synchronized (stateLock)
        {
            this.referenceCounted = value;
        }
    }
}
