package com.chat.uikit.chat.msgmodel;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

/** A user-card message (type 7): the shared user's name, uid and verification code. */
public class WKCardContent extends WKMessageContent {
    public String name;
    public String uid;
    public String vercode;

    public WKCardContent() {
        type = 7;
    }
}
