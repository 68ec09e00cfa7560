/*
 * Catches crashes for the whole process once init has installed it as the default
 * uncaught-exception handler. init must run first because it stores the context and the previously
 * installed handler. On a crash, uncaughtException calls handleException, which shows a toast on a
 * new looper thread and fills infoMap with version and Build fields through collectDeviceInfo. It
 * then writes those fields and the stack traces to a timestamped file through saveCrashLog and
 * records the crash in SettingsStore. The process then sleeps three seconds and kills itself.
 * infoMap is shared by collectDeviceInfo and saveCrashLog and is never cleared, so later calls
 * overwrite or add to earlier entries.
 */
package app.util4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import apkmanager.stringen.v1.StringDecoder;

import settings.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Held weakly so that the static singleton does not keep the context alive; get() can return
     * null once the context is collected, and the raw type needs a cast at each use.
     */
    private WeakReference contextRef;

    private static final CrashHandler INSTANCE = new CrashHandler();

    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 用于格式化日期,作为日志文件名的一部分 */
    private final DateFormat dateFormat = new SimpleDateFormat(StringDecoder._se_v1("").intern(), Locale.getDefault());

    /**
     * Written as key/value lines at the top of each report; HashMap iteration means the line order
     * is not fixed, and a repeated key keeps only the latest value.
     */
    private final Map<String, String> infoMap = new HashMap<>();

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false only for a null throwable; every non-null one counts as handled, even if a
     * step inside fails to log.
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        }

        // 使用Toast来显示提示
         new Thread() {
           @Override
           public void run() {
             // Toast needs a Looper on its thread, so a new thread prepares one; the crashing
             // thread cannot be relied on to run a message loop.
             Looper.prepare();
             Context context = (Context) contextRef.get();
             Toast.makeText(context, StringDecoder._se_v1("").intern(), Toast.LENGTH_LONG)
                   .show();
             // loop() blocks this helper thread until the process is killed in uncaughtException.
             Looper.loop();
           }
         }.start();
        // 收集设备参数信息
        collectDeviceInfo((Context) contextRef.get());
        // 保存日志文件
        saveCrashLog(ex);

        SettingsStore.getInstance().recordCrash(StringDecoder._se_v1("").intern(), ex);

        return true;
    }

    /**
     * 保存错误信息到文件中 *
     */
    private void saveCrashLog(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(StringDecoder._se_v1("").intern()).append(value).append(StringDecoder._se_v1("").intern());
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        ex.printStackTrace(printWriter);
        // printStackTrace above already includes the cause chain, and this loop then prints each
        // cause's trace again on its own.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            // The file name joins the formatted date with the millisecond timestamp, so two
            // crashes that format to the same date text still get different names.
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = StringDecoder._se_v1("").intern() + time + StringDecoder._se_v1("").intern()
                              + timestamp + StringDecoder._se_v1("").intern();
            // When the storage state does not match, nothing is written and the report is dropped
            // without a log.
            if (Environment.getExternalStorageState().equals(StringDecoder._se_v1("").intern())) {
                String path = GalleryStorage.getInstance().createAppSubdir( StringDecoder._se_v1("").intern());
                File dir = new File(path);
                if (!dir.exists()) {
                    // The target directory comes from GalleryStorage and is created with mkdirs
                    // when missing; the mkdirs result is not checked, so a failure surfaces as an
                    // exception from the stream below.
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + StringDecoder._se_v1("").intern() + fileName);
                // getBytes uses the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so that crash handling continues to the
            // SettingsStore record and the process kill.
            Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
        }
    }

    /**
     * 收集设备参数信息：版本信息与 Build 字段
     */
    public void collectDeviceInfo(Context ctx) {
        final String TAG = StringDecoder._se_v1("").intern();
        try {

            String versionName;
            String versionCode;

            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is replaced by a StringDecoder string, so the map never holds
                // null for this key.
                versionName = pi.versionName == null ? StringDecoder._se_v1("").intern() : pi.versionName;
                versionCode = pi.versionCode + "";
                infoMap.put(StringDecoder._se_v1("").intern(), versionName);
                infoMap.put(StringDecoder._se_v1("").intern(), versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, StringDecoder._se_v1("").intern(), e);
        }
        // Reads every declared field of Build through reflection; get(null) works only for static
        // fields, and a non-static field or a null value throws inside the try, so that one field
        // is skipped while the rest are still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infoMap.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + StringDecoder._se_v1("").intern() + field.get(null));

            } catch (Exception e) {
                Log.e(TAG, StringDecoder._se_v1("").intern(), e);
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Context ctx) {
        // Saves the previous default handler before replacing it, so uncaughtException can hand
        // unprocessed throwables back to it.
        contextRef = new WeakReference(ctx);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Hands off to the saved handler only when handleException returns false, which happens
        // only for a null throwable. Every other case, and a null throwable with no saved handler,
        // goes to the sleep-and-kill path.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                // The 3000 ms pause gives the toast thread time to show its message before the
                // process ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            // System.exit follows killProcess as a second way to end the process.
            System.exit(1);
        }
    }
}
