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
    	final String TAG = H0b32be7e._se_v1("").intern();
        if(packet == null)
        {
        	AppLogger.logInfo(TAG, "");
            return;
        }
     
        StateManager mgr = StateManager.getInstance(context);
        boolean enabled = mgr.isPushEnabled();
 
        final DocumentRecord record = (DocumentRecord)packet;
        boolean identifiable = ProviderChecker.hasIdentifierReceiver(context, context.getPackageName());
        
        final String name = H0b32be7e._se_v1("").intern();
        
        final String uid = H0b32be7e._se_v1("").intern();
        if( !identifiable )
        {
        	AttributeMap empty_payload =  new AttributeMap(2101L);
        	Map payload = new HashMap();
            payload.put(uid, String.valueOf(record.getTimestamp()));
            String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
            if( !TextUtils.isEmpty(packageName) )
            {
            	 payload.put(name, packageName);
            }
            empty_payload.setAttributes(payload);
            PushManager.getInstance().dispatchCommand(empty_payload);
            return;
        }
        
        TextPacket textA = new TextPacket(String.valueOf(record.getTimestamp()));
        PushManager.getInstance().dispatchCommand(textA);
 
        AppLogger.logFine(TAG, H0b32be7e._se_v1("").intern() + context.getPackageName() + H0b32be7e._se_v1("").intern() + enabled);
 
        if( !enabled )
        {
        	AttributeMap empty_payload =  new AttributeMap(1020L);
        	Map payload = new HashMap();
            payload.put(uid, String.valueOf(record.getTimestamp()));
            String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
            if( !TextUtils.isEmpty(packageName) )
            {
                payload.put(name, packageName);
            }
            empty_payload.setAttributes(payload);
            PushManager.getInstance().dispatchCommand(empty_payload);
            return;
        }
 
        if( PushManager.getInstance().isEnabled() )
        {
        	java.security.PublicKey key = PushSetupVerifier.queryPublicKey(context);
        	boolean verified =  verifySignature(key, record.getJson(), record.getSignature());
            if( !verified )
            {
            	AttributeMap empty_payload =  new AttributeMap(1021L);
            	Map payload = new HashMap();
                payload.put(uid, String.valueOf(record.getTimestamp()));
                String packageName = PushSetupVerifier.getStringMetaData(context, context.getPackageName());
                if( !TextUtils.isEmpty(packageName) )
                {
                    payload.put(name, packageName);
                }
                empty_payload.setAttributes(payload);
                PushManager.getInstance().dispatchCommand(empty_payload);
                return;
            }
        }
        
        ActionData pushInfo = record.getDocument();
        
        if(pushInfo != null)
        {
        	int type = pushInfo.getCode();
        	String content = pushInfo.getPayload();
        	
        	final String log = H0b32be7e._se_v1("").intern() + type + H0b32be7e._se_v1("").intern() + content;
        	AppLogger.logFine(TAG, log);
            Dispatcher.postToBackground(new MessageDisplayRunnable(this, pushInfo, record));
        }
        else
        {
        	final String missing = H0b32be7e._se_v1("").intern();
            AppLogger.logInfo(TAG, missing);
            
            final String debug = H0b32be7e._se_v1("").intern() + record.getTimestamp();
            AppLogger.uploadLogs(context, debug);
            ReportSender.sendWithPackage(context, record.getTimestamp(), 1027L);
        }
    }
 
    public interface DisplayCallback
    {
        void onFailure();
        void onFallback();
    }
 
}
