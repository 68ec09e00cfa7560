/*
 * Renders chat messages of type 7 as a contact card. It inflates the card layout, fills in the
 * name and avatar from the message's WKCardContent, and opens UserDetailActivity with the card's
 * uid, vercode and name when the bubble is tapped. The bubble background is picked from the
 * previous, current and next messages, and long-press handling is attached to the same bubble in
 * bindListeners.
 */
package app.chat.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import apkmanager.stringen.v1.H0b32be7e

import com.chat.base.msgitem.WKChatBaseProvider
import com.chat.base.msgitem.WKChatIteMsgFromType
import com.chat.base.ui.components.AvatarView
import com.chat.base.views.BubbleLayout
import com.chat.uikit.chat.msgmodel.WKCardContent
import com.chat.uikit.user.UserDetailActivity

import res.ViewIds

import res.LayoutIds

import message.ChatMessageItem

class UserCardProvider : WKChatBaseProvider() {
    override fun createContentView(parentView: ViewGroup, type: WKChatIteMsgFromType): View {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.cardMessage, parentView, false)
    }

    /**
     * The same literal 7 is passed to setBubble in setBubbleBackground, so the two values have to
     * change together.
     */
    override fun getMsgType(): Int {
        return 7
    }

    override fun bindContent(position: Int, contentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        val cardLayout = contentView.findViewById<LinearLayout>(ViewIds.cardLayout)!!
        val params = cardLayout.layoutParams
        // The card's width comes from getContentWidth for this message and sender side. The params
        // object is changed in place.
        params.width = getContentWidth(type, item)
        val tvNickName = contentView.findViewById<TextView>(ViewIds.nameView)!!
        val avatarView = contentView.findViewById<AvatarView>(ViewIds.avatarView)!!
        // Binding only works when the content model is a WKCardContent. Any other model makes this
        // cast throw ClassCastException.
        val msgModel = item.wkMsg.baseContentMsgModel as WKCardContent
        tvNickName.text = msgModel.name
        avatarView.showAvatar(
            msgModel.uid,
            1.toByte()
        )
        setBubbleBackground(contentView, item, type)
        contentView.findViewById<View>(ViewIds.bubbleLayout)!!
            .setOnClickListener { v: View? ->
                val intent = Intent(getContext(), UserDetailActivity::class.java)
                // The detail activity receives the card's uid, vercode and name as three
                // string-keyed extras.
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.uid)
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.vercode)
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.name)
                getContext().startActivity(intent)
            }
    }

    /**
     * The base implementation runs first. The bubble shape set below then applies on top of
     * whatever it configured.
     */
    override fun setBubbleBackground(parentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        super.setBubbleBackground(parentView, item, type)
        val preMsg = item.previousMsg
        val currentMsg = item.wkMsg
        // The bubble type is derived from the neighbouring messages as well as the current one.
        val bgType = getBubbleType(preMsg, currentMsg, item.nextMsg)
        val bubbleLayout: BubbleLayout = parentView.findViewById(ViewIds.bubbleLayout)!!
        bubbleLayout.setBubble(
            bgType,
            type,
            7)
    }

    /**
     * The long-press listener goes on the bubble rather than on the whole row, which matches the
     * view that the tap handler in bindContent uses.
     */
    override fun bindListeners(position: Int, contentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        super.bindListeners(position, contentView, item, type)
        val bubbleLayout: BubbleLayout = contentView.findViewById(ViewIds.bubbleLayout)!!
        setLongClickListener(bubbleLayout, item)
    }
}
