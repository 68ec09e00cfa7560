/*
 * Maps files inside one app cache directory to URIs and back again. getCacheDir works out that
 * directory once, from the context given to setContext, so setContext must run before any other
 * instance method or the non-null assertion fails. buildUri canonicalizes a file and passes it to
 * encodePath, which keeps only the part after the directory and puts a fixed encoded segment in
 * front of it. fileFromUri reverses this through resolveCachePath, which checks that segment and
 * rejects any result whose canonical path does not start with the directory.
 */
package com.huawei.hms.availableupdate;

import android.content.Context;
import android.net.Uri;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.utils.Checker;

import java.io.File;
import java.io.IOException;

public class AppCacheUriResolver {
    public Context context;
    public String cacheDir;

    /**
     * Returns null both for a null file and when canonicalization throws, so callers only have to
     * test one failure value.
     */
    public static File canonicalFile(File file) {
        if (file == null) {
            return null;
        }
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return null;
        }
    }

    public static String canonicalPath(File file) {
        if (file == null) {
            return null;
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns null when the file can't be canonicalized or lies outside the cache directory; the
     * authority is used exactly as given.
     */
    public Uri buildUri(File file, String authority) {
        String canonicalPath = canonicalPath(file);
        if (canonicalPath == null) {
            return null;
        }
        String encodePath = encodePath(canonicalPath);
        if (encodePath == null) {
            return null;
        }
        return new Uri.Builder().scheme(H0b32be7e._se_v1("").intern()).authority(authority).encodedPath(encodePath).build();
    }

    public File fileFromUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        if (encodedPath == null) {
            return null;
        }
        String resolveCachePath = resolveCachePath(encodedPath);
        if (resolveCachePath == null) {
            return null;
        }
        return canonicalFile(new File(resolveCachePath));
    }

    public File getCacheFile(String name) {
        String dir = getCacheDir();
        if (dir == null) {
            return null;
        }
        return canonicalFile(new File(dir, name));
    }

    public final String getCacheDir() {
        Context ctx = Checker.assertNonNull(this.context, H0b32be7e._se_v1("").intern());
        String dir;
        // The lock lets the first caller compute the directory while others wait. Once set, it is
        // never recomputed, but a failed canonicalization leaves it null and is tried again on the
        // next call.
        synchronized (this) {
            if (this.cacheDir == null) {
                if (ctx.getExternalCacheDir() != null) {
                    this.cacheDir = canonicalPath(ctx.getExternalCacheDir());
                } else {
                    this.cacheDir = canonicalPath(ctx.getFilesDir());
                }
            }
            dir = this.cacheDir;
        }
        return dir;
    }

    public void setContext(Context context) {
        // Once a context is stored, later calls change nothing, so the cache directory can't
        // switch to a different context.
        if (this.context == null) {
            Checker.checkNonNull(context, H0b32be7e._se_v1("").intern());
            this.context = context;
        }
    }

    public final String encodePath(String path) {
        String dir = getCacheDir();
        if (dir == null) {
            return null;
        }
        if (!path.startsWith(dir)) {
            return null;
        }
        // i skips one character after the directory prefix, unless the directory ends with the
        // fixed suffix tested below. For example, dir "/a/cache" and path "/a/cache/x.apk" give
        // substring(9), which is "x.apk".
        int i = 1;
        if (dir.endsWith(H0b32be7e._se_v1("").intern())) {
            i = 0;
        }
        return Uri.encode(H0b32be7e._se_v1("").intern()) + "/" + path.substring(dir.length() + i);
    }

    public final String resolveCachePath(String encodedPath) {
        String dir = getCacheDir();
        if (dir == null) {
            return null;
        }
        // 47 is '/'. For "/seg/x.apk" the second slash is at index 4, so "seg" is the segment
        // compared below and "x.apk" is the path under the directory.
        int i = encodedPath.indexOf(47, 1);
        if (i < 0) {
            return null;
        }
        if (!H0b32be7e._se_v1("").intern().equals(Uri.decode(encodedPath.substring(1, i)))) {
            return null;
        }
        String canonicalPath = canonicalPath(new File(dir, Uri.decode(encodedPath.substring(i + 1))));
        if (canonicalPath == null) {
            return null;
        }
        // Canonicalization resolves ".." segments, so a decoded path such as "../other" that ends
        // up outside the directory fails this prefix check and yields null.
        if (!canonicalPath.startsWith(dir)) {
            return null;
        }
        return canonicalPath;
    }
}
