/*
 * Sizing and search helpers for primitive arrays: capacity rounding to a fixed set of sizes, and
 * binary search over a sorted prefix of an array.
 */
package app.util3

object ArrayUtils {
    fun idealByteArraySize(need: Int): Int {
        // Picks the smallest 2^i - 12 (i from 4 to 31) that fits need: need 20 gives 20, need 21
        // gives 52; a need above every candidate is returned unchanged.
        for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
        return need
    }

    fun idealIntArraySize(need: Int): Int {
        // Scales to bytes and back: need 5 gives 20 bytes, hence 5 ints.
        return idealByteArraySize(need * 4) / 4
    }

    fun idealLongArraySize(need: Int): Int {
        return idealByteArraySize(need * 8) / 8
    }

    /**
     * Searches the first size elements, which must be sorted ascending; it returns the index of a
     * match, or the bitwise inverse of the insertion point, so a miss is always negative.
     */
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows Int.
            val mid = low + high ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }

    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = low + high ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }

    fun equalObjects(left: Any?, right: Any?): Boolean {
        return left == right
    }

    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
}
