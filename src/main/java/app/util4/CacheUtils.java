/*
 * Measures and clears the app's own cache directories. clearCache and getCacheSize both handle the
 * internal cache dir, and the external cache dir too when the external storage state equals a
 * StringDecoder string. Deletion runs through the recursive deleteRecursive and measuring through
 * the recursive getFolderSize, whose byte total formatSize turns into a two-decimal number with a
 * unit suffix. The methods share no state, so they can be called in any order.
 */
package app.util4;

import android.content.Context;
import android.os.Environment;

import apkmanager.stringen.v1.StringDecoder;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public abstract class CacheUtils {

    /**
     * The boolean from deleteRecursive is not checked, so the caller gets no signal when some
     * files could not be removed.
     */
    public static void clearCache(Context context) {
        //清除自己应用的缓存数据
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(StringDecoder._se_v1("").intern())) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth-first, deleting children before their parent, because File.delete cannot remove
     * a non-empty directory; a plain file skips the loop and is deleted directly. The directory
     * passed in is deleted too, not only its contents.
     */
    private static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null on an I/O error, in which case the loop is skipped and only the
            // directory's own delete is tried.
            if (children != null) {
                for (String child : children) {//遍历当前文件夹内的目录、文件
                    boolean success = deleteRecursive(new File(dir, child));//递归把文件删除
                    // The first failing child ends the walk, leaving its later siblings and every
                    // parent directory in place.
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        if (dir == null) {
            return false;
        }
        return dir.delete();
    }


    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    public static long getFolderSize(File file) {
        // Only regular files add their length; a File that is not a directory gives listFiles null
        // and so counts 0, even though it has a length.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    if (aFileList.isDirectory()) {
                        size = size + getFolderSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size double
     * @return String
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and the first unit whose next step falls below 1 is used: 1536
        // gives kiloByte 1.5, then megaByte about 0.0015 < 1, so the result is "1.50" with the
        // kilobyte-level suffix.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            // Below 1024 the raw double is concatenated, so 512 bytes prints as "512.0" followed
            // by the suffix.
            return size + StringDecoder._se_v1("").intern();
        }
        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            // Going through Double.toString rounds the decimal text with HALF_UP to two places, so
            // 1.005 gives 1.01.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder._se_v1("").intern();
        }
        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder._se_v1("").intern();
        }
        double teraByte = gigaByte / 1024.0;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder._se_v1("").intern();
        }
        return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder._se_v1("").intern();
    }


    /*
      获取缓存大小
     */
    public static String getCacheSize(Context context) {
        long internalCacheSize = getFolderSize(context.getCacheDir()); // 内部 cacheDir

        if (Environment.getExternalStorageState().equals(StringDecoder._se_v1("").intern())) {
            // 外部 cacheDir
            internalCacheSize += getFolderSize(context.getExternalCacheDir());
        }

        // At this point the variable holds the internal plus external total; the long is widened
        // to double for formatSize.
        return formatSize(internalCacheSize);
    }
}
