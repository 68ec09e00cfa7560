/*
 * Picks which installed package should act as the provider for a shared service and returns it as
 * a Task. findBestProvider first asks a content provider for an identifier
 * (readIdentifierFromProvider, cached after a success). Only if that yields nothing does it scan
 * packages exporting a matching service and compare each candidate's enabled state (isDone), the
 * validity of its metadata deadline (isRunning) and the deadline value. buildPackageInfo and
 * buildCurrentPackageInfo fill Tasks from PackageManager version data and metadata, while the
 * receiver and service probes inspect manifest components. Two static fields cache the provider
 * identifier and the signature comparison.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;
import app.config.ConfigManager;
import app.config.ExpiryChecker;
import app.model.Task;
import app.task.Endpoints;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class ProviderChecker {
/**
 * Returns the provider-reported package as soon as one is found, whatever its done or running
 * state; otherwise chooses among the own package, a previously stored package and all scanned
 * service packages. It returns null when no candidate qualifies.
 */
public static Task findBestProvider(Context context) {
Context appContext = ContextResolver.getResolvedContext(context).getApplicationContext();
Task currentPackageInfo = buildCurrentPackageInfo(appContext);
String tag = StringDecoder._se_v1("").intern();
if (currentPackageInfo != null) {
AppLogger.logFine(tag, StringDecoder._se_v1("").intern() + currentPackageInfo);
                return currentPackageInfo;
}
List<String> servicePackages = collectServicePackages(appContext);
Task fallbackCandidate = buildPackageInfo(appContext, appContext.getPackageName());
Task task = null;
// With no service packages found, the app's own package is used only if its service is enabled;
// otherwise the result stays null.
if (servicePackages.size() <= 0) {
if (fallbackCandidate != null && fallbackCandidate.isDone()) {
task = fallbackCandidate;
}
AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
} else {
StoreManager storeManager = StoreManager.getInstance(appContext);
String storeKey = StringDecoder._se_v1("").intern();
String storedPackage = storeManager.getValue(storeKey, null);
// A stored package counts only if it is non-empty and still has a receiver for the checked action.
Task storedCandidate = !TextUtils.isEmpty(storedPackage) ? hasBroadcastReceiver(appContext, storedPackage, StringDecoder._se_v1("").intern()) ? buildPackageInfo(appContext, storedPackage) : null : null;
if (storedCandidate == null || !storedCandidate.isDone()) {
storedCandidate = null;
}
if (fallbackCandidate == null || !fallbackCandidate.isDone()) {
fallbackCandidate = null;
}
if (storedCandidate == null) {
storedCandidate = null;
}

// The stored candidate replaces the own-package one when the latter is null, or under the deadline
// and running comparison below. Example with neither running: own deadline 100 and stored 200
// gives the stored one; stored 50 keeps the own one.
if (fallbackCandidate == null
|| (storedCandidate != null
&& (fallbackCandidate.isRunning()
? !storedCandidate.isRunning()
|| fallbackCandidate.getDeadline() <= storedCandidate.getDeadline()
: !storedCandidate.isRunning()
&& fallbackCandidate.getDeadline() <= storedCandidate.getDeadline()))) {
fallbackCandidate = storedCandidate;
}


HashMap<String, Task> candidates = new HashMap<>();
// The survivor is moved into the running slot when isRunning is true, so the scan below compares
// running and non-running candidates separately.
Task runningCandidate = fallbackCandidate == null ? null : fallbackCandidate.isRunning() ? fallbackCandidate : null;
if (runningCandidate != null) {
fallbackCandidate = null;
}
for (int i = 0; i < servicePackages.size(); i++) {
String keyPackage = servicePackages.get(i);
if (!TextUtils.isEmpty(keyPackage)) {
Task candidate = buildPackageInfo(appContext, keyPackage);
if (candidate != null) {
candidates.put(keyPackage, candidate);
if (candidate.isDone()) {
if (candidate.isRunning()) {
// Within each slot the candidate with the larger deadline wins, and only enabled (isDone)
// candidates take part. A tie keeps the earlier one because the comparison is strict.
if (runningCandidate == null || candidate.getDeadline() > runningCandidate.getDeadline()) {
runningCandidate = candidate;
}
}
else if (fallbackCandidate == null || candidate.getDeadline() > fallbackCandidate.getDeadline()) {
fallbackCandidate = candidate;
}
}
}
}
}
// A done candidate whose isRunning is false takes precedence; the best running one is returned
// only when no such candidate exists.
if (fallbackCandidate != null) {
task = fallbackCandidate;
} else {
AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
task = runningCandidate;
}
}
// Before returning, the chosen name and deadline are written into the logger context so later
// reports carry them; both branches record the same fields.
if (task != null) {
boolean running = task.isRunning();
String logPrefix = StringDecoder._se_v1("").intern();
String contextPrefix = StringDecoder._se_v1("").intern();
String separator = StringDecoder._se_v1("").intern();
if (running) {
String suffix = StringDecoder._se_v1("").intern();
AppLogger.setupContext(appContext, contextPrefix + task.getName() + separator + task.getDeadline() + suffix);
AppLogger.logFine(tag, logPrefix + task.getName() + separator + task.getDeadline() + suffix);
return task;
}
String suffix = StringDecoder._se_v1("").intern();
AppLogger.setupContext(appContext, contextPrefix + task.getName() + separator + task.getDeadline() + suffix);
AppLogger.logFine(tag, logPrefix + task.getName() + separator + task.getDeadline() + suffix);
return task;
}
// Reaching here means no candidate was found, which is reported separately from the normal log.
AppLogger.reportContext(appContext, StringDecoder._se_v1("").intern());
AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
return task;
}
/** Returns the upper-case hex digest of the package's first signing certificate. */
private static String getSignatureDigest(Context mContext, String  pkg) {
                if (!TextUtils.isEmpty(pkg) && mContext != null) {
                try {
                PackageInfo packageInfo = mContext.getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                Signature[] signatureArray = packageInfo.signatures;
                Signature signature = signatureArray[0];
                byte[] sig = signature.toByteArray();
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder._se_v1("").intern());
                byte[] digest = messageDigest.digest(sig);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                // Masking turns the signed byte into 0..255, so a byte of -1 becomes "FF" rather
                // than a sign-extended string.
                int num = digest[i] & 0xff;
                String hexString = Integer.toHexString(num);
                hexString = hexString.toUpperCase(Locale.US);
                // One-digit values get an extra prefix, so each byte's hex text is at least two
                // characters.
                if (hexString.length() == 1) {
                stringBuffer.append(StringDecoder._se_v1("").intern());
                        }
                stringBuffer.append(hexString);
                        }
                String digestHex = stringBuffer.toString();
                return digestHex;
                } catch (Exception e) {
                // Any failure, such as an unknown package or an unavailable digest algorithm, is
                // logged and yields null.
                String message = StringDecoder._se_v1("").intern() + e;
                AppLogger.logInfo(StringDecoder._se_v1("").intern(), message);
                return null;
                        }
                    }
                return null;
        }

    /**
     * Without a configured ExpiryChecker every deadline counts as invalid, so isRunning ends up
     * false.
     */
    private static boolean isTimeValid(Context context, long deadline) {
ExpiryChecker instance = ConfigManager.getInstance().getExpiryChecker(context);
if (instance != null) {
return instance.isValid(deadline);
        }
return false;
    }
