/*
 * Checks MessageUtils and related helpers for upload records. It covers validation of single
 * records, packing lists into gzip-compressed batches under a byte limit, LogFileWriter's stored
 * file key, and two id counters. Every record is built by one helper with fixed fields, and only
 * the given text varies.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaomi.push.f6_2;
import com.xiaomi.push.hq;
import com.xiaomi.push.il;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Upload-data records: validation, batching, the file key and ids. */
@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {

    private static hq record(String data) {
        // Fills every field with a fixed value except the one that takes the given text; tests
        // then change a single field to cause a rejection.
        return new hq().d("cat").c("name").b(data).a("").f("id");
    }

    @Test
    public void validateMessageFlagsMissingFieldsAndOversizedData() {
        // validateMessage returns true for a record it rejects, so a good record gives false.
        assertFalse(MessageUtils.validateMessage(record("ok"), true));
        assertTrue(MessageUtils.validateMessage(null, true));
        // With the second argument false, the same good record is rejected.
        assertTrue(MessageUtils.validateMessage(record("ok"), false));
        assertTrue(MessageUtils.validateMessage(record("ok").d(""), true));
        assertTrue(MessageUtils.validateMessage(record("ok").c("bad id"), true));
        // Text of 10241 characters is rejected as oversized.
        assertTrue(MessageUtils.validateMessage(record(new String(new char[10241]).replace('\0', 'x')), true));
    }

    @Test
    public void splitIntoBatchesKeepsEachPacketWithinTheLimit() throws Exception {
        List<hq> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(record("payload" + i));
        }
        // one is the serialized size of a single small record; the five payload texts all have the
        // same length.
        int one = f6_2.c(list.get(0)).length;
        // A record about three times that size, inserted at index 2, is on its own larger than the
        // 2 * one limit.
        list.add(2, record(new String(new char[3 * one]).replace('\0', 'x')));

        ArrayList batches = MessageUtils.splitIntoBatches(list, "app", "pkg", 2 * one);
        // Six records go in and three batches come out, the first holding two records.
        assertEquals(3, batches.size());
        il first = (il) batches.get(0);
        assertEquals("app", first.appId);
        assertEquals("pkg", first.packageName);
        // A batch payload is gzip data whose first int is the number of records it holds.
        DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(first.payload)));
        assertEquals(2, in.readInt());
        // An empty list gives null rather than an empty list of batches.
        assertNull(MessageUtils.splitIntoBatches(Collections.emptyList(), "app", "pkg", 10));
    }

    @Test
    public void fileKeyIsKeptAndPinned() {
        Context ctx = RuntimeEnvironment.getApplication();
        byte[] key = LogFileWriter.getKey(ctx);
        // The key is 16 bytes, and its first and last bytes are pinned to fixed values.
        assertEquals(16, key.length);
        assertEquals(68, key[0]);
        assertEquals(84, key[15]);
        // A second call returns the same bytes, so the key is kept after the first call.
        assertArrayEquals(key, LogFileWriter.getKey(ctx));
    }

    @Test
    public void idsCountUp() {
        long a = Long.parseLong(MessageUtils.nextId());
        // Consecutive ids are decimal numbers one apart.
        assertEquals(a + 1, Long.parseLong(MessageUtils.nextId()));
        String first = IdGenerator.nextId();
        String second = IdGenerator.nextId();
        // IdGenerator ids share a four-character prefix and end in a number that rises by one.
        assertEquals(first.substring(0, 4), second.substring(0, 4));
        assertEquals(Long.parseLong(first.substring(4)) + 1, Long.parseLong(second.substring(4)));
    }
}
