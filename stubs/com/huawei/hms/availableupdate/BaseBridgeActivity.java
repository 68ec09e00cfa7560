/*
 * Stand-in for the HMS update SDK's bridge-delegate base: reads the UpdateBean from the bridge intent, shows the
 * delegate's dialog, routes the dialog's cancel/confirm back (under both name sets its delegates use) and ends the
 * bridge with a result code.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.huawei.hms.activity.IBridgeActivityDelegate;
import com.huawei.hms.update.ui.UpdateBean;
import com.huawei.hms.utils.PackageManagerHelper;

public abstract class BaseBridgeActivity implements IBridgeActivityDelegate {
    public static final String EXTRA_UPDATE_BEAN = "update_bean";
    public static final String EXTRA_RESULT = "update_result";
    public static final String EXTRA_UPDATE_TYPE = "update_type";

    public UpdateBean updateBean;
    public int updateType = -1;
    public String clientAppName;
    public String packageName;
    public int versionCode;
    public boolean forwardToNext;
    public IBridgeActivityDelegate nextDelegate;
    public BaseDialog dialog;
    public BaseDialog currentDialog;
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onBridgeActivityCreate(Activity activity) {
        this.activity = activity;
        if (!ActivityHolder.INSTANCE.register(activity)) {
            return;
        }
        Object bean = activity.getIntent().getSerializableExtra(EXTRA_UPDATE_BEAN);
        if (bean instanceof UpdateBean) {
            updateBean = (UpdateBean) bean;
            packageName = updateBean.getTargetPackageName();
            versionCode = updateBean.getTargetVersionCode();
            clientAppName = updateBean.getClientAppName();
        }
    }

    @Override
    public void onBridgeActivityDestroy() {
        dismissDialog();
        ActivityHolder.INSTANCE.unregister(activity);
    }

    @Override
    public boolean onBridgeActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onBridgeConfigurationChanged() {
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
    }

    /** Ends the bridge: RESULT_OK carrying the update result code and type. */
    public void finishBridgeActivity(int result, int type) {
        dismissDialog();
        if (activity != null && !activity.isFinishing()) {
            Intent data = new Intent().putExtra(EXTRA_RESULT, result).putExtra(EXTRA_UPDATE_TYPE, type);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    public void reportResult(int result, int type) {
        finishBridgeActivity(result, type);
    }

    /** Whether another delegate is set to take over when this one fails. */
    public boolean checkNextDelegate(boolean forward) {
        return nextDelegate != null;
    }

    public void startNextDelegate(int result, int type) {
        if (nextDelegate == null) {
            finishBridgeActivity(result, type);
            return;
        }
        dismissDialog();
        forwardToNext = true;
        nextDelegate.onBridgeActivityCreate(activity);
    }

    public boolean isPackageInstalled(String packageName, int versionCode) {
        int installed = new PackageManagerHelper(activity).getPackageVersionCode(packageName);
        return installed > 0 && installed >= versionCode;
    }

    public boolean isInstalled(String packageName, int versionCode) {
        return isPackageInstalled(packageName, versionCode);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public void showDialog(Class<? extends BaseDialog> cls) {
        setDelegate(cls);
    }

    public void setDelegate(Class<? extends BaseDialog> cls) {
        dismissDialog();
        try {
            BaseDialog created = cls.getDeclaredConstructor().newInstance();
            created.show(this);
            dialog = created;
        } catch (ReflectiveOperationException e) {
            finishBridgeActivity(8, updateType);
        }
    }

    /** The dialog was cancelled. */
    public void onCreate(BaseDialog dialog) {
        onDelegateAttached(dialog);
    }

    /** The dialog was confirmed. */
    public void onDestroy(BaseDialog dialog) {
        onDelegateDetached(dialog);
    }

    public void onDelegateAttached(BaseDialog dialog) {
    }

    public void onDelegateDetached(BaseDialog dialog) {
    }
}
