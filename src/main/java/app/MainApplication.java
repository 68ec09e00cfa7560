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
        push2.PushClient2.getInstance().init(this, false);
        AppContext.getInstance().setContext(this);
        com.huawei.hms.framework.common.ContextHolder.setAppContext(this);
        AccountManager.mainHandler = new Handler(Looper.getMainLooper());
        app.agc.AgcInstance.initialize(this);
        com.alibaba.fastjson.serializer.SerializeConfig.getGlobalInstance().put(org.javamoney.moneta.Money.class, money.MoneyCodec.INSTANCE);
        com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().putDeserializer(org.javamoney.moneta.Money.class, money.MoneyCodec.INSTANCE);
        push2.PushClient2.getInstance().init(this, false);
        try {
            app.task.PushManager.getInstance().init(this);
        } catch (RuntimeException e) {
            // The push client's preference file names are hidden strings, empty here, and SharedPrefsStore refuses them.
            android.util.Log.w("MainApplication", "push client not started", e);
        }
        AppContextHolder.getInstance().setContext(this);
        ResourceLoaderUtil.setContext(this);
    }
}
