/*
 * Groups a frame layout, a message-from type, a chat adapter and a possibly null mutable list of
 * any element type.
 */
package chat

import android.widget.FrameLayout
import com.chat.base.msg.ChatAdapter
import com.chat.base.msgitem.WKChatIteMsgFromType

class ChatItemHolder(
    private val container: FrameLayout,
    private val type: WKChatIteMsgFromType,
    private val adapter: ChatAdapter,
    private val items: MutableList<*>?
)
