/*
 * Sends an app icon badge count by one of three delivery paths, picked by identifying the device's
 * ROM. isRomMatch identifies the ROM on first use. It runs a series of commands through
 * readCommandOutput, then falls back to Build.DISPLAY and finally to Build.MANUFACTURER. The
 * result is cached in static fields that every later check reuses. Each is…Rom method compares
 * that cached name with one fixed value, and sendBadgeCount tries them in the order first, fourth,
 * third. The count goes out as a content provider call, a broadcast, or a broadcast with a
 * provider-call fallback.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import app.util4.ListUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public abstract class ShortcutBadgeHelper {
    /**
     * Cached ROM name. It is null until the first isRomMatch call and is never reset afterwards,
     * so later checks skip the command lookups.
     */
    private static String romName = null;
    /**
     * Raw value the detection matched on: the first non-empty command output, Build.DISPLAY, or a
     * fixed string when the manufacturer is used.
     */
    private static String rawRomProperty = null;

    /**
     * True when at least one broadcast receiver resolves the intent; the third-ROM path uses this
     * to choose between a broadcast and a provider call.
     */
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> receivers = manager.queryBroadcastReceivers(intent, 0);
        return ListUtils.isNotEmpty(receivers);
    }

    // Detects the ROM once (command output, Build.DISPLAY or the manufacturer) and caches it.
    private static boolean isRomMatch(String romName) {
        // Fast path once a name is cached: a plain string comparison with no commands run.
        if (ShortcutBadgeHelper.romName != null) {
            return ShortcutBadgeHelper.romName.equals(romName);
        }
        // Commands are tried in a fixed order and the first non-empty output decides the name, so
        // this order sets priority if several would answer. A null result from a failed command
        // counts as no match because TextUtils.isEmpty treats null as empty.
        rawRomProperty = readCommandOutput(StringDecoder._se_v1("").intern());
        if (!TextUtils.isEmpty(rawRomProperty)) {
            ShortcutBadgeHelper.romName = StringDecoder._se_v1("").intern();
        } else {
            rawRomProperty = readCommandOutput(StringDecoder._se_v1("").intern());
            if (!TextUtils.isEmpty(rawRomProperty)) {
                ShortcutBadgeHelper.romName = StringDecoder._se_v1("").intern();
            } else {
                rawRomProperty = readCommandOutput(StringDecoder._se_v1("").intern());
                if (!TextUtils.isEmpty(rawRomProperty)) {
                    ShortcutBadgeHelper.romName = StringDecoder._se_v1("").intern();
                } else {
                    rawRomProperty = readCommandOutput(StringDecoder._se_v1("").intern());
                    if (!TextUtils.isEmpty(rawRomProperty)) {
                        ShortcutBadgeHelper.romName = StringDecoder._se_v1("").intern();
                    } else {
                        rawRomProperty = readCommandOutput(StringDecoder._se_v1("").intern());
                        if (!TextUtils.isEmpty(rawRomProperty)) {
                            ShortcutBadgeHelper.romName = StringDecoder._se_v1("").intern();
                        } else {
                            // Once every command yields nothing, the upper-cased Build.DISPLAY is
                            // searched for a marker, and a hit stores the marker itself as the
                            // name.
                            rawRomProperty = Build.DISPLAY;
                            String mDisplay = rawRomProperty.toUpperCase();
                            String displayMarker = StringDecoder._se_v1("").intern();
                            if (mDisplay.contains(displayMarker)) {
                                ShortcutBadgeHelper.romName = displayMarker;
                            } else {
                                rawRomProperty = StringDecoder._se_v1("").intern();
                                // Last resort: the upper-cased manufacturer becomes the name, so
                                // an is…Rom check succeeds here only if its fixed value equals
                                // that manufacturer string.
                                ShortcutBadgeHelper.romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }

        return ShortcutBadgeHelper.romName.equals(romName);
    }

    // Runs the command with the given argument and returns the first output line, or null on I/O failure.
    private static String readCommandOutput(String argument) {
        String result = null;
        BufferedReader input = null;
        try {
            // The command is a fixed prefix joined directly to the argument. Only the first line
            // of standard output is read, and readLine gives null if the command prints nothing.
            Process p = Runtime.getRuntime().exec(StringDecoder._se_v1("").intern() + argument);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            result = input.readLine();
            input.close();
        } catch (IOException e) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // An I/O failure is reported as null, which callers treat the same as empty output;
            // the finally block still runs the close.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;

    }

    /**
     * The first of these checks triggers ROM detection, and each later check only compares against
     * the cached name.
     */
    public static boolean isFirstRom() {
        return isRomMatch(StringDecoder._se_v1("").intern());
    }

    public static boolean isSecondRom() {
        return isRomMatch(StringDecoder._se_v1("").intern());
    }

    public static boolean isThirdRom() {
        return isRomMatch(StringDecoder._se_v1("").intern());
    }

    public static boolean isFourthRom() {
        return isRomMatch(StringDecoder._se_v1("").intern());
    }


    /**
     * The checks are tried as first, fourth, third, and the first match wins; if none match,
     * nothing is sent. The suffix is appended to the configured baseName on the first and fourth
     * paths.
     */
    static void sendBadgeCount(Context context, int count) {
        boolean firstRom = isFirstRom();
        String suffix = StringDecoder._se_v1("").intern();
        if (firstRom) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder._se_v1("").intern(),
                    AppBadgeConfig.getInstance().baseName);
                bundle.putString(StringDecoder._se_v1("").intern(),
                    AppBadgeConfig.getInstance().baseName
                        + suffix);
                // The provider call carries the package base name, the suffixed name and the
                // count. Any failure is logged and swallowed so the caller never sees an
                // exception.
                bundle.putInt(StringDecoder._se_v1("").intern(), count);
                context.getContentResolver().call(
                    Uri.parse(StringDecoder._se_v1("").intern()),
                    StringDecoder._se_v1("").intern(), null, bundle);
            } catch (Exception ignored) {
                Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        } else if (isFourthRom()) {
            try {
                Intent intent = new Intent(StringDecoder._se_v1("").intern());
                intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
                intent.putExtra(StringDecoder._se_v1("").intern(),
                    AppBadgeConfig.getInstance().baseName + suffix);
                intent.putExtra(StringDecoder._se_v1("").intern(), count);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isThirdRom()) {
            try {
                // On this path a count of zero is sent as -1, and the same value goes into both
                // count extras and the fallback bundle.
                if (count == 0)
                    count = -1;
                Intent intent = new Intent(StringDecoder._se_v1("").intern());
                intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
                intent.putExtra(StringDecoder._se_v1("").intern(), count);
                intent.putExtra(StringDecoder._se_v1("").intern(), count);
                // Broadcast only if some receiver resolves the intent; otherwise the count is
                // delivered through a content provider call instead.
                boolean canResolveBroadcast = hasBroadcastReceiver(context, intent);
                if (canResolveBroadcast) {
                    context.sendBroadcast(intent);
                } else {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt(StringDecoder._se_v1("").intern(), count);
                        context.getContentResolver().call(
                            Uri.parse(StringDecoder._se_v1("").intern()),
                            StringDecoder._se_v1("").intern(), null, bundle);
                    } catch (Throwable throwable) {
                        // Throwable is caught here so even errors from the provider call do not
                        // escape the fallback.
                        throwable.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
