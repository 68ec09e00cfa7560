/*
 * Implements the RC4 stream cipher. setup runs the key schedule over a 256-byte state, nextKeyByte
 * yields one keystream byte, and the static helpers XOR data with a fresh keystream for a key.
 * Because XOR is its own inverse, applying rc4Xor or rc4XorRange twice with the same key restores
 * the original bytes. Each helper builds its own instance, so no state carries between calls.
 */
package app.push;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.i0;

import logging.ClientReportLog;

public class Rc4Cipher {

    /**
     * Set by setup only when length is not 256, so after init it keeps -666. It is read only by
     * setup's debug output.
     */
    private int keyLength = -666;
    /**
     * Permutation of 0..255 after setup. Java bytes are signed, hence toUnsigned on every read.
     */
    private byte[] state = new byte[256];
    /**
     * During setup, i is the running sum and j the loop index. During keystream generation, j is
     * the counter and i the running sum.
     */
    private int i = 0;
    private int j = 0;

    /**
     * Maps a signed byte to 0..255; for example -1 becomes 255 and 127 stays 127.
     */
    public static int toUnsigned(byte value) {
        return value >= 0 ? value : (256 + value);
    }

    private void resetIndices() {
        this.i = 0;
        this.j = 0;
    }

    /**
     * Key schedule over the first length positions of the identity permutation. i accumulates the
     * state byte plus the key byte, reusing the key cyclically, and entry j swaps with entry i. An
     * empty key makes j % keyLen divide by zero and throw ArithmeticException. Leaves j equal to
     * length and i at its final sum.
     */
    private void setup(int length, byte[] key, boolean debug) {
        int keyLen = key.length;
        for (int k = 0; k < 256; k++) {
            this.state[k] = (byte) k;
        }

        this.i = 0;
        this.j = 0;
        while (this.j < length) {
            int first = toUnsigned(this.state[this.j]);
            int second = toUnsigned(key[this.j % keyLen]);
            this.i = (this.i + first + second) % 256;
            swap(this.state, this.j, this.i);
            this.j++;
        }

        // For a shorter length, computes one more schedule index into keyLength without swapping.
        if (length != 256) {
            int first = toUnsigned(this.state[length]);
            int second = toUnsigned(key[length % keyLen]);
            this.keyLength = (this.i + first + second) % 256;
        }

        // Debug log of the state and indices. init passes false, so the callers here never reach
        // it.
        if (debug) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("").intern());
            int last = length - 1;
            sb.append(last);
            sb.append(StringDecoder.decode("").intern());
            for (int k = 0; k <= length; k = k + 1) {
                int val = toUnsigned(this.state[k]);
                sb.append(StringDecoder.decode("").intern());
                sb.append(val);
            }
            sb.append(StringDecoder.decode("").intern());
            sb.append(last);
            sb.append(StringDecoder.decode("").intern());
            sb.append(this.i);
            sb.append(StringDecoder.decode("").intern());
            sb.append(length);
            sb.append(StringDecoder.decode("").intern());
            sb.append(this.keyLength);
            sb.append(StringDecoder.decode("").intern());
            sb.append(last);
            sb.append(StringDecoder.decode("").intern());
            sb.append(last);
            sb.append(StringDecoder.decode("").intern());
            sb.append(toUnsigned(this.state[this.i]));
            sb.append(StringDecoder.decode("").intern());
            sb.append(last);
            sb.append(StringDecoder.decode("").intern());
            sb.append(length);
            sb.append(StringDecoder.decode("").intern());
            sb.append(toUnsigned(this.state[this.keyLength]));
            if (this.state[1] != 0) {
                sb.append(StringDecoder.decode("").intern());
            }
            ClientReportLog.info(sb.toString());
        }
    }

    /**
     * Full 256-step schedule, as standard RC4 uses.
     */
    private void init(byte[] key) {
        setup(256, key, false);
    }

    // 交换数组中两个位置的值
    private static void swap(byte[] array, int index1, int index2) {
        byte temp = array[index1];
        array[index1] = array[index2];
        array[index2] = temp;
    }

    /**
     * One keystream step: advance j, add state[j] to i, swap the two entries, then return the
     * state byte at the sum of the swapped values modulo 256.
     */
    byte nextKeyByte() {
        this.j = (this.j + 1) % 256;
        this.i = (this.i + toUnsigned(this.state[this.j])) % 256;
        swap(this.state, this.j, this.i);
        int idx = (toUnsigned(this.state[this.j]) + toUnsigned(this.state[this.i])) % 256;
        return this.state[idx];
    }

    /**
     * Joins i0.b(a), byte 95 and b's bytes in the platform default charset. For example, 3 and 2
     * bytes give a 6-byte array with the separator at index 3.
     */
    public static byte[] concatWithSeparator(String a, String b) {
        byte[] aChars = i0.b(a);
        byte[] bChars = b.getBytes();
        byte[] result = new byte[aChars.length + 1 + bChars.length];
        for (int i = 0; i < aChars.length; i++) {
            result[i] = aChars[i];
        }
        result[aChars.length] = 95; // '_'
        for (int i = 0; i < bChars.length; i++) {
            result[aChars.length + 1 + i] = bChars[i];
        }
        return result;
    }

    public static byte[] rc4XorWithKey(byte[] key, String input) {
        return rc4Xor(key, i0.b(input));
    }

    public static byte[] rc4Xor(byte[] key, byte[] data) {
        byte[] output = new byte[data.length];
        Rc4Cipher cipher = new Rc4Cipher();
        cipher.init(key);
        // Required after init: setup leaves j at 256 and i at the schedule's final sum, and the
        // keystream must start from i = j = 0 to match standard RC4.
        cipher.resetIndices();
        for (int i = 0; i < data.length; i++) {
            output[i] = (byte) (data[i] ^ cipher.nextKeyByte());
        }
        return output;
    }

    /**
     * On a 10-byte array, offset 4 with length 6 is accepted, but length 7 is rejected. With
     * inPlace, the range inside data is overwritten and data itself is returned; otherwise a new
     * array of length bytes is returned. The keystream starts at the first byte of the range,
     * whatever the offset.
     */
    public static byte[] rc4XorRange(byte[] key, byte[] data, boolean inPlace, int offset, int length) {
        if (offset < 0 || offset > data.length || offset + length > data.length) {
            throw new IllegalArgumentException(StringDecoder.decode("").intern() + offset + StringDecoder.decode("").intern() + length);
        }
        byte[] output;
        int outOffset;
        if (inPlace) {
            output = data;
            outOffset = offset;
        } else {
            output = new byte[length];
            outOffset = 0;
        }
        Rc4Cipher cipher = new Rc4Cipher();
        cipher.init(key);
        cipher.resetIndices();
        for (int i = 0; i < length; i++) {
            output[outOffset + i] = (byte) (data[offset + i] ^ cipher.nextKeyByte());
        }
        return output;
    }
}