/**
 * Returns null unless the package has a receiver for at least one of two actions. Otherwise it
 * fills a Task with the version code as attempts, the version name as result and the metadata
 * deadline, then sets done from isServiceEnabled and running from the deadline check.
 */
private static Task buildPackageInfo(Context context, String packageName) {
Task task;
if (TextUtils.isEmpty(packageName) || (!hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern()) && !hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern()))) {
return null;
}
Task candidate = new Task(packageName);
String tag = "";
try {
PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 128);
ApplicationInfo applicationInfo = null;
if (packageInfo != null) {
candidate.setAttempts(packageInfo.versionCode);
candidate.setResult(packageInfo.versionName);
applicationInfo = packageInfo.applicationInfo;
}
if (applicationInfo != null) {
candidate.setDeadline(PushSetupVerifier.parseLongMetaData(context, packageName));
}
task = candidate;
} catch (Exception e) {
// A lookup failure, for instance a package uninstalled between the receiver check and this call,
// drops the candidate.
AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
task = null;
}
if (task != null) {
task.setDone(isServiceEnabled(context, packageName));
task.setRunning(isTimeValid(context, task.getDeadline()));
}
return task;
    }
/**
 * Unlike buildPackageInfo, no receiver check is made, and the Task is returned even when its
 * service is disabled.
 */
