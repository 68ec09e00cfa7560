/*
 * Encodes bytes as two hex digits each, high nibble first, in upper or lower case; null input
 * yields an empty string.
 */
package signing;

/**
 * Bytes (e.g. a digest) to hex text.
 */
public final class DigestUtils {
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] LOWER = "0123456789abcdef".toCharArray();

    private DigestUtils() {
    }

    public static String toHexString(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return "";
        }
        char[] digits = upperCase ? UPPER : LOWER;
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf drops the sign bits that b >> 4 extends: byte -1 gives f and f.
            hex.append(digits[(b >> 4) & 0xf]).append(digits[b & 0xf]);
        }
        return hex.toString();
    }
}
