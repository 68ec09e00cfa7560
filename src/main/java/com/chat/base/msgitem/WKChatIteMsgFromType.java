package com.chat.base.msgitem;

/** Whether a chat cell shows a message sent by the user or one received. */
public enum WKChatIteMsgFromType {
    SEND, RECEIVED
}
