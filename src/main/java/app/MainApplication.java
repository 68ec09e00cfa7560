/*
 * Sets up process-wide state once per process. It stores the context in the app's own holder and
 * in the Huawei SDK holders, creates a main-thread Handler, then starts crash handling, endpoint
 * selection, AGConnect, the Money JSON codecs and push, in that order.
 */
package app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import base.AppGlobals;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;

import org.javamoney.moneta.Money;

import app.agc.AgcInstance;
import app.endpoint.EndpointSelector;
import app.task.PushManager;
import app.util4.CrashHandler;
import app.util4.UiUtils;
import money.MoneyCodec;
import push2.PushClient;

/** The app's start: Android creates it from the manifest and it sets up the parts. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must stay first: AccountManager and AppBadgeConfig read the context from this
        // holder, and before this line it is null.
        AppContext.getInstance().setContext(this);
        AppGlobals.mainHandler = new Handler(Looper.getMainLooper());
        ContextHolder.setAppContext(this);
        AppContextHolder.getInstance().setContext(this);
        ResourceLoaderUtil.setContext(this);
        UiUtils.init(getResources().getDisplayMetrics().density);
        CrashHandler.getInstance().init(this);
        EndpointSelector.getInstance().refresh();
        AgcInstance.initialize(this);
        // MoneyCodec is registered with fastjson's global configs both for writing and for reading
        // Money, so every fastjson call in the process converts Money the same way.
        SerializeConfig.getGlobalInstance().put(Money.class, MoneyCodec.INSTANCE);
        ParserConfig.getGlobalInstance().putDeserializer(Money.class, MoneyCodec.INSTANCE);
        PushClient.getInstance().init(this, false);
        try {
            PushManager.getInstance().init(this);
        } catch (RuntimeException e) {
            // The push client's preference file names are hidden strings, empty here, and SharedPrefsStore refuses them.
            Log.w("MainApplication", "push client not started", e);
        }
    }
}
