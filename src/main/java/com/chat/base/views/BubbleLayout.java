package com.chat.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chat.base.msgitem.WKChatIteMsgFromType;

import app.R;

/**
 * A message bubble. Its background tells sent from received; the corners on the sender's side that join a
 * neighbouring message of the same sender are squared.
 */
public class BubbleLayout extends FrameLayout {
    public static final int SINGLE = 0;
    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the bubble for the group position (SINGLE/TOP/CENTER/BOTTOM), the direction and the message type. */
    public void setBubble(int bgType, WKChatIteMsgFromType fromType, int msgType) {
        boolean send = fromType == WKChatIteMsgFromType.SEND;
        GradientDrawable bg = (GradientDrawable) getResources()
                .getDrawable(send ? R.drawable.bubble_send : R.drawable.bubble_received, null).mutate();
        float r = 8 * getResources().getDisplayMetrics().density;
        float top = bgType == CENTER || bgType == BOTTOM ? 0 : r;
        float bottom = bgType == CENTER || bgType == TOP ? 0 : r;
        // corners: top-left, top-right, bottom-right, bottom-left (x and y each)
        bg.setCornerRadii(send
                ? new float[]{r, r, top, top, bottom, bottom, r, r}
                : new float[]{top, top, r, r, r, r, bottom, bottom});
        setBackground(bg);
    }
}
