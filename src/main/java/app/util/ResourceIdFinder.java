/*
 * Resolves resource IDs for an icon and a logo, choosing the resource whose name matches the
 * running OS or ROM version. init must run first, since every lookup reads the package name,
 * Resources and versions it stores. Each getter tries a cached ID, then a search counting down
 * from the OS major version, then a search that trims the ROM version, and finally a fixed default
 * name.
 */
package app.util;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.model.ActionData;

public final class ResourceIdFinder implements ResourceLookup {
    /**
     * Shared by all instances; it holds the OS-version search result, so a failed search stores -1
     * and the next call searches again.
     */
    private static int cachedIconId = 0;
    private static int cachedLogoId = 0;
    private String packageName;
    private Resources resources;
    private String osVersion;
    private String romVersion;

    // Searches downward from the major OS version for a matching resource.
    private int findResIdForVersion(String version, String suffix) {
        String tag = StringDecoder._se_v1("").intern();
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(suffix)) {
            String[] versionParts = version.split(StringDecoder._se_v1("").intern());
            String major = versionParts != null && versionParts.length > 0 ? versionParts[0] : version;
            try {
                // With a major part of 10 this tries names built from 10, 9 and so on down to 1,
                // returning the first ID above zero; a major part of 0 or less tries nothing, and
                // a non-numeric one throws and is logged.
                for (int i = Integer.parseInt(major); i > 0; i--) {
                    String resName = StringDecoder._se_v1("").intern() + i + suffix;
                    AppLogger.logNotice(tag, StringDecoder._se_v1("").intern() + resName);
                    int id = this.resources.getIdentifier(resName, StringDecoder._se_v1("").intern(), this.packageName);
                    if (id > 0) {
                        AppLogger.logNotice(tag, StringDecoder._se_v1("").intern() + resName);
                        return id;
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(tag, e);
            }
        }
        // -1 means nothing matched or an input was empty.
        return -1;
    }

    private static boolean isSupported(String osVersion) {
        // Version-based lookup needs API 26 or later and a non-empty OS release string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        if (TextUtils.isEmpty(osVersion)) {
            AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        return true;
    }

    @Override
    public final int getPriority(ActionData data) {
        // Fixed maximum priority, whatever the action data.
        return Notification.PRIORITY_MAX;
    }

    @Override
    public final void init(Context context) {
        this.packageName = context.getPackageName();
        this.resources = context.getResources();
        this.romVersion = SystemInfo.getRomVersion();
        this.osVersion = Build.VERSION.RELEASE;
    }

    private static boolean isValidId(int id) {
        return (id != -1) && (id != 0);
    }

    @Override
    public final int getIconResId() {
        if (isValidId(cachedIconId)) {
            return cachedIconId;
        } else {
            boolean supported = isSupported(this.osVersion);
            String suffix = StringDecoder._se_v1("").intern();
            int resIdentifier = -1;
            if (supported) {
                resIdentifier = this.findResIdForVersion(this.osVersion, suffix);
            }
            // Only the OS-version result is cached; an ID found by the ROM fallback below is
            // returned uncached, so later calls repeat the fallback.
            cachedIconId = resIdentifier;
            if (isValidId(resIdentifier)) {
                return cachedIconId;
            }
            // Fall back to the ROM version, dropping its last character until a resource matches.
            for (String romVersion = this.romVersion; ; romVersion = romVersion.substring(0, romVersion.length() - 1)) {
                String defType = StringDecoder._se_v1("").intern();
                // A null or fully trimmed ROM version ends the loop with the default name, whose
                // ID may be 0 if that resource is absent. For a ROM version "abc" the names tried
                // use "abc", "ab", then "a".
                if (TextUtils.isEmpty(romVersion)) {
                    return this.resources.getIdentifier(StringDecoder._se_v1("").intern(), defType, this.packageName);
                }
                resIdentifier = this.resources.getIdentifier(StringDecoder._se_v1("").intern() + romVersion + suffix, defType, this.packageName);
                if (resIdentifier > 0) {
                    return resIdentifier;
                }
            }
        }
    }

    @Override
    public final int getLogoResId() {
        if (isValidId(cachedLogoId)) {
            return cachedLogoId;
        } else {
            boolean supported = isSupported(this.osVersion);
            String suffix = StringDecoder._se_v1("").intern();
            int resIdentifier = -1;
            if (supported) {
                resIdentifier = this.findResIdForVersion(this.osVersion, suffix);
            }
            // Same flow as getIconResId, with the logo suffix and the separate logo cache.
            cachedLogoId = resIdentifier;
            if (isValidId(resIdentifier)) {
                return cachedLogoId;
            }
            // Fall back to the ROM version, dropping its last character until a resource matches.
            for (String romVersion = this.romVersion; ; romVersion = romVersion.substring(0, romVersion.length() - 1)) {
                String defType = StringDecoder._se_v1("").intern();
                if (TextUtils.isEmpty(romVersion)) {
                    return this.resources.getIdentifier(StringDecoder._se_v1("").intern(), defType, this.packageName);
                }
                resIdentifier = this.resources.getIdentifier(StringDecoder._se_v1("").intern() + romVersion + suffix, defType, this.packageName);
                if (resIdentifier > 0) {
                    return resIdentifier;
                }
            }
        }
    }
}
