/*
 * Bridge from an app to the push service app. init or register stores the application context. The
 * push package is resolved once per process: a service that is a system app, or one sharing a UID
 * with a decoded package, else a fallback. Request methods check readiness and build an explicit
 * intent carrying a numbered request type, app id, key, registration id and a JSON extra. They
 * start the service, or for clearNotifications bind to it and hand over a Bundle. Every request is
 * first rate-limited per type, and a rejected call reaches the result callback's onError with a
 * mapped code. Callbacks are stored here and exposed through getters.
 */
package push2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import init.Initializer;
import app.ipc.BundleCallback;
import model.CommandMode;
import model.RateRecord;
import app.push2.ChannelHandler;
import app.push2.DataMessageHandler;
import app.push2.PushResultDispatcher;
import app.push3.PackageInfoUtils;
import app.push3.PushLogger;
import codec.ByteUtils;
import push.CommandModeParser;
import push.DataMessageParser;
import push.MessageHandler;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push client: registers with the push app and hands it requests by intent or bound service.
 */
public class PushClient {

	/**
	 * 注册id
	 */
	private String regId = null;
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * Sent with every request intent; set by register, unregister or setAppCredentials.
	 */
	private String appId;
	private String appKey;

	/**
	 * Maps a request type (boxed int) to its RateRecord; shouldThrottle reads and updates it
	 * through getRateRecord.
	 */
	private ConcurrentHashMap rateRecords;

	private List interceptors = new ArrayList();
	private List channelHandlers = new ArrayList();

	private PushClient() {
		synchronized (PushClient.class) {
			// instanceCount makes a second construction throw rather than create another client.
			if (instanceCount > 0) {
				throw new RuntimeException(
						StringDecoder._se_v1(""
								).intern());
			} else {
				instanceCount++;
			}
		}

		// Two parsers and two handlers are installed in this order, and the lists keep that order
		// for their readers.
		addInterceptor(new DataMessageParser());
		addInterceptor(new CommandModeParser());
		addChannelHandler(new DataMessageHandler());
		addChannelHandler(new PushResultDispatcher());
		rateRecords = new ConcurrentHashMap();
	}

	public static int getTimeout() {
		return 3000;
	}

	public static String getAppTag() {
		return StringDecoder._se_v1(""
		).intern();
	}

	/**
	 * Stores the application context if none is set yet. Then the push app must be installed, have
	 * version code 1019 or above, and report true for a decoded boolean meta-data key.
	 */
	private boolean checkPushAvailable(Context context) {
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
		String pushPackage = getPushPackage(this.context);
		return PackageInfoUtils.isPackageInstalled(this.context, pushPackage) &&
				PackageInfoUtils.getPackageVersionCode(this.context, pushPackage) >= 1019 &&
				PackageInfoUtils.getBooleanMetaData(this.context, pushPackage, StringDecoder._se_v1(""
				).intern());
	}

	private void sendRequest(int type, String action, JSONObject result) {
		// The throttle check comes first, so a rejected request never builds an intent; the
		// callback gets the type's code, e.g. 12299 gives -3.
		if (shouldThrottle(type)) {
			if (resultCallback != null) {
				resultCallback.onError(mapErrorCode(type), StringDecoder._se_v1(""
				).intern());
			}
			return;
		}

		// Failures to build or start the intent are only logged; the caller gets no callback.
		try {
			Intent intent = buildIntent(type, action, result);
			context.startService(intent);
		} catch (Exception e) {
			PushLogger.logError(StringDecoder._se_v1(""
			).intern() + e.getMessage());
		}
	}

	/**
	 * Sends an empty action; only setPushSwitch and setPushTime pass a non-empty one.
	 */
	private void sendSimpleRequest(int type, JSONObject result) {
		sendRequest(type, "", result);
	}

	/**
	 * A type's first call creates a record with count 1. A later call restarts the window with
	 * count 1 when more than 1000 ms have passed since the window began; otherwise it adds 1.
	 * Calls at 0, 400 and 900 ms give counts 1, 2 and 3, and a call at 1500 ms gives 1 again.
	 */
	private RateRecord getRateRecord(int type) {
		if (rateRecords.containsKey(type)) {
			RateRecord rateRecord = (RateRecord) rateRecords.get(type);
			if (isRateLimited(rateRecord)) {
				rateRecord.setCount(1);
				rateRecord.setTimestamp(System.currentTimeMillis());
				PushLogger.logDebug(StringDecoder._se_v1(""
				).intern());
			} else {
				rateRecord.setCount(rateRecord.getCount() + 1);
				PushLogger.logDebug(StringDecoder._se_v1(""
				).intern());
			}
			return rateRecord;
		} else {
			RateRecord rateRecord = new RateRecord(System.currentTimeMillis(), 1);
			rateRecords.put(type, rateRecord);
			PushLogger.logDebug("");
			return rateRecord;
		}
	}

