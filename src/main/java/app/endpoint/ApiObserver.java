/*
 * Turns an RxJava Observer into two abstract callbacks. Each emitted item goes straight to
 * onSuccess. Each error is first converted by ExceptionHandler into a ResponseThrowable, whose
 * code, message and error JSON are passed to onFail. When that code is HTTP 401, it then clears
 * the account, logs out the user session, disconnects the IM connection, clears chat sessions and
 * writes 0 to a setting.
 */
package app.endpoint;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.chat.base.config.UserSession;
import com.chat.base.net.ResponseThrowable;
import com.xinbida.wukongim.WKIM;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.HttpURLConnection;

import app.util4.ChatSessionManager;

import org.jetbrains.annotations.NotNull;

import account.AccountManager;

import settings.SettingsStore;

/**
 * 统一处理 ResponseThrowable，子类只需关注 onSuccess / onFail。
 */
public abstract class ApiObserver implements Observer {
    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Object o) {
        onSuccess(o);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        ResponseThrowable responseThrowable = ExceptionHandler.getInstance().handleException(throwable);
        // If the handler returns null, the error is dropped and neither onFail nor the 401 cleanup
        // runs.
        if (responseThrowable != null) {
            // Null or empty message and error JSON both become "", so onFail never receives null
            // for them.
            String msg = TextUtils.isEmpty(responseThrowable.getMessage()) ? "" : responseThrowable.getMessage();
            String errJson = TextUtils.isEmpty(responseThrowable.getErrJson()) ? "" : responseThrowable.getErrJson();
            // onFail runs before the 401 cleanup, so a subclass still sees the session state as it
            // was when the request failed.
            onFail(responseThrowable.getCode(), msg, errJson);
            // 401：清理本地会话数据并断开 IM 连接
            if (responseThrowable.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AccountManager.getInstance().clear();
                UserSession.getInstance().logout();
                WKIM.getInstance().getConnectionManager().disconnect(true);
                ChatSessionManager.getInstance().clear();
                SettingsStore.getInstance().put(StringDecoder._se_v1("").intern(), 0);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(Object t);


    protected abstract void onFail(int code, String msg, String data);

}
