/*
 * Immutable two-string pair with value equality, filled from field signatures; a TextPair holding
 * the same strings never equals it.
 */
package app.pair

class PlainPair(
    private val first: String,
    private val second: String,
): PairBase() {

    override fun getSecond(): String {
        return second
    }

    override fun getFirst(): String {
        return first
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (other !is PlainPair)
            false
        else if (first != other.first)
                false
        else second == other.second
    }

    override fun hashCode(): Int {
        // Example: "a" (97) and "b" (98) give 97*31+98 = 3105.
        return (first.hashCode() * 31) + second.hashCode()
    }

    override fun toString(): String {
        // No separator, so ("ab","c") and ("a","bc") print alike while unequal.
        return "${getFirst()}${getSecond()}"
    }


}
