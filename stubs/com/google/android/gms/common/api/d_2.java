// Stand-in for Play services GoogleApi: builds the API's client once and runs calls and listener
// registrations against it on the calling thread, each answered through a task.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import app.tasks.Task;
import tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.g_2;

import java.util.HashMap;
import java.util.Map;

public abstract class d_2 {
    private final Context context;
    private final com.google.android.gms.common.api.a_2 api;
    private final Object options;
    private final Map<c_2.a_2, f_2.Registration> registrations = new HashMap<>();
    private com.google.android.gms.common.api.a_2.f_2 client;

    protected d_2(Context context, com.google.android.gms.common.api.a_2 api, Object options, a_2 settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
    }

    private synchronized com.google.android.gms.common.api.a_2.f_2 client() {
        if (client == null) {
            client = api.getBuilder().a(context, t(), null, options, null, null);
        }
        return client;
    }

    private Task run(g_2.Call call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.run(client(), source);
        } catch (RemoteException e) {
            source.setException(new ApiException(new Status(8)));
        }
        return source.getTask();
    }

    /** Runs a call. */
    public Task q(g_2.Method method) {
        return run(method.call);
    }

    /** Registers a listener. */
    protected Task o(f_2.Registration registration) {
        synchronized (registrations) {
            registrations.put(registration.holder.b(), registration);
        }
        return run(registration.register);
    }

    /** Unregisters the listener under the key; the task says whether one was registered. */
    protected Task p(c_2.a_2 key, int methodKey) {
        f_2.Registration registration;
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
    protected c_2 u(Object listener, String listenerType) {
        return new c_2(listener, listenerType);
    }

    /** The looper the API's callbacks run on. */
    protected Looper t() {
        return Looper.getMainLooper();
    }

    /** Call settings. */
    public static final class a_2 {
        /** The default settings. */
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}
