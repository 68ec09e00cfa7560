/*
 * Forwards three broadcast actions to the Handler given at construction, as messages 101, 102 and
 * 103 whose obj is the intent's extras Bundle. Nothing is sent for a null intent, any other
 * action, or an intent without extras.
 */
package com.huawei.hms.availableupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.updatesdk.intent.SafeIntent;

public class UpdateBroadcastReceiver extends BroadcastReceiver {
    public Handler handler;

    public UpdateBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The action and extras are read through the SafeIntent wrapper rather than the raw
            // intent.
            SafeIntent safeIntent = SafeIntent.wrap(intent);
            String action = safeIntent.getAction();
            if (H0b32be7e._se_v1("").intern().equals(action)) {
                Bundle extras = safeIntent.getExtras();
                if (extras != null) {
                    // The what value tells the handler which of the three actions arrived; the
                    // three branches differ only in this code.
                    Message message = new Message();
                    message.what = 101;
                    message.obj = extras;
                    // sendMessage queues the message, so it is handled later on the handler's
                    // looper rather than inside onReceive.
                    this.handler.sendMessage(message);
                }
            } else if (H0b32be7e._se_v1("").intern().equals(action)) {
                Bundle extras = safeIntent.getExtras();
                if (extras != null) {
                    Message message = new Message();
                    message.what = 102;
                    message.obj = extras;
                    this.handler.sendMessage(message);
                }
            } else if (H0b32be7e._se_v1("").intern().equals(action)) {
                Bundle extras = safeIntent.getExtras();
                if (extras != null) {
                    Message message = new Message();
                    message.what = 103;
                    message.obj = extras;
                    this.handler.sendMessage(message);
                }
            }
        }
    }
}
