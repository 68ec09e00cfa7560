/*
 * Acts on a received push action for this app. execute takes the action as a BlobRecord and copies
 * its header into a MediaRecord. Only when the record targets this package does it clear the
 * default notification, dispatch an AttributeMap of message details through PushManager, and
 * branch on the record's skip type. Type 1 relaunches the app through ForegroundLauncher on a new
 * thread, type 2 opens a URL, type 3 does nothing more, and type 4 starts an intent URI limited to
 * this app's exported activities. Handled types end with postResult; putExtras is shared with
 * ForegroundLauncher.
 */
package app.component;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.model.ActionData;
import app.model.MediaRecord;
import app.packet.AttributeMap;
import app.packet.BlobRecord;
import app.task.Action;
import app.task.Dispatcher;
import app.task.PushManager;
import app.util.AppLogger;
import app.util.EntryJson;
import app.util.NotificationHelper;
import app.util.PushSetupVerifier;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

final class LaunchActionHandler extends SignedNotificationGuard {
    /**
     * The action goes to the guard superclass; execute later casts the action it receives to
     * BlobRecord, so any other runtime type throws there.
     */
    LaunchActionHandler(Action anAction) {
        super(anAction);
    }

    /**
     * Hands the record to a ResultNotifier run on the background dispatcher, so execute returns
     * without waiting for it.
     */
    private void postResult(MediaRecord record) {
        Dispatcher.postToBackground(new ResultNotifier(this, record));
    }

    /**
     * Returns the same intent it was given, for chaining; a null map leaves it unchanged. Values
     * are cast to String, so for example {a=1, null=2} adds only the extra a=1.
     */
    static Intent putExtras(Intent intent, Map extras) {
        if (extras != null && extras.entrySet() != null) {
            Iterator iterator = extras.entrySet().iterator();

            while(true) {
                Entry entry;
                // The inner loop skips null entries and null keys, and returns once the iterator
                // is exhausted.
                do {
                    if (!iterator.hasNext()) {
                        return intent;
                    }

                    entry = (Entry)iterator.next();
                } while(entry == null || entry.getKey() == null);

                intent.putExtra((String)entry.getKey(), (String)entry.getValue());
            }
        } else {
            return intent;
        }
    }

