/*
 * Keeps one connector per action to a remote service in the package that a content provider names,
 * and sends Bundles to that service. getInstance caches connectors by action. The constructor
 * checks the target package and its version and starts a bind. send calls connect, waits up to
 * 2000 ms while a bind is pending, and calls the service only in state 4. State is an
 * AtomicInteger (1 idle, 2 bind requested, 4 connected) that the binder callbacks update on the
 * main thread, waking waiting senders through waitLock; a main-looper Handler receives the delayed
 * messages 1 and 2.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import app.util.PushSetupVerifier;
import app.util.AppLogger;
import app.util.ProviderChecker;

import remote.RemoteService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按通信 Action 绑定远程服务的连接类
 * <p>{@link #getInstance(Context, String)}对每一个通信 Action 返回各自的 connector 实例，这些
 * 不同实例的区别就在于它们对应的通信 Action 不同
 *
 */

public final class ServiceConnector implements ServiceConnection {
    private Context context;
    private String action;
    private String packageName = null;
    /**
     * True only after the target package was found and its version passed the 1260 check; connect
     * never binds while it is false.
     */
    private boolean connected;
    /**
     * Written by the binder callbacks on the main thread and read by send on the caller's thread,
     * hence volatile.
     */
    private volatile RemoteService service;
    /**
     * send waits on this lock while a bind is pending; onServiceConnected notifies it.
     */
    private Object waitLock = new Object();
    private Handler handler = null;

    AtomicInteger state;

    /**
     * 静态变量，用于存放通信 Action 对应的 Connector ，即同一个 Action 只有一个对应的
     * Connector 实例
     */
    private static Map connectors = Collections.synchronizedMap(new HashMap<>());
    /**
     * 同步锁对象，用于同步对 {@link #connectors} 的读写
     */
    private static final Object LOCK = new Object();

    private ServiceConnector(Context context, String action) {
        this.context = context;
        this.action = action;
        // Starts at 1 so that the first connect may bind.
        state = new AtomicInteger(1);
        // Bound to the main looper so the delayed messages are handled on the main thread,
        // whatever thread schedules them.
        handler = new Handler(Looper.getMainLooper(), new ServiceMessageHandler(this));
        packageName = ProviderChecker.readIdentifierFromProvider(context);
        boolean actionEmpty = TextUtils.isEmpty(action);
        if (!TextUtils.isEmpty(packageName) && !actionEmpty) {
            // 对方版本号不低于 1260 时才可用
            connected = PushSetupVerifier.parseLongMetaData(context, packageName) >= 1260L;
            // Binding starts at construction, so the first send may already find state 2 or 4.
            connect();
        } else {
            // Without a package or an action, a log naming both values is uploaded and the
            // connector stays unusable until checkAvailable succeeds.
            AppLogger.uploadLogs(this.context,
                    new StringBuilder(H0b32be7e._se_v1("").intern())
                            .append(packageName).append(H0b32be7e._se_v1("").intern()).
                            append(action).
                            toString());
            connected = false;
        }
    }

    /**
     * 根据 Action 获取 Connector，每一个不同的 Action 只保持一个 Connector 实例
     */
    public static ServiceConnector getInstance(Context context, String action) {
        // Unlocked lookup first; on a miss it is repeated under LOCK, so two threads asking for
        // the same new action end up sharing one connector. Only the first caller's Context is
        // kept.
        ServiceConnector connector = (ServiceConnector) connectors.get(action);
        if(connector != null) {
            return connector;
        } else {
            synchronized (LOCK) {
                connector = (ServiceConnector) connectors.get(action);
                if(connector == null) {
                    connector = new ServiceConnector(context, action);
                    connectors.put(action, connector);
                }
            }
            return connector;
        }
    }

    final void setState(int i) {
        state.set(i);
    }

