package push;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

/**
 * Parses a push-app intent of the given type, or returns null for a type it doesn't handle.
 */
public interface MessageHandler {
    BaseMode parseMode(Context context, int type, Intent intent);
}
