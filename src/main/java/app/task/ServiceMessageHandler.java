/*
 * Handles messages for the service connector and moves its shared state. Message 1 cancels the
 * timeout and sets state 1, but only from state 2; message 2 unbinds and sets state 1 only from
 * state 4, and cancels the timeout either way.
 */
package app.task;

import android.os.Handler;
import android.os.Message;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;

final class ServiceMessageHandler implements Handler.Callback {
    final ServiceConnector owner;

    ServiceMessageHandler(ServiceConnector connector) {
        this.owner = connector;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        String tag = StringDecoder._se_v1("").intern();
        // A null message is reported as unhandled; every non-null message, including unknown
        // codes, returns true.
        if (message == null) {
            AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
            return false;
        }
        switch (message.what) {
            case 1:
                AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
                if (this.owner.state.get() == 2) {
                    this.owner.cancelTimeout();
                    this.owner.setState(1);
                }
                break;
            case 2:
                if (this.owner.state.get() == 4) {
                    this.owner.unbind();
                    this.owner.setState(1);
                }
                this.owner.cancelTimeout();
                break;
            default:
                AppLogger.logDebug(tag, new StringBuilder(StringDecoder._se_v1("").intern()).append(message.what).append(StringDecoder._se_v1("").intern()).toString());
                break;
        }
        return true;
    }
}
