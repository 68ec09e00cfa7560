package app.pair

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature

fun toTextPair(source: JvmMemberSignature.Method): TextPair {
    return TextPair(
        s = source.getName(),
        f = source.getDesc(),
    )
}

fun toPlainPair(source: JvmMemberSignature.Field): PlainPair {
    return PlainPair(
        s = source.getName(),
        f = source.getDesc(),
    )
}
