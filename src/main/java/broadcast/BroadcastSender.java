/*
 * Delivers an Action to another package by one of two routes. dispatch first tries a
 * ServiceConnector bound to a background or foreground service name. If that connector is
 * available and the own package differs from a fixed string, the action's extras go through it.
 * Only when that send fails or is skipped does dispatch build an explicit service intent.
 * sendWithExtras instead targets a receiver class in the package, found through ProviderChecker or
 * a package-manager query, and attaches an encrypted tag, a signature and a public key. Both
 * routes end in startSafely, which falls back to a broadcast when startService throws.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.util.RsaCodec;
import app.util.CipherHelper;
import app.util.AppLogger;
import app.util.ProviderChecker;

import app.crypto.SecretProvider;

import app.task.IntentExtras;
import app.task.ServiceConnector;
import app.task.Action;

import java.util.List;

public abstract class BroadcastSender {
    // Starts the service; if that fails, sends the intent as a broadcast without a component.
    private static void startSafely(Context context, Intent intent) throws Exception {
        String tag = StringDecoder._se_v1("").intern();
        // A null context throws here; both callers catch that exception and only log it.
        if (context == null) {
            AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
            throw new Exception(StringDecoder._se_v1("").intern());
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
            // The package set earlier stays on the intent, so clearing only the component still
            // limits the broadcast to matching receivers in the target package.
            intent.setComponent(null);
            context.sendBroadcast(intent);
        }
    }

    public static void dispatch(Context context, String packageName, Action action) {
        // The background flag picks both the connector's service name and, further down, the class
        // name of the fallback intent, so the two routes aim at the same kind of service.
        boolean useBackground = action.isBackground();
        String serviceName = useBackground ?
                StringDecoder._se_v1("").intern() :
                StringDecoder._se_v1("").intern();
        ServiceConnector connector = ServiceConnector.getInstance(context, serviceName);
        boolean connected = connector.checkAvailable();
        if (TextUtils.isEmpty(action.getSourcePackage())) {
            // An empty source package is filled with the caller's own package before either route
            // copies it.
            action.setSourcePackage(context.getPackageName());
        }
        String tag = StringDecoder._se_v1("").intern();
        if (connected) {
            String pkg = context.getPackageName();
            if (!StringDecoder._se_v1("").intern().equals(pkg)) {
                IntentExtras extras = new IntentExtras(action.getSourcePackage(), packageName, new Bundle());
                action.attachExtras(extras);
                // A true result ends the call; false falls through to the intent route after the
                // failure is logged and uploaded.
                if (connector.send(extras.getExtras())) {
                    return;
                }
                String msg = StringDecoder._se_v1("").intern();
                AppLogger.logDebug(tag, msg);
                AppLogger.uploadLogs(context, msg);
            }
        }
        // This point is reached when the connector is unavailable, when the own package equals the
        // fixed string, or when the connector send returned false.
        Intent intent = new Intent(StringDecoder._se_v1("").intern());
        intent.setPackage(packageName);
        intent.setClassName(packageName, useBackground ?
                StringDecoder._se_v1("").intern() :
                StringDecoder._se_v1("").intern());
        action.applyToServiceIntent(intent);
        try {
            startSafely(context, intent);
        } catch (Exception e) {
            AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
        }
    }

    public static void sendWithExtras(Context context, Action action, String packageName) {
        String tag = StringDecoder._se_v1("").intern();
        String errorMsg = StringDecoder._se_v1("").intern();
        try {
            // hasReceiver selects both the intent action and the class name. When it is false,
            // canResolveBroadcast must find a receiver for the other action, or nothing is sent
            // and no error is raised.
            boolean hasReceiver = ProviderChecker.hasIdentifierReceiver(context, packageName);
            String receiverAction = hasReceiver ?
                    StringDecoder._se_v1("").intern() : StringDecoder._se_v1("").intern();
            // An empty package name uploads the error message and throws, but the catch below only
            // logs it, so callers never see the failure.
            if (TextUtils.isEmpty(packageName)) {
                AppLogger.uploadLogs(context, errorMsg);
                throw new Exception(errorMsg);
            } else if (hasReceiver || canResolveBroadcast(context, receiverAction, packageName)) {
                if (TextUtils.isEmpty(action.getSourcePackage())) {
                    action.setSourcePackage(context.getPackageName());
                }
                Intent intent = new Intent();
                intent.setFlags(1048576);
                if (!TextUtils.isEmpty(receiverAction)) {
                    intent.setAction(receiverAction);
                }
                intent.setPackage(packageName);
                intent.setClassName(packageName, hasReceiver ?
                        StringDecoder._se_v1("").intern() : StringDecoder._se_v1("").intern());
                // The same tag is encrypted here and signed below, and the key holder's public key
                // is attached in RsaCodec's encoding.
                intent.putExtra(StringDecoder._se_v1("").intern(),
                        CipherHelper.getInstance(context).encrypt(tag));
                action.applyToReceiverIntent(intent);
                intent.putExtra(StringDecoder._se_v1("").intern(),
                        StringDecoder._se_v1("").intern());
                intent.putExtra(StringDecoder._se_v1("").intern(),
                        SecretProvider.getInstance(context).getKeyHolder().sign(tag));
                intent.putExtra(StringDecoder._se_v1("").intern(),
                        RsaCodec.encodeKey(SecretProvider.getInstance(context).getKeyHolder().getPublicKey()));
                // Although this intent names a receiver class, it goes through startService first
                // and becomes a broadcast only if that call throws.
                startSafely(context, intent);
            }
        } catch (Exception e) {
            AppLogger.logWarn(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern(), e);
        }
    }

    private static boolean canResolveBroadcast(Context context, String action, String packageName) {
        String tag = StringDecoder._se_v1("").intern();
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        try {
            PackageManager pm = context.getPackageManager();
            // MATCH_DISABLED_COMPONENTS also counts disabled receivers, so a declared but disabled
            // receiver still makes this return true.
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER);
            if (receivers != null && receivers.size() > 0) {
                return true;
            }
            AppLogger.logDebug(tag,
                    new StringBuilder(StringDecoder._se_v1("").intern())
                            .append(action)
                            .append(StringDecoder._se_v1("").intern())
                            .append(packageName).toString());
        } catch (Exception e) {
            // A package-manager failure is logged and treated the same as finding no receiver.
            AppLogger.logDebug(tag, StringDecoder._se_v1("").intern());
        }
        return false;
    }
}
