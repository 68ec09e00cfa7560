package app.pair

import focus.FocusLogger.PlainPairSource
import focus.FocusLogger.TextPairSource

fun toTextPair(source: TextPairSource): TextPair {
    return TextPair(
        s = source.first(),
        f = source.second(),
    )
}

fun toPlainPair(source: PlainPairSource): PlainPair {
    return PlainPair(
        s = source.first(),
        f = source.second(),
    )
}
