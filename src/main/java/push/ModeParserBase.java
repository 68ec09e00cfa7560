/*
 * Base for the push message parsers. parseAll reads the message type from an encrypted intent
 * extra, then offers the intent to each non-null interceptor registered on PushClient and collects
 * every non-null mode they return. A type extra that fails to decrypt or parse is logged and the
 * default type is kept.
 */
package push;

import android.content.Context;
import android.content.Intent;

import apkmanager.stringen.v1.StringDecoder;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

import push2.PushClient;

import app.push3.CryptoHelper;
import app.push3.PushLogger;

public abstract class ModeParserBase implements MessageHandler {

    public static List parseAll(Context context, Intent intent) {
        // used when the type extra cannot be parsed
        int type = 4096;

        // A null intent gives null rather than an empty list, so callers must check for both.
        if (intent == null) {
            return null;
        }

        try {
            type = Integer.parseInt(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern())));
        } catch (Exception e) {
            PushLogger.logError(StringDecoder._se_v1("").intern() + e.getMessage());
        }
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + type);

        List result = new ArrayList();
        // Each handler gets the same context, type and intent. Several may return a mode, so the
        // list can hold more than one, in interceptor order.
        for (MessageHandler messageHandler : (List<MessageHandler>) PushClient.getInstance().getInterceptors()) {
            if (messageHandler != null) {
                BaseMode decodeMode = messageHandler.parseMode(context, type, intent);
                if (decodeMode != null) {
                    result.add(decodeMode);
                }
            }
        }
        return result;
    }
}
