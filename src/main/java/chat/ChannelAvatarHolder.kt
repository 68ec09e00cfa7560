/*
 * Groups a frame layout, a non-null channel, its avatar view and the showAvatar flag as private
 * fields.
 */
package chat

import android.widget.FrameLayout
import com.chat.base.ui.components.AvatarView
import com.xinbida.wukongim.entity.WKChannel

class ChannelAvatarHolder(
    private val container: FrameLayout,
    private val channel: WKChannel,
    private val avatar: AvatarView,
    private val showAvatar: Boolean
)
