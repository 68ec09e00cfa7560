package visibility

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.q1_2
import kotlin.reflect.jvm.internal.impl.descriptors.r1_2

object LocalVisibility : r1_2(StringDecoder._se_v1("").intern(), true) {
    override fun d(): r1_2 = q1_2.g_2.c

    override fun b(): String = StringDecoder._se_v1("").intern()

    override fun a(visibility: r1_2): Int? {
        return when {
            this == visibility -> 0
            // Not comparable with this visibility
            visibility === q1_2.b_2.c -> null
            q1_2.a.b(visibility) -> 1
            else -> -1
        }
    }
}
