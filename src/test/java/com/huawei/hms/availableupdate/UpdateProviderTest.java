/*
 * Checks UpdateProvider's mapping between files in the app's external cache directory and content
 * URIs whose authority is the app's package name. The first test writes three bytes to a file from
 * getLocalFile, turns it into a URI with getUriForFile and reads the bytes back through openFile
 * on a provider set up by Robolectric. The second checks that a file outside the cache gets no URI
 * and that an encoded path climbing out of the cache fails with FileNotFoundException.
 */
package com.huawei.hms.availableupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hms.update.provider.UpdateProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: cached files are served under URIs of the update provider, and only files of the cache directory. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProviderTest {
    @Test
    public void aCachedFileMapsToAUriAndBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLocalFile places the name inside the external cache and returns the canonical file,
        // which is why it is compared against getCanonicalFile().
        File file = UpdateProvider.getLocalFile(app, "update.apk");
        assertEquals(new File(app.getExternalCacheDir(), "update.apk").getCanonicalFile(), file);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }

        // The authority passed matches the one the provider is registered under below, so openFile
        // accepts this URI.
        Uri uri = UpdateProvider.getUriForFile(app, app.getPackageName(), file);
        assertEquals(app.getPackageName(), uri.getAuthority());
        UpdateProvider provider = Robolectric.setupContentProvider(UpdateProvider.class, app.getPackageName());
        ParcelFileDescriptor descriptor = provider.openFile(uri, "r");
        // Reads through the descriptor's FileDescriptor; a single read must return all 3 bytes in
        // order.
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            byte[] read = new byte[3];
            assertEquals(3, in.read(read));
            assertArrayEquals(new byte[] {1, 2, 3}, read);
        }
    }

    @Test
    public void filesOutsideTheCacheDirectoryAreNeitherMappedNorServed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File outside = new File(app.getFilesDir(), "secret.txt");
        // A file under the internal files directory maps to null, not a URI.
        assertNull(UpdateProvider.getUriForFile(app, app.getPackageName(), outside));

        UpdateProvider provider = Robolectric.setupContentProvider(UpdateProvider.class, app.getPackageName());
        // The segment decodes to ../../files/secret.txt, which would leave the cache and reach the
        // file from the check above.
        Uri escape = Uri.parse("content://" + app.getPackageName() + "//..%2F..%2Ffiles%2Fsecret.txt");
        try {
            provider.openFile(escape, "r");
            fail("a path leaving the cache directory was served");
        } catch (FileNotFoundException expected) {
            // confined to the cache directory
        }
    }
}
