/*
 * Applies a registration outcome to the manager: any nonzero code clears the in-memory and stored
 * id, while code 0 saves the first result value as the new id, or only logs when there are no
 * values.
 */
package app.task;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;

final class TokenStateListener implements StateListener {
    final PushManager manager;
    final PushManager.PendingRequest pending;

    TokenStateListener(PushManager manager, PushManager.PendingRequest pending) {
        this.manager = manager;
        this.pending = pending;
    }

    @Override
    public final void onStateChanged(int stateCode) {
        if (stateCode != 0) {
            this.manager.regId = null;
            this.manager.store.remove(StringDecoder._se_v1("").intern());
            return;
        }
        Object[] resultArgs = this.pending.getResultArgs();
        if (resultArgs == null || resultArgs.length == 0) {
            AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        } else {
            this.manager.setRegId((String) this.pending.getResultArgs()[0]);
        }
    }
}
