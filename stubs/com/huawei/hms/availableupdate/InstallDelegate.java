/* Stand-in for the HMS update SDK's install prompt: install (confirm) or cancel. */
package com.huawei.hms.availableupdate;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.R;

public class InstallDelegate extends BaseDialog {
    @Override
    public AlertDialog createDialog() {
        return new AlertDialog.Builder(getActivity(), getThemeId())
                .setMessage(R.string.hms_update_install_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel();
                    }
                })
                .create();
    }
}
