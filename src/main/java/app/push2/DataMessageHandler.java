/*
 * Handles incoming push messages but acts only on type 4103 data messages. When a callback service
 * is supplied, the work is handed to TaskRunner. A message whose command is 1 cancels the
 * notification with its notify ID and then reports a statistics event. Any other command is passed
 * to the service's processMessage.
 */
package app.push2;

import android.app.NotificationManager;
import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import app.push3.PushLogger;
import app.push3.TaskRunner;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataMessageHandler implements ChannelHandler {

    private void cancelNotification(Context context, DataMessage dataMessage) {
        // A null context is only logged, so neither the cancellation nor the statistics report
        // happens.
        if (context == null) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern());
            return;
        }
        PushLogger.logDebug(StringDecoder._se_v1("").intern() + dataMessage.getStatisticsExtra()
                + StringDecoder._se_v1("").intern() + dataMessage.getNotifyID()
                + StringDecoder._se_v1("").intern() + dataMessage.getTaskID());
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder._se_v1("").intern());
        notificationManager.cancel(dataMessage.getNotifyID());
        // Reporting comes after the cancel call, so it is sent only once getSystemService and
        // cancel have returned without throwing.
        reportStatistics(context, dataMessage);
    }

    /**
     * 统计结果
     */
    private void reportStatistics(Context context, DataMessage dataMessage) {
        // Builds a one-entry map from the message's event ID to a single-element list that holds
        // this message.
        Map<String, List<DataMessage>> hashMap = new HashMap<>();
        List<DataMessage> list = new ArrayList<>();
        list.add(dataMessage);
        hashMap.put(dataMessage.getEventId(), list);
        StatisticUtils.statisticEvent(context, hashMap);
    }

    @Override
    public void onDataMessage(final Context context, BaseMode data,
                              final IDataMessageCallBackService callbackService) {
        if (data == null) {
            return;
        }

        // data message
        if (data.getType() != 4103) {
            return;
        }
        final DataMessage dataMessage = (DataMessage) data;
        // With no callback service the message is dropped entirely, including cancel commands.
        if (callbackService != null) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    if (dataMessage.getMsgCommand() == 1) {
                        // cancel
                        cancelNotification(context, dataMessage);
                    } else {
                        callbackService.processMessage(context, dataMessage);
                    }
                }
            });
        }
    }
}
