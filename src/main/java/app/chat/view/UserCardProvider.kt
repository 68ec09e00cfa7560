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
    override fun T(parentView: ViewGroup, type: WKChatIteMsgFromType): View {
        return LayoutInflater.from(g()).inflate(LayoutIds.cardMessage, parentView, false)
    }

    override fun h(): Int {
        return 7
    }

    override fun o0(position: Int, contentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        val cl = contentView.findViewById<LinearLayout>(ViewIds.cardLayout)!!
        val params = cl.layoutParams
        params.width = a0(type, item)
        val tvNickName = contentView.findViewById<TextView>(ViewIds.nameView)!!
        val avatarView = contentView.findViewById<AvatarView>(ViewIds.avatarView)!!
        val msgModel = item.wkMsg.baseContentMsgModel as WKCardContent
        tvNickName.text = msgModel.name
        avatarView.showAvatar(
            msgModel.uid,
            1.toByte()
        )
        f0(contentView, item, type)
        contentView.findViewById<View>(ViewIds.bubbleLayout)!!
            .setOnClickListener { v: View? ->
                val intent = Intent(g(), UserDetailActivity::class.java)
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.uid)
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.vercode)
                intent.putExtra(H0b32be7e._se_v1("").intern(), msgModel.name)
                g().startActivity(intent)
            }
    }

    override fun f0(parentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        super.f0(parentView, item, type)
        val preMsg = item.previousMsg
        val currentMsg = item.wkMsg
        val bgType = U(preMsg, currentMsg, item.nextMsg)
        val bubbleLayout: BubbleLayout = parentView.findViewById(ViewIds.bubbleLayout)!!
        bubbleLayout.d(
            bgType,
            type,
            7)
    }

    override fun g0(position: Int, contentView: View, item: ChatMessageItem, type: WKChatIteMsgFromType) {
        super.g0(position, contentView, item, type)
        val bubbleLayout: BubbleLayout = contentView.findViewById(ViewIds.bubbleLayout)!!
        L(bubbleLayout, item)
    }
}
