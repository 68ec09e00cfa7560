/*
 * Pairs a message with a MessageHandler, both kept private.
 */
package chat

import com.xinbida.wukongim.entity.WKMsg

class MessageHolder(
    private val message: WKMsg,
    private val handler: MessageHandler
)
