package com.xinbida.wukongim.msgmodel;

/* Stand-in for the WuKongIM SDK's message content base: the content type of a message. */
public class WKMessageContent {
    public int type;
}
