package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import kotlin.io.FilesKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UriProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // the last resort copies into a folder named after the authority, relative to the working directory
    private final File fallbackDir = new File(UriProviderKt.getAuthority(context));

    @After
    public void removeFallbackCopies() {
        FilesKt.deleteRecursively(fallbackDir);
    }

    @Test
    public void authorityOfTheUpdateProviderIsRefusedAndTheLastResortGivesNoContentUri() throws Exception {
        // the authority's suffix is a hidden string (empty), so it meets the update SDK's provider, which has no paths
        File file = new File(context.getFilesDir(), "a.txt");
        Files.write(file.toPath(), new byte[]{1, 2});
        assertThrows(IllegalArgumentException.class,
                () -> FileProvider.getUriForFile(context, UriProviderKt.getAuthority(context), file));
        Uri uri = UriProviderKt.toShareableUri(context, file);
        assertNotEquals("content", uri.getScheme());
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(fallbackDir, "a.txt").toPath()));
    }

    @Test
    public void fileProviderAuthorityGivesAUriThatOpensToTheFile() throws Exception {
        String authority = context.getPackageManager()
                .getProviderInfo(new ComponentName(context, FileProvider.class), 0).authority;
        File file = new File(context.getFilesDir(), "docs/a b.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        assertEquals("content", uri.getScheme());
        assertEquals("/files/docs/a b.txt", uri.getPath());
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            assertArrayEquals(new byte[]{7, 8, 9}, in.readAllBytes());
        }
    }

    @Test
    public void fileUriGivesItsPath() {
        // the prefix that marks a local path is a hidden string (empty), so any Uri with a path is taken as local
        File file = new File(context.getFilesDir(), "x.jpg");
        assertEquals(file.getPath(), FileUtilsKt.getFilePath(context, Uri.fromFile(file), true));
    }

    @Test
    public void uriThatCannotBeCopiedToTheCacheGivesNoPath() {
        // a Uri without a path is copied to the cache; the copy's name is made of hidden strings (empty), so it
        // is the cache folder itself and cannot be written
        assertThrows(Exception.class, () -> FileUtilsKt.getFilePath(context, Uri.parse("mailto:a@b.c"), false));
    }
}
