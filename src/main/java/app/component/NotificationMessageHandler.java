/*
 * Handles a notification-message command from the push service, which arrives as a DocumentRecord.
 * execute first checks that the app can receive the message, then acknowledges its arrival, then
 * checks that push is enabled and, when PushManager asks for it, the signature. It then hands the
 * parsed message to MessageDisplayRunnable on a background thread. Each rejection instead
 * dispatches an AttributeMap report (event 2101, 1020 or 1021) with the message id and, when the
 * meta-data has one, a package name, and stops there.
 */
package app.component;

import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import app.model.ActionData;
import app.packet.AttributeMap;
import app.packet.DocumentRecord;
import app.packet.TextPacket;
import app.state.StateManager;
import app.task.Action;
import app.task.Dispatcher;
import app.task.PushManager;
import app.util.AppLogger;
import app.util.ProviderChecker;
import app.util.PushSetupVerifier;
import app.util.ReportSender;

import java.util.HashMap;
import java.util.Map;

public final class NotificationMessageHandler extends SignedNotificationGuard
{
    NotificationMessageHandler(Action packet)
    {
        super(packet);
    }
 
    @Override
    protected final void execute(Action packet)
    {
    	// TAG is the log tag for every log call in this method.
    	final String TAG = H0b32be7e._se_v1("").intern();
        if(packet == null)
        {
        	AppLogger.logInfo(TAG, "");
            return;
        }
     
        StateManager stateManager = StateManager.getInstance(context);
        boolean enabled = stateManager.isPushEnabled();
 
        // The cast assumes this handler is only given DocumentRecords; any other Action type
        // throws ClassCastException here.
        final DocumentRecord record = (DocumentRecord)packet;
        // This is checked before the arrival ack below, so a message that fails it is never
        // acknowledged and only report 2101 goes out.
        boolean identifiable = ProviderChecker.hasIdentifierReceiver(context, context.getPackageName());
        
        // name and uid are the attribute keys shared by all three reports: uid holds the message
        // id and name holds the package name.
        final String name = H0b32be7e._se_v1("").intern();
        
        final String uid = H0b32be7e._se_v1("").intern();
        if( !identifiable )
        {
        	AttributeMap report =  new AttributeMap(2101L);
        	Map payload = new HashMap();
            payload.put(uid, String.valueOf(record.getMessageId()));
            // An empty or null meta-data value leaves the name key out, so a report payload has
            // one or two entries.
            String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
            if( !TextUtils.isEmpty(packageName) )
            {
            	 payload.put(name, packageName);
            }
            report.setAttributes(payload);
            PushManager.getInstance().dispatchCommand(report);
            return;
        }
        
        // The ack carries the message id as text (id 42 gives "42"). It is sent before the enabled
        // check, so a message is acknowledged even when push is off.
        TextPacket arrivalAck = new TextPacket(String.valueOf(record.getMessageId()));
        PushManager.getInstance().dispatchCommand(arrivalAck);
 
        AppLogger.logFine(TAG, H0b32be7e._se_v1("").intern() + context.getPackageName() + H0b32be7e._se_v1("").intern() + enabled);
 
        // enabled was read from StateManager before the ack and is not read again.
        if( !enabled )
        {
        	AttributeMap report =  new AttributeMap(1020L);
        	Map payload = new HashMap();
            payload.put(uid, String.valueOf(record.getMessageId()));
            String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
            if( !TextUtils.isEmpty(packageName) )
            {
                payload.put(name, packageName);
            }
            report.setAttributes(payload);
            PushManager.getInstance().dispatchCommand(report);
            return;
        }
 
        // The signature is checked only when PushManager.isEnabled() is true. Otherwise the
        // message goes straight to parsing.
        if( PushManager.getInstance().isEnabled() )
        {
        	java.security.PublicKey key = PushSetupVerifier.queryPublicKey(context);
        	// The raw JSON string, not the parsed message, is checked against the record's
        	// signature with the key from PushSetupVerifier.
        	boolean verified =  verifySignature(key, record.getJson(), record.getSignature());
            if( !verified )
            {
            	AttributeMap report =  new AttributeMap(1021L);
            	Map payload = new HashMap();
                payload.put(uid, String.valueOf(record.getMessageId()));
                String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
                if( !TextUtils.isEmpty(packageName) )
                {
                    payload.put(name, packageName);
                }
                report.setAttributes(payload);
                PushManager.getInstance().dispatchCommand(report);
                return;
            }
        }
        
        // getDocument parses the JSON on each call. A null result takes the else branch.
        ActionData pushInfo = record.getDocument();
        
        if(pushInfo != null)
        {
        	int type = pushInfo.getCode();
        	String content = pushInfo.getPayload();
        	
        	final String log = H0b32be7e._se_v1("").intern() + type + H0b32be7e._se_v1("").intern() + content;
        	AppLogger.logFine(TAG, log);
            // The runnable gets this handler, the parsed message and the record, so the display
            // step can still reach the message id.
            Dispatcher.postToBackground(new MessageDisplayRunnable(this, pushInfo, record));
        }
        else
        {
        	// When there is no message, it is logged, the logs are uploaded with the message id,
        	// and event 1027 is reported for that id.
        	final String missing = H0b32be7e._se_v1("").intern();
            AppLogger.logInfo(TAG, missing);
            
            final String debug = H0b32be7e._se_v1("").intern() + record.getMessageId();
            AppLogger.uploadLogs(context, debug);
            ReportSender.sendWithPackage(context, record.getMessageId(), 1027L);
        }
    }
 
    /**
     * Hooks for the display step to report that it failed or fell back.
     */
    public interface DisplayCallback
    {
        void onFailure();
        void onFallback();
    }
 
}
