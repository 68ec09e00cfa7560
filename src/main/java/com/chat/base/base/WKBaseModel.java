/*
 * Gives API model subclasses Retrofit services built on the current endpoint URL. It also runs a
 * request Observable on the IO scheduler and passes its result or failure to a RequestCallback.
 */
package com.chat.base.base;

import com.chat.base.config.AppEndpointConfig;

import app.endpoint.ApiObserver;
import app.endpoint.JsonConverterFactory;
import app.endpoint.RequestCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/** Base of the API models: services on the current API URL, and requests reported to a callback. */
public class WKBaseModel {
    protected <T> T createService(Class<T> service) {
        // A new Retrofit is built on each call and reads AppEndpointConfig.currentUrl at that
        // moment, so a later setUrl only reaches services made afterwards. Retrofit rejects the
        // empty default URL.
        return new Retrofit.Builder()
                .baseUrl(AppEndpointConfig.currentUrl)
                .addConverterFactory(JsonConverterFactory.Companion.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }

    protected void request(Observable<?> observable, RequestCallback callback) {
        // Only the subscription moves to the IO scheduler. With no observeOn, the callbacks run on
        // whichever thread emits.
        observable.subscribeOn(Schedulers.io()).subscribe(new ApiObserver() {
            @Override
            protected void onSuccess(Object t) {
                callback.onSuccess(t);
            }

            @Override
            protected void onFail(int code, String msg, String data) {
                // The error body passed in as data is dropped, so callers see only the code and
                // the message.
                callback.onError(code, msg);
            }
        });
    }
}
