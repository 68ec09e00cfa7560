/*
 * Stand-in for the HMS update SDK's bridge dialog base: builds the dialog on the bridge's Activity and reports
 * cancel and confirm back to the bridge delegate.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class BaseDialog {
    private BaseBridgeActivity bridge;
    private AlertDialog alertDialog;

    public abstract AlertDialog createDialog();

    public Activity getActivity() {
        return bridge == null ? null : bridge.getActivity();
    }

    public int getThemeId() {
        return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }

    public void show(BaseBridgeActivity bridge) {
        this.bridge = bridge;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        alertDialog = createDialog();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancel();
            }
        });
        alertDialog.show();
    }

    public void onCreate(BaseBridgeActivity bridge) {
        show(bridge);
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void confirm() {
        if (bridge != null) {
            bridge.onDestroy(this);
        }
    }

    public void cancel() {
        if (bridge != null) {
            bridge.onCreate(this);
        }
    }
}