    @Override
    protected final void execute(Action anAction) {
        BlobRecord blobRecord = (BlobRecord)anAction;
        ActionData header = blobRecord.getHeader();
        String tag = StringDecoder._se_v1("").intern();
        // Without a header there is nothing to act on, so the action ends after logging.
        if (header == null) {
            AppLogger.logFine(tag, StringDecoder._se_v1("").intern());
        } else {
            MediaRecord record = EntryJson.copyRecord(header);
            String targetPackage = blobRecord.getTargetPackage();
            // A null or different target package makes this false, which sends control to the
            // final else branch, which only logs.
            boolean isOwnPackage = this.context.getPackageName().equals(targetPackage);
            if (isOwnPackage) {
                NotificationHelper.cancelDefault(this.context);
            }

            if (isOwnPackage) {
                // The map is built with a fixed id and filled with one fixed entry, the message id
                // as a string, this package name, and the value from
                // PushSetupVerifier.getStringMetaData when it is non-empty.
                AttributeMap attributes = new AttributeMap(1030L);
                HashMap values = new HashMap();
                values.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                String value = String.valueOf(blobRecord.getMessageId());
                values.put(StringDecoder._se_v1("").intern(), value);
                value = this.context.getPackageName();
                values.put(StringDecoder._se_v1("").intern(), value);
                value = PushSetupVerifier.getStringMetaData(this.context, this.context.getPackageName());
                if (!TextUtils.isEmpty(value)) {
                    values.put(StringDecoder._se_v1("").intern(), value);
                }

                attributes.setAttributes(values);
                // The command is dispatched before the skip type is examined, so it is sent even
                // for unknown types.
                PushManager.getInstance().dispatchCommand(attributes);
                AppLogger.logFine(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(record.getSkipType()).append(StringDecoder._se_v1("").intern()).toString()));
                switch(record.getSkipType()) {
                // The launcher runs on its own thread and the result is posted right after
                // starting it, without waiting for the launch to finish.
                case 1:
                    (new Thread(new ForegroundLauncher(this, this.context, record.getExtras()))).start();
                    this.postResult(record);
                    return;
                case 2:
                    String url = record.getSkipContent();
                    // Only URLs beginning with one of two prefixes are opened; any other is logged
                    // and skipped, but the result is still posted.
                    if (!url.startsWith(StringDecoder._se_v1("").intern())
                            && !url.startsWith(StringDecoder._se_v1("").intern())) {
                        AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent viewIntent = new Intent(StringDecoder._se_v1("").intern(), uri);
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        putExtras(viewIntent, record.getExtras());

                        // A start failure, such as no activity handling the Uri, is only logged
                        // and does not stop postResult.
                        try {
                            this.context.startActivity(viewIntent);
                        } catch (Exception e) {
                            AppLogger.logInfo(tag, (StringDecoder._se_v1("").intern() + String.valueOf(uri)));
                        }
                    }

                    this.postResult(record);
                    return;
                case 3:
                    this.postResult(record);
                    return;
                case 4:
                    String intentUri = record.getSkipContent();

                    // Only intents that resolve to an exported activity of this app are started.
                    try {
                        // URI_INTENT_SCHEME parses the intent: form, so the string can carry its
                        // own package, component, selector, flags and extras.
                        Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                        String intentPackage = intent.getPackage();
                        boolean noPackage = TextUtils.isEmpty(intentPackage);
                        String separator = StringDecoder._se_v1("").intern();
                        // An empty package passes; a package naming another app is rejected, and
                        // returning here skips postResult.
                        if (!noPackage && !this.context.getPackageName().equals(intentPackage)) {
                            AppLogger.logInfo(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(this.context.getPackageName()).append(separator).append(intent.getPackage()).toString()));
                            return;
                        }

                        String componentPackage;
                        if (intent.getComponent() == null) {
                            componentPackage = null;
                        } else {
                            componentPackage = intent.getComponent().getPackageName();
                        }

                        // The explicit component, if present, must also belong to this app.
                        if (!TextUtils.isEmpty(componentPackage) && !this.context.getPackageName().equals(componentPackage)) {
                            AppLogger.logInfo(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(this.context.getPackageName()).append(separator).append(intent.getPackage()).toString()));
                            return;
                        }

                        // Android resolves a selector in place of the intent itself, so clearing
                        // it and pinning the package keeps resolution within this app's
                        // activities.
                        intent.setSelector(null);
                        intent.setPackage(this.context.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        putExtras(intent, record.getExtras());
                        // MATCH_DEFAULT_ONLY mirrors how startActivity resolves implicit intents.
                        // If nothing resolves, activityInfo is null and the start is still
                        // attempted, with its failure caught below.
                        ActivityInfo activityInfo = intent.resolveActivityInfo(this.context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        // A resolved activity that is not exported is refused, and no result is
                        // posted.
                        if (activityInfo != null && !activityInfo.exported) {
                            AppLogger.logInfo(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(activityInfo.toString()).toString()));
                            return;
                        }

                        this.context.startActivity(intent);
                    } catch (Exception e) {
                        AppLogger.logWarn(tag, StringDecoder._se_v1("").intern() + String.valueOf(intentUri), e);
                    }

                    this.postResult(record);
                    return;
                // Unknown skip types are only logged and post no result.
                default:
                    AppLogger.logInfo(tag, (StringDecoder._se_v1("").intern() + record.getSkipType()));
                }
            } else {
                AppLogger.logInfo(tag, (new StringBuilder(StringDecoder._se_v1("").intern()).append(record).append(StringDecoder._se_v1("").intern()).append(isOwnPackage).toString()));
            }
        }

    }
}
