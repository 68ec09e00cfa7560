/*
 * Bundles an Android context, an avatar view and a possibly null channel, all three held as
 * private fields.
 */
package chat

import android.content.Context
import com.chat.base.ui.components.AvatarView
import com.xinbida.wukongim.entity.WKChannel

class AvatarContext(
    private val context: Context,
    private val avatar: AvatarView,
    private val channel: WKChannel?
)
