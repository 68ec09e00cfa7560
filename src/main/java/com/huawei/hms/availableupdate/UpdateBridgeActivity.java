/*
 * Runs an update step inside a bridge activity. On create it either shows a confirmation dialog or
 * directly starts an external activity for packageName, and the later result decides the finish
 * code: 0 if the package at versionCode is now installed, otherwise 8. Dialog callbacks finish
 * with code 13 (attached) or dismiss the dialog and take the launch path (detached). While
 * forwardToNext is set and nextDelegate exists, results and key events go to that delegate
 * instead.
 */
package com.huawei.hms.availableupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.KeyEvent;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.activity.IBridgeActivityDelegate;
import com.huawei.hms.android.SystemUtils;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.update.ui.UpdateBean;
import com.huawei.hms.utils.PackageManagerHelper;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateBridgeActivity extends BaseBridgeActivity {
    // When several activities can handle the intent, pins it to the first one from a known package.
    public final void setPreferredPackage(Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, as
        // startActivity requires.
        List queryIntentActivities = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(StringDecoder._se_v1("").intern());
            arrayList.add(StringDecoder._se_v1("").intern());
            arrayList.add(StringDecoder._se_v1("").intern());
            // With exactly one handler, or with several but none from a listed package, the intent
            // is left unpinned for the system to resolve.
            if (queryIntentActivities.size() != 1) {
                Iterator it = queryIntentActivities.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ResolveInfo resolveInfo = (ResolveInfo) it.next();
                        if (arrayList.contains(resolveInfo.activityInfo.packageName)) {
                            intent.setPackage(resolveInfo.activityInfo.packageName);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getRequestCode() {
        // Passed to startActivityForResult in launchUpdateActivity and checked in
        // onBridgeActivityResult to recognise this flow's result.
        return 2005;
    }

    @Override
    public void onBridgeActivityCreate(Activity activity) {
        super.onBridgeActivityCreate(activity);
        UpdateBean updateBean = this.updateBean;
        if (updateBean != null) {
            // Marks this flow; onBridgeActivityResult handles its own results only while
            // updateType is 5. Nothing happens at all when updateBean is null.
            this.updateType = 5;
            // Confirmation is shown only when the bean requires it and a client app name is known.
            // Otherwise the activity launches at once, and if launching fails, the next delegate
            // takes over with code 8 when checkNextDelegate allows, else the bridge finishes with
            // 8.
            if (!updateBean.isNeedConfirm() || TextUtils.isEmpty(this.clientAppName)) {
                if (!launchUpdateActivity()) {
                    if (!checkNextDelegate(false)) {
                        finishBridgeActivity(8, this.updateType);
                    } else {
                        startNextDelegate(8, this.updateType);
                    }
                }
                return;
            }
            showDialog(ConfirmDialog.class);
        }
    }

    @Override
    public void onBridgeActivityDestroy() {
        super.onBridgeActivityDestroy();
    }

    @Override
    public boolean onBridgeActivityResult(int requestCode, int resultCode, Intent intent) {
        IBridgeActivityDelegate iBridgeActivityDelegate;
        // While forwarding, the next delegate answers and this delegate's own request-code check
        // is skipped.
        if (this.forwardToNext && (iBridgeActivityDelegate = this.nextDelegate) != null) {
            return iBridgeActivityDelegate.onBridgeActivityResult(requestCode, resultCode, intent);
        }
        if (this.updateType == 5 && requestCode == getRequestCode()) {
            // The external activity's resultCode is ignored; success is judged only by whether
            // packageName at versionCode is now installed.
            if (isPackageInstalled(this.packageName, this.versionCode)) {
                finishBridgeActivity(0, this.updateType);
            } else {
                finishBridgeActivity(8, this.updateType);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBridgeConfigurationChanged() {
        super.onBridgeConfigurationChanged();
    }

    @Override
    public void onDelegateAttached(BaseDialog baseDialog) {
        HMSLog.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        // Only ConfirmDialog triggers an action; other dialog types are only logged.
        if (baseDialog instanceof ConfirmDialog) {
            confirmUpdate();
        }
    }

    @Override
    public void onDelegateDetached(BaseDialog baseDialog) {
        HMSLog.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        if (baseDialog instanceof ConfirmDialog) {
            // Dismisses the dialog, then runs the same launch-or-fallback sequence as
            // onBridgeActivityCreate.
            baseDialog.dismiss();
            if (!launchUpdateActivity()) {
                if (!checkNextDelegate(false)) {
                    finishBridgeActivity(8, this.updateType);
                } else {
                    startNextDelegate(8, this.updateType);
                }
            }
        }
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent keyEvent) {
        IBridgeActivityDelegate iBridgeActivityDelegate;
        if (this.forwardToNext && (iBridgeActivityDelegate = this.nextDelegate) != null) {
            iBridgeActivityDelegate.onKeyUp(keyCode, keyEvent);
        } else if (KeyEvent.KEYCODE_BACK == keyCode) {
            HMSLog.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            Activity activity = getActivity();
            // Without a forwarding delegate, back cancels the flow: RESULT_CANCELED is set and the
            // activity finishes, unless it is already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.setResult(Activity.RESULT_CANCELED, null);
                activity.finish();
            }
        }
    }

    public void confirmUpdate() {
        // Finishes with code 13 under the current updateType.
        finishBridgeActivity(13, this.updateType);
    }

    public final boolean launchUpdateActivity() {
        String tag = StringDecoder._se_v1("").intern();
        Activity activity = getActivity();
        // Returns false without launching when the activity is missing or finishing, when
        // packageName is empty, or when ActivityNotFoundException is thrown.
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(this.packageName)) {
                return false;
            }
            try {
                Intent intent = new Intent();
                intent.setAction(StringDecoder._se_v1("").intern());
                intent.putExtra(StringDecoder._se_v1("").intern(), this.packageName);
                // On TV devices, a version code of exactly 1 for the looked-up package starts the
                // intent in a new task without a result, so no result with code 2005 arrives for
                // it. Any other value falls through to the normal path.
                if (SystemUtils.isTVDevice()) {
                    int packageVersionCode = new PackageManagerHelper(activity).getPackageVersionCode(StringDecoder._se_v1("").intern());
                    HMSLog.i(tag, StringDecoder._se_v1("").intern() + packageVersionCode);
                    if (packageVersionCode == 1) {
                        HMSLog.i(tag, StringDecoder._se_v1("").intern());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        setPreferredPackage(intent);
                        activity.startActivity(intent);
                        return true;
                    }
                }
                HMSLog.i(tag, StringDecoder._se_v1("").intern());
                setPreferredPackage(intent);
                // The outcome returns to onBridgeActivityResult under getRequestCode.
                activity.startActivityForResult(intent, getRequestCode());
                return true;
            } catch (ActivityNotFoundException unused) {
                HMSLog.e(tag, StringDecoder._se_v1("").intern());
            }
        }
        return false;
    }

    @Override
    public void showDialog(Class<? extends BaseDialog> cls) {
        // Closes the current dialog before creating the new one.
        dismissDialog();
        try {
            // newInstance needs an accessible no-argument constructor; the reflection failures are
            // caught and logged below.
            BaseDialog newInstance = cls.newInstance();
            // When clientAppName is set, it is overwritten with a string resource that also
            // becomes the dialog message. Otherwise the dialog keeps its default message.
            if (!TextUtils.isEmpty(this.clientAppName) && (newInstance instanceof ConfirmDialog)) {
                String string = ResourceLoaderUtil.getString(StringDecoder._se_v1("").intern());
                this.clientAppName = string;
                ((ConfirmDialog) newInstance).setMessage(string);
            }
            newInstance.show(this);
            // The field is assigned only after show returns; if show throws IllegalStateException,
            // the new dialog is not stored.
            this.dialog = newInstance;
        } catch (InstantiationException e) {
            HMSLog.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e.getMessage());
        } catch (IllegalAccessException e2) {
            HMSLog.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e2.getMessage());
        } catch (IllegalStateException e3) {
            HMSLog.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + e3.getMessage());
        }
    }
}
