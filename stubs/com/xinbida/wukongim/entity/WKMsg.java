/* Stand-in for the WuKongIM SDK's message: its sender, content type and decoded content. */
package com.xinbida.wukongim.entity;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

public class WKMsg {
    public String fromUID;
    public int type;
    public WKMessageContent baseContentMsgModel;
}
