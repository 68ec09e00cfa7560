package message;

import com.xinbida.wukongim.entity.WKMsg;

/** A message in the chat list, with its neighbours for grouping bubbles. */
public class ChatMessageItem {
    public WKMsg wkMsg;
    public WKMsg previousMsg;
    public WKMsg nextMsg;

    public ChatMessageItem(WKMsg wkMsg) {
        this.wkMsg = wkMsg;
    }
}
