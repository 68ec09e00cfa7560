package app.pair

import focus.FocusLogger.PlainPairSource
import focus.FocusLogger.TextPairSource

fun toTextPair(source: TextPairSource): TextPair {
    return TextPair(
        first = source.first(),
        second = source.second(),
    )
}

fun toPlainPair(source: PlainPairSource): PlainPair {
    return PlainPair(
        first = source.first(),
        second = source.second(),
    )
}
