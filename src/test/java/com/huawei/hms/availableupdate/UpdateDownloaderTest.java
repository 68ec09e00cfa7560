/*
 * Runs UpdateDownloader through DelegatingUpdater and records each progress state along with
 * whether it arrived on the main looper. download() polls up to 500 times, sleeping 10 ms and
 * draining the main looper each time, so the refusal has about 5 seconds to arrive; it then
 * requires exactly one callback, delivered on the main thread. The test triggers one refusal with
 * no hash set and another with external storage removed.
 */
package com.huawei.hms.availableupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 2, its refusals: bad parameters and missing storage end the download on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {
    private static List<Integer> download(UpdateParams params) throws InterruptedException {
        final List<Integer> states = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        new DelegatingUpdater(new UpdateDownloader(RuntimeEnvironment.getApplication())).startDownload(
                new UpdateListener() {
                    @Override
                    public void onProgress(int state, int received, int total, File target) {
                        states.add(state);
                        onMain.add(Looper.myLooper() == Looper.getMainLooper());
                    }

                    @Override
                    public void onResult(int result, UpdateParams params) {
                    }
                }, params);
        // The loop ends as soon as the first state arrives; if none comes within 500 × 10 ms, the
        // assertion below fails on an empty list.
        for (int i = 0; i < 500 && states.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A second progress call, or one made from a worker thread, fails this check.
        assertEquals(List.of(true), onMain);
        return states;
    }

    @Test
    public void invalidParametersFailAndMissingStorageIsReported() throws Exception {
        // Package, URL and size are set but the hash is not, and the downloader answers 2201.
        UpdateParams params = new UpdateParams();
        params.packageName = "com.example.target";
        params.url = "https://127.0.0.1/update.apk";
        params.size = 3;
        assertEquals(List.of(2201), download(params));

        // Once a hash is set, the earlier refusal no longer comes first; removing external storage
        // gives 2204 instead.
        params.hash = "00";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(List.of(2204), download(params));
    }
}
