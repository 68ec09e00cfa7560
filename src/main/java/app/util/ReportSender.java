/*
 * Wraps event data in an AttributeMap packet and hands it to the PushManager singleton for
 * dispatch; both methods return true once dispatch is requested, not a result from the dispatch
 * itself.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.packet.AttributeMap;
import app.task.PushManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportSender {

    public static boolean sendEvent(long packetId, Map data) {
        AttributeMap packet = new AttributeMap(packetId);
        packet.setAttributes(data);
        packet.logAttributes();
        PushManager.getInstance().dispatchCommand(packet);
        return true;
    }

    public static boolean sendWithPackage(Context context, long eventId, long packetId) {
        AppLogger.logFine(StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern() + eventId + StringDecoder._se_v1("").intern() + packetId);
        AttributeMap packet = new AttributeMap(packetId);
        HashMap data = new HashMap();
        data.put(StringDecoder._se_v1("").intern(), String.valueOf(eventId));
        // The meta-data string looked up for the app's own package is sent only when non-empty;
        // unlike sendEvent, this path does not call logAttributes.
        String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
        if (!TextUtils.isEmpty(packageName)) {
            data.put(StringDecoder._se_v1("").intern(), packageName);
        }
        packet.setAttributes(data);
        PushManager.getInstance().dispatchCommand(packet);
        return true;
    }
}
