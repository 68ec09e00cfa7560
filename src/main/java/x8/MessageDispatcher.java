package x8;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import app.push3.PushSender;

/**
 * Reports a message event (e.g. its arrival) to the push app.
 */
public abstract class MessageDispatcher {

    public static void dispatch(Context context, String eventId, DataMessage message) {
        PushSender.sendMessage(context, new MessageStat(context.getPackageName(), eventId, message));
    }
}
