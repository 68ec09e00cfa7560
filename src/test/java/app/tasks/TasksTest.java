/*
 * Drives the task library through its completion paths: a TaskCompletionSource or TaskImpl is
 * completed with a result, an exception or a cancellation, and each test checks what listeners,
 * continuations and getResult then see. Listeners given the direct executor run on the thread that
 * completes the task. A listener added without an executor waits until the Robolectric main looper
 * is idled. The last test makes its await calls on a pool thread, because await refuses the main
 * thread that Robolectric tests run on.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.RuntimeExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Runs each callback inline on the completing thread, so its effects are visible as soon as
     * setResult or setException returns.
     */
    private final Executor direct = Runnable::run;

    @Test
    public void completionSourceResultReachesListenersAndContinuations() {
        TaskCompletionSource source = new TaskCompletionSource();
        List<Object> seen = new ArrayList<>();
        Task task = source.getTask();
        task.addOnSuccessListener(direct, seen::add);
        // No executor is given, so this listener is posted to the main looper instead of running
        // inline; the first assertion after setResult shows it has not run yet.
        task.addOnCompleteListener(t -> seen.add("complete"));
        // Maps the result once the source completes: 21 becomes 42.
        Task doubled = task.continueWith(direct, t -> (Integer) t.getResult() * 2);
        // Runs only on success and takes on the returned task's outcome, here 21 followed by "!".
        Task chained = task.continueWithTaskOnSuccess(direct, r -> Tasks.forResult(r + "!"));

        source.setResult(21);
        assertEquals(List.of(21), seen);
        // Draining the main looper delivers the posted complete listener, after the inline success
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(21, "complete"), seen);
        assertEquals(42, doubled.getResult());
        assertEquals("21!", chained.getResult());

        List<Object> late = new ArrayList<>();
        // A listener added after completion is still called, at once, with the stored result.
        task.addOnSuccessListener(direct, late::add);
        assertEquals(List.of(21), late);
        // A source completes only once; a second setResult throws IllegalStateException.
        try {
            source.setResult(1);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void failurePassesThroughContinuationsAndGetResult() {
        TaskCompletionSource source = new TaskCompletionSource();
        Exception boom = new IllegalArgumentException("boom");
        List<Exception> failures = new ArrayList<>();
        List<Object> successes = new ArrayList<>();
        source.getTask().addOnFailureListener(direct, failures::add).addOnSuccessListener(direct, successes::add);
        // The success-only continuation does not run on failure; its task fails with the very same
        // exception object.
        Task chained = source.getTask().continueWithTaskOnSuccess(direct, r -> Tasks.forResult("never"));
        // This continuation rethrows the failure wrapped in RuntimeExecutionException, yet the
        // resulting task holds the bare boom, so the wrapper is stripped.
        Task mapped = source.getTask().continueWithTask(direct, t -> {
            throw new RuntimeExecutionException(t.getException());
        });

        source.setException(boom);
        assertEquals(List.of(boom), failures);
        assertTrue(successes.isEmpty());
        assertFalse(source.getTask().isSuccessful());
        assertSame(boom, chained.getException());
        assertSame(boom, mapped.getException());
        try {
            // Plain getResult wraps the stored failure in RuntimeExecutionException.
            source.getTask().getResult();
            fail();
        } catch (RuntimeExecutionException e) {
            assertSame(boom, e.getCause());
        }
        try {
            // Given a matching exception type, getResult rethrows the stored exception itself
            // instead of wrapping it.
            source.getTask().getResult(IllegalArgumentException.class);
            fail();
        } catch (IllegalArgumentException e) {
            assertSame(boom, e);
        }
    }

    @Test
    public void cancelledTaskTellsCanceledListenersOnly() {
        TaskImpl task = new TaskImpl();
        List<String> seen = new ArrayList<>();
        task.addOnCanceledListener(direct, () -> seen.add("canceled"));
        task.addOnFailureListener(direct, e -> seen.add("failure"));
        // The continuation would copy the result, but the cancellation passes straight through to
        // next.
        Task next = task.continueWithTaskOnSuccess(direct, r -> Tasks.forResult(r));

        // The first trySet call wins; later attempts return false and change nothing.
        assertTrue(task.trySetCancelled());
        assertFalse(task.trySetResult("late"));
        assertEquals(List.of("canceled"), seen);
        assertTrue(next.isCancelled());
        // A cancelled task has no exception; getResult reports the cancellation through
        // CancellationException instead.
        assertNull(task.getException());
        try {
            task.getResult();
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void awaitBlocksUntilTheBackgroundCallEnds() throws Exception {
        java.util.concurrent.ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            // Both calls share the single pool thread, which runs jobs in order, so ok and bad
            // finish before the awaiting job below can start.
            Task ok = Tasks.callInBackground(pool, () -> "done");
            Task bad = Tasks.callInBackground(pool, () -> {
                throw new java.io.IOException("io");
            });
            Task never = new TaskImpl();
            // The await calls run on the pool thread because await rejects the main thread; get
            // limits the whole wait to five seconds.
            List<Object> out = pool.submit(() -> {
                List<Object> results = new ArrayList<>();
                results.add(Tasks.await(ok));
                try {
                    Tasks.await(bad);
                } catch (ExecutionException e) {
                    // The IOException thrown by the callable arrives as the cause of the
                    // ExecutionException that await throws.
                    results.add(e.getCause().getMessage());
                }
                try {
                    // Nothing ever completes never, so the timed await gives up after 10 ms with
                    // TimeoutException.
                    Tasks.await(never, 10, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    results.add("timeout");
                }
                return results;
            }).get(5, TimeUnit.SECONDS);
            assertEquals(List.of("done", "io", "timeout"), out);
        } finally {
            pool.shutdownNow();
        }
        try {
            // An already finished task is refused too, since the test itself runs on the main
            // looper's thread.
            Tasks.await(Tasks.forResult(1));
            fail("await on the main thread");
        } catch (IllegalStateException expected) {
        }
    }
}
