/*
 * Clears all locally stored push data when a context exists, the given id is non-empty, and the
 * provider query for this package and id returns true.
 */
package app.task;

import android.text.TextUtils;

import app.util.PushSetupVerifier;

final class RefreshTask implements Runnable {
    final PushManager manager;
    final String regId;

    RefreshTask(PushManager manager, String regId) {
        this.manager = manager;
        this.regId = regId;
    }

    @Override
    public final void run() {
        if (this.manager.context != null && !TextUtils.isEmpty(this.regId) && PushSetupVerifier.queryBooleanFromProvider(this.manager.context, this.manager.context.getPackageName(), this.regId)) {
            this.manager.clearLocalData();
        }
    }
}
