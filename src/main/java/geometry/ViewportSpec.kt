/*
 * Describes a viewport as a rectangle plus a size and a maximum size; as a data class it gets
 * value equality, copy and component functions.
 */
package geometry

import android.graphics.Rect
import android.util.Size

data class ViewportSpec(
    val rect: Rect,
    val size: Size,
    val maxSize: Size
)
