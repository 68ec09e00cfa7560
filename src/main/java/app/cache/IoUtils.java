/*
 * Closes streams without throwing: a null argument is ignored, and a failed close is logged
 * through Logger and swallowed.
 */
package app.cache;

import apkmanager.stringen.v1.H0b32be7e;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.error(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
            }
        }
    }

    /**
     * closeInput and closeOutput only narrow the parameter type; both delegate to closeQuietly.
     */
    public static void closeInput(InputStream is) {
        closeQuietly(is);
    }

    public static void closeOutput(OutputStream os) {
        closeQuietly(os);
    }
}