	/**
	 * Null handlers are skipped; the method is synchronized on the client because the list is a
	 * plain ArrayList.
	 */
	private synchronized void addInterceptor(MessageHandler messageHandler) {
		if (messageHandler != null) {
			interceptors.add(messageHandler);
		}
	}

	private synchronized void addChannelHandler(ChannelHandler channelHandler) {
		if (channelHandler != null) {
			channelHandlers.add(channelHandler);
		}
	}

	/**
	 * Requests acting on an existing registration need both a context and a registration id:
	 * status, tags, alias, push switch, push time and notification status. Registration,
	 * unregistration, clearing notifications, unsetTag and the notification switches need only the
	 * context.
	 */
	private boolean isReady() {
		return hasContext() && hasRegId();
	}

	private boolean hasContext() {
		return context != null;
	}

	private boolean hasRegId() {
		return regId != null;
	}

	private boolean isRateLimited(RateRecord rateRecord) {
		long timestamp = rateRecord.getTimestamp();
		long currentTime = System.currentTimeMillis();
		PushLogger.logDebug(StringDecoder._se_v1(""
		).intern() + timestamp
				+ StringDecoder._se_v1(""
				).intern() + currentTime);
		// True only when strictly more than 1000 ms have passed, so a call exactly 1000 ms after
		// the window began still counts in the old window.
		return currentTime - timestamp > 1000;
	}

	/**
	 * The holder class is initialized on the first getInstance call, and class initialization runs
	 * once, so exactly one client is built.
	 */
	private abstract static class InstanceHolder {
		private static final PushClient instance = new PushClient();
	}

