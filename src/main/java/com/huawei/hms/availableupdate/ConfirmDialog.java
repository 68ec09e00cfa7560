/*
 * Builds a two-button alert whose text is a string resource formatted with the message. The
 * positive button calls confirm and the negative button calls cancel, both inherited from
 * BaseDialog.
 */
package com.huawei.hms.availableupdate;

import android.app.AlertDialog;
import android.content.DialogInterface;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.utils.ResourceLoaderUtil;

public class ConfirmDialog extends BaseDialog {
    /**
     * Starts as a string looked up from resources when the object is constructed. setMessage must
     * run before createDialog, because the text is formatted only once, there.
     */
    public String message = ResourceLoaderUtil.getString(StringDecoder._se_v1("").intern());

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getThemeId());
        int stringId = ResourceLoaderUtil.getStringId(StringDecoder._se_v1("").intern());
        int stringId2 = ResourceLoaderUtil.getStringId(StringDecoder._se_v1("").intern());
        // The message is passed as the single format argument of the looked-up string resource.
        builder.setMessage(getActivity().getString(stringId, new Object[]{this.message}));
        builder.setPositiveButton(stringId2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ConfirmDialog.this.confirm();
            }
        });
        builder.setNegativeButton(ResourceLoaderUtil.getStringId(StringDecoder._se_v1("").intern()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ConfirmDialog.this.cancel();
            }
        });
        return builder.create();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
