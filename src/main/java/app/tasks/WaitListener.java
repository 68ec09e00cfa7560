/*
 * Wraps a latch with a count of one, released by whichever completion callback runs first. Later
 * calls leave the count at zero. await blocks until the latch is released. The timed await returns
 * false if the timeout passes first.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Lets a thread block until a task ends. */
final class WaitListener implements CompletionListener {
    private final CountDownLatch latch = new CountDownLatch(1);

    WaitListener(Object unused) {
    }

    void await() throws InterruptedException {
        latch.await();
    }

    boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }
}
