/*
 * Keeps the cipher IV and key in a SharedPrefsStore as text lists of decimal byte values, and
 * parses them back into byte arrays on every read. The single shared instance can read only after
 * initContext has given it a context. Each getter parses the stored string again and returns an
 * empty array instead of null.
 */
package app.util;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

public final class CipherKeys extends SharedPrefsStore {
    private static CipherKeys instance;

    public static synchronized CipherKeys getInstance() {
        if (instance == null) {
            instance = new CipherKeys();
        }
        return instance;
    }

    /**
     * Splits on a separator and parses each trimmed piece as a signed byte, so only values from
     * -128 to 127 are accepted. Parse errors are logged instead of thrown.
     */
    private static byte[] parseBytes(String s) {
        byte[] result = null;

        try {
            String[] array = s.split(StringDecoder._se_v1("").intern());
            int count = 0;
            if (array.length > 0) {
                result = new byte[array.length];
                count = array.length;
            }

            for(int i = 0; i < count; ++i) {
                result[i] = Byte.parseByte(array[i].trim());
            }
        } catch (Exception e) {
            AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e.getMessage());
        }

        return result;

    }

    /**
     * Only the first context is kept. Later calls do nothing, so the store name given to init is
     * fixed once.
     */
    public synchronized final void initContext(Context context) {
        if (this.context == null) {
            this.context = context;
            init(context, StringDecoder._se_v1("").intern());
        }
    }

    /**
     * An unset value reads as the empty default, and that or an unparsable value becomes an empty
     * array, never null.
     */
    public final byte[] getIvBytes() {
        byte[] ret = parseBytes(getString(StringDecoder._se_v1("").intern(), ""));
        if (ret == null || ret.length <= 0) {
            ret = new byte[]{};
        }

        return ret;
    }

    public final byte[] getKeyBytes() {
        byte[] ret = parseBytes(getString(StringDecoder._se_v1("").intern(), ""));
        if (ret == null || ret.length <= 0) {
            ret = new byte[]{};
        }

        return ret;
    }

}
