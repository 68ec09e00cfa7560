// Stand-in for the Cast framework's media-intent receiver: the target of the cast notification's and media
// session's action broadcasts. There is no receiver device here, so it only logs the action.
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MediaIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MediaIntentReceiver", "action " + intent.getAction());
    }
}
