/*
 * Delivers message statistics to the push service app by starting its service with an Intent.
 * sendMessage wraps a single item in a list. sendMessages copies the list and checks that it is
 * non-empty and that the push package is installed at version code 1017 or higher.
 * startPushService then puts each item's JSON form into a string array extra, next to the caller's
 * package name and the count.
 */
package app.push3;

import android.content.Context;
import android.content.Intent;

import apkmanager.stringen.v1.StringDecoder;

import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import push2.PushClient;

public abstract class PushSender {

    private static boolean isPushAvailable(Context context) {
        String packageName = PushClient.getInstance().getPushPackage(context);
        return PackageInfoUtils.isPackageInstalled(context, packageName)
                && PackageInfoUtils.getPackageVersionCode(context, packageName) >= 1017;
    }

    public static void sendMessage(Context context, MessageStat messageStat) {
        LinkedList<MessageStat> linkedList = new LinkedList();
        linkedList.add(messageStat);
        sendMessages(context, linkedList);
    }

    public static boolean sendMessages(Context context, List<MessageStat> list) {
        LinkedList<MessageStat> linkedList = new LinkedList();
        linkedList.addAll(list);
        // isPushAvailable runs twice, once for this log line and once for the check below.
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + isPushAvailable(context) + StringDecoder._se_v1("").intern() + linkedList.size());
        if (linkedList.size() <= 0 || !isPushAvailable(context)) {
            return false;
        }
        return startPushService(context, linkedList);
    }

    private static boolean startPushService(Context context, List<MessageStat> list) {
        try {
            Intent intent = new Intent();
            intent.setAction(PushClient.getInstance().getServiceAction(context));
            intent.setPackage(PushClient.getInstance().getPushPackage(context));
            intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
            intent.putExtra(StringDecoder._se_v1("").intern(), 12291);
            intent.putExtra(StringDecoder._se_v1("").intern(), list.size());
            ArrayList arrayList = new ArrayList();
            for (MessageStat messageStat : list) {
                arrayList.add(messageStat.toJsonObject());
            }
            intent.putStringArrayListExtra(StringDecoder._se_v1("").intern(), arrayList);
            // True means only that startService did not throw; it does not confirm the service
            // handled the messages.
            context.startService(intent);
            return true;
        } catch (Exception e) {
            PushLogger.logError(StringDecoder._se_v1("").intern() + e.getMessage());
            return false;
        }
    }
}
