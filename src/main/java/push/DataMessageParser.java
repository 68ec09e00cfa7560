/*
 * Builds DataMessage objects from push intents of types 4103, 4098 and 4108 and hands each one it
 * builds to MessageDispatcher along with the context. buildDataMessage reads a run of string
 * extras, each named by a decoded key and decrypted, into the message. The message type is the
 * caller's type rather than a value from the intent. msgCommand is taken from a field inside the
 * decrypted data-extra JSON. An exception while building is logged and gives null, and then
 * nothing is dispatched.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import org.json.JSONException;
import org.json.JSONObject;

import x8.MessageDispatcher;

import app.push3.CryptoHelper;
import app.push3.PushLogger;

public class DataMessageParser extends ModeParserBase {

    @Override
    public BaseMode parseMode(Context context, int type, Intent intent) {
        // All three accepted types share one extra layout; any other type returns null before the
        // intent is read.
        if (4103 != type && 4098 != type && 4108 != type) {
            return null;
        }

        BaseMode mode = buildDataMessage(intent, type);
        // Dispatch happens only when building succeeded, and the mode is still returned so the
        // caller can collect it.
        if (mode != null) {
            // The cast holds because buildDataMessage returns only a DataMessage or null.
            MessageDispatcher.dispatch(context, StringDecoder._se_v1("").intern(),
                (DataMessage) mode);
        }
        return mode;
    }

    public BaseMode buildDataMessage(Intent intent, int type) {
        try {
            DataMessage dataMessage = new DataMessage();
            dataMessage.setMessageID(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setTaskID(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setGlobalId(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setAppPackage(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setTitle(CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setContent(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setDescription(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            String notifyID = CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern()));
            // An empty or null notify ID becomes 0, but non-numeric text such as "abc" throws
            // NumberFormatException, and the catch below drops the whole message.
            dataMessage.setNotifyID(TextUtils.isEmpty(notifyID) ? 0 : Integer.parseInt(notifyID));
            dataMessage.setMiniProgramPkg(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern())));
            // The type given by the caller is stored as-is, so 4103, 4098 and 4108 stay
            // distinguishable after parsing.
            dataMessage.setMessageType(type);
            dataMessage.setEventId(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setStatisticsExtra(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            String dataExtra = CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern()));
            dataMessage.setDataExtra(dataExtra);
            // The command comes from the data-extra JSON: a field under the decoded key holding
            // "7" gives 7, while an absent field or empty input gives "" and so 0. A non-numeric
            // value throws and drops the message.
            String msgCommand = extractMsgCommand(dataExtra);
            dataMessage.setMsgCommand(TextUtils.isEmpty(msgCommand) ? 0 : Integer.parseInt(msgCommand));
            dataMessage.setBalanceTime(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setStartDate(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setEndDate(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setTimeRanges(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setRule(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setForcedDelivery(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setDistinctContent(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));
            dataMessage.setAppId(
                CryptoHelper.decryptData(intent.getStringExtra(StringDecoder._se_v1("").intern())));

            return dataMessage;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
        }
        return null;
    }

    /**
     * Returns "" for null or empty input and for text that is not a JSON object, logging the parse
     * error in that case. Otherwise optString gives "" for an absent field and turns a non-string
     * value, such as the number 7, into its text "7".
     */
    public String extractMsgCommand(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(value);
            return json.optString(StringDecoder._se_v1("").intern());
        } catch (JSONException e) {
            PushLogger.logDebug(e.getMessage());
            return "";
        }
    }
}
