/*
 * Holds the process-wide push client state: the context, the registration id and alias kept both
 * in memory and in preferences, and a table of outstanding requests. init must run first; before
 * it, most methods log and return, or report state 102. Incoming intents are parsed into actions
 * and queued as local tasks, while outgoing actions become messages queued on the dispatcher.
 * Registration goes through register, which answers from the cached id, sends at once, or wraps
 * the request in a pending entry that a result callback or a timeout resolves by id.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import apkmanager.stringen.v1.StringDecoder;

import app.callback.PushMessageCallback;

import app.component.SignedNotificationGuard;

import com.vivo.push.util.VivoPushException;

import app.util.AppLogger;
import app.util.CipherKeys;
import app.util.ContextResolver;
import app.util.ProviderChecker;
import app.util.PushSetupVerifier;
import app.util.SharedPrefsStore;

import app.packet.AckPacket;
import app.packet.BaseRequest;
import app.packet.CountedLabel;
import app.packet.TokenRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushManager {
    private static volatile PushManager instance;
    private String alias;
    Context context;
    private CommandParser commandParser = new IntentCommandParser();
    /**
     * Null until the first support check, then cached for the life of the instance.
     */
    private Boolean supported;
    private long lastRegisterTime = -1;
    private long lastCheckTime = -1;
    private long lastRetryTime = -1;
    /**
     * Elapsed-realtime of the last registration attempt, or -1 before any; read by isCooldownOver.
     */
    private long lastConnectTime = -1;
    /**
     * Outstanding requests keyed by the integer id from addPendingRequest; entries leave only
     * through removePendingRequest.
     */
    private SparseArray pendingRequests = new SparseArray();
    String regId;
    private long lastReportTime = -1;
    private int nextRequestId = 0;
    private long lastSyncTime = -1;
    private boolean enabled = true;
    private Long appVersion = null;
    private boolean inMainProcess = false;
    private int sdkVersion = 0;
    SharedPrefsStore store;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Returns false without a context; otherwise it stores and returns the support result, which
     * is computed once and then reused.
     */
    public final boolean checkRegistered() {
        if (this.context == null) {
            AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        this.supported = Boolean.valueOf(checkSupported());
        return this.supported.booleanValue();
    }

    public final boolean isInMainProcess() {
        return this.inMainProcess;
    }

    /**
     * Does work only while no context is set, so later calls keep the first context. The
     * acknowledgement is dispatched before the store exists, and the id and alias are loaded from
     * the store afterwards.
     */
    public final synchronized void init(Context context) {
        if (this.context == null) {
            this.context = ContextResolver.getResolvedContext(context);
            this.inMainProcess = ProviderChecker.hasAdvertiseReceiver(context, context.getPackageName());
            CipherKeys.getInstance().initContext(this.context);
            dispatchCommand(new AckPacket());
            this.store = new SharedPrefsStore();
            this.store.init(this.context, StringDecoder._se_v1("").intern());
            this.regId = getRegId();
            this.alias = this.store.getString(StringDecoder._se_v1("").intern(), null);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    protected final void onPackageChanged() throws VivoPushException {
        if (this.context != null) {
            PushSetupVerifier.verifyPushSetup(this.context);
        }
    }

    /**
     * Parses the intent; if a local task can be built, it attaches the callback and queues it. A
     * null action or a missing task is only logged, plus a log upload when a context exists.
     * Counted-label actions are queued without the context log line.
     */
    public final void handleIntent(Intent intent, PushMessageCallback callback) {
        Action action = this.commandParser.parseCommand(intent);
        Context context = getInstance().context;
        String tag = StringDecoder._se_v1("").intern();
        if (action == null) {
            AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
            if (context != null) {
                AppLogger.uploadLogs(context, StringDecoder._se_v1("").intern());
            }
            return;
        }
        SignedNotificationGuard task = this.commandParser.createTask(action);
        if (task != null) {
            if (context != null && !(action instanceof CountedLabel)) {
                AppLogger.logToContext(context, StringDecoder._se_v1("").intern().concat(String.valueOf(action)));
            }
            task.setHandler(callback);
            Dispatcher.enqueue(task);
            return;
        }
        AppLogger.logInfo(tag, StringDecoder._se_v1("").intern().concat(String.valueOf(action)));
        if (context != null) {
            AppLogger.uploadLogs(context, new StringBuilder(StringDecoder._se_v1("").intern()).append(action).append(StringDecoder._se_v1("").intern()).toString());
        }
    }

    /**
     * Removing the entry first means a result and a later timeout for the same id fire at most
     * once; an unknown id is only logged.
     */
    public final void onRequestState(String id, int state) {
        PendingRequest pendingRequest = removePendingRequest(id);
        if (pendingRequest != null) {
            pendingRequest.setResult(state);
            return;
        }
        AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
    }

    /**
     * Same as onRequestState, but also passes the result values to the pending entry, where the
     * token listener reads the first one as the registration id.
     */
    public final void onRequestResult(String id, int state, Object... args) {
        PendingRequest pendingRequest = removePendingRequest(id);
        if (pendingRequest != null) {
            pendingRequest.setResult(state, args);
            return;
        }
        AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
    }

    // Stores each entry with the current time in a JSON object kept in preferences.
    public final void addTimestampedEntries(List list) {
        String key = StringDecoder._se_v1("").intern();
        try {
            if (list.size() <= 0) {
                return;
            }
            String saved = this.store.getString(key, null);
            JSONObject object;
            if (TextUtils.isEmpty(saved)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(saved);
            }
            // Each entry gets the time of its own put, so a key that already exists gets a newer
            // timestamp.
            for (String entry : (List<String>) list) {
                object.put(entry, System.currentTimeMillis());
            }
            String json = object.toString();
            if (TextUtils.isEmpty(json)) {
                this.store.remove(key);
                return;
            }
            this.store.putString(key, json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.store.remove(key);
        }
    }

    /**
     * Deletes the listed keys from the stored object, the reverse of addTimestampedEntries; names
     * not present are ignored, an empty list changes nothing, and unparsable stored text removes
     * the key.
     */
    public final void removeTimestampedEntries(List list) {
        String key = StringDecoder._se_v1("").intern();
        try {
            if (list.size() <= 0) {
                return;
            }
            String saved = this.store.getString(key, null);
            JSONObject object;
            if (TextUtils.isEmpty(saved)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(saved);
            }
            for (String entry : (List<String>) list) {
                object.remove(entry);
            }
            String json = object.toString();
            if (TextUtils.isEmpty(json)) {
                this.store.remove(key);
                return;
            }
            this.store.putString(key, json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.store.remove(key);
        }
    }

    /**
     * Reports through listener codes: 102 without a context, 0 when an id is already known or the
     * request was sent without waiting, 1002 inside the cooldown, and 101 when the main-process
     * path is unsupported. Any other outcome arrives later through the pending entry.
     */
    final void register(StateListener listener) {
        PendingRequest pendingRequest = null;
        if (this.context == null) {
            if (listener != null) {
                listener.onStateChanged(102);
            }
        } else {
            this.regId = getRegId();
            if (!TextUtils.isEmpty(this.regId)) {
                if (listener != null) {
                    listener.onStateChanged(0);
                }
            } else if (!isCooldownOver(this.lastConnectTime)) {
                if (listener != null) {
                    listener.onStateChanged(1002);
                }
            } else {
                // Stamped before sending, so a second call within 2 seconds gets 1002 even if this
                // attempt fails.
                this.lastConnectTime = SystemClock.elapsedRealtime();
                String packageName = this.context.getPackageName();
                if (this.context != null) {
                    TokenRequest tokenRequest = new TokenRequest(true, packageName);
                    tokenRequest.clearExtra();
                    tokenRequest.clearRegion();
                    tokenRequest.clearDeviceId();
                    tokenRequest.setChannel(100);
                    // In the main process the request waits for a result only when support is
                    // confirmed. Elsewhere it waits only when the version resolved from the
                    // context is 2; otherwise it is sent without waiting and reported as 0 at
                    // once.
                    if (this.inMainProcess) {
                        if (checkSupported()) {
                            pendingRequest = createRequest(tokenRequest, listener);
                        } else if (listener != null) {
                            listener.onStateChanged(101);
                        }
                    } else {
                        boolean needsRequest = tokenRequest.resolveVersion(this.context) == 2;
                        if (needsRequest) {
                            pendingRequest = createRequest(tokenRequest, listener);
                        } else {
                            dispatchCommand(tokenRequest);
                            if (listener != null) {
                                listener.onStateChanged(0);
                            }
                        }
                    }
                } else if (listener != null) {
                    listener.onStateChanged(102);
                }
                // The token listener becomes the entry's first callback, so setResult updates the
                // stored id before the caller's listener runs; execute then sends the request and
                // starts its timeout.
                if (pendingRequest != null) {
                    pendingRequest.setListener(new TokenStateListener(this, pendingRequest));
                    pendingRequest.execute();
                }
            }
        }
    }

    /**
     * Registers the entry to get its id and writes that id into the request as its token, so the
     * reply can be matched back to this entry; the runnable sends the request only when execute
     * runs.
     */
    private PendingRequest createRequest(TokenRequest tokenRequest, StateListener listener) {
        PendingRequest pendingRequest = new PendingRequest(tokenRequest, listener);
        final String requestId = addPendingRequest(pendingRequest);
        tokenRequest.setToken(requestId);
        pendingRequest.setTask(new ConnectRunnable(this, tokenRequest, requestId));
        return pendingRequest;
    }

    /**
     * Support needs an app version of at least 1230 and the feature flag. Without a context the
     * version is -1, so the cached answer is false, and a later change in either input is not seen
     * by this instance.
     */
    private boolean checkSupported() {
        if (this.supported == null) {
            this.supported = Boolean.valueOf(getAppVersion() >= 1230 && PushSetupVerifier.isFeatureEnabled(this.context));
        }
        return this.supported.booleanValue();
    }

    public final void setAlias(String alias) {
        this.alias = alias;
        this.store.putString(StringDecoder._se_v1("").intern(), alias);
    }

    /**
     * Clears the alias only when the list holds the current one; a null alias matches a list that
     * contains null.
     */
    public final void removeAliasIfListed(List list) {
        if (list.contains(this.alias)) {
            clearAlias();
        }
    }

    /**
     * Stores the entry under the current counter, returns that counter as a string, then advances
     * it; for example, the first call stores key 0 and returns "0".
     */
    private synchronized String addPendingRequest(PendingRequest pendingRequest) {
        this.pendingRequests.put(this.nextRequestId, pendingRequest);
        return Integer.toString(this.nextRequestId++);
    }

    /**
     * Returns and deletes the entry for the id, or returns null when the id is null, not an
     * integer or unknown; parse failures are swallowed.
     */
    final synchronized PendingRequest removePendingRequest(String id) {
        PendingRequest pendingRequest;
        if (id != null) {
            try {
                pendingRequest = (PendingRequest) this.pendingRequests.get(Integer.parseInt(id));
                this.pendingRequests.delete(Integer.parseInt(id));
            } catch (Exception unused) {
                pendingRequest = null;
            }
        } else {
            pendingRequest = null;
        }
        return pendingRequest;
    }

    final void scheduleTimeout(String id) {
        Dispatcher.postTimeout(new TimeoutRunnable(this, id));
    }

    // A new attempt is allowed when none was made yet, the clock went back, or 2 seconds have passed.
    private static boolean isCooldownOver(long lastTime) {
        long cooldown = 2000;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For example, with lastTime 10000 and now 11500 the result is false; at 12000 or later it
        // is true.
        return (lastTime == -1 || elapsedRealtime <= lastTime) ? true : !(elapsedRealtime < lastTime + cooldown);
    }

    public final void setRegId(String regId) {
        this.regId = regId;
        this.store.putString(StringDecoder._se_v1("").intern(), regId);
    }

    /**
     * Returns the in-memory id when one is set. Otherwise it reads the saved id (possibly null),
     * or returns an empty string when there is no store, and in both cases posts a background
     * refresh check with that value.
     */
    public final String getRegId() {
        String savedRegId = "";
        if (!TextUtils.isEmpty(this.regId)) {
            return this.regId;
        } else {
            if (this.store != null) {
                savedRegId = this.store.getString(StringDecoder._se_v1("").intern(), null);
            }
        }
        reportRegId(savedRegId);
        return savedRegId;
    }

    private void reportRegId(String regId) {
        Dispatcher.postToBackground(new RefreshTask(this, regId));
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final long getAppVersion() {
        if (this.context == null) {
            return -1;
        }
        if (this.appVersion == null) {
            this.appVersion = Long.valueOf(PushSetupVerifier.getLongMetaData(this.context));
        }
        return this.appVersion.longValue();
    }

    public final int getSdkVersion() {
        return this.sdkVersion;
    }

    public final void clearLocalData() {
        this.store.clearAll();
    }

    /**
     * Converts the action into a message and queues it; a null action, or one that gives no
     * message, is only logged, with an upload when a context exists.
     */
    public final void dispatchCommand(Action action) {
        Context context = getInstance().context;
        String tag = StringDecoder._se_v1("").intern();
        if (action == null) {
            AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
            if (context != null) {
                AppLogger.uploadLogs(context, StringDecoder._se_v1("").intern());
            }
        } else {
            Task task = this.commandParser.createMessage(action);
            if (task != null) {
                AppLogger.logFine(tag, StringDecoder._se_v1("").intern() + action);
                Dispatcher.enqueue(task);
                return;
            }
            AppLogger.logInfo(tag, StringDecoder._se_v1("").intern() + action);
            if (context != null) {
                AppLogger.uploadLogs(context, StringDecoder._se_v1("").intern() + action + StringDecoder._se_v1("").intern());
            }
        }
    }

    private void clearAlias() {
        this.alias = null;
        this.store.remove(StringDecoder._se_v1("").intern());
    }

    /**
     * Tracks one request waiting for a result: execute runs the send task, and setResult keeps the
     * result values and notifies the internal callback first and then the caller's listener.
     */
    public static final class PendingRequest {
        private StateListener callback;
        private Runnable onFinish;
        private Object[] resultArgs;
        private BaseRequest request;
        private StateListener listener;

        public PendingRequest(BaseRequest baseRequest, StateListener listener) {
            this.request = baseRequest;
            this.listener = listener;
        }

        public final void execute() {
            // Without a task, execute only logs, so setTask has to be called first.
            if (this.onFinish != null) {
                this.onFinish.run();
            } else {
                AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        }

        public final void setResult(int state, Object... args) {
            // Values are saved before notifying, so a callback can read them through
            // getResultArgs.
            this.resultArgs = args;
            if (this.callback != null) {
                this.callback.onStateChanged(state);
            }
            if (this.listener != null) {
                this.listener.onStateChanged(state);
            }
        }

        public final void setTask(Runnable runnable) {
            this.onFinish = runnable;
        }

        public final void setListener(StateListener stateListener) {
            this.callback = stateListener;
        }

        public final Object[] getResultArgs() {
            return this.resultArgs;
        }
    }
}
