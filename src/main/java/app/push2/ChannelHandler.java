package app.push2;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

/**
 * Handles the parsed messages of the types it knows.
 */
public interface ChannelHandler {
    void onDataMessage(Context context, BaseMode data, IDataMessageCallBackService callbackService);
}
