/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on a crash, writes
 * device details plus the stack trace to a text file before handing off. init must run first,
 * because it keeps the context used for package, telephony and storage lookups and saves the
 * previous default handler. On a crash, handleException starts a LooperThread, fills deviceInfo
 * through collectDeviceInfo, saves the report with saveCrashInfoToFile and logs the file name.
 * Because it returns false, control then passes to the saved handler if there is one; otherwise
 * the process is killed after a pause.
 */
package com.sylarix.sydx.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashHandler.class.getCanonicalName();

    /**
     * Single instance created when the class loads; the private constructor allows no other.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;

    // 用来存储设备信息和异常信息
    private Map deviceInfo = new HashMap();

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns an empty string for null, and also when any throwable in the cause chain is an
     * UnknownHostException, so a no-network error leaves no trace text; otherwise it returns the
     * full printed trace including causes.
     */
    public static String stackTraceToString(Throwable t) {
        if (t != null) {
            for (Throwable tmpThrowable = t; tmpThrowable != null; tmpThrowable = tmpThrowable.getCause()) {
                if (tmpThrowable instanceof UnknownHostException) {
                    return "";
                }
            }

            final Writer writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            t.printStackTrace(printWriter);

            return writer.toString();
        }

        return "";
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is ignored; both paths return false.
        if (ex != null) {
            new LooperThread(this).start();
            collectDeviceInfo(context);
            String path = saveCrashInfoToFile(ex);
            // path is null when saving failed, and Log rejects a null message.
            Log.e(TAG, String.valueOf(path));
            return false;
        }
        return false;
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashInfoToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Each entry becomes one line such as [versionCode, 12]; the map is never cleared, so
        // entries from an earlier call stay in it.
        for (Map.Entry<String, String> entry : ((Map<String, String>) deviceInfo).entrySet()) {
            sb.append("[" + entry.getKey() + ", " + entry.getValue() + "]\n");
        }

        sb.append("\n" + stackTraceToString(ex));

        try {
            String time = dateFormat.format(new Date());
            // Any exception in this block, including one thrown by getDeviceId, is logged, and the
            // method then returns null.
            String deviceid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // An empty device id falls back to unknownimei, giving a name shaped like
            // CRS_yyyyMMdd_HHmmss_unknownimei.txt.
            String fileName = "CRS_" + time + "_" + (TextUtils.isEmpty(deviceid) ? "unknownimei" : deviceid) + ".txt";

            File storageDir = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                storageDir = Environment.getExternalStorageDirectory();
            }
            File dir = new File(storageDir + File.separator + "示例学院Crash日志");

            if (!dir.exists()) {
                // mkdir creates only this last directory level; if that fails, opening the file
                // below throws and is caught.
                dir.mkdir();
            }

            File logFile = new File(dir + File.separator + fileName);
            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream fos = new FileOutputStream(logFile)) {
                fos.write(sb.toString().getBytes());
            }

            // Returns only the file name, not the full path.
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Saves the previous default handler before replacing it, so uncaughtException can forward
        // to it.
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        // Missing package info is ignored, which leaves the version keys absent or as an earlier
        // call set them.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 忽略此异常
        }
        // Reads each field of Build by reflection; a field whose value is null throws in toString
        // and is only logged, so one bad field does not stop the others.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.e(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Since handleException always returns false, the else branch runs only when no previous
        // handler was saved.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Waits three seconds before killing the process.
                Thread.sleep(3000);
            } catch (InterruptedException e) {}

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
