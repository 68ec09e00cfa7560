package app.pair

class TextPair(
    private val s: String,
    private val f: String,
): PairBase() {

    override fun getSecond(): String {
        return f
    }

    override fun getFirst(): String {
        return s
    }

    override fun equals(other: Any?): Boolean {
        return if(this === other)
            true
        else if (other !is TextPair)
            false
        else if (s != other.s)
                false
        else f == other.f
    }

    override fun hashCode(): Int {
        return (s.hashCode() * 31) + f.hashCode()
    }

    override fun toString(): String {
        return getFirst() + "" + getSecond()
    }


}
