/*
 * Routes command-result messages of type 4105 to the callbacks held by the PushClient singleton.
 * onDataMessage logs the message and queues the work on TaskRunner. dispatchResult then checks the
 * message, the client and the result callback, and picks a callback method by command code.
 * Unknown codes are ignored.
 */
package app.push2;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import app.push3.PackageInfoUtils;
import app.push3.PushLogger;
import app.push3.TaskRunner;

import push2.PushClient;
import model.CommandMode;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.heytap.msp.push.mode.BaseMode;

public class PushResultDispatcher implements ChannelHandler {

    /**
     * Returns early without calling any callback if the message, the client or the result callback
     * is null. This guard also applies to the notification-switch codes, whose callbacks are
     * fetched separately.
     */
    private void dispatchResult(final CommandMode data, final PushClient client) {
        if (data == null) {
            PushLogger.logError(StringDecoder._se_v1("").intern());
            return;
        }

        if (client == null) {
            PushLogger.logError(StringDecoder._se_v1("").intern());
            return;
        }

        if (client.getResultCallback() == null) {
            PushLogger.logError(StringDecoder._se_v1("").intern());
            return;
        }

        switch (data.getCommandCode()) {
            case 12289: // register
                // The registration ID is stored only on result code 0, and before onRegister runs,
                // so it is already set when the callback fires.
                if (data.getResultCode() == 0) {
                    client.setRegId(data.getContent());
                }
                client.getResultCallback().onRegister(data.getResultCode(), data.getContent());
                break;

            case 12290: // unregister
                client.getResultCallback().onUnRegister(data.getResultCode());
                break;

            case 12287: // error
                ICallBackResultService callBackResultService = client.getResultCallback();
                if (callBackResultService != null) {
                    callBackResultService.onError(data.getResultCode(), data.getContent());
                }
                break;

            case 12306: // push status
                // The content is converted by parseIntOrDefault before it reaches the callback,
                // and the notification status case does the same.
                client.getResultCallback().onGetPushStatus(data.getResultCode(), PackageInfoUtils.parseIntOrDefault(data.getContent()));
                break;

            case 12309: // notification status
                client.getResultCallback().onGetNotificationStatus(data.getResultCode(), PackageInfoUtils.parseIntOrDefault(data.getContent()));
                break;

            case 12298: // push time
                client.getResultCallback().onSetPushTime(data.getResultCode(), data.getContent());
                break;

            case 12316: // set app notification switch
            // Both switch-setting codes report through the same callback, which may be absent and
            // is then skipped.
            case 12317:
                ISetAppNotificationCallBackService setCallback = client.getSetNotificationCallback();
                if (setCallback != null) {
                    setCallback.onSetAppNotificationSwitch(data.getResultCode());
                }
                break;

            case 12318: // get app notification switch
                // Content that fails to parse, such as null or "on", leaves status at 0, while "1"
                // yields 1.
                int status = 0;
                try {
                    status = Integer.parseInt(data.getContent());
                } catch (Exception exception) {
                    //ignore
                }
                IGetAppNotificationCallBackService getCallback =
                        client.getGetNotificationCallback();
                if (getCallback != null) {
                    getCallback.onGetAppNotificationSwitch(data.getResultCode(), status);
                }
                break;

            // Codes not listed end here with no callback and no log.
            default:
                break;
        }
    }

    /**
     * process result
     */
    @Override
    public void onDataMessage(Context context, final BaseMode data,
                              IDataMessageCallBackService callbackService) {
        if (data == null) {
            return;
        }

        // command result message
        if (data.getType() != 4105) {
            return;
        }
        final CommandMode dataMessage = (CommandMode) data;
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + dataMessage.toString());
        // PushClient.getInstance() is read when the task runs, not when the message arrives.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                dispatchResult(dataMessage, PushClient.getInstance());
            }
        });
    }
}
