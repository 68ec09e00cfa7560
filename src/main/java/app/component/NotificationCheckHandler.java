/*
 * Handles incoming command 20, a signed query about whether a notification serial was delivered.
 * When push is enabled, the record's content must verify against the public key from
 * PushSetupVerifier. A verified query reports 1031 if the serial was delivered, or uploads logs if
 * not. A failed verification sends event 1021 with the message id back through PushManager.
 */
package app.component;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.packet.AttributeMap;
import app.packet.SerialRecord;
import app.task.Action;
import app.task.PushManager;
import app.util.AppLogger;
import app.util.NotificationHelper;
import app.util.PushSetupVerifier;
import app.util.ReportSender;

import java.util.HashMap;

final class NotificationCheckHandler extends SignedNotificationGuard {
    NotificationCheckHandler(Action anAction) {
        super(anAction);
    }

    @Override
    protected final void execute(Action anAction) {
        SerialRecord record = (SerialRecord)anAction;
        boolean enabled = PushManager.getInstance().isEnabled();
        String tag = StringDecoder._se_v1("").intern();
        // Because of short-circuit evaluation, verifySignature is not called at all when push is
        // disabled, and the delivery check runs without it.
        if (!enabled || this.verifySignature(PushSetupVerifier.queryPublicKey(this.context), record.getContent(), record.getSignature())) {
            boolean delivered = NotificationHelper.checkDelivered(this.context, record.getSerial());
            AppLogger.logFine(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(record.getSerial()).append(StringDecoder._se_v1("").intern()).append(delivered).toString()));
            if (delivered) {
                AppLogger.reportContext(this.context, StringDecoder._se_v1("").intern() + record.getSerial());
                ReportSender.sendWithPackage(this.context, record.getSerial(), 1031L);
            } else {
                AppLogger.logFine(tag, (StringDecoder._se_v1("").intern() + record.getSerial()));
                AppLogger.uploadLogs(this.context, StringDecoder._se_v1("").intern() + record.getSerial());
            }

        } else {
            AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
            // The failure report goes through dispatchCommand as an AttributeMap under hidden
            // keys. The package field is included only when getStringMetaData returns a non-empty
            // string.
            AttributeMap attributes = new AttributeMap(1021L);
            HashMap values = new HashMap();
            String value = String.valueOf(record.getMessageId());
            values.put(StringDecoder._se_v1("").intern(), value);
            value = PushSetupVerifier.getStringMetaData(this.context, this.context.getPackageName());
            if (!TextUtils.isEmpty(value)) {
                values.put(StringDecoder._se_v1("").intern(), value);
            }

            attributes.setAttributes(values);
            PushManager.getInstance().dispatchCommand(attributes);
        }
    }
}
