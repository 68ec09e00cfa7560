package app.pair

/** A (first, second) pair of strings. */
abstract class PairBase {
    abstract fun getFirst(): String

    abstract fun getSecond(): String
}
