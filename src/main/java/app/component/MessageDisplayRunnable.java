/*
 * Decides whether one push message is shown, then starts loading it. It asks the app's callback
 * whether the record is a duplicate, then runs the handler's notification check. Either one can
 * stop the message, which sends a report event with the message id and, when available, the app's
 * string meta-data. Otherwise it picks an image URL, may drop the images on a mobile network, and
 * runs a BitmapLoadTask that reports problems through DisplayFailureReporter.
 */
package app.component;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import app.model.ActionData;
import app.packet.DocumentRecord;
import app.util.AppLogger;
import app.util.BitmapLoadTask;
import app.util.EntryJson;
import app.util.NetworkUtil;
import app.util.PushSetupVerifier;
import app.util.ReportSender;

import java.util.HashMap;
import java.util.Map;

final class MessageDisplayRunnable implements Runnable
{
 
    final NotificationMessageHandler messageHandler;
    final ActionData info;
    final DocumentRecord event;
 
    MessageDisplayRunnable(NotificationMessageHandler messageHandler, ActionData info, DocumentRecord event)
    {
        this.messageHandler = messageHandler;
        this.info = info;
        this.event = event;
    }
 
    @Override
    public final void run()
    {
        NotificationMessageHandler outer = messageHandler;
        String actorKey = H0b32be7e._se_v1("").intern();
        String identifier = H0b32be7e._se_v1("").intern();
        String pushPrefix = H0b32be7e._se_v1("").intern();
        String tag  = H0b32be7e._se_v1("").intern();
        
        // The callback receives a MediaRecord built from info by EntryJson.copyRecord, not the
        // ActionData itself.
        boolean duplicated = outer.handler.isDuplicate(outer.context, EntryJson.copyRecord(info));
        if(duplicated)
        {
        	AppLogger.logDebug(tag, pushPrefix + outer.context.getPackageName() + H0b32be7e._se_v1("").intern());
        	AppLogger.reportContext(outer.context, H0b32be7e._se_v1("").intern());
            final Map map = new HashMap();
            map.put(identifier, String.valueOf(event.getMessageId()));
            String packageName = PushSetupVerifier.getStringMetaData(outer.context, outer.context.getPackageName());
            if(!TextUtils.isEmpty(packageName))
            {
                map.put(actorKey, packageName);
            }
            ReportSender.sendEvent(2120L, map);
            return;
        }
        
        // A positive result is both logged as the reason and sent as the event id, so 5 would be
        // reported as event 5. Zero or below lets display continue.
        int errCode = outer.checkNotificationState();
        if(errCode > 0)
        {
        	AppLogger.logDebug(tag, pushPrefix + outer.context.getPackageName() + H0b32be7e._se_v1("").intern() + errCode);
        	AppLogger.reportContext(outer.context, H0b32be7e._se_v1("").intern() + errCode);
            final Map map = new HashMap();
            map.put(identifier, String.valueOf(event.getMessageId()));
            String packageName = PushSetupVerifier.getStringMetaData(outer.context, outer.context.getPackageName());
            if(!TextUtils.isEmpty(packageName))
            {
                map.put(actorKey, packageName);
            }
            ReportSender.sendEvent(errCode, map);
            return;
        }
        
        // The callback's isEnabled answer is read once here and stays fixed for this load.
        BitmapLoadTask work = new BitmapLoadTask(outer.context, info, event.getMessageId(), outer.handler.isEnabled(outer.context), new DisplayFailureReporter(MessageDisplayRunnable.this));
        boolean isWifiOnly = info.isWifiOnly();
        String primaryUrl = info.getPrimaryUrl();
        // An empty primary URL falls back to the fallback URL. If both are empty, no network check
        // is made and the load receives that empty value.
        if(TextUtils.isEmpty(primaryUrl))
        {
            primaryUrl = info.getFallbackUrl();
        }

        if(!TextUtils.isEmpty(primaryUrl))
        {
            AppLogger.logNotice(tag, H0b32be7e._se_v1("").intern() + isWifiOnly);
            if(isWifiOnly)
            {
                AppLogger.setupContext(outer.context, H0b32be7e._se_v1("").intern());
                NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(outer.context);
                if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    int type = networkInfo.getType();
                    // Only a connected mobile network clears both image URLs in info and the local
                    // one. Wi-Fi, other network types, no network or a network that is not
                    // connected keep them.
                    if(type != ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE)
                    {
                        info.clearPrimary();
                        info.clearFallback();
                        primaryUrl = null;
                    }
                }
            } else
            {
                AppLogger.setupContext(outer.context, H0b32be7e._se_v1("").intern());
            }
        }

        // The message URL always goes first. The second entry is the chosen image URL, which is
        // null after the mobile-network check.
        work.execute(new String[] {
            info.getUrl(), primaryUrl
        });
    }
}
