/*
 * Checks assorted utilities on Robolectric: relative time texts, a worker pool that hands finished
 * workers back through the main looper, cache-folder size and clearing, dp conversion, and media
 * reads. A counting shadow for MediaMetadataRetriever records release calls, so the last test can
 * tell that every read frees its retriever, the failing read included.
 */
package app.util4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    @Test
    public void timeAgoTextsComeFromTheStringResources() {
        DateFormatter formatter = DateFormatter.getInstance();
        long now = formatter.currentSeconds();
        // 30 s back reads as just now, 310 s as five whole minutes, and two hours gives no text at
        // all.
        assertEquals("Just now", formatter.formatTimeAgo(now - 30));
        assertEquals("5 minutes ago", formatter.formatTimeAgo(now - 5 * 60 - 10));
        assertEquals("", formatter.formatTimeAgo(now - 2 * 3600));
    }

    @Test
    public void workerPoolRunsTasksOnWorkerThreadsAndReusesAnIdleWorker() throws Exception {
        WorkerPool pool = new WorkerPool(2);
        AtomicReference<Thread> first = new AtomicReference<>();
        AtomicReference<Thread> second = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        pool.submit(() -> {
            first.set(Thread.currentThread());
            ran.countDown();
        });
        // The latch lets the test wait for the worker; the thread check shows the task did not run
        // on the main thread.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), first.get());

        // The worker is handed back on the main thread, then the next task goes to it.
        Thread.sleep(100);
        // The sleep gives the worker time to post its return; idling then runs that post, so the
        // pool has an idle worker for the next submit.
        ShadowLooper.idleMainLooper();
        CountDownLatch ranAgain = new CountDownLatch(1);
        pool.submit(() -> {
            second.set(Thread.currentThread());
            ranAgain.countDown();
        });
        assertTrue(ranAgain.await(5, TimeUnit.SECONDS));
        // Same thread both times, so the idle worker was reused rather than a new one started.
        assertEquals(first.get(), second.get());
    }

    @Test
    public void cacheSizeIsCountedAndClearedWithItsSubfolders() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File sub = new java.io.File(context.getCacheDir(), "sub");
        sub.mkdirs();
        java.nio.file.Files.write(new java.io.File(sub, "a").toPath(), new byte[1024]);
        java.nio.file.Files.write(new java.io.File(context.getCacheDir(), "b").toPath(), new byte[1024]);
        // 2048 bytes, half of them inside the subfolder, read as "2.00", so the count walks into
        // subfolders and uses 1024-byte units.
        assertEquals("2.00", CacheUtils.getCacheSize(context));

        CacheUtils.clearCache(context);
        // Clearing empties the subfolders too, and the measured size drops to zero.
        assertEquals(0L, CacheUtils.getFolderSize(context.getCacheDir()));
    }

    @Test
    public void dpConvertsWithTheDensityGivenAtStartRoundingUp() {
        // At density 1.5, 10 dp is exactly 15 px, 1 dp is 1.5 rounded up to 2, and 0 stays 0.
        UiUtils.init(1.5f);
        assertEquals(15, UiUtils.dpToPx(10));
        assertEquals(2, UiUtils.dpToPx(1));
        assertEquals(0, UiUtils.dpToPx(0));
        // Numbers below a thousand get no separator.
        assertEquals("999", UiUtils.formatThousands(999));
    }

    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Static so the count is kept across shadow instances; the test resets it to zero before
         * reading media.
         */
        static int released;

        @Implementation
        protected void release() {
            released++;
        }
    }

    @Test
    @Config(shadows = CountingRetriever.class)
    public void mediaReadsReleaseTheirRetriever() {
        CountingRetriever.released = 0;
        ShadowMediaMetadataRetriever.addMetadata("/v.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        MediaFrameReader reader = MediaFrameReader.getInstance();
        assertEquals(1500L, reader.readDuration("/v.mp4"));
        // No frame data is registered for this path, so describeFrame gives null.
        assertNull(reader.describeFrame("/v.mp4"));
        try {
            // Without a stored duration the parse throws NumberFormatException.
            reader.readDuration("/no-duration.mp4");
            fail();
        } catch (NumberFormatException expected) {
            // no duration stored
        }
        // Three reads, including the one that threw, made three release calls.
        assertEquals(3, CountingRetriever.released);
    }
}
