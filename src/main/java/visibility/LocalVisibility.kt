/*
 * Defines a singleton visibility that normalizes to protected and is built with true as its second
 * constructor argument; its name and display name come from the same decoder call. Its compareTo
 * returns 0 for an equal visibility, null for the built-in local one, 1 for any visibility the
 * private check accepts, and -1 otherwise.
 */
package visibility

import apkmanager.stringen.v1.StringDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object LocalVisibility : Visibility(StringDecoder._se_v1("").intern(), true) {
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

    override fun getInternalDisplayName(): String = StringDecoder._se_v1("").intern()

    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this == visibility -> 0
            // Not comparable with this visibility
            visibility === Visibilities.Local.INSTANCE -> null
            Visibilities.Private.isPrivate(visibility) -> 1
            else -> -1
        }
    }
}
