/*
 * Stand-in for the HMS update file provider: serves files of the app's update cache directory under content
 * URIs, through AppCacheUriResolver (file to URI and back, confined to that directory).
 */
package com.huawei.hms.update.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hms.availableupdate.AppCacheUriResolver;

import java.io.File;
import java.io.FileNotFoundException;

public class UpdateProvider extends ContentProvider {
    private final AppCacheUriResolver resolver = new AppCacheUriResolver();

    private static AppCacheUriResolver resolver(Context context) {
        AppCacheUriResolver resolver = new AppCacheUriResolver();
        resolver.setContext(context.getApplicationContext());
        return resolver;
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        return resolver(context).buildUri(file, authority);
    }

    public static File getLocalFile(Context context, String name) {
        return resolver(context).getCacheFile(name);
    }

    @Override
    public boolean onCreate() {
        resolver.setContext(getContext());
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = resolver.fileFromUri(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
