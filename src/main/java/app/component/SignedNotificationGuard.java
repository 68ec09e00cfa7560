/*
 * Checks push payloads before they are acted on and reports whether the app can show
 * notifications, as a base for Task subclasses built from an Action. A caller supplies a
 * PushMessageCallback through setHandler, which subclasses can reach in the protected handler
 * field. verifySignature turns a JSON string and a Base64 signature into bytes and asks RsaCodec
 * whether the key accepts them, treating every missing input or error as a rejection.
 * checkNotificationState gives back a status code where 0 means nothing is blocking.
 */
package app.component;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;
import app.callback.PushMessageCallback;
import app.task.Action;
import app.task.PushManager;
import app.task.Task;
import app.util.AppLogger;
import app.util.RsaCodec;

import java.security.PublicKey;

public abstract class SignedNotificationGuard extends Task {
    protected PushMessageCallback handler;

    SignedNotificationGuard(Action action) {
        super(action);
    }

    public final void setHandler(PushMessageCallback handler) {
        this.handler = handler;
    }

    /**
     * Returns true only when RsaCodec accepts the decoded signature over the content bytes; a null
     * key, empty content, empty signature or any exception during encoding, decoding or
     * verification all yield false.
     */
    public final boolean verifySignature(PublicKey publicKey, String originJsonContent, String signatureContent) {
        // Prepended to the full original content in both the local log and the uploaded log when
        // verification fails.
        String failurePrefix = StringDecoder.decodeString("").intern();
        String logTag = StringDecoder.decodeString("").intern();
        if (publicKey == null) {
            AppLogger.logFine(logTag, StringDecoder.decodeString("").intern());
            return false;
        }
        if (TextUtils.isEmpty(originJsonContent)) {
            AppLogger.logFine(logTag, StringDecoder.decodeString("").intern());
            return false;
        }
        if (TextUtils.isEmpty(signatureContent)) {
            AppLogger.logFine(logTag, StringDecoder.decodeString("").intern());
            return false;
        }
        try {
            // On entry only the content's hash code is logged beside the signature; the full
            // content appears only on the failure path.
            int contentHashCode = originJsonContent.hashCode();
            AppLogger.logFine(logTag,  contentHashCode + StringDecoder.decodeString("").intern() + signatureContent);
            byte[] contentBytes = originJsonContent.getBytes(StringDecoder.decodeString("").intern());
            byte[] signBytes = Base64.decode(signatureContent, Base64.NO_WRAP);
            boolean isSign = RsaCodec.verifySignature(contentBytes, publicKey, signBytes);
            if (isSign) {
                AppLogger.logFine(logTag, StringDecoder.decodeString("").intern());
                return true;
            } else {
                AppLogger.logFine(logTag, failurePrefix + originJsonContent);
                // Uses the context inherited from Task to upload the failing content.
                AppLogger.uploadLogs(context, failurePrefix + originJsonContent);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logFine(logTag, StringDecoder.decodeString("").intern());
            return false;
        }
    }

    /**
     * Checks whether notifications, and on Android O and later the notification channel, are enabled.
     *
     * @return 2104 if notifications are disabled, 2121 if the channel is disabled, otherwise 0.
     */
    public final int checkNotificationState() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                StringDecoder.decodeString("").intern());
        // A null manager skips both checks and reaches 0, so an unavailable service counts as
        // enabled.
        if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
            return 2104;
        }
        // Channels exist only from API 26, so older devices depend on the app-wide flag alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                try {
                    NotificationChannel channel =
                            notificationManager.getNotificationChannel(StringDecoder.decodeString("").intern());
                    // A missing channel is not treated as blocked; only IMPORTANCE_NONE returns
                    // 2121.
                    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return 2121;
                    }
                } catch (Exception e) {
                    // Lookup errors are only logged, and the method falls through to 0.
                    AppLogger.logDebug(StringDecoder.decodeString("").intern(),
                            StringDecoder.decodeString("").intern());
                }
            }
        }
        return 0;
    }
}