private static Task buildCurrentPackageInfo(Context context) {
String identifier = readIdentifierFromProvider(context);
if (TextUtils.isEmpty(identifier)) {
return null;
} else {
Task task = new Task(identifier);
PackageInfo packageInfo;
try {
packageInfo = context.getPackageManager().getPackageInfo(identifier, 128);
} catch (Exception e) {
e.printStackTrace();
AppLogger.logDebugWithThrowable(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
return null;
            }
ApplicationInfo applicationInfo = null;
if (packageInfo != null) {
task.setAttempts(packageInfo.versionCode);
task.setResult(packageInfo.versionName);
applicationInfo = packageInfo.applicationInfo;
}
if (applicationInfo != null) {
task.setDeadline(PushSetupVerifier.parseLongMetaData(context, identifier));
}
task.setRunning(isTimeValid(context, task.getDeadline()));
task.setDone(isServiceEnabled(context, identifier));
return task;
        }
    }
public static boolean hasServiceReceiver(Context context, String packageName) {
return hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern());
    }
public static boolean hasIdentifierReceiver(Context context, String packageName) {
return hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern());
    }
public static boolean hasAdvertiseReceiver(Context context, String packageName) {
return hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern());
    }
/**
 * Query exceptions are swallowed, so any failure reads as "no receiver".
 */
private static boolean hasBroadcastReceiver(Context context, String packageName, String action) {
Intent intent = new Intent(action);
intent.setPackage(packageName);
List<ResolveInfo> list = null;
try {
list = context.getPackageManager().queryBroadcastReceivers(intent, 576);
} catch (Exception unused) {
}
if (list == null || list.size() <= 0) {
return false;
}
return true;
    }
/**
 * A package appears once per matching service, so the list can hold duplicates; the scan in
 * findBestProvider then rebuilds the same candidate again.
 */
private static List<String> collectServicePackages(Context context) {
MainThreadLog.warnOnMainThread(StringDecoder._se_v1("").intern());
ArrayList<String> packages = new ArrayList<>();
Intent intent = new Intent(StringDecoder._se_v1("").intern());
List<ResolveInfo> list = null;
try {
list = context.getPackageManager().queryIntentServices(intent, 576);
} catch (Exception unused) {
}
if (list != null && list.size() > 0) {
for (int i = 0; i < list.size(); i++) {
ResolveInfo resolveInfo = list.get(i);
if (resolveInfo != null) {
String packageName = resolveInfo.serviceInfo.packageName;
if (!TextUtils.isEmpty(packageName)) {
packages.add(packageName);
}
}
}
}
if (packages.size() <= 0) {
AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
}
return packages;
    }
/**
 * Returns 1 when a receiver for the second action exists, otherwise 0 for the first action,
 * otherwise -1; the second action takes precedence.
 */
public static int getReceiverStatus(Context context, String packageName) {
int status = hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern()) ? 0 : -1;
return hasBroadcastReceiver(context, packageName, StringDecoder._se_v1("").intern()) ? 1 : status;
    }
/**
 * Only an exported service with one specific class name counts. The setting 1 (explicitly enabled)
 * enables it, and 0 (default) defers to the manifest's enabled flag. When several entries match,
 * the last one checked decides.
 */
public static boolean isServiceEnabled(Context context, String packageName) {
if (TextUtils.isEmpty(packageName) || context == null) {
return false;
}
Intent intent = new Intent(StringDecoder._se_v1("").intern());
intent.setPackage(packageName);
PackageManager packageManager = context.getPackageManager();
List<ResolveInfo> services = packageManager.queryIntentServices(intent, 576);
if (services == null || services.size() <= 0) {
AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
return false;
}
boolean enabled = false;
for (int i = 0; i < services.size(); i++) {
ResolveInfo resolveInfo = services.get(i);
if (!(resolveInfo == null || resolveInfo.serviceInfo == null)) {
String serviceName = resolveInfo.serviceInfo.name;
boolean exported = resolveInfo.serviceInfo.exported;
String serviceClassName = StringDecoder._se_v1("").intern();
if (serviceClassName.equals(serviceName) && exported) {
boolean serviceEnabled = resolveInfo.serviceInfo.enabled;
int componentEnabledSetting = packageManager.getComponentEnabledSetting(new ComponentName(packageName, serviceClassName));
if (componentEnabledSetting == 1) {
enabled = true;
} else if (componentEnabledSetting == 0 && serviceEnabled) {
enabled = true;
} else {
enabled = false;
}
}
}
}
return enabled;
    }
