/*
 * Collects byte chunks in a growable array and turns them into a string using a decoded charset
 * name. It also offers a static uppercase hex encoder. Callers append data first; asString then
 * reads back only the first count bytes.
 */
package com.huawei.updatesdk.strings;

import apkmanager.stringen.v1.StringDecoder;

import java.io.UnsupportedEncodingException;

public class ByteBuilder {
    // 初始化字节数组的大小，默认为1K。
    private int chunkSize = 1024;
    // 当前使用的字节数组。
    private byte[] buffer;
    // 千万注意，此count的长度并不是buffer所使用元素的长度，而是buffer已经存储数据的长度。
    private int count = 0;

    public ByteBuilder() {
        buffer = new byte[chunkSize];
    }

    /**
     * 字节码转换为十六进制字符串的方法
     *
     * @param hash 字节数组。
     * @return 十六进制字符串。
     */
    public static String toHex(byte[] hash) {
        char[] hexLib = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChar = new char[hash.length * 2];
        int index = 0;

        for (byte b : hash) {
            // The unsigned shift and the mask take the high nibble even for negative bytes. For
            // byte -91 (0xA5), the indexes are 10 and then 5, which gives "A5".
            hexChar[index++] = hexLib[(b >>> 4) & 0x0f];
            hexChar[index++] = hexLib[b & 0x0f];
        }
        return String.valueOf(hexChar);
    }

    public String asString() {
        // An empty builder returns null, not an empty string.
        if (count <= 0) {
            return null;
        }
        try {
            return new String(buffer, 0, count, StringDecoder._se_v1("").intern());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public void append(byte[] bytes, int length) {
        if (length <= 0) {
            return;
        }

        if (buffer.length - count >= length) {
            System.arraycopy(bytes, 0, buffer, count, length);
        } else {
            // Growth doubles the old capacity plus the incoming length. With capacity 1024, count
            // 1000 and length 100, the new array holds (1024 + 100) * 2 = 2248 bytes.
            byte[] newbuffer = new byte[((buffer.length + length) << 1)];
            System.arraycopy(buffer, 0, newbuffer, 0, count);
            System.arraycopy(bytes, 0, newbuffer, count, length);
            buffer = newbuffer;
        }
        count += length;
    }
}
