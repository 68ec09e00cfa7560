/* Stand-in for the HeyTap push SDK's ISetAppNotificationCallBackService: the result of setting the app's notification switch. */
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int code);
}
