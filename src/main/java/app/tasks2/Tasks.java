/*
 * Offers blocking and submitting helpers over Task objects through TaskHelper. await returns a
 * finished task's result at once; otherwise it registers one listener for both success and
 * failure, waits on its latch, then reads the result. Any throwable leaves await unwrapped.
 */
package app.tasks2;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.Callable;

import taskutil.TaskHelper;

public abstract class Tasks {
    private static TaskHelper executor = new TaskHelper();

    public static Object await(Task task) {
        try {
            // The thread check runs first, so a rejected call fails even when the task is already
            // complete.
            TaskHelper.checkThread(StringDecoder._se_v1("").intern());
            if (task.isComplete()) {
                return TaskHelper.getResult(task);
            }
            TaskHelper.AwaitListener callback = new TaskHelper.AwaitListener();
            task.addSuccessListener(callback).addFailureListener(callback);
            callback.latch.await();
            return TaskHelper.getResult(task);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Task submit(Callable callable) {
        return executor.call(TaskExecutors.defaultExecutor(), callable);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
