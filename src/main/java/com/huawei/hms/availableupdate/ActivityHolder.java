package com.huawei.hms.availableupdate;

import android.app.Activity;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static final ActivityHolder unusedValue = new ActivityHolder();
    public WeakReference<Activity> activityRef;

    public final Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        return (Activity) weakReference.get();
    }

    // Keeps only one live activity; a second one is finished right away.
    public boolean register(Activity activity) {
        String v1 = StringDecoder._se_v1("").intern();
        HMSLog.i(v1, StringDecoder._se_v1("").intern());
        Activity activity2 = getActivity();
        if (activity2 == null || activity2.isFinishing()) {
            this.activityRef = new WeakReference<>(activity);
            return true;
        }
        activity.finish();
        HMSLog.i(v1, StringDecoder._se_v1("").intern());
        return false;
    }

    public void unregister(Activity activity) {
        String v1 = StringDecoder._se_v1("").intern();
        HMSLog.i(v1, StringDecoder._se_v1("").intern());
        Activity activity2 = getActivity();
        if (activity != null && activity.equals(activity2)) {
            HMSLog.i(v1, StringDecoder._se_v1("").intern());
            this.activityRef = null;
        }
    }
}
