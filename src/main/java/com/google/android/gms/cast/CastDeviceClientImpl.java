package com.google.android.gms.cast;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import app.tasks.Task;
import tasks.TaskCompletionSource;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CastDeviceClientImpl extends com.google.android.gms.common.api.GoogleApi implements CastDeviceClient {
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_BUILDER;
    public static final int J;
    private static final com.google.android.gms.common.api.Api API;
    private static final com.google.android.gms.cast.internal.Logger G;
    private int x;
    private final Cast.Listener D;
    private final List E;
    private ApplicationMetadata t;
    private String u;
    private final CastDevice A;
    private double v;
    private boolean w;
    private int y;
    TaskCompletionSource p;
    TaskCompletionSource o;
    private final Object r;
    private final Object s;
    private boolean n;
    private int F;
    private Handler l;
    private EqualizerSettings z;
    private boolean m;
    final Map B;
    final Map C;
    private final AtomicLong q;
    final CastDeviceControllerListener controllerListener;

    static {
        J = 0;
        G = new com.google.android.gms.cast.internal.Logger(H0b32be7e._se_v1("").intern());
        CLIENT_BUILDER = new CastClientBuilder();
        API = new com.google.android.gms.common.api.Api(H0b32be7e._se_v1("")
                .intern(), CLIENT_BUILDER, com.google.android.gms.cast.internal.CastClientKeys.CAST_DEVICE_CLIENT);
    }

    static void clearMessageListeners(final CastDeviceClientImpl castClient) {
        castClient.clearMessageListeners();
    }

    CastDeviceClientImpl(final Context context, final Cast.CastOptions castOptions) {
        super(context, CastDeviceClientImpl.API, castOptions, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
        this.controllerListener = new CastDeviceControllerListener(this);
        this.r = new Object();
        this.s = new Object();
        this.E = Collections.synchronizedList(new ArrayList<Object>());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, H0b32be7e._se_v1("")
                .intern());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(castOptions, "");
        this.D = castOptions.listener;
        this.A = castOptions.device;
        this.B = new HashMap();
        this.C = new HashMap();
        this.q = new AtomicLong(0L);
        this.F = 1;
        this.defaultVolumeIncrement();
    }

    static void failLaunch(final CastDeviceClientImpl castClient, final int n) {
        castClient.failLaunch(n);
    }

    static void completeLaunch(final CastDeviceClientImpl castClient, final Cast.ApplicationConnectionResult result) {
        synchronized (castClient.r) {
            if (castClient.o != null) {
                castClient.o.setResult(result);
            }
            castClient.o = null;
        }
    }

    static void completeRequest(final CastDeviceClientImpl castClient, final long n, final int n2) {
        TaskCompletionSource source;
        synchronized (castClient.B) {
            source = (TaskCompletionSource) castClient.B.remove(n);
        }
        if (source != null) {
            if (n2 == 0) {
                source.setResult(null);
            } else {
                source.setException(toApiException(n2));
            }
        }
    }

    static void completeStop(final CastDeviceClientImpl castClient, final int n) {
        synchronized (castClient.s) {
            if (castClient.p == null) {
                return;
            }
            if (n == 0) {
                castClient.p.setResult(new Status(0));
            } else {
                castClient.p.setException(toApiException(n));
            }
            castClient.p = null;
        }
    }

    static void setConnectionState(final CastDeviceClientImpl castClient, final int connectionState) {
        castClient.F = connectionState;
    }

    private static ApiException toApiException(final int n) {
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(new Status(n));
    }

    private final Task unregisterControllerListener(final com.google.android.gms.cast.internal.ICastDeviceControllerListener k) {
        return doUnregisterEventListener(com.google.android.gms.common.internal.Preconditions.checkNotNull(this.registerListener(k, H0b32be7e._se_v1("").intern())
                .getListenerKey(), H0b32be7e._se_v1("")
                .intern()), 8415);
    }

    private final void checkConnected() {
        com.google.android.gms.common.internal.Preconditions.checkState(this.isConnected(), H0b32be7e._se_v1("")
                .intern());
    }

    private final void clearMessageListeners() {
        CastDeviceClientImpl.G.a(H0b32be7e._se_v1("").intern());
        synchronized (this.C) {
            this.C.clear();
        }
    }

    private final void setLaunchSource(final TaskCompletionSource launchCallback) {
        synchronized (this.r) {
            if (this.o != null) {
                this.failLaunch(2477);
            }
            this.o = launchCallback;
        }
    }

    private final void failLaunch(final int n) {
        synchronized (this.r) {
            if (this.o != null) {
                this.o.setException(toApiException(n));
            }
            this.o = null;
        }
    }

    private final void checkNotDisconnected() {
        com.google.android.gms.common.internal.Preconditions.checkState(this.F != 1, H0b32be7e._se_v1("")
                .intern());
    }

    static Handler getHandler(final CastDeviceClientImpl castClient) {
        if (castClient.l == null) {
            castClient.l = new com.google.android.gms.internal.cast.CastHandler(castClient.getLooper());
        }
        return castClient.l;
    }

    static Cast.Listener getListener(final CastDeviceClientImpl castClient) {
        return castClient.D;
    }

    static CastDevice getDevice(final CastDeviceClientImpl castClient) {
        return castClient.A;
    }

    static com.google.android.gms.cast.internal.Logger getLogger() {
        return CastDeviceClientImpl.G;
    }

    static Task unregisterControllerListener(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.ICastDeviceControllerListener k) {
        return castClient.unregisterControllerListener(k);
    }

    static List getConnectionListeners(final CastDeviceClientImpl castClient) {
        return castClient.E;
    }

    static void setApplicationMetadata(final CastDeviceClientImpl castClient, final ApplicationMetadata applicationMetadata) {
        castClient.t = applicationMetadata;
    }

    static void setApplicationStatus(final CastDeviceClientImpl castClient, final String applicationStatus) {
        castClient.u = applicationStatus;
    }

    static void forceApplicationStatusReport(final CastDeviceClientImpl castClient, final boolean force) {
        castClient.n = true;
    }

    static void forceDeviceStatusReport(final CastDeviceClientImpl castClient, final boolean force) {
        castClient.m = true;
    }

    static void resetState(final CastDeviceClientImpl castClient) {
        castClient.x = -1;
        castClient.y = -1;
        castClient.t = null;
        castClient.u = null;
        castClient.v = 0.0;
        castClient.defaultVolumeIncrement();
        castClient.w = false;
        castClient.z = null;
    }

    static void onApplicationStatus(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.ApplicationStatus status) {
        boolean b = false;
        final String applicationStatus = status.getApplicationStatus();
        if (!com.google.android.gms.cast.internal.CastUtils.equal(applicationStatus, castClient.u)) {
            castClient.u = applicationStatus;
            b = true;
        }
        final com.google.android.gms.cast.internal.Logger logger = CastDeviceClientImpl.G;
        final String intern = H0b32be7e._se_v1("").intern();
        final Object[] array = { null, null };
        array[0] = b;
        array[1] = castClient.n;
        logger.a(intern, array);
        if (castClient.D != null && (b || castClient.n)) {
            castClient.D.onApplicationStatusChanged();
        }
        castClient.n = false;
    }

    static void onDeviceStatus(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.DeviceStatus status) {
        final ApplicationMetadata metadata = status.getApplicationMetadata();
        if (!com.google.android.gms.cast.internal.CastUtils.equal(metadata, castClient.t)) {
            castClient.t = metadata;
            castClient.D.onApplicationMetadataChanged(castClient.t);
        }
        final double volume = status.getVolume();
        boolean volumeChanged = false;
        if (!Double.isNaN(volume) && Math.abs(volume - castClient.v) > 1.0E-7) {
            castClient.v = volume;
            volumeChanged = true;
        }
        final boolean muted = status.isMute();
        if (muted != castClient.w) {
            castClient.w = muted;
            volumeChanged = true;
        }
        final com.google.android.gms.cast.internal.Logger logger = CastDeviceClientImpl.G;
        final String intern = H0b32be7e._se_v1("").intern();
        final Object[] array = { null, null };
        array[0] = volumeChanged;
        array[1] = castClient.m;
        logger.a(intern, array);
        if (castClient.D != null && (volumeChanged || castClient.m)) {
            castClient.D.onVolumeChanged();
        }
        Double.isNaN(status.getStepInterval());
        final int activeInputState = status.getActiveInputState();
        boolean b = false;
        if (activeInputState != castClient.x) {
            castClient.x = activeInputState;
            b = true;
        }
        final com.google.android.gms.cast.internal.Logger logger2 = CastDeviceClientImpl.G;
        final String intern2 = H0b32be7e._se_v1("").intern();
        final Object[] array2 = { null, null };
        array2[0] = b;
        array2[1] = castClient.m;
        logger2.a(intern2, array2);
        if (castClient.D != null && (b || castClient.m)) {
            castClient.D.onActiveInputStateChanged(castClient.x);
        }
        final int standbyState = status.getStandbyState();
        boolean b2 = true;
        if (standbyState != castClient.y) {
            castClient.y = standbyState;
        }
        else {
            b2 = false;
        }
        final com.google.android.gms.cast.internal.Logger logger3 = CastDeviceClientImpl.G;
        final String intern3 = H0b32be7e._se_v1("").intern();
        final Object[] array3 = { null, null };
        array3[0] = b2;
        array3[1] = castClient.m;
        logger3.a(intern3, array3);
        if (castClient.D != null && (b2 || castClient.m)) {
            castClient.D.onStandbyStateChanged(castClient.y);
        }
        if (!com.google.android.gms.cast.internal.CastUtils.equal(castClient.z, status.getEqualizerSettings())) {
            castClient.z = status.getEqualizerSettings();
        }
        castClient.m = false;
    }

    final void launchApplication(final String s, final String s2, final LaunchOptions options, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource launchCallback) {
        this.checkConnected();
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).launchApplication(s, s2, options);
        this.setLaunchSource(launchCallback);
    }

    public final void joinApplication(final String s, final JoinOptions options, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource launchCallback) {
        this.checkConnected();
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).joinApplication(s, options);
        this.setLaunchSource(launchCallback);
    }

    final void sendMessage(final String value, final String key, final String s, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        final long requestId = this.q.incrementAndGet();
        this.checkConnected();
        try {
            // lets the RemoteException handler stand even where the binder call declares no throws
            if (false) {
                throw (RemoteException) null;
            }
            this.B.put(requestId, source);
            ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).sendMessage(key, s, requestId);
        } catch (RemoteException ex) {
            this.B.remove(requestId);
            source.setException(ex);
        }
    }

    public final void setMute(final boolean b, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).setMute(b, this.v, this.w);
        source.setResult(null);
    }

    public final void setVolume(final double n, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).setVolume(n, this.v, this.w);
        source.setResult(null);
    }

    public final void stopApplication(final String s, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        this.checkConnected();
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).stopApplication(s);
        synchronized (this.s) {
            if (this.p != null) {
                source.setException(toApiException(2001));
            }
            else {
                this.p = source;
            }
        }
    }

    final double defaultVolumeIncrement() {
        if (this.A.hasCapability(2048)) {
            return 0.02;
        }
        if (!this.A.hasCapability(4) || this.A.hasCapability(1) || H0b32be7e._se_v1("").intern().equals(this.A.getModelName())) {
            return 0.05;
        }
        return 0.02;
    }

    @Override
    public final double getVolume() {
        this.checkConnected();
        return this.v;
    }

    @Override
    public final void addConnectionListener(final DeviceConnectionListener listener) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener);
        this.E.add(listener);
    }

    @Override
    public final Task disconnect() {
        final Task task = this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(DisconnectCall.CALL).setMethodKey(8403).build());
        this.clearMessageListeners();
        this.unregisterControllerListener(this.controllerListener);
        return task;
    }

    @Override
    public final boolean isConnected() {
        return this.F == 2;
    }

    @Override
    public final boolean isMute() {
        this.checkConnected();
        return this.w;
    }

    @Override
    public final Task removeMessageReceivedCallbacks(final String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
        }
        Cast.MessageReceivedCallback messageListener;
        synchronized (this.C) {
            messageListener = (Cast.MessageReceivedCallback) this.C.remove(key);
        }
        return this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run((client, source) -> {
            this.checkNotDisconnected();
            if (messageListener != null) {
                ((com.google.android.gms.cast.internal.CastDeviceService)((com.google.android.gms.cast.internal.CastServiceClient)client).getService()).unregisterNamespace(key);
            }
            ((TaskCompletionSource)source).setResult(null);
        }).setMethodKey(8414).build());
    }

    @Override
    public final Task setMessageReceivedCallbacks(final String key, final Cast.MessageReceivedCallback messageListener) {
        com.google.android.gms.cast.internal.CastUtils.throwIfInvalidNamespace(key);
        if (messageListener != null) {
            synchronized (this.C) {
                this.C.put(key, messageListener);
            }
        }
        return this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run((client, source) -> {
            this.checkNotDisconnected();
            ((com.google.android.gms.cast.internal.CastDeviceService)((com.google.android.gms.cast.internal.CastServiceClient)client).getService()).unregisterNamespace(key);
            if (messageListener != null) {
                ((com.google.android.gms.cast.internal.CastDeviceService)((com.google.android.gms.cast.internal.CastServiceClient)client).getService()).registerNamespace(key);
            }
            ((TaskCompletionSource)source).setResult(null);
        }).setMethodKey(8413).build());
    }

    @Override
    public final Task connect() {
        return this.doRegisterEventListener(com.google.android.gms.common.api.internal.RegistrationMethods.builder().withHolder(this.registerListener(this.controllerListener, H0b32be7e._se_v1("").intern())).register(new RegisterListenerCall(this)).unregister(UnregisterListenerCall.CALL).setFeatures(CastFeatures.CONNECT).setMethodKey(8428).build());
    }

    @Override
    public final Task sendMessage(final String key, final String s) {
        com.google.android.gms.cast.internal.CastUtils.throwIfInvalidNamespace(key);
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
        }
        if (s.length() > 524288) {
            CastDeviceClientImpl.G.f(H0b32be7e._se_v1("").intern(), new Object[0]);
            throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
        }
        return this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(new SendMessageCall(this, null, key, s)).setMethodKey(8405).build());
    }
}
