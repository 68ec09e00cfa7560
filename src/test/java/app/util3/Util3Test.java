/*
 * Checks array helpers and an access-ordered LRU map: binary search with its encoded insertion
 * point, rounded-up array sizes, and iteration order after a read.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class Util3Test {
    @Test
    public void binarySearchFindsOrGivesTheInsertionPoint() {
        int[] ints = {1, 3, 5, 7, 100};
        // Only the first four elements are searched: 5 is found at index 2, and 100 would go after
        // 7, so it gets insertion point 4, returned as its bitwise complement.
        assertEquals(2, ArrayUtils.INSTANCE.binarySearchInt(ints, 4, 5));
        // 100 lies beyond the searched size
        assertEquals(~4, ArrayUtils.INSTANCE.binarySearchInt(ints, 4, 100));
        // 1 falls before 2, giving ~0; 3 falls between 2 and 4, giving ~1.
        assertEquals(~0, ArrayUtils.INSTANCE.binarySearchLong(new long[]{2, 4}, 2, 1));
        assertEquals(~1, ArrayUtils.INSTANCE.binarySearchLong(new long[]{2, 4}, 2, 3));
    }

    @Test
    public void idealSizesFillAllocationBuckets() {
        // Requested sizes round up: 1 byte to 4, 5 bytes to 20, 2 ints to 5.
        assertEquals(4, ArrayUtils.INSTANCE.idealByteArraySize(1));
        assertEquals(20, ArrayUtils.INSTANCE.idealByteArraySize(5));
        assertEquals(5, ArrayUtils.INSTANCE.idealIntArraySize(2));
    }

    @Test
    public void mapIteratesFromLeastRecentlyUsed() {
        LruCache cache = new LruCache(4, 0.75f);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        // Reading a moves it to the most recently used end, so iteration runs b, c, a.
        cache.get("a");
        List<Object> order = new ArrayList<>();
        for (Map.Entry<Object, Object> e : cache.entries()) {
            order.add(e.getKey());
        }
        assertEquals(List.of("b", "c", "a"), order);
    }
}
