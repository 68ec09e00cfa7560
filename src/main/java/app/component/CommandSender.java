/*
 * Sends an outgoing command by broadcast to the best push provider ProviderChecker finds. The
 * request code selects extra work first: 2009 may clear local push data, 2011 only makes sure the
 * StateManager instance exists, and 2002 to 2005 are rate limited. After that, a missing provider
 * only causes a log entry, and a running provider is sent a PingRequest in place of the command.
 */
package app.component;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import app.packet.BaseRequest;
import app.packet.PingRequest;
import app.task.Action;
import app.task.PushManager;
import app.task.Task;
import app.util.AppLogger;
import app.util.ProviderChecker;
import app.util.RateLimiter;
import app.util.SharedPrefsStore;

import app.state.StateManager;

import broadcast.BroadcastSender;

final class CommandSender extends Task {
    CommandSender(Action anAction) {
        super(anAction);
    }

    @Override
    protected final void execute(Action anAction) {
        Context context = this.context;
        String prefix = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        // The context comes from the Task base; without it, or without an action, the command is
        // logged and dropped.
        if (context == null) {
            AppLogger.logFine(tag, (prefix + anAction + StringDecoder._se_v1("").intern()));
            return;
        }
        if (anAction == null) {
            AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
            return;
        }

        app.model.Task provider = ProviderChecker.findBestProvider(this.context);
        int requestCode = anAction.getRequestCode();
        if (requestCode == 2009) {
            // The debug flag is copied into AppLogger first, so the isEnabled check below follows
            // StateManager's setting. Data is cleared only when that setting is on.
            AppLogger.setDebugEnabled(StateManager.getInstance(this.context).isDebugEnabled());
            if (AppLogger.isEnabled()) {
                PushManager.getInstance().clearLocalData();
                SharedPrefsStore store = new SharedPrefsStore();
                store.init(this.context, StringDecoder._se_v1("").intern());
                store.clearAll();
                store = new SharedPrefsStore();
                store.init(this.context, StringDecoder._se_v1("").intern());
                store.clearAll();
                // StateManager is reset as well, but only outside the main process.
                if (!PushManager.getInstance().isInMainProcess()) {
                    StateManager.getInstance(this.context).reset();
                }
            }
        } else if (requestCode != 2011) {
            switch(requestCode) {
            case 2002:
            case 2003:
            case 2004:
            case 2005:
                // Rate limiting runs only when a provider exists and is not running. A nonzero
                // limit state is reported for the request token and the command is dropped. With
                // no provider or a running one, 1005 is reported and the method carries on.
                if (provider != null && !provider.isRunning()) {
                    BaseRequest request = (BaseRequest)anAction;
                    int limitState = RateLimiter.checkRateLimit(request);
                    if (limitState != 0) {
                        PushManager.getInstance().onRequestState(request.getToken(), limitState);
                        return;
                    }
                } else {
                    PushManager.getInstance().onRequestState(((BaseRequest)anAction).getToken(), 1005);
                }
            default:
                break;
            }
        } else {
            StateManager.getInstance(this.context);
        }

        if (provider == null) {
            AppLogger.logFine(tag, (prefix + anAction + StringDecoder._se_v1("").intern()));
        } else {
            String providerName = provider.getName();
            if (provider.isRunning()) {
                try {
                    // The action is cast to BaseRequest here as well. Any exception is only
                    // printed, and the ping replaces the action either way.
                    PushManager.getInstance().onRequestState(((BaseRequest)anAction).getToken(), 1004);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                anAction = new PingRequest();
                AppLogger.logFine(tag, (prefix + anAction + StringDecoder._se_v1("").intern()));
            }

            BroadcastSender.dispatch(this.context, providerName, anAction);
        }
    }
}