    private void connect() {
        int currentState = state.get();
        String message = H0b32be7e._se_v1("").intern().concat(String.valueOf(currentState));
        String tag = H0b32be7e._se_v1("").intern();
        AppLogger.logVerbose(tag, message);
        // Binding happens only when the state is none of 2, 3, 4 or 5 (1 in practice) and
        // connected is true; every other case returns without action.
        if(currentState != 4) {
            if(currentState != 2) {
                if(currentState != 3) {
                    if(currentState != 5) {
                        if(connected) {
                            // State 2 is set before bindService so that onServiceConnected, which
                            // checks for 2, finds it even if the callback comes quickly.
                            setState(2);
                            boolean bound = bindService();
                            if(!bound) {
                                // A refused bind returns to 1, so the next send tries again.
                                setState(1);
                                AppLogger.logInfo(tag, H0b32be7e._se_v1("").intern());
                                return;
                            }
                            scheduleTimeout();
                            return;
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * 绑定服务到当前通信链接
     */
    private boolean bindService() {
        Intent intent = new Intent(action);
        // The explicit package makes only that package's service match the action.
        intent.setPackage(packageName);
        boolean bound;
        try {
            // Exceptions from bindService, such as a SecurityException, count as a failed bind.
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
            AppLogger.logWarn(H0b32be7e._se_v1("").intern(),
                    H0b32be7e._se_v1("").intern(), e);
        }
        return bound;
    }

    /**
     * 移除当前 Handler 对象还等待的即将发送的 Message ， 并在 3000ms 后发送
     * what = 1 的 Message 对象
     */
    private void scheduleTimeout() {
        // Removing first keeps at most one pending message 1; two binds in a row leave a single
        // message due 3000 ms after the later one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    final void cancelTimeout() {
        handler.removeMessages(1);
    }

    /**
     * Errors, for example unbinding when not bound, are only logged.
     */
    final void unbind() {
        try {
            context.unbindService(this);
        } catch (Exception e) {
            StringBuilder message = (new StringBuilder(H0b32be7e._se_v1("").intern()))
                    .append(e.getMessage());
            AppLogger.logInfo(H0b32be7e._se_v1("").intern(), message.toString());
        }

    }

    /**
     * Re-reads the package and version and updates connected without binding; unlike the
     * constructor it does not check the action.
     */
    public final boolean checkAvailable() {
        packageName = ProviderChecker.readIdentifierFromProvider(context);
        if (!TextUtils.isEmpty(packageName)) {
            connected = PushSetupVerifier.parseLongMetaData(context, packageName) >= 1260L;
            return connected;

        } else {
            AppLogger.uploadLogs(context, H0b32be7e._se_v1("").intern());
            return false;
        }
    }

    /**
     * Returns true only when service.call returned without throwing.
     */
    public final boolean send(Bundle bundle) {
        this.connect();
        int stateBeforeWait = state.get();
        // Waits only while a bind is pending; the wait ends on notifyAll or after 2000 ms, and the
        // state is read again afterwards. A bind still pending after 2000 ms leaves state 2, so
        // the send returns false.
        if(stateBeforeWait == 2) {
            synchronized (waitLock) {
                try {
                    waitLock.wait(2000L);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers further up can still see it.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
        }

        boolean sent = false;
        try {
            int stateAfterWait = state.get();
            if(stateAfterWait == 4) {
                // Replacing message 2 makes it due 30000 ms after the most recent send that
                // reached the service.
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 30000L);
                this.service.call(bundle, null);
                sent = true;
            } else {
                AppLogger.logVerbose("", H0b32be7e._se_v1("").intern().concat(String.valueOf(stateAfterWait)));
            }
        } catch (Exception e) {
            AppLogger.logWarn(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern(), e);
            int currentState = state.get();
            AppLogger.logVerbose(H0b32be7e._se_v1("").intern(),
                    H0b32be7e._se_v1("").intern().concat(String.valueOf(currentState)));
            // A failure resets the state to 1 so the next send rebinds. From 2 the bind timeout is
            // cancelled too, and from 4 the binding is released first; other states are left
            // unchanged.
            switch(currentState) {
                case 2:
                    cancelTimeout();
                    setState(1);
                    break;
                case 3:
                    setState(1);
                    break;
                case 4:
                    setState(1);
                    unbind();
                    break;
            }
        }
        return sent;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // Only logged; the state is not changed here.
        String message = H0b32be7e._se_v1("").intern().concat(String.valueOf(componentName));
        AppLogger.logDebug(H0b32be7e._se_v1("").intern(), message);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Cancelled first so the 3000 ms timeout message cannot fire after the connection has
        // arrived.
        cancelTimeout();
        service = RemoteService.Stub.asInterface(iBinder);
        // With no interface, the binding is released and the state returns to 1.
        if (service == null) {
            AppLogger.logVerbose(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern());
            unbind();
            state.set(1);
        } else {
            // Only a bind awaited in state 2 becomes 4. A connection arriving after the state
            // moved elsewhere, such as a reset to 1 by a failed send, is unbound.
            if (state.get() == 2) {
                setState(4);
            } else if (state.get() != 4) {
                unbind();
            }

            // Notified after the state update, so a waiting send reads 4 on wake-up.
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // No unbind here; the state returns to 1, so a later connect calls bindService again.
        service = null;
        setState(1);
    }
}
