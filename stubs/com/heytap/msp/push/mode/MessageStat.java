/* Stand-in for the HeyTap push SDK's MessageStat: one statistic event about a pushed message, sent to the push app as JSON. */
package com.heytap.msp.push.mode;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageStat {
    private final String appPackage;
    private final String eventId;
    private final String messageId;
    private final String taskId;
    private final String statisticsExtra;
    private final long eventTime;

    public MessageStat(String appPackage, String eventId, DataMessage message) {
        this.appPackage = appPackage;
        this.eventId = eventId;
        this.messageId = message.getMessageID();
        this.taskId = message.getTaskID();
        this.statisticsExtra = message.getStatisticsExtra();
        this.eventTime = System.currentTimeMillis();
    }

    public String toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("appPackage", appPackage);
            json.putOpt("eventId", eventId);
            json.putOpt("messageId", messageId);
            json.putOpt("taskId", taskId);
            json.putOpt("statisticsExtra", statisticsExtra);
            json.put("eventTime", eventTime);
        } catch (JSONException e) {
            // the keys are constant and the values plain, so this does not happen
        }
        return json.toString();
    }
}
