/* Stand-in for the WuKongIM SDK's message content base: the content type of a message. */
package com.xinbida.wukongim.msgmodel;

public class WKMessageContent {
    public int type;
}
