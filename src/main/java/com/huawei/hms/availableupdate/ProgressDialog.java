/*
 * Shows a non-cancelable dialog with a progress bar and percentage text from an inflated layout.
 * createDialog locates both views and then draws the stored progress. setProgress only stores a
 * value, while updateProgress pushes a value to the views as long as the activity is alive.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.text.NumberFormat;

public class ProgressDialog extends BaseDialog {
    /**
     * Read by createDialog, so a value set before the dialog exists appears once it is built.
     */
    public int progress = 0;
    public DialogInterface.OnKeyListener keyListener = new BackKeyListener();
    public ProgressBar progressBar;
    public TextView progressText;

    // Consumes the first press of the back key so the dialog cannot be dismissed with it.
    public static class BackKeyListener implements DialogInterface.OnKeyListener {
        public BackKeyListener() {
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
            // Returning true marks the event handled. Held-key repeats (repeat count above zero)
            // and every other key return false and get default handling.
            return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
        }
    }

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getThemeId());
        View inflate = View.inflate(getActivity(), ResourceLoaderUtil.getLayoutId(StringDecoder._se_v1("").intern()), null);
        builder.setView(inflate);
        builder.setCancelable(false);
        builder.setOnKeyListener(this.keyListener);
        View barView = inflate.findViewById(ResourceLoaderUtil.getIdId(StringDecoder._se_v1("").intern()));
        // The instanceof checks leave a field null when the id is missing or the view has another
        // type. updateProgress then skips drawing entirely.
        if (barView instanceof ProgressBar) {
            this.progressBar = (ProgressBar) barView;
        }
        View textView = inflate.findViewById(ResourceLoaderUtil.getIdId(StringDecoder._se_v1("").intern()));
        if (textView instanceof TextView) {
            this.progressText = (TextView) textView;
        }
        // Draws the value stored through setProgress before creation.
        updateProgress(this.progress);
        return builder.create();
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Does not update the progress field, so a later createDialog redraws the last value from
     * setProgress rather than this one.
     */
    public void updateProgress(int progress) {
        Activity activity = getActivity();
        // Skips drawing and logs a warning when the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            HMSLog.w("", StringDecoder._se_v1("").intern());
            return;
        }
        if (!(this.progressText == null || this.progressBar == null)) {
            this.progressBar.setProgress(progress);
            this.progressText.setText(NumberFormat.getPercentInstance().format(progress / 100.0F));
        }
    }
}
