package app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import base.AccountManager;

/** The app's start: Android creates it from the manifest and it sets up the parts. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().setContext(this);
        AccountManager.mainHandler = new Handler(Looper.getMainLooper());
        app.agc.AgcInstance.initialize(this);
        com.alibaba.fastjson.serializer.SerializeConfig.getGlobalInstance().put(org.javamoney.moneta.Money.class, money.MoneyCodec.INSTANCE);
        com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().putDeserializer(org.javamoney.moneta.Money.class, money.MoneyCodec.INSTANCE);
    }
}
