/*
 * Holds a tag, a byte mode, an image view, an overlay view and a blur view together as private
 * fields.
 */
package chat

import android.view.View
import android.widget.ImageView
import com.chat.base.views.blurview.ShapeBlurView

class BlurViewHolder(
    private val tag: String,
    private val mode: Byte,
    private val image: ImageView,
    private val overlay: View,
    private val blurView: ShapeBlurView
)
