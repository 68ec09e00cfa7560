/*
 * Wraps one cast device connection as a task-based API and caches what the device last reported:
 * volume, mute, active input, standby state, application metadata and application status. The
 * connection state starts at 1, and isConnected holds only at 2. Launch, join, stop and message
 * sends each park a TaskCompletionSource, in a single launch slot, a single stop slot or a
 * request-id map. CastDeviceControllerListener receives the service callbacks and uses this
 * class's static accessors to update the cache and complete those sources. connect registers that
 * listener, and disconnect queues the disconnect, clears the message callbacks and unregisters the
 * listener.
 */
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
    private static final com.google.android.gms.cast.internal.Logger LOGGER;
    /**
     * Set to -1 by resetState, so the next reported input state that differs counts as a change.
     */
    private int activeInputState;
    private final Cast.Listener castListener;
    /**
     * A synchronized list, so listeners can be added from any thread without further locking.
     */
    private final List connectionListeners;
    private ApplicationMetadata applicationMetadata;
    private String applicationStatus;
    private final CastDevice castDevice;
    private double volume;
    private boolean muted;
    private int standbyState;
    /**
     * At most one stop is pending; stopLock guards it, and completeStop clears it after completing
     * it.
     */
    TaskCompletionSource stopSource;
    /**
     * At most one launch or join is pending; launchLock guards it, and a new one fails the
     * previous one first.
     */
    TaskCompletionSource launchSource;
    private final Object launchLock;
    private final Object stopLock;
    /**
     * When set, the next onApplicationStatus notifies the listener even without a change, then
     * clears the flag.
     */
    private boolean applicationStatusReportForced;
    /**
     * 1 before connect; isConnected needs 2, and checkNotDisconnected rejects only 1.
     */
    private int connectionState;
    /**
     * Created lazily by getHandler on the client's looper.
     */
    private Handler handler;
    private EqualizerSettings equalizerSettings;
    private boolean deviceStatusReportForced;
    /**
     * Maps a request id to the task of its message send; every access synchronizes on the map
     * itself.
     */
    final Map pendingRequests;
    /**
     * Maps a namespace to its Cast.MessageReceivedCallback, and is guarded by its own monitor.
     */
    final Map messageCallbacks;
    /**
     * incrementAndGet is used, so the first request id is 1.
     */
    private final AtomicLong requestIdCounter;
    final CastDeviceControllerListener controllerListener;

    static {
        J = 0;
        LOGGER = new com.google.android.gms.cast.internal.Logger(H0b32be7e._se_v1("").intern());
        CLIENT_BUILDER = new CastClientBuilder();
        API = new com.google.android.gms.common.api.Api(H0b32be7e._se_v1("")
                .intern(), CLIENT_BUILDER, com.google.android.gms.cast.internal.CastClientKeys.CAST_DEVICE_CLIENT);
    }

    /**
     * Static bridges like this one let other classes in the package, mainly the controller
     * listener and its runnables, reach private members.
     */
    static void clearMessageListeners(final CastDeviceClientImpl castClient) {
        castClient.clearMessageListeners();
    }

    CastDeviceClientImpl(final Context context, final Cast.CastOptions castOptions) {
        super(context, CastDeviceClientImpl.API, castOptions, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
        this.controllerListener = new CastDeviceControllerListener(this);
        this.launchLock = new Object();
        this.stopLock = new Object();
        this.connectionListeners = Collections.synchronizedList(new ArrayList<Object>());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, H0b32be7e._se_v1("")
                .intern());
        com.google.android.gms.common.internal.Preconditions.checkNotNull(castOptions, "");
        this.castListener = castOptions.listener;
        this.castDevice = castOptions.device;
        this.pendingRequests = new HashMap();
        this.messageCallbacks = new HashMap();
        this.requestIdCounter = new AtomicLong(0L);
        // No connection exists yet, so checkConnected and checkNotDisconnected both fail until the
        // state changes.
        this.connectionState = 1;
        this.defaultVolumeIncrement();
    }

    static void failLaunch(final CastDeviceClientImpl castClient, final int n) {
        castClient.failLaunch(n);
    }

    /**
     * A result with no pending launch is dropped. Clearing the slot means a late second callback
     * cannot complete the same task twice.
     */
    static void completeLaunch(final CastDeviceClientImpl castClient, final Cast.ApplicationConnectionResult result) {
        synchronized (castClient.launchLock) {
            if (castClient.launchSource != null) {
                castClient.launchSource.setResult(result);
            }
            castClient.launchSource = null;
        }
    }

    /**
     * The entry is removed under the map lock, but the task is completed outside it. A status of 0
     * succeeds with null, and any other status fails with an ApiException carrying it. An id that
     * is unknown or already removed is ignored.
     */
    static void completeRequest(final CastDeviceClientImpl castClient, final long n, final int n2) {
        TaskCompletionSource source;
        synchronized (castClient.pendingRequests) {
            source = (TaskCompletionSource) castClient.pendingRequests.remove(n);
        }
        if (source != null) {
            if (n2 == 0) {
                source.setResult(null);
            } else {
                source.setException(toApiException(n2));
            }
        }
    }

    /**
     * Status 0 completes the pending stop with Status(0), and any other code fails it. The slot is
     * then cleared so the next stopApplication can register.
     */
    static void completeStop(final CastDeviceClientImpl castClient, final int n) {
        synchronized (castClient.stopLock) {
            if (castClient.stopSource == null) {
                return;
            }
            if (n == 0) {
                castClient.stopSource.setResult(new Status(0));
            } else {
                castClient.stopSource.setException(toApiException(n));
            }
            castClient.stopSource = null;
        }
    }

    static void setConnectionState(final CastDeviceClientImpl castClient, final int connectionState) {
        castClient.connectionState = connectionState;
    }

    /**
     * Turns a raw status code into the ApiException the tasks fail with, for example 2001 for a
     * stop already in progress.
     */
    private static ApiException toApiException(final int n) {
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(new Status(n));
    }

    /**
     * Builds a listener holder for the given listener only to obtain its key, then asks the API to
     * drop the registration under method key 8415.
     */
    private final Task unregisterControllerListener(final com.google.android.gms.cast.internal.ICastDeviceControllerListener k) {
        return doUnregisterEventListener(com.google.android.gms.common.internal.Preconditions.checkNotNull(this.registerListener(k, H0b32be7e._se_v1("").intern())
                .getListenerKey(), H0b32be7e._se_v1("")
                .intern()), 8415);
    }

    /**
     * Throws IllegalStateException unless connectionState is 2.
     */
    private final void checkConnected() {
        com.google.android.gms.common.internal.Preconditions.checkState(this.isConnected(), H0b32be7e._se_v1("")
                .intern());
    }

    private final void clearMessageListeners() {
        CastDeviceClientImpl.LOGGER.a(H0b32be7e._se_v1("").intern());
        synchronized (this.messageCallbacks) {
            this.messageCallbacks.clear();
        }
    }

    /**
     * If a launch is still pending, it is failed with status 2477 before being replaced, so each
     * launch or join task completes exactly once.
     */
    private final void setLaunchSource(final TaskCompletionSource launchCallback) {
        synchronized (this.launchLock) {
            if (this.launchSource != null) {
                this.failLaunch(2477);
            }
            this.launchSource = launchCallback;
        }
    }

    private final void failLaunch(final int n) {
        synchronized (this.launchLock) {
            if (this.launchSource != null) {
                this.launchSource.setException(toApiException(n));
            }
            this.launchSource = null;
        }
    }

    /**
     * Weaker than checkConnected, because any state other than 1 passes.
     */
    private final void checkNotDisconnected() {
        com.google.android.gms.common.internal.Preconditions.checkState(this.connectionState != 1, H0b32be7e._se_v1("")
                .intern());
    }

    /**
     * The handler is built on first use on the API's looper; the controller listener posts its
     * events to it.
     */
    static Handler getHandler(final CastDeviceClientImpl castClient) {
        if (castClient.handler == null) {
            castClient.handler = new com.google.android.gms.internal.cast.CastHandler(castClient.getLooper());
        }
        return castClient.handler;
    }

    static Cast.Listener getListener(final CastDeviceClientImpl castClient) {
        return castClient.castListener;
    }

    static CastDevice getDevice(final CastDeviceClientImpl castClient) {
        return castClient.castDevice;
    }

    static com.google.android.gms.cast.internal.Logger getLogger() {
        return CastDeviceClientImpl.LOGGER;
    }

    static Task unregisterControllerListener(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.ICastDeviceControllerListener k) {
        return castClient.unregisterControllerListener(k);
    }

    static List getConnectionListeners(final CastDeviceClientImpl castClient) {
        return castClient.connectionListeners;
    }

    static void setApplicationMetadata(final CastDeviceClientImpl castClient, final ApplicationMetadata applicationMetadata) {
        castClient.applicationMetadata = applicationMetadata;
    }

    static void setApplicationStatus(final CastDeviceClientImpl castClient, final String applicationStatus) {
        castClient.applicationStatus = applicationStatus;
    }

    static void forceApplicationStatusReport(final CastDeviceClientImpl castClient, final boolean force) {
        castClient.applicationStatusReportForced = true;
    }

    static void forceDeviceStatusReport(final CastDeviceClientImpl castClient, final boolean force) {
        castClient.deviceStatusReportForced = true;
    }

    /**
     * Puts the cache back to its unknown state. The -1 values make the next real input or standby
     * value register as a change.
     */
    static void resetState(final CastDeviceClientImpl castClient) {
        castClient.activeInputState = -1;
        castClient.standbyState = -1;
        castClient.applicationMetadata = null;
        castClient.applicationStatus = null;
        castClient.volume = 0.0;
        castClient.defaultVolumeIncrement();
        castClient.muted = false;
        castClient.equalizerSettings = null;
    }

    /**
     * The listener fires when the status string differs from the cached one or a report was
     * forced. The flag is cleared afterwards either way. For example, receiving "A" twice in a row
     * notifies once, unless a report was forced between the two.
     */
    static void onApplicationStatus(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.ApplicationStatus status) {
        boolean b = false;
        final String applicationStatus = status.getApplicationStatus();
        if (!com.google.android.gms.cast.internal.CastUtils.equal(applicationStatus, castClient.applicationStatus)) {
            castClient.applicationStatus = applicationStatus;
            b = true;
        }
        final com.google.android.gms.cast.internal.Logger logger = CastDeviceClientImpl.LOGGER;
        final String intern = H0b32be7e._se_v1("").intern();
        final Object[] array = { null, null };
        array[0] = b;
        array[1] = castClient.applicationStatusReportForced;
        logger.a(intern, array);
        if (castClient.castListener != null && (b || castClient.applicationStatusReportForced)) {
            castClient.castListener.onApplicationStatusChanged();
        }
        castClient.applicationStatusReportForced = false;
    }

    /**
     * Handles four reports in order, each compared against the cache: metadata, then volume and
     * mute, then active input, then standby. The forced flag can fire each of the last three
     * callbacks, and it is cleared only once all of them have run.
     */
    static void onDeviceStatus(final CastDeviceClientImpl castClient, final com.google.android.gms.cast.internal.DeviceStatus status) {
        final ApplicationMetadata metadata = status.getApplicationMetadata();
        if (!com.google.android.gms.cast.internal.CastUtils.equal(metadata, castClient.applicationMetadata)) {
            castClient.applicationMetadata = metadata;
            castClient.castListener.onApplicationMetadataChanged(castClient.applicationMetadata);
        }
        final double volume = status.getVolume();
        boolean volumeChanged = false;
        // NaN is ignored, and changes of 1e-7 or less do not count. A move from 0.5 to 0.50000005
        // leaves the cached volume and the callback untouched.
        if (!Double.isNaN(volume) && Math.abs(volume - castClient.volume) > 1.0E-7) {
            castClient.volume = volume;
            volumeChanged = true;
        }
        final boolean muted = status.isMute();
        // A mute toggle alone also counts as a volume change, so onVolumeChanged covers both.
        if (muted != castClient.muted) {
            castClient.muted = muted;
            volumeChanged = true;
        }
        final com.google.android.gms.cast.internal.Logger logger = CastDeviceClientImpl.LOGGER;
        final String intern = H0b32be7e._se_v1("").intern();
        final Object[] array = { null, null };
        array[0] = volumeChanged;
        array[1] = castClient.deviceStatusReportForced;
        logger.a(intern, array);
        if (castClient.castListener != null && (volumeChanged || castClient.deviceStatusReportForced)) {
            castClient.castListener.onVolumeChanged();
        }
        Double.isNaN(status.getStepInterval());
        final int activeInputState = status.getActiveInputState();
        boolean b = false;
        if (activeInputState != castClient.activeInputState) {
            castClient.activeInputState = activeInputState;
            b = true;
        }
        final com.google.android.gms.cast.internal.Logger logger2 = CastDeviceClientImpl.LOGGER;
        final String intern2 = H0b32be7e._se_v1("").intern();
        final Object[] array2 = { null, null };
        array2[0] = b;
        array2[1] = castClient.deviceStatusReportForced;
        logger2.a(intern2, array2);
        if (castClient.castListener != null && (b || castClient.deviceStatusReportForced)) {
            castClient.castListener.onActiveInputStateChanged(castClient.activeInputState);
        }
        final int standbyState = status.getStandbyState();
        // b2 starts true and is cleared only when the standby state matches the cached value.
        boolean b2 = true;
        if (standbyState != castClient.standbyState) {
            castClient.standbyState = standbyState;
        }
        else {
            b2 = false;
        }
        final com.google.android.gms.cast.internal.Logger logger3 = CastDeviceClientImpl.LOGGER;
        final String intern3 = H0b32be7e._se_v1("").intern();
        final Object[] array3 = { null, null };
        array3[0] = b2;
        array3[1] = castClient.deviceStatusReportForced;
        logger3.a(intern3, array3);
        if (castClient.castListener != null && (b2 || castClient.deviceStatusReportForced)) {
            castClient.castListener.onStandbyStateChanged(castClient.standbyState);
        }
        // Equalizer settings are cached when they differ, but no listener callback is made.
        if (!com.google.android.gms.cast.internal.CastUtils.equal(castClient.equalizerSettings, status.getEqualizerSettings())) {
            castClient.equalizerSettings = status.getEqualizerSettings();
        }
        castClient.deviceStatusReportForced = false;
    }

    /**
     * The service call is made before the task is parked. A launch already pending is failed with
     * status 2477 when this one takes the slot.
     */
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

    /**
     * Here the key is the message value and s is the namespace passed on to the service. The
     * request id is taken before the connection check, so a rejected call still uses up an id.
     */
    final void sendMessage(final String value, final String key, final String s, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        final long requestId = this.requestIdCounter.incrementAndGet();
        this.checkConnected();
        try {
            // lets the RemoteException handler stand even where the binder call declares no throws
            if (false) {
                throw (RemoteException) null;
            }
            // Registering before the binder call ensures that an immediate success or failure
            // callback finds the task. If the call throws, the entry is removed and the task fails
            // with that exception.
            this.pendingRequests.put(requestId, source);
            ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).sendMessage(key, s, requestId);
        } catch (RemoteException ex) {
            this.pendingRequests.remove(requestId);
            source.setException(ex);
        }
    }

    /**
     * Passes the cached volume and mute state along. The task completes as soon as the call
     * returns, not when the device confirms the change.
     */
    public final void setMute(final boolean b, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).setMute(b, this.volume, this.muted);
        source.setResult(null);
    }

    public final void setVolume(final double n, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).setVolume(n, this.volume, this.muted);
        source.setResult(null);
    }

    /**
     * If a stop is already pending, the new task fails with 2001, while the earlier one keeps the
     * slot. The stop request has already been sent to the service by then.
     */
    public final void stopApplication(final String s, final com.google.android.gms.cast.internal.CastServiceClient client, final TaskCompletionSource source) {
        this.checkConnected();
        ((com.google.android.gms.cast.internal.CastDeviceService)client.getService()).stopApplication(s);
        synchronized (this.stopLock) {
            if (this.stopSource != null) {
                source.setException(toApiException(2001));
            }
            else {
                this.stopSource = source;
            }
        }
    }

    /**
     * Returns 0.02 when the device has capability 2048. Otherwise it returns 0.05 if the device
     * lacks 4, has 1, or has the model name being checked; in every other case it returns 0.02.
     * For example, a device with only capability 4 and another model gets 0.02.
     */
    final double defaultVolumeIncrement() {
        if (this.castDevice.hasCapability(2048)) {
            return 0.02;
        }
        if (!this.castDevice.hasCapability(4) || this.castDevice.hasCapability(1) || H0b32be7e._se_v1("").intern().equals(this.castDevice.getModelName())) {
            return 0.05;
        }
        return 0.02;
    }

    @Override
    public final double getVolume() {
        this.checkConnected();
        return this.volume;
    }

    @Override
    public final void addConnectionListener(final DeviceConnectionListener listener) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener);
        this.connectionListeners.add(listener);
    }

    /**
     * Message callbacks are cleared and the controller listener is unregistered right after the
     * disconnect is queued, without waiting for the returned task.
     */
    @Override
    public final Task disconnect() {
        final Task task = this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(DisconnectCall.CALL).setMethodKey(8403).build());
        this.clearMessageListeners();
        this.unregisterControllerListener(this.controllerListener);
        return task;
    }

    @Override
    public final boolean isConnected() {
        return this.connectionState == 2;
    }

    @Override
    public final boolean isMute() {
        this.checkConnected();
        return this.muted;
    }

    /**
     * The local callback is removed at once. The queued call tells the service to unregister the
     * namespace only if a callback was actually registered here. The call fails if the client is
     * still in state 1.
     */
    @Override
    public final Task removeMessageReceivedCallbacks(final String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
        }
        Cast.MessageReceivedCallback messageListener;
        synchronized (this.messageCallbacks) {
            messageListener = (Cast.MessageReceivedCallback) this.messageCallbacks.remove(key);
        }
        return this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run((client, source) -> {
            this.checkNotDisconnected();
            if (messageListener != null) {
                ((com.google.android.gms.cast.internal.CastDeviceService)((com.google.android.gms.cast.internal.CastServiceClient)client).getService()).unregisterNamespace(key);
            }
            ((TaskCompletionSource)source).setResult(null);
        }).setMethodKey(8414).build());
    }

    /**
     * A null listener leaves the local map untouched, yet the queued call still unregisters the
     * namespace on the service. A non-null listener is unregistered and then registered again,
     * replacing any earlier registration.
     */
    @Override
    public final Task setMessageReceivedCallbacks(final String key, final Cast.MessageReceivedCallback messageListener) {
        com.google.android.gms.cast.internal.CastUtils.throwIfInvalidNamespace(key);
        if (messageListener != null) {
            synchronized (this.messageCallbacks) {
                this.messageCallbacks.put(key, messageListener);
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

    /**
     * Registers the controller listener through a holder; RegisterListenerCall subscribes it and
     * UnregisterListenerCall removes it. This needs the CONNECT feature and uses method key 8428.
     */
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
        // The limit counts Java chars, not encoded bytes: 524288 chars are accepted, and 524289
        // are logged and rejected.
        if (s.length() > 524288) {
            CastDeviceClientImpl.LOGGER.f(H0b32be7e._se_v1("").intern(), new Object[0]);
            throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
        }
        return this.doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(new SendMessageCall(this, null, key, s)).setMethodKey(8405).build());
    }
}
