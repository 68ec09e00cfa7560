/*
 * Tracks at most one activity through the shared INSTANCE, held by a weak reference so the holder
 * never keeps a collected activity alive. Both register and unregister read the slot through
 * getActivity. An activity that is finishing counts as a free slot.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static final ActivityHolder INSTANCE = new ActivityHolder();
    public WeakReference<Activity> activityRef;

    /**
     * Returns null both when nothing was registered and when the referenced activity has been
     * garbage collected.
     */
    public final Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    // Keeps only one live activity; a second one is finished right away.
    public boolean register(Activity activity) {
        String tag = StringDecoder._se_v1("").intern();
        HMSLog.i(tag, StringDecoder._se_v1("").intern());
        Activity current = getActivity();
        if (current == null || current.isFinishing()) {
            this.activityRef = new WeakReference<>(activity);
            return true;
        }
        activity.finish();
        HMSLog.i(tag, StringDecoder._se_v1("").intern());
        return false;
    }

    public void unregister(Activity activity) {
        String tag = StringDecoder._se_v1("").intern();
        HMSLog.i(tag, StringDecoder._se_v1("").intern());
        Activity current = getActivity();
        // Only the activity currently held can clear the slot. A replaced activity calling
        // unregister later leaves the newer one in place, and a null argument does nothing.
        if (activity != null && activity.equals(current)) {
            HMSLog.i(tag, StringDecoder._se_v1("").intern());
            this.activityRef = null;
        }
    }
}
