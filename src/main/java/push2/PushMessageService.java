/*
 * Turns each intent delivered to the service into a list of push messages and offers every parsed
 * message to every channel handler registered with PushClient. The service passes itself to each
 * handler as the callback through which data messages come back to processMessage, which only logs
 * their ids. It cannot be bound and is not recreated after its process is killed.
 */
package push2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import java.util.List;

import app.push2.ChannelHandler;
import app.push3.PushLogger;
import push.ModeParserBase;

/**
 * Receives the push app's intents, parses them into messages and hands each to the channel handlers;
 * the data messages come back to {@link #processMessage}.
 */
public class PushMessageService extends Service implements IDataMessageCallBackService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Context context = getApplicationContext();
		// A null list is skipped, so a start whose intent yields nothing does nothing.
		List modes = ModeParserBase.parseAll(context, intent);
		if (modes != null) {
			for (Object mode : modes) {
				// Nested loops go message by message: two messages and three handlers give six
				// onDataMessage calls.
				for (Object handler : PushClient.getInstance().getChannelHandlers()) {
					((ChannelHandler) handler).onDataMessage(context, (BaseMode) mode, this);
				}
			}
		}
		// START_NOT_STICKY: if the process is killed, Android does not recreate the service until
		// a new start intent arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void processMessage(Context context, DataMessage message) {
		PushLogger.logDebug("push message " + message.getMessageID() + " of task " + message.getTaskID());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses every bind, so the service is reached only through start intents.
		return null;
	}
}
