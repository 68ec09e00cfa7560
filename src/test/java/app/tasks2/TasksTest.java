/*
 * Checks Tasks.submit and Tasks.await: submitted work runs on a background thread named tasks2,
 * its result or failure comes back through await, and await throws IllegalStateException when
 * called on the main thread.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Calls await on a fresh single-thread executor so that it is off the main thread; Future.get
     * then adds its own ExecutionException around anything await throws.
     */
    private static Object awaitOffMainThread(Task task) throws Exception {
        Future<Object> f = Executors.newSingleThreadExecutor().submit(() -> Tasks.await(task));
        return f.get();
    }

    @Test
    public void submitRunsInBackgroundAndAwaitGivesResult() throws Exception {
        Task task = Tasks.submit(() -> {
            Thread.sleep(50);
            return "done on " + (Thread.currentThread().getName());
        });
        assertEquals("done on tasks2", awaitOffMainThread(task));
    }

    @Test
    public void awaitRethrowsTheFailureWrapped() throws Exception {
        Task task = Tasks.submit(() -> {
            throw new IOException("disk");
        });
        try {
            awaitOffMainThread(task);
        } catch (ExecutionException outer) {
            // the executor wraps what await threw: the task's own ExecutionException
            assertTrue(outer.getCause() instanceof ExecutionException);
            // The IOException is the cause of await's ExecutionException, two levels below the
            // outer one.
            assertTrue(outer.getCause().getCause() instanceof IOException);
            return;
        }
        throw new AssertionError("no failure");
    }

    @Test(expected = IllegalStateException.class)
    public void awaitRefusesMainThread() {
        Tasks.await(new Task());
    }
}
