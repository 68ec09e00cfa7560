package app.util4;

import android.graphics.Bitmap;
import android.os.Environment;

import app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's folders on external storage: sub-folders and saved JPEG pictures. */
public final class GalleryStorage {
    private static final GalleryStorage INSTANCE = new GalleryStorage();

    private GalleryStorage() {
    }

    public static GalleryStorage getInstance() {
        return INSTANCE;
    }

    /** @return the absolute path of the app's sub-folder {@code name} on external storage, made if missing */
    public String createAppSubdir(String name) {
        File dir = new File(AppContext.getInstance().getContext().getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap as a JPEG in {@code dir} (the pictures folder when null); @return its path, or null */
    public String saveBitmapAsJpeg(String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = dir != null ? new File(dir)
                : AppContext.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
