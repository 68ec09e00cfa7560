/*
 * Drives real HTTP transfers against a local MockWebServer and checks what the download code
 * writes to disk and what it reports. Each test queues canned responses and starts a transfer
 * through DownloadManager, DownloadEngine or an OkHttp call wrapped in ProgressRequestBody.
 * Callbacks are collected in a Recorder, which is either passed directly or registered with the
 * DownloadNotifier singleton under a URL or key. Transfers finish asynchronously, so await polls a
 * condition while draining the main looper, and the assertions run only after it returns.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A new server for each test instance; setUp binds it and tearDown shuts it down, so queued
     * responses do not carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    /** Records what a download reports. */
    static class Recorder implements DownloadNotifier.DownloadListener {
        /**
         * Every progress value in arrival order; the tests read only the last one.
         */
        final List<Integer> progress = new ArrayList<>();
        /**
         * Set by onComplete and used as the done condition for await; null means no completion has
         * arrived yet.
         */
        String completedPath;
        /**
         * Holds the last error message; it stays null on a successful transfer.
         */
        String error;

        @Override
        public void onError(Object uci, String message) {
            error = message;
        }

        @Override
        public void onComplete(Object uci, String path) {
            completedPath = path;
        }

        @Override
        public void onProgress(Object uci, int p) {
            progress.add(p);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port on the loopback address, and server.url()
        // builds URLs with that port.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 500 rounds of 10 ms, about five seconds, and returns quietly on timeout,
     * leaving the assertions that follow to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Robolectric runs main-looper work only when the looper is idled, so any callback
            // posted there is delivered here between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadWritesTheFileAndReportsProgressAndCompletion() throws Exception {
        byte[] body = new byte[10000];
        // The byte cast wraps every 256 values, giving a varying pattern, so a truncated or
        // reordered file fails the byte comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl.bin");
        Recorder recorder = new Recorder();
        DownloadManager.Companion.getInstance().download(server.url("/a.bin").toString(), target.getPath(), recorder);
        await(() -> recorder.completedPath != null);

        assertEquals(target.getAbsolutePath(), recorder.completedPath);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // Whatever intermediate values arrive, the final progress report must be 100.
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        assertNull(recorder.error);
    }

    @Test
    public void withoutListenerTheNotifierGetsTheResult() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        String url = server.url("/b.txt").toString();
        Recorder recorder = new Recorder();
        // The notifier keys listeners by URL, so this recorder receives the events of the download
        // below, which passes no listener of its own.
        DownloadNotifier.Companion.getInstance().addListener(url, recorder);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.txt");
        DownloadManager.Companion.getInstance().download(url, target.getPath(), null);
        await(() -> recorder.completedPath != null);
        assertEquals("hello", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        // Removes the recorder from the shared notifier so the singleton does not keep it; this
        // line is skipped if an assertion above fails.
        DownloadNotifier.Companion.getInstance().removeListener(url);
    }

    @Test
    public void serverErrorAndRefusedConnectionReachOnError() throws Exception {
        // A 404 must count as a failure rather than being saved as a completed file.
        server.enqueue(new MockResponse().setResponseCode(404));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bin");
        Recorder notFound = new Recorder();
        DownloadManager.Companion.getInstance().download(server.url("/missing").toString(), target.getPath(), notFound);
        await(() -> notFound.error != null);
        assertNotNull(notFound.error);
        assertNull(notFound.completedPath);

        String closed = server.url("/gone").toString();
        // The URL keeps the now-closed port, so the second download meets a refused connection.
        server.shutdown();
        Recorder refused = new Recorder();
        DownloadManager.Companion.getInstance().download(closed, target.getPath(), refused);
        await(() -> refused.error != null);
        assertNotNull(refused.error);
    }

    @Test
    public void unwritableTargetReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        // The parent folder is never created, so the test expects the download to fail rather than
        // create missing folders.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-such-dir/c.txt");
        Recorder recorder = new Recorder();
        DownloadManager.Companion.getInstance().download(server.url("/c.txt").toString(), target.getPath(), recorder);
        await(() -> recorder.error != null);
        assertNotNull(recorder.error);
        assertNull(recorder.completedPath);
    }

    @Test
    public void finishedDownloadDoesNotKeepItsCallbacks() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("hello"));
        String url = server.url("/d.txt").toString();
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d1.txt");
        Recorder recorder = new Recorder();
        DownloadManager.Companion.getInstance().download(url, first.getPath(), recorder);
        await(() -> recorder.completedPath != null);
        // Cleared so that any completion reaching this recorder from now on shows up in the final
        // assertion.
        recorder.completedPath = null;

        // the same url again, this time without callbacks
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d2.txt");
        // Same URL, but null callbacks; if the engine still held the first download's callbacks
        // for this URL, the recorder would be called again.
        DownloadEngine.Companion.getInstance().download(url, second.getPath(), null, null, null);
        // Five is the length of hello, so the second file has been fully written.
        await(() -> second.length() == 5);
        // The extra wait and looper drain give any late callback a chance to arrive before the
        // check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.completedPath);
    }

    @Test
    public void uploadBodyReportsProgressUpToHundred() throws Exception {
        server.enqueue(new MockResponse());
        Recorder recorder = new Recorder();
        DownloadNotifier.Companion.getInstance().addListener("upload-1", recorder);
        // A 50000-byte body; the key upload-1 ties the wrapper's progress reports to the recorder
        // registered above.
        RequestBody body = RequestBody.create(new byte[50000], MediaType.get("application/octet-stream"));
        new OkHttpClient().newCall(new Request.Builder().url(server.url("/up"))
                .post(new ProgressRequestBody(body, "upload-1")).build()).execute().close();
        // execute is synchronous, but progress callbacks may be posted to the main looper, so it
        // is drained before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The wrapper must pass every byte through: the server received exactly 50000.
        assertEquals(50000, server.takeRequest().getBodySize());
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        DownloadNotifier.Companion.getInstance().removeListener("upload-1");
    }
}
