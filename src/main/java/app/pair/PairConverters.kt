/*
 * Copies a JVM member signature's name and descriptor into a pair: methods become TextPair, fields
 * become PlainPair.
 */
package app.pair

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature

fun toTextPair(source: JvmMemberSignature.Method): TextPair {
    return TextPair(
        first = source.getName(),
        second = source.getDesc(),
    )
}

fun toPlainPair(source: JvmMemberSignature.Field): PlainPair {
    return PlainPair(
        first = source.getName(),
        second = source.getDesc(),
    )
}
