package app.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignedResourceCache {

    // Certificate hashes of the packages whose provider is trusted.
    private static final String[] knownHashes = new String[]{
            StringDecoder._se_v1("").intern(),
            StringDecoder._se_v1("").intern()};
    private static final Uri contentUri = Uri.parse(StringDecoder._se_v1("").intern());

    private static void saveStream(InputStream providerStream, Context context) {
        String TAG = StringDecoder._se_v1("").intern();

        if (providerStream == null || context == null) {
            return;
        }

        FileOutputStream fOut = null;
        File cacheFile = null;
        try {
            // get parent store location
            String baseDir = getBaseDir(context);

            // create the directory if it is missing
            if (new File(baseDir).exists() == false) {
                ensureDirectory(baseDir);
            }

            // first, delete any existing file
            cacheFile = new File(baseDir, StringDecoder._se_v1("").intern());
            if (cacheFile.exists()) {
                cacheFile.delete();
            }

            // next, write the file
            Logger.info(TAG, StringDecoder._se_v1("").intern());
            fOut = new FileOutputStream(cacheFile);

            int size = 2048;        //2 KB
            byte[] buffer = new byte[size];
            int bytesRead = 0;

            while ((bytesRead = providerStream.read(buffer, 0, size)) != -1) {
                fOut.write(buffer, 0, bytesRead);
            }

        } catch (IOException e) {
            // Not much can be done here besides safely exit, and log this error; the partial file is removed
            // so that it is not taken as the cached copy.
            Logger.error(TAG, StringDecoder._se_v1("").intern());
            cacheFile.delete();
        } finally {
            IoUtils.closeOutput(fOut);
        }
    }

    /**
     * Opens the cached file if it exists.
     *
     * @param context
     * @return a stream of the cached file, or null
     */
    public static InputStream openCachedStream(Context context) {
        String TAG = StringDecoder._se_v1("").intern();
        InputStream cachedStream = null;

        if (hasCachedFile(context)) {
            Logger.info(TAG, StringDecoder._se_v1("").intern());
            try {
                cachedStream = new FileInputStream(getFilePath(context));
            } catch (FileNotFoundException e) {
                Logger.error(TAG, StringDecoder._se_v1("").intern());
            }

        }
        return cachedStream;
    }

    private static String getFilePath(Context context) {
        return getBaseDir(context) + File.separator + StringDecoder._se_v1("").intern();
    }

    /**
     * openStream
     * Reads the resource from the content provider, refreshes the local cache when its content
     * changed and opens the cached file.
     *
     * @return a stream of the cached file, or null
     */
    public static synchronized InputStream openStream(Context context) {

        byte[] data;
        String TAG = StringDecoder._se_v1("").intern();
        Logger.info(TAG, StringDecoder._se_v1("").intern());

        if (context != null) {
            // Remember the context for later calls
            AppContextHolder.init(context);
        }
        Context app = AppContextHolder.getContext();

        if (app == null) {
            Logger.error(TAG, StringDecoder._se_v1("").intern());
            return null;
        }


        final boolean ok = isVersionAtLeast(SystemPropertyReader.get(StringDecoder._se_v1("").intern()))
                || isVersionAtLeast(SystemPropertyReader.get(StringDecoder._se_v1("").intern()));
        if (!ok) {
            String msg = StringDecoder._se_v1("").intern() + SystemPropertyReader.get(StringDecoder._se_v1("").intern());
            Logger.error(TAG, msg);
            return null;
        }

        if (!isTrustedPackage(app, StringDecoder._se_v1("").intern())) {
            if (!verifyPackageHash(app, StringDecoder._se_v1("").intern())) {
                Logger.error(TAG, StringDecoder._se_v1("").intern());
                return null;
            }
        }

        ByteArrayInputStream providerStream = null;

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        InputStream in = null;
        try {

            Uri uri = Uri.withAppendedPath(contentUri, StringDecoder._se_v1("").intern());
            ContentResolver resolver = app.getContentResolver();
            in = resolver.openInputStream(uri);

            while ((len = in.read(buffer)) > -1) {
                result.write(buffer, 0, len);
            }

            result.flush();
            data = result.toByteArray();

            providerStream = new ByteArrayInputStream(data);

            final String prevStoredHash = PrefsUtil.getString(StringDecoder._se_v1("").intern(), "", app);
            final String newStreamHash = hashHex(data);

            if (!hasCachedFile(app) || !prevStoredHash.equals(newStreamHash)) {
                // no cached file or the content changed, so write it to the cache and remember its hash
                Logger.info(TAG, StringDecoder._se_v1("").intern());
                saveStream(providerStream, app);
                PrefsUtil.putString(StringDecoder._se_v1("").intern(), newStreamHash, app);
            } else {
                Logger.info(TAG, StringDecoder._se_v1("").intern());
            }

        } catch (Exception e) {
            Logger.error(TAG, StringDecoder._se_v1("").intern());

        } finally {
            IoUtils.closeInput(in);
            IoUtils.closeOutput(result);
            IoUtils.closeInput(providerStream);
        }
        return openCachedStream(app);
    }

    private static boolean hasCachedFile(Context context) {
        String filePath = getBaseDir(context) + File.separator + StringDecoder._se_v1("").intern();
        File cacheFile = new File(filePath);
        return cacheFile.exists();
    }

    /**
     * Checks whether the hash of the package's signing certificate is one of the known hashes.
     *
     * @return true if the signature hash is known
     */
    private static boolean isTrustedPackage(Context context, String packageName) {
        byte[] signature = getPackageSignature(context, packageName);
        // iterate through known hashes to check for matches
        for (String knownHash : knownHashes) {
            if (knownHash.equalsIgnoreCase(fingerprintHex(signature))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Convert the byte array by-byte to a unsigned integer in hex using a string builder.
     *
     * @param hash which is the byte data returned from the messageDigest function.
     * @return String with two lowercase hex digits per byte, or an empty string for null or empty input
     */
    private static String toHex(byte[] hash) {

        if (hash == null || hash.length == 0) {
            return "";
        }

        StringBuilder hexString = new StringBuilder();

        for (byte hashByte : hash) {
            int out = (hashByte & 0xff);
            String hex = Integer.toHexString(out);

            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }

    private static String hashHex(byte[] data) {
        if (data == null) {
            return "";
        }
        String value = "";
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance(StringDecoder._se_v1("").intern());
            digest.update(data);
            byte[] hash = digest.digest();
            value = toHex(hash);

        } catch (NoSuchAlgorithmException e) {
            Logger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        }

        return value;
    }

    private static String fingerprintHex(byte[] signature) {

        if (signature == null || signature.length == 0) {
            return "";
        }

        String sign;

        try {

            MessageDigest digest = MessageDigest.getInstance(StringDecoder._se_v1("").intern());
            byte[] hash = digest.digest(signature);
            sign = toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            sign = "";
            Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e.getMessage());
        }
        return sign;
    }

    /**
     * getPackageSignature retrieves the first signing certificate of a package from PackageManager
     *
     * @return the encoded certificate, or an empty array if it is not available
     */
    private static byte[] getPackageSignature(Context context, String packageName) {

        final String TAG_INNER = StringDecoder._se_v1("").intern();

        if (context != null && !TextUtils.isEmpty(packageName)) {


            try {
                PackageManager pm = context.getPackageManager();

                if (pm != null) {
                    PackageInfo pInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                    if (pInfo != null) {
                        return pInfo.signatures[0].toByteArray();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG_INNER, StringDecoder._se_v1("").intern() + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG_INNER, StringDecoder._se_v1("").intern() + e.getMessage());
            }
        } else {
            Log.e(TAG_INNER, StringDecoder._se_v1("").intern());
        }

        return new byte[0];
    }

    /**
     * Compares the given version with the required version part by part.
     *
     * @param system the installed version
     * @return true if the installed version is at least the required version
     */
    private static boolean isVersionAtLeast(String system) {
        if (TextUtils.isEmpty(system)) {
            return false;
        }

        final String TAG_INNER = StringDecoder._se_v1("").intern();
        Logger.info(TAG_INNER, StringDecoder._se_v1("").intern() + system);
        final String fixed = StringDecoder._se_v1("").intern();
        final String delim = StringDecoder._se_v1("").intern();
        final String[] systemBits = system.split(delim);
        final String[] fixedBits = fixed.split(delim);
        final int maxLen = Math.max(systemBits.length, fixedBits.length);
        int systemDecimal;
        int fixedDecimal;
        for (int i = 0; i < maxLen; i++) {
            try {
                systemDecimal = 0;
                fixedDecimal = 0;

                if (i < systemBits.length) {
                    systemDecimal = Integer.parseInt(systemBits[i]);
                }

                if (i < fixedBits.length) {
                    fixedDecimal = Integer.parseInt(fixedBits[i]);
                }

                if (systemDecimal < fixedDecimal) {
                    return false;
                } else if (systemDecimal > fixedDecimal) {
                    return true;
                }
            } catch (Exception e) {
                Logger.error(TAG_INNER, StringDecoder._se_v1("").intern() + e.getMessage());
                // On a parse error the version counts as sufficient only if every part
                // of the required version has already been compared.
                return i >= fixedBits.length;
            }
        }

        return true;
    }

    private static boolean verifyPackageHash(Context context, String packageName) {
        String sign = fingerprintHex(getPackageSignature(context, packageName));
        return StringDecoder._se_v1("").intern().equalsIgnoreCase(sign);
    }

    /**
     * Ensures a directory exists by creating one if it does not already exist.
     *
     * @param dir Directory to verify.
     * @return 1 if the directory already existed, 0 if it was created, -1 otherwise.
     */

    private static int ensureDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return -1;
        }

        File baseDir = new File(dir);

        if (baseDir.exists()) {
            Logger.warning(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return 1;
        } else {
            // Actual creation of the directory
            if (baseDir.mkdirs()) {
                Logger.debug(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                return 0;
            } else {
                Logger.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                return -1;
            }
        }
    }

    private static String getBaseDir(Context context) {
        // When using device protected storage, the data is stored in /data/user_de/0/[your package name]...
        Context ctxDirectBoot = context.createDeviceProtectedStorageContext();
        return ctxDirectBoot.getFilesDir() + File.separator + StringDecoder._se_v1("").intern();
    }


}