	public static PushClient getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * 构建请求意图<br/>
	 * 包名及其他基础信息
	 *
	 * @param type   intent type
	 * @param action 附加内容
	 * @param result 合并进扩展信息的参数
	 * @return 请求意图
	 */
	private Intent buildIntent(int type, String action, JSONObject result) {
		// Targets the resolved push package with the action from getServiceAction; both read the
		// static package cache, and context must already be set.
		Intent intent = new Intent();
		String serviceAction = getServiceAction(context);
		intent.setAction(serviceAction);
		intent.setPackage(getPushPackage(context));
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), type);
		// The extra starts with this app's version name and code. Every key of result is then
		// copied in and replaces any entry of the same name.
		JSONObject extra = new JSONObject();
		try {
			extra.putOpt(StringDecoder._se_v1(""
			).intern(), PackageInfoUtils.getPackageVersionName(context, context.getPackageName()));
			extra.putOpt(StringDecoder._se_v1(""
			).intern(), PackageInfoUtils.getPackageVersionCode(context, context.getPackageName()));
			if (result != null) {
				Iterator<String> resultIterator = result.keys();
				while (resultIterator.hasNext()) {
					String key = resultIterator.next();
					extra.putOpt(key, result.get(key));
				}
			}
		} catch (Exception e) {

		} finally {
			// Placed in finally so the extra is attached even if a copy fails: keys copied before
			// the failure stay, and later ones are lost.
			intent.putExtra(StringDecoder._se_v1(""
			).intern(), extra.toString());
		}
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), action);
		// Identity fields follow: own package, appId, appKey, regId and the app tag; any of the
		// middle three may still be null.
		String packageName = context.getPackageName();
		intent.putExtra(StringDecoder._se_v1("")
				.intern(), packageName);
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), appId);
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), appKey);
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), regId);
		intent.putExtra(StringDecoder._se_v1(""
		).intern(), getAppTag());
		return intent;
	}

	/**
	 * 获取三方包名
	 *
	 * @param context the context
	 * @return the service package
	 */
	private String findServicePackage(Context context) {
		// The static action is filled lazily and shared with getServiceAction.
		if (TextUtils.isEmpty(serviceAction)) {
			serviceAction = new String(ByteUtils.toBytes(StringDecoder._se_v1(""
			).intern()));
		}
		Intent intent = new Intent(serviceAction);
		PackageManager packageManager = context.getPackageManager();
		// MATCH_UNINSTALLED_PACKAGES also lists packages removed with data kept. The first
		// candidate, in PackageManager order, that passes the checks below wins.
		List resolveInfoList = packageManager.queryIntentServices(intent, PackageManager.MATCH_UNINSTALLED_PACKAGES);
		Iterator<ResolveInfo> resolveInfoIterator = resolveInfoList.iterator();
		while (resolveInfoIterator.hasNext()) {
			ResolveInfo resolveInfo = resolveInfoIterator.next();
			String serviceInfo = resolveInfo.serviceInfo.packageName;
			try {
				// A candidate is accepted if it is a system app or its UID equals that of a
				// decoded package. A NameNotFoundException from either lookup skips it.
				boolean isSystemApp = ((context.getPackageManager()
						.getApplicationInfo(serviceInfo, 0).flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM);
				int packageUidSelf = context.getPackageManager().getPackageUid(serviceInfo, 0);
				int packageUidGetPackageName = context.getPackageManager()
						.getPackageUid(StringDecoder._se_v1(""
						).intern(), 0);
				boolean isCaller = packageUidSelf == packageUidGetPackageName;
				if (isSystemApp || isCaller) {
					return serviceInfo;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		// null makes callers fall back to fallbackPackageBytes and set foundService to false.
		return null;
	}

	/**
	 * 设置通知开关的回调
	 */
	private ISetAppNotificationCallBackService setNotificationCallback;

	public ISetAppNotificationCallBackService getSetNotificationCallback() {
		return setNotificationCallback;
	}

	/**
	 * 获取推信状态<br/>
	 * 请配合ICallBackResultService#onGetPushStatus
	 */
	public void queryPushStatus() {
		// Without context and registration id, the callback gets onGetPushStatus(-2, 0) and
		// nothing is sent.
		if (isReady()) {
			sendSimpleRequest(12306, null);
		} else if (getResultCallback() != null) {
			getResultCallback().onGetPushStatus(-2, 0);
		}
	}

	/**
	 * 获取推送服务版本号
	 *
	 * @return int versionCode
	 */
	public int getVersionCode() {
		// Without a context this returns 0 and does no package lookup.
		return hasContext() ? PackageInfoUtils.getPackageVersionCode(context, getPushPackage(context)) : 0;
	}

	/**
	 * 获取推送服务版本名
	 *
	 * @return String versionName
	 */
	public String getVersionName() {
		return hasContext() ? PackageInfoUtils.getPackageVersionName(context, getPushPackage(context)) : "";
	}

	/**
	 * Process-wide cache shared by every path that resolves the push package. cachedPackage is
	 * filled once, by resolvePackage or getPushPackage. foundService records whether it came from
	 * the service query, which decides the action getServiceAction returns.
	 */
	private static boolean foundService = false;
	private static String cachedPackage = null;
	private static final int[] fallbackPackageBytes = {};

	/**
	 * 获取意图标识
	 *
	 * @param context 上下文
	 * @return 意图action标识
	 */
	public String getServiceAction(Context context) {
		// Resolving the package first ensures foundService has been set before it is read.
		if (cachedPackage == null) {
			getPushPackage(context);
		}

		if (foundService) {
			if (TextUtils.isEmpty(serviceAction)) {
				serviceAction = new String(ByteUtils.toBytes(StringDecoder._se_v1(""
				).intern()));
			}
			return serviceAction;
		}

		// With no found service, the action is built from actionBytes.
		return PackageInfoUtils.fromCharCodes(actionBytes);
	}

	/**
	 * 普通pId、appId push注册<br/>
	 * 请配合ICallBackResultService#onRegister
	 *
	 * @param extra 备用pushsdk注册扩展参数
	 */
	public void registerPush(JSONObject extra) {
		if (hasContext()) {
			sendSimpleRequest(12289, extra);
		} else if (getResultCallback() != null) {
			getResultCallback().onRegister(-2, null);
		}
	}

	/**
	 * 获取注册id
	 *
	 * @return String id
	 */
	public String getRegId() {
		return regId;
	}

	/**
	 * 服务意图action
	 */
	private static String serviceAction = "";
	private static final int[] actionBytes = {};

	/**
	 * 单例容错
	 */
	private static int instanceCount = 0;

	/**
	 * Throws on a null context. Otherwise it stores the application context and resolves the
	 * package, hands the context to Initializer, sets PushLogger's logging flag, and returns this
	 * for chaining.
	 */
	public PushClient init(Context context, boolean log) {
		if (context == null) {
			throw new IllegalArgumentException(StringDecoder._se_v1(""
			).intern());
		}
		resolvePackage(context);
		Initializer initializer = new Initializer();
		initializer.initialize(this.context);
		PushLogger.setLoggingEnabled(log);
		return this;
	}

	/**
	 * 结果回调
	 */
	private ICallBackResultService resultCallback;

	/**
	 * Always replaces the stored context. Lookup runs only while cachedPackage is null, so later
	 * calls reuse the first result.
	 */
	public void resolvePackage(Context context) {
		this.context = context.getApplicationContext();
		if (cachedPackage == null) {
			String servicePackage = findServicePackage(this.context);
			if (servicePackage != null) {
				cachedPackage = servicePackage;
				foundService = true;
			} else {
				cachedPackage = PackageInfoUtils.fromCharCodes(fallbackPackageBytes);
				foundService = false;
			}
		}
	}

	/**
	 * 检查推送服务是否可用
	 *
	 * @return 是否可用
	 */
	public boolean isPushAvailable(Context context) {
		return checkPushAvailable(context);
	}

	/**
	 * 设置标签
	 *
	 * @param extra 备用pushsdk扩展参数
	 */
	public void setTag(JSONObject extra) {
		if (isReady()) {
			sendSimpleRequest(12310, extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 设置别名
	 *
	 * @param extra 备用pushsdk设置扩展参数
	 */
	public void setAlias(JSONObject extra) {
		if (isReady()) {
			sendSimpleRequest(12299, extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 注册推送
	 *
	 * @param context      上下文
	 * @param appId        appId
	 * @param appKey       appKey
	 * @param extra        备用pushsdk注册扩展参数
	 * @param registerCall 注册回调
	 */
	public void register(Context context, String appId, String appKey, JSONObject extra, ICallBackResultService registerCall) {
		if (context == null) {
			if (registerCall != null) {
				registerCall.onRegister(-2, null);
			}
			return;
		}

		// A context stored earlier is kept; only the first one is stored.
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}

		// When PackageInfoUtils reports push as disabled, credentials and callback stay unchanged
		// and the caller gets onRegister(-2, null).
		if (PackageInfoUtils.isPushEnabled(this.context)) {
			this.appId = appId;
			this.appKey = appKey;
			this.resultCallback = registerCall;
			// A null extra becomes a new object; a non-null one is changed in place, so the
			// caller's JSONObject gains the two version entries.
			if (extra == null) {
				extra = new JSONObject();
			}

			try {
				extra.putOpt(StringDecoder._se_v1(""
				).intern(), PackageInfoUtils.getAppVersionCode(context));
				extra.putOpt(StringDecoder._se_v1(""
				).intern(), PackageInfoUtils.getAppVersionName(context));
			} catch (JSONException jsonException) {
				PushLogger.logError(StringDecoder._se_v1(""
				).intern() + jsonException.getMessage());
			}

			// A JSON error only drops the version entries; registration is still sent as type
			// 12289.
			sendSimpleRequest(12289, extra);
		} else if (registerCall != null) {
			registerCall.onRegister(-2, null);
		}
	}

	/**
	 * 清除通知
	 */
	public void clearNotifications() {
		if (hasContext()) {
			// Uses bindService rather than startService, and needs only a context.
			bindAndSend(12313);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 取消别名
	 *
	 * @param extra 备用pushsdk取消别名扩展参数
	 */
	public void unsetAlias(JSONObject extra) {
		if (isReady()) {
			sendSimpleRequest(12300, extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 设置应用id
	 *
	 * @param appId  应用id
	 * @param appKey 应用key
	 */
	public void setAppCredentials(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * 设置推送总开关
	 *
	 * @param state
	 * @param extra
	 */
	public void setPushSwitch(int state, JSONObject extra) {
		if (isReady()) {
			// The state travels as the action string, e.g. 1 becomes "1".
			sendRequest(12307, state + "", extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 设置结果回调
	 *
	 * @param resultCallback
	 */
	public void setResultCallback(ICallBackResultService resultCallback) {
		this.resultCallback = resultCallback;
	}

	/**
	 * 设置推送时间<br/>
	 *
	 * @param days      日期集合
	 * @param startHour 开始小时
	 * @param startMin  开始分钟
	 * @param endHour   结束小时，不大于23
	 * @param endMin    结束分钟，不大于59
	 */
	public void setPushTime(List days, int startHour, int startMin, int endHour, int endMin, JSONObject extra) {
		if (isReady()) {
			// 8:30 to 7:00 fails because endHour < startHour, and 9:30 to 9:15 fails because the
			// hours match and endMin < startMin. 22:00 to 23:59 on [1, 5] passes. Capping endHour
			// at 23 also caps startHour at 23, and only a ready client can throw here.
			if (days == null || days.size() <= 0
					|| startHour < 0 || startMin < 0
					|| endHour < startHour || endHour > 23
					|| (endHour == startHour && endMin < startMin) || endMin > 59) {
				throw new IllegalArgumentException(
						StringDecoder._se_v1(""
						).intern());
			}

			try {
				JSONObject dataJson = new JSONObject();
				// Days become "1,5" for [1, 5]. The whole JSON travels as the action string, and
				// extra goes separately.
				dataJson.put(StringDecoder._se_v1(""
				).intern(), CommandMode.serialize(days));
				dataJson.put(StringDecoder._se_v1(""
				).intern(), startHour);
				dataJson.put(StringDecoder._se_v1(""
				).intern(), startMin);
				dataJson.put(StringDecoder._se_v1(""
				).intern(), endHour);
				dataJson.put(StringDecoder._se_v1(""
				).intern(), endMin);
				sendRequest(12298, dataJson.toString(), extra);
			} catch (JSONException jsonException) {
				PushLogger.logErrorWithTag(StringDecoder._se_v1(""
				).intern(), jsonException.getLocalizedMessage());
			}
		} else if (getResultCallback() != null) {
			getResultCallback().onSetPushTime(-2,
					StringDecoder._se_v1(""
							).intern());
		}
	}

	/**
	 * 设置regId
	 *
	 * @param regId setRegId
	 */
	public void setRegId(String regId) {
		this.regId = regId;
	}

	/**
	 * 普通pId、appId 反注册<br/>
	 * 请配合ICallBackResultService#onUnRegister
	 *
	 * @param context      上下文
	 * @param appId        appId
	 * @param appKey       appKey
	 * @param extra        备用pushsdk注册扩展参数
	 * @param registerCall 注册回调
	 */
	public void unregister(Context context, String appId, String appKey, JSONObject extra, ICallBackResultService registerCall) {
		// Unlike register, this stores credentials, callback and application context without
		// checks before delegating to unregisterPush.
		this.appId = appId;
		this.appKey = appKey;
		this.context = context.getApplicationContext();
		this.resultCallback = registerCall;
		unregisterPush(extra);
	}

	/**
	 * 反注册<br/>
	 * 请配合ICallBackResultService#onUnRegister
	 *
	 * @param extra 备用pushsdk注册扩展参数
	 */
	public void unregisterPush(JSONObject extra) {
		if (hasContext()) {
			sendSimpleRequest(12290, extra);
		} else if (getResultCallback() != null) {
			getResultCallback().onUnRegister(-2);
		}
	}

	/**
	 * 绑定服务并发送请求
	 *
	 * @param type event type
	 */
	public void bindAndSend(final int type) {
		// Same throttle as sendRequest; clearNotifications uses type 12313, so a rejected call
		// reports -12.
		if (shouldThrottle(type)) {
			if (resultCallback != null) {
				resultCallback.onError(mapErrorCode(type), StringDecoder._se_v1(""
				).intern());
			}
			return;
		}

		final Intent intent = buildIntent(type, "", null);
		context.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder service) {
				Bundle bundle = new Bundle();
				// Copies the extras that buildIntent always sets and hands them to the remote
				// stub's onResult.
				bundle.putAll(intent.getExtras());
				try {
					BundleCallback serviceStub = BundleCallback.Stub.asInterface(service);
					serviceStub.onResult(bundle);
				} catch (Exception e) {
					PushLogger.logDebug(StringDecoder._se_v1(""
					).intern() + e);
				}
				// Unbinding after one delivery makes each connection one-shot. A failing onResult
				// is only logged, and the unbind still runs.
				context.unbindService(this);
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {

			}
		}, Service.BIND_AUTO_CREATE);
	}

	/**
	 * 判断是否应该对特定请求类型应用频率限制
	 *
	 * @param type intent的requesttype
	 * @return boolean
	 */
	public boolean shouldThrottle(int type) {
		// The record is updated before the type test, so types 12291 and 12312 are counted but
		// never rejected. For other types, the third call within a window is rejected.
		RateRecord riskRecord = getRateRecord(type);
		return type != 12291
				&& type != 12312
				&& riskRecord.getCount() > 2;
	}

	/**
	 * 获取标签
	 *
	 * @param extra 备用pushsdk获取标签扩展参数
	 */
	public void getTags(JSONObject extra) {
		if (isReady()) {
			sendSimpleRequest(12308, extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 删除标签
	 *
	 * @param extra 备用pushsdk删除标签扩展参数
	 */
	public void unsetTag(JSONObject extra) {
		// Unlike setTag, this needs only a context, not a registration id.
		if (hasContext()) {
			sendSimpleRequest(12311, extra);
		} else {
			PushLogger.logErrorWithTag(StringDecoder._se_v1(""
			).intern(), StringDecoder._se_v1(""
			).intern());
		}
	}

	/**
	 * 通知总开关<br/>
	 * 异步返回
	 *
	 * @param callback setNotificationSwitch
	 */
	public void setNotificationSwitch(ISetAppNotificationCallBackService callback) {
		if (hasContext()) {
			// The callback is stored before the request is sent, and setNotificationCallback
			// writes the same field.
			this.setNotificationCallback = callback;
			sendSimpleRequest(12317, null);
		} else {
			if (callback != null) {
				callback.onSetAppNotificationSwitch(-2);
			}
		}
	}

	/**
	 * 设置通知状态回调接口
	 *
	 * @param callback setNotificationCallback
	 */
	public void setNotificationCallback(ISetAppNotificationCallBackService callback) {
		if (hasContext()) {
			this.setNotificationCallback = callback;
			// Shares the field with setNotificationSwitch, so the later caller's callback replaces
			// the earlier one; this request is type 12316.
			sendSimpleRequest(12316, null);
		} else {
			if (callback != null) {
				callback.onSetAppNotificationSwitch(-2);
			}
		}
	}

	/**
	 * 通知状态回调接口
	 */
	private IGetAppNotificationCallBackService getNotificationCallback;

	/**
	 * 获取通知总开关状态<br/>
	 * 异步返回
	 *
	 * @param callback getNotificationCallback
	 */
	public void setGetNotificationCallback(IGetAppNotificationCallBackService callback) {
		if (hasContext()) {
			this.getNotificationCallback = callback;
			sendSimpleRequest(12318, null);
		} else {
			if (callback != null) {
				callback.onGetAppNotificationSwitch(-2, 0);
			}
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 将请求类型映射为错误码
	 */
	public int mapErrorCode(int type) {
		// Maps a request type to the error code that onError reports when it is throttled, e.g.
		// 12309 gives -5. Unknown types give 0.
		switch (type) {
			case 12289:
				return -1;
			case 12290:
				return -2;
			case 12291:
				return -14;
			case 12298:
				return -11;
			case 12299:
				return -3;
			case 12300:
				return -4;
			case 12306:
				return -10;
			case 12307:
				return -6;
			case 12308:
				return -7;
			case 12309:
				return -5;
			case 12310:
				return -8;
			case 12311:
				return -9;
			case 12312:
				return -13;
			case 12313:
				return -12;
			case 12316:
				return -15;
			case 12317:
				return -16;
			case 12318:
				return -17;
			default:
				return 0;
		}
	}

	/**
	 * 获取推信包名
	 *
	 * @param context the context
	 * @return
	 */
	public String getPushPackage(Context context) {
		// Same lazy resolution as resolvePackage but leaves the stored context alone; whichever
		// runs first fixes the package for the process.
		if (cachedPackage == null) {
			String servicePackage = findServicePackage(context);
			if (servicePackage != null) {
				cachedPackage = servicePackage;
				foundService = true;
			} else {
				cachedPackage = PackageInfoUtils.fromCharCodes(fallbackPackageBytes);
				foundService = false;
			}
		}
		return cachedPackage;
	}

	/**
	 * 获取通知状态<br/>
	 * 请配合ICallBackResultService#onGetNotificationStatus
	 *
	 * @param extra 扩展参数
	 */
	public void queryNotificationStatus(JSONObject extra) {
		if (isReady()) {
			sendSimpleRequest(12309, extra);
		} else if (getResultCallback() != null) {
			getResultCallback().onGetNotificationStatus(-2, 0);
		}
	}

	/**
	 * Returns the live list built in the constructor, not a copy.
	 */
	public List getInterceptors() {
		return interceptors;
	}

	public List getChannelHandlers() {
		return channelHandlers;
	}

	public ICallBackResultService getResultCallback() {
		return resultCallback;
	}

	public IGetAppNotificationCallBackService getGetNotificationCallback() {
		return getNotificationCallback;
	}


}