/**
 * The result, including false, is cached after the first call. A null context or an unresolved
 * authority gives a null digest, which never equals the expected value.
 */
public static boolean isSignedByExpected(Context context) {
if (cachedSignatureMatch != null) {
return cachedSignatureMatch;
}
String providerPackage = null;
if (context != null) {
String authority = StringDecoder._se_v1("").intern();
if (!TextUtils.isEmpty(authority)) {
ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(authority, 128);
if (providerInfo != null) {
providerPackage = providerInfo.packageName;
}
}
}
String signatureDigest = getSignatureDigest(context, providerPackage);
String expectedDigest = StringDecoder._se_v1("").intern();
cachedSignatureMatch = Boolean.valueOf(expectedDigest.equals(signatureDigest));
return cachedSignatureMatch;
    }
    /**
     * Set only after a successful provider read; empty means the provider is queried again next
     * time.
     */
    private static String cachedIdentifier = null;
    private static Boolean cachedSignatureMatch = null;
/**
 * Cursor rows are key/value pairs: one key supplies the identifier and another a boolean flag. The
 * identifier is returned and cached only when it is non-empty and the flag parses as true, and
 * later rows overwrite earlier ones.
 */
public static String readIdentifierFromProvider(Context context) {
String keyColumn = StringDecoder._se_v1("").intern();
String closeErrorMessage = StringDecoder._se_v1("").intern();
String tag = StringDecoder._se_v1("").intern();
if (!TextUtils.isEmpty(cachedIdentifier)) {
return cachedIdentifier;
}
String identifier = null;
Cursor query = null;
try {
query = context.getContentResolver().query(Endpoints.primaryUri, null, null, null, null);
if (query != null) {
boolean enabled = false;
while (query.moveToNext()) {
// Rows with neither key are ignored; a missing column makes getColumnIndex return -1 and the read
// may throw, which lands in the catch below.
boolean equals = StringDecoder._se_v1("").intern().equals(query.getString(query.getColumnIndex(keyColumn)));
String valueColumn = StringDecoder._se_v1("").intern();
if (equals) {
identifier = query.getString(query.getColumnIndex(valueColumn));
} else if (StringDecoder._se_v1("").intern().equals(query.getString(query.getColumnIndex(keyColumn)))) {
enabled = Boolean.parseBoolean(query.getString(query.getColumnIndex(valueColumn)));
}
}
if (TextUtils.isEmpty(identifier)) {
try {
query.close();
} catch (Exception e) {
AppLogger.logWarn(tag, closeErrorMessage, e);
}
return null;
} else if (!enabled) {
try {
// A present identifier with the flag false or absent is rejected and not cached.
query.close();
} catch (Exception e) {
AppLogger.logWarn(tag, closeErrorMessage, e);
}
return null;
} else {
cachedIdentifier = identifier;
try {
query.close();
} catch (Exception e) {
AppLogger.logWarn(tag, closeErrorMessage, e);
}
return identifier;
}
} else {
AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
if (query != null) {
try {
query.close();
} catch (Exception e) {
AppLogger.logWarn(tag, closeErrorMessage, e);
}
}
return null;
}
} catch (Exception e) {
// Query or read errors give null; on every path the cursor is closed, and close errors are only
// logged.
AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
if (query != null) {
try {
query.close();
} catch (Exception closeError) {
AppLogger.logWarn(tag, closeErrorMessage, closeError);
}
}
return null;
} catch (Throwable th) {
// Non-Exception throwables still close the cursor before being rethrown.
if (query != null) {
try {
query.close();
} catch (Exception e) {
AppLogger.logWarn(tag, closeErrorMessage, e);
}
}
throw th;
    }

}
}
