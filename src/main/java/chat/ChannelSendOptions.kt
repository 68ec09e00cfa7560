/*
 * Pairs a channel with its send options, both held privately.
 */
package chat

import com.xinbida.wukongim.entity.WKChannel
import com.xinbida.wukongim.entity.WKSendOptions

class ChannelSendOptions(
    private val channel: WKChannel,
    private val options: WKSendOptions
)
