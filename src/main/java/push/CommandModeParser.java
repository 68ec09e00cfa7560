/*
 * Turns push intents of type 4105 into CommandMode objects. Each field comes from a string extra
 * named by a decoded key and is decrypted through CryptoHelper before it is set, and the command
 * and response code are parsed as integers. Any exception while building is logged and gives null,
 * and every other type also gives null.
 */
package push;

import android.content.Context;
import android.content.Intent;

import apkmanager.stringen.v1.StringDecoder;

import com.heytap.msp.push.mode.BaseMode;

import model.CommandMode;

import app.push3.CryptoHelper;
import app.push3.PushLogger;

public class CommandModeParser extends ModeParserBase {

    @Override
    public BaseMode parseMode(Context context, int type, Intent intent) {
        // Other types return null without reading the intent, so other handlers in the chain can
        // claim them.
        if (4105 == type) {
            return parseCommand(intent, type);
        }
        return null;
    }

    protected BaseMode parseCommand(Intent intent, int type) {
        try {
            CommandMode commandMode = new CommandMode();
            // Integer.parseInt throws when the decrypted text is null or not numeric, and the
            // catch below then drops the whole message, so a bad command or response code rejects
            // everything.
            commandMode.setCommand(Integer.parseInt(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern()))));
            commandMode.setResponseCode(Integer.parseInt(CryptoHelper.decryptData(
                intent.getStringExtra(StringDecoder._se_v1("").intern()))));
            commandMode.setContent(
                CryptoHelper.decryptData(intent.getStringExtra(
                    StringDecoder._se_v1("").intern())));
            commandMode.setAppKey(
                CryptoHelper.decryptData(intent.getStringExtra(
                    StringDecoder._se_v1("").intern())));
            commandMode.setAppSecret(
                CryptoHelper.decryptData(intent.getStringExtra(
                    StringDecoder._se_v1("").intern())));
            commandMode.setAppPackage(
                CryptoHelper.decryptData(intent.getStringExtra(
                    StringDecoder._se_v1("").intern())));
            // The full object is logged at debug level once every field has been set.
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + commandMode.toString());
            return commandMode;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
        }
        return null;
    }
}
