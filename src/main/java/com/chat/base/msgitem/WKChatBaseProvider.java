package com.chat.base.msgitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chat.base.views.BubbleLayout;
import com.xinbida.wukongim.entity.WKMsg;

import message.ChatMessageItem;

/** Base of the chat cells of one message type: makes the cell's view and binds a message into it. */
public abstract class WKChatBaseProvider {
    private Context context;

    /** Makes the content view of the cell. */
    protected abstract View createContentView(ViewGroup parentView, WKChatIteMsgFromType type);

    /** The message type this provider shows. */
    public abstract int getMsgType();

    /** Binds the message into the content view. */
    protected abstract void bindContent(int position, View contentView, ChatMessageItem item, WKChatIteMsgFromType type);

    /** Sets the bubble background. */
    protected void setBubbleBackground(View parentView, ChatMessageItem item, WKChatIteMsgFromType type) {
    }

    /** Hooks the cell's listeners up. */
    protected void bindListeners(int position, View contentView, ChatMessageItem item, WKChatIteMsgFromType type) {
    }

    /** Makes the cell inside the parent. */
    public View createView(ViewGroup parent, WKChatIteMsgFromType type) {
        context = parent.getContext();
        return createContentView(parent, type);
    }

    /** Binds a message into a cell made by createView. */
    public void bind(int position, View contentView, ChatMessageItem item, WKChatIteMsgFromType type) {
        bindContent(position, contentView, item, type);
        bindListeners(position, contentView, item, type);
    }

    protected Context getContext() {
        return context;
    }

    /** Width of the cell content: two thirds of the screen. */
    protected int getContentWidth(WKChatIteMsgFromType type, ChatMessageItem item) {
        return context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    /** The bubble's place in a run of messages from one sender. */
    protected int getBubbleType(WKMsg previous, WKMsg current, WKMsg next) {
        boolean joinsPrevious = sameSender(previous, current);
        boolean joinsNext = sameSender(current, next);
        if (joinsPrevious && joinsNext) {
            return BubbleLayout.CENTER;
        }
        if (joinsPrevious) {
            return BubbleLayout.BOTTOM;
        }
        return joinsNext ? BubbleLayout.TOP : BubbleLayout.SINGLE;
    }

    private static boolean sameSender(WKMsg a, WKMsg b) {
        return a != null && b != null && !TextUtils.isEmpty(a.fromUID) && a.fromUID.equals(b.fromUID);
    }

    /** A long press opens the view's context menu. */
    protected void setLongClickListener(View view, ChatMessageItem item) {
        view.setOnLongClickListener(View::showContextMenu);
    }
}
