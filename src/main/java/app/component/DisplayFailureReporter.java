/*
 * Callback the bitmap-loading task uses when a message could not be shown normally. Each method
 * builds a map from hidden field names to the message id and the app's string meta-data, then
 * sends it as a report event.
 */
package app.component;

import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import app.task.PushManager;
import app.util.AppLogger;
import app.util.PushSetupVerifier;
import app.util.ReportSender;

import java.util.HashMap;
import java.util.Map;

final class DisplayFailureReporter
    implements NotificationMessageHandler.DisplayCallback
{
 
    final MessageDisplayRunnable task;
 
    DisplayFailureReporter(MessageDisplayRunnable task)
    {
        this.task = task;
    }
 
    @Override
    public final void onFallback()
    {
    	// onFallback reports event 2122. The package field is added only when getStringMetaData
    	// returns a non-empty string for the package name.
    	final Map payload = new HashMap();
        
        final String messageIdField = H0b32be7e._se_v1("").intern();
        String messageId = String.valueOf(task.event.getMessageId());
        payload.put(messageIdField, messageId);
        final String packageNameField = H0b32be7e._se_v1("").intern();
        String packageName = PushSetupVerifier.getStringMetaData(task.messageHandler.context, task.messageHandler.context.getPackageName());
        if (!TextUtils.isEmpty(packageName)) payload.put(packageNameField, packageName);
        
        ReportSender.sendEvent(2122L, payload);
    }
 
    @Override
    public final void onFailure()
    {
        long appVersion = PushManager.getInstance().getAppVersion();

        // Only app versions from 1400 up, or exactly 1340, send event 6. For example, version 1390
        // is only logged, with the version appended to a hidden prefix.
        if(appVersion >= 1400L || appVersion == 1340L)
        {
        	final Map payload = new HashMap();
            String payloadField = H0b32be7e._se_v1("").intern();
            String payloadValue = H0b32be7e._se_v1("").intern();
            payload.put(payloadField, payloadValue);
            
            String messageId = String.valueOf(task.event.getMessageId());
            final String messageIdField = H0b32be7e._se_v1("").intern();
            payload.put(messageIdField, messageId);
            
            String packageName = PushSetupVerifier.getStringMetaData(task.messageHandler.context, task.messageHandler.context.getPackageName());
            if(!TextUtils.isEmpty(packageName)) payload.put(H0b32be7e._se_v1("").intern(), packageName);
            
            payload.put(H0b32be7e._se_v1("").intern(), payloadValue);
            payload.put(H0b32be7e._se_v1("").intern(), payloadValue);
            ReportSender.sendEvent(6L, payload);
        } else
        {
            final String message = H0b32be7e._se_v1("").intern() + appVersion;
            AppLogger.logDebug(H0b32be7e._se_v1("").intern(), message);
        }
    }
}
