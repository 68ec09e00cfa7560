/*
 * Carries a mutable position, text and listener, plus extra and label strings that start empty;
 * the nested listener interface receives a message together with a callback.
 */
package chat

import messaging.ChatMessageCallback
import com.xinbida.wukongim.entity.WKMsg

class ChatMessageState(
    var position: Int,
    var text: String,
    var listener: MessageListener
) {
    var extra: String = ""
    var label: String = ""

    interface MessageListener {
        fun onMessage(message: WKMsg, callback: ChatMessageCallback)
    }
}
