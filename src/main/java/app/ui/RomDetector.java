/*
 * Identifies the device's system build by probing values with shell commands, falling back to
 * Build.DISPLAY or Build.MANUFACTURER, and opens an app permission settings screen. matchesRom
 * probes once and caches the chosen name in romName, and every is* query compares against that
 * cache. Only the first query pays for the process launches. runShellCommand supplies the first
 * output line of each probe. openPermissionPage builds its intent from the API level and hands off
 * to openPermissionPageFallback when isMiui() is true.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class RomDetector {
    /**
     * romName is null until the first matchesRom call and is set on every path through it;
     * lastOutput keeps the value that decided it.
     */
    private static String romName, lastOutput;

    /**
     * Probes run in a fixed order and the first with a non-empty line wins, so reordering them
     * changes the name a device gets when several would answer. TextUtils.isEmpty treats the null
     * from a failed command like an empty line.
     */
    private static boolean matchesRom(String rom) {
        if (romName != null) return romName.equals(rom);

        lastOutput = runShellCommand(StringDecoder._se_v1("").intern());
        if (!TextUtils.isEmpty(lastOutput)) {
            romName = StringDecoder._se_v1("").intern();
        } else {
            lastOutput = runShellCommand(StringDecoder._se_v1("").intern());
            if (!TextUtils.isEmpty(lastOutput)) {
                romName = StringDecoder._se_v1("").intern();
            } else {
                lastOutput = runShellCommand(StringDecoder._se_v1("").intern());
                if (!TextUtils.isEmpty(lastOutput)) {
                    romName = StringDecoder._se_v1("").intern();
                } else {
                    lastOutput = runShellCommand(StringDecoder._se_v1("").intern());
                    if (!TextUtils.isEmpty(lastOutput)) {
                        romName = StringDecoder._se_v1("").intern();
                    } else {
                        lastOutput = runShellCommand(StringDecoder._se_v1("").intern());
                        if (!TextUtils.isEmpty(lastOutput)) {
                            romName = StringDecoder._se_v1("").intern();
                        } else {
                            // When the display string, upper-cased, contains the key, that key
                            // becomes the name. Otherwise the upper-cased manufacturer is used, so
                            // a later is* query matches only if its key equals that text.
                            lastOutput = Build.DISPLAY;
                            String displayKey = StringDecoder._se_v1("").intern();
                            if (lastOutput.toUpperCase().contains(displayKey)) {
                                romName = displayKey;
                            } else {
                                lastOutput = StringDecoder._se_v1("").intern();
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }

        return romName.equals(rom);
    }

    /**
     * call cmd, returns the first line of its output
     */
    private static String runShellCommand(String property) {
        BufferedReader reader = null;
        String result;
        try {
            // The property is appended to a fixed command prefix. The call blocks until a first
            // line arrives, or until the stream ends and readLine yields null.
            Process process = Runtime.getRuntime().exec(StringDecoder._se_v1("").intern() + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            result = reader.readLine();
            reader.close();
        } catch (IOException e) {
            result = null;
        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isMiui() {
        return matchesRom(StringDecoder._se_v1("").intern());
    }

    public static boolean isFlyme() {
        return matchesRom(StringDecoder._se_v1("").intern());
    }

    public static boolean isEmui() {
        return matchesRom(StringDecoder._se_v1("").intern());
    }

    public static boolean isOppo() {
        return matchesRom(StringDecoder._se_v1("").intern());
    }

    public static boolean isVivo() {
        return matchesRom(StringDecoder._se_v1("").intern());
    }

    /**
     * Opens a system settings page for this app.
     */
    public static void openPermissionPage(Context context, String packageName) {
        // This path adds no FLAG_ACTIVITY_NEW_TASK and catches nothing, so an exception from
        // startActivity reaches the caller, unlike in the fallback.
        if (isMiui()) {
            openPermissionPageFallback(context, packageName);
            return;
        }

        Intent intent = new Intent();
        // From API 26 (O) one action is used and packageName goes into an extra; below it another
        // action is used and packageName is not passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder._se_v1("").intern());
            intent.putExtra(StringDecoder._se_v1("").intern(), packageName);
        } else {
            intent.setAction(StringDecoder._se_v1("").intern());
        }

        // Both branches get these two extras, carrying the calling app's own uid and package name.
        int uid = context.getApplicationInfo().uid;
        intent.putExtra(StringDecoder._se_v1("").intern(), uid);
        intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
        context.startActivity(intent);
    }

    public static void openPermissionPageFallback(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String TAG = StringDecoder._se_v1("").intern();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This replaces the intent built above, so FLAG_ACTIVITY_NEW_TASK has to be added
                // again.
                intent = new Intent(StringDecoder._se_v1("").intern());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
                intent.putExtra(StringDecoder._se_v1("").intern(), packageName);
                context.startActivity(intent);
                Log.e(TAG, StringDecoder._se_v1("").intern());
            } else {
                intent.setAction(StringDecoder._se_v1("").intern());
                intent.putExtra(StringDecoder._se_v1("").intern(), context.getPackageName());
                intent.putExtra(StringDecoder._se_v1("").intern(), context.getApplicationInfo().uid);
                context.startActivity(intent);
                Log.e(TAG, StringDecoder._se_v1("").intern());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
