/* Stand-in for the HeyTap push SDK's IGetAppNotificationCallBackService: the app's notification switch state. */
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int code, int status);
}
