package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UriProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileUnderAConfiguredRootGetsAContentUri() throws Exception {
        File file = new File(context.getFilesDir(), "docs/a b.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2});
        Uri uri = UriProviderKt.toShareableUri(context, file);
        assertEquals("content", uri.getScheme());
        // the authority's suffix is a hidden string, empty at run time
        assertEquals(context.getPackageName(), uri.getAuthority());
        assertEquals("/files/docs/a b.txt", uri.getPath());
    }

    @Test
    public void fileOutsideTheRootsIsSharedAsACacheCopy() throws Exception {
        File outside = File.createTempFile("share", ".bin");
        Files.write(outside.toPath(), new byte[]{7, 8, 9});
        Uri uri = UriProviderKt.toShareableUri(context, outside);
        assertEquals("content", uri.getScheme());
        File copy = new File(context.getCacheDir(), outside.getName());
        assertEquals("/cache/" + outside.getName(), uri.getPath());
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(copy.toPath()));
        outside.delete();
    }

    @Test
    public void fileUriGivesItsPath() {
        // the prefix that marks a local path is a hidden string (empty), so any Uri with a path is taken as local
        File file = new File(context.getFilesDir(), "x.jpg");
        assertEquals(file.getPath(), FileUtilsKt.getFilePath(context, Uri.fromFile(file), true));
    }
}
