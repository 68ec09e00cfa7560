package codec;

import android.util.Base64;

public abstract class ByteUtils {

    /** Decodes a Base64 string to its bytes. */
    public static byte[] toBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
