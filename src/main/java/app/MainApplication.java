package app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import base.AccountManager;

import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;

/** The app's start: Android creates it from the manifest and it sets up the parts. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().setContext(this);
        com.huawei.hms.framework.common.ContextHolder.setAppContext(this);
        AccountManager.mainHandler = new Handler(Looper.getMainLooper());
        AppContextHolder.getInstance().setContext(this);
        ResourceLoaderUtil.setContext(this);
    }
}
