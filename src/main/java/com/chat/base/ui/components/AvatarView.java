package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.R;

/** A channel's avatar. Pictures are not fetched: it shows the placeholder for the channel it was given. */
public class AvatarView extends ImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the avatar of the channel (type 1: a user). */
    public void showAvatar(String channelId, byte channelType) {
        setImageResource(R.drawable.avatar_placeholder);
        setContentDescription(channelId);
    }
}
