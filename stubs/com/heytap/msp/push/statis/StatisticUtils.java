/* Stand-in for the HeyTap push SDK's StatisticUtils: turns message events into MessageStats and sends them to the push app. */
package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.push3.PushSender;

public class StatisticUtils {

    public static boolean statisticEvent(Context context, Map<String, List<DataMessage>> events) {
        List<MessageStat> stats = new ArrayList<>();
        for (Map.Entry<String, List<DataMessage>> entry : events.entrySet()) {
            for (DataMessage message : entry.getValue()) {
                stats.add(new MessageStat(context.getPackageName(), entry.getKey(), message));
            }
        }
        return PushSender.sendMessages(context, stats);
    }
}
