// Stand-in for Play services GoogleApi: builds the API's client once and runs calls and listener
// registrations against it on the calling thread, each answered through a task.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import app.tasks.Task;
import tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.HashMap;
import java.util.Map;

public abstract class GoogleApi {
    private final Context context;
    private final com.google.android.gms.common.api.Api api;
    private final Object options;
    private final Map<ListenerHolder.ListenerKey, RegistrationMethods.Registration> registrations = new HashMap<>();
    private com.google.android.gms.common.api.Api.Client client;

    protected GoogleApi(Context context, com.google.android.gms.common.api.Api api, Object options, Settings settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
    }

    private synchronized com.google.android.gms.common.api.Api.Client client() {
        if (client == null) {
            client = api.getBuilder().buildClient(context, getLooper(), null, options, null, null);
        }
        return client;
    }

    private Task run(TaskApiCall.Call call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.run(client(), source);
        } catch (RemoteException e) {
            source.setException(new ApiException(new Status(8)));
        }
        return source.getTask();
    }

    /** Runs a call. */
    public Task doWrite(TaskApiCall.Method method) {
        return run(method.call);
    }

    /** Registers a listener. */
    protected Task doRegisterEventListener(RegistrationMethods.Registration registration) {
        synchronized (registrations) {
            registrations.put(registration.holder.getListenerKey(), registration);
        }
        return run(registration.register);
    }

    /** Unregisters the listener under the key; the task says whether one was registered. */
    protected Task doUnregisterEventListener(ListenerHolder.ListenerKey key, int methodKey) {
        RegistrationMethods.Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(key);
        }
        if (registration == null) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setResult(Boolean.FALSE);
            return source.getTask();
        }
        return run(registration.unregister);
    }

    /** Holds a listener under a key of its kind. */
    protected ListenerHolder registerListener(Object listener, String listenerType) {
        return new ListenerHolder(listener, listenerType);
    }

    /** The looper the API's callbacks run on. */
    protected Looper getLooper() {
        return Looper.getMainLooper();
    }

    /** Call settings. */
    public static final class Settings {
        /** The default settings. */
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
