/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a key=value report file. register saves the previous handler and the Context; uncaughtException
 * puts that handler back, then reportException fills crashProperties with build, storage and
 * memory data, the custom crashInfo entries and the full stack trace with its cause chain, and
 * writeReportFile stores them through storeProperties. The interaction mode, SILENT by default,
 * decides whether a toast appears, whether the previous handler takes over or the process is
 * killed, and, in sendPendingReports, whether a saved report goes to ReportUtils or is offered
 * through a notification that opens CrashReportDialog. All state lives in one lazily created
 * singleton whose properties and flags are reused across reports, so register must run before any
 * report is built.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.R;
import com.obraren.tool.utils.ReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String logTag = StringDecoder.decode("");
    /**
     * Handler that was installed before register; uncaughtException hands the crash back to it in
     * SILENT mode, and restoreDefaultHandler reinstalls it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared across reports: each report overwrites the same keys, so values from an earlier
     * report stay only for keys the later one does not set.
     */
    private Properties crashProperties = new Properties();
    private Context appContext;
    private static CrashHandler instance;
    private static Uri reportUri;

    private static final String versionNameKey = StringDecoder.decode("");
    private static final String versionCodeKey = StringDecoder.decode("");
    private static final String unusedKey = StringDecoder.decode("");
    private static final String packageNameKey = StringDecoder.decode("");
    private static final String filesDirKey = StringDecoder.decode("");
    private static final String deviceModelKey = StringDecoder.decode("");
    private static final String osVersionKey = StringDecoder.decode("");
    private static final String boardKey = StringDecoder.decode("");
    private static final String brandKey = StringDecoder.decode("");
    private static final String deviceKey = StringDecoder.decode("");
    private static final String displayKey = StringDecoder.decode("");
    private static final String fingerprintKey = StringDecoder.decode("");
    private static final String hostKey = StringDecoder.decode("");
    private static final String idKey = StringDecoder.decode("");
    private static final String deviceNameKey = StringDecoder.decode("");
    private static final String productKey = StringDecoder.decode("");
    private static final String tagsKey = StringDecoder.decode("");
    private static final String timeKey = StringDecoder.decode("");
    private static final String typeKey = StringDecoder.decode("");
    private static final String userKey = StringDecoder.decode("");
    private static final String totalStorageKey = StringDecoder.decode("");
    private static final String availStorageKey = StringDecoder.decode("");
    private static final String customInfoKey = StringDecoder.decode("");
    private static final String stackTraceKey = StringDecoder.decode("");
    private static final String fatalMarkerA = StringDecoder.decode("");
    private static final String fatalMarkerB = StringDecoder.decode("");
    private static final String warningMarker = StringDecoder.decode("");
    private static final String memInfoKey = StringDecoder.decode("");
    private static final String densityKey = StringDecoder.decode("");
    private static final String maxMemoryKey = StringDecoder.decode("");


    /**
     * Returns the names, not paths, of files directly in getFilesDir() whose name ends with the
     * decoded suffix; null when register has not set a context or the directory is unavailable,
     * and possibly an empty array.
     */
    String[] listPendingReports() {

        if (appContext == null) {
            return null;
        }
        File baseFileDir = appContext.getFilesDir();

        if (baseFileDir == null) {
            return null;
        }
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(""));
            }
        };
        return baseFileDir.list(filter);
    }

    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    private Bundle configExtras = new Bundle();
    private String reportDirPath = null;
    /**
     * Set by writeReportFile from markers in the stack trace and read by reportException to stop
     * before the prompt; reportException clears both before each write.
     */
    private boolean hasFatalFlag = false;
    private boolean hasWarningFlag = false;

    /**
     * Lazily creates the single shared handler; synchronized so two threads racing on first use
     * cannot create two instances.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * Every step is inside one try, so a failure partway, for example a missing package, leaves
     * the keys put so far and logs the exception instead of aborting the crash report.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                crashProperties.put(versionNameKey, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                crashProperties.put(versionCodeKey, "" + pi.versionCode);
            } else {
                crashProperties.put(packageNameKey, StringDecoder.decode(""));
            }
            crashProperties.put(packageNameKey, context.getPackageName());
            crashProperties.put(deviceModelKey, Build.MODEL);
            crashProperties.put(osVersionKey, Build.VERSION.RELEASE);
            crashProperties.put(boardKey, Build.BOARD);
            crashProperties.put(brandKey, Build.BRAND);
            crashProperties.put(deviceKey, Build.DEVICE);
            crashProperties.put(displayKey, Build.DISPLAY);
            crashProperties.put(fingerprintKey, Build.FINGERPRINT);
            crashProperties.put(hostKey, Build.HOST);
            crashProperties.put(idKey, Build.ID);
            crashProperties.put(deviceNameKey, Build.MODEL);
            // The app version code is appended to the product string, so the report ties the build
            // product to the running version.
            int v = AppUtils.getAppVersionCode();
            crashProperties.put(productKey, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + v);
            crashProperties.put(tagsKey, Build.TAGS);
            crashProperties.put(timeKey, "" + Build.TIME);
            crashProperties.put(typeKey, Build.TYPE);
            crashProperties.put(userKey, Build.USER);
            crashProperties.put(totalStorageKey, "" + getTotalStorage());
            crashProperties.put(availStorageKey, "" + getAvailableStorage());
            crashProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());
            MemoryUtil memoryUtil = new MemoryUtil(appContext);

            String memInfo = memoryUtil.getMemoryInfo();
            if (memInfo != null) {
                this.crashProperties.put(memInfoKey, memInfo);
            } else {
                this.crashProperties.put(memInfoKey, StringDecoder.decode(""));
            }
            this.crashProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
            // maxMemory is in bytes and is divided twice by 1024 to give whole megabytes, e.g.
            // 268435456 bytes becomes 256, before the decoded unit text is appended.
            this.crashProperties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L)) + StringDecoder.decode(""));
        } catch (Exception e) {
            CrashLogger.logException(logTag, StringDecoder.decode(""), e);
        }
    }

    /**
     * Size of the data partition in bytes; getBlockSize and getBlockCount are widened to long
     * before multiplying, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 without
     * int overflow.
     */
    public static long getTotalStorage() {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Same as getTotalStorage but counts only blocks available to the app, so the result is never
     * larger than the total.
     */
    public static long getAvailableStorage() {
        final StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        final long blockSize = stat.getBlockSize();
        final long totalBlocks = stat.getAvailableBlocks();
        return totalBlocks * blockSize;
    }

    /**
     * Builds the directory path once from getFilesDir() plus decoded parts, caches it in
     * reportDirPath, and creates the folders on first use; needs appContext from register.
     */
    private String getReportDirectory() {
        if (reportDirPath == null) {
            reportDirPath = appContext.getFilesDir() + StringDecoder.decode("");
            reportDirPath += StringDecoder.decode("");
            reportDirPath += StringDecoder.decode("");
            File myDir = new File(reportDirPath);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
        }
        return reportDirPath;
    }

    /**
     * One line per crashInfo entry as key, decoded separator, value and newline; an empty map
     * yields an empty string.
     */
    private String buildCustomInfoString() {
        String customInfo = "";
        for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
            customInfo += entry.getKey() + StringDecoder.decode("") + entry.getValue() + "\n";
        }
        return customInfo;
    }

    /**
     * Extra key/value pairs that callers in the package can add; each report writes them all under
     * customInfoKey.
     */
    Map<String, String> crashInfo = new HashMap<>();

    /**
     * Returns the full path of the written file, or null if anything fails, including a missing
     * stack trace property.
     */
    private String writeReportFile() {
        String reportFileName;
        try {
            CrashLogger.logDebug(logTag, StringDecoder.decode(""));
            final long reportId = System.currentTimeMillis();
            // When propertyKey is present in the properties, the file name gets the prefix that
            // allReportsMatch later tests for.
            boolean hasReportProperty = crashProperties.getProperty(propertyKey) != null;
            reportFileName = getReportDirectory();
            // Name is directory + optional prefix + decoded part + current time in milliseconds +
            // suffix, e.g. millis 1234567890123 gives …1234567890123 followed by the suffix, so
            // reports written in the same millisecond share a file.
            reportFileName += (hasReportProperty ? prefix : "") + StringDecoder.decode("") + reportId + fileSuffix;
            File reportFile = new File(reportFileName);
            // Opened in append mode, so a second report with the same name is added after the
            // first instead of replacing it.
            FileOutputStream reportFileOutputStream = new FileOutputStream(reportFile, true);
            CrashLogger.logInfo(logTag, reportFileName, this);
            String stackTraceString = crashProperties.getProperty(stackTraceKey);
            // Fatal needs both markers; the warning marker is checked only when the trace is not
            // fatal, so at most one flag is set per report.
            if (stackTraceString.contains(fatalMarkerA) && stackTraceString.contains(fatalMarkerB)) {
                hasFatalFlag = true;
            } else {
                if (stackTraceString.contains(warningMarker)) {
                    hasWarningFlag = true;
                }
            }
            // Line breaks are normalised before storing, because storeProperties writes the value
            // verbatim on its key line.
            stackTraceString = stackTraceString.replaceAll(StringDecoder.decode(""), "\n");
            crashProperties.setProperty(stackTraceKey, stackTraceString);
            storeProperties(reportFileOutputStream, crashProperties);
            reportFileOutputStream.flush();
            // storeProperties only flushes its writer, so the stream is closed here.
            reportFileOutputStream.close();
        } catch (Exception e) {
            CrashLogger.logException(logTag, StringDecoder.decode(""), e);
            return null;
        }
        return reportFileName;
    }

    public void handleException(Throwable exception) {
        reportException(exception, interactionMode);
    }

    /**
     * A null mode falls back to the configured one and a null exception is replaced by a new
     * Exception, so a report is always produced.
     */
    void reportException(Throwable exception, ReportingInteractionMode interactionMode) {
        if (interactionMode == null) {
            interactionMode = this.interactionMode;
        }
        PrintWriter stackTraceWriter;
        if (exception == null) {
            exception = new Exception(StringDecoder.decode(""));
        }

        if (interactionMode == ReportingInteractionMode.TOAST) {
            // The toast runs on a new thread with its own Looper because the crashing thread may
            // be unable to process messages; Looper.loop keeps that thread alive so the toast can
            // show.
            new Thread() {
                public void run() {
                    Looper.prepare();
                    Toast.makeText(appContext, configExtras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }

        collectDeviceInfo(appContext);
        crashProperties.put(customInfoKey, buildCustomInfoString());
        StringWriter outStream = new StringWriter();
        stackTraceWriter = new PrintWriter(outStream);
        // Writer.append writes the text "null" when the exception has no message.
        stackTraceWriter.append(exception.getMessage());
        exception.printStackTrace(stackTraceWriter);
        CrashLogger.stackTraceOf(exception);
        // printStackTrace already prints the cause chain; this loop adds each cause's trace again
        // as a separate block.
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(stackTraceWriter);
            cause = cause.getCause();
        }
        crashProperties.put(stackTraceKey, outStream.toString());
        stackTraceWriter.close();
        // Flags are reset right before writeReportFile so they reflect only this report's stack
        // trace.
        hasFatalFlag = false;
        hasWarningFlag = false;
        String reportFileName = writeReportFile();
        CrashLogger.logInfo(logTag, reportFileName, this);

        // Fatal or warning traces stop here, so the prompt path is reached only for unflagged
        // reports.
        if (hasFatalFlag || hasWarningFlag) {
            return;
        }


        if (interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST) {
            showPrompt(appContext, null);
        }
    }



    /**
     * The report taken is the last name in the array from listPendingReports; SILENT, TOAST, and
     * NOTIFICATION when every name carries the prefix, send it through a CrashToastThread, while
     * other NOTIFICATION cases only post a notification.
     */
    public void sendPendingReports() {
        String[] reportFiles = listPendingReports();
        if (reportFiles != null && reportFiles.length > 0) {
            boolean allSureReports = allReportsMatch(reportFiles);
            if (interactionMode == ReportingInteractionMode.SILENT ||
                    interactionMode == ReportingInteractionMode.TOAST ||
                    (interactionMode == ReportingInteractionMode.NOTIFICATION && allSureReports)) {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(appContext, configExtras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                }
                CrashToastThread toastThread = new CrashToastThread();
                // CrashReportDialog.readReport reads the report file's text, which becomes the
                // message passed to ReportUtils.
                toastThread.setMessage(CrashReportDialog.readReport(new File(appContext.getFilesDir(), reportFiles[reportFiles.length - 1])));
                toastThread.start();
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                getInstance().showNotification(reportFiles[reportFiles.length - 1]);
            }
        }
    }

    /**
     * Background thread that passes one report text to showCrashToast; setMessage must be called
     * before start, otherwise a null message is passed.
     */
    final class CrashToastThread extends Thread {

        private String message = null;

        void setMessage(String message) {
            this.message = message;
        }

        /**
         * Only fills appContext when it is still unset, so a context from register is never
         * replaced.
         */
        void ensureContext(Context context) {
            if (appContext == null) {
                appContext = context;
            }
        }

        @Override
        public void run() {
            try {
                showCrashToast(appContext, message);
            } catch (Exception e) {
                CrashLogger.logError(StringDecoder.decode(""), "", this);
            }
        }

    }

    /**
     * Hands the report text to ReportUtils to report and save, then shows the crash_tip toast on a
     * separate Looper thread.
     */
    private void showCrashToast(Context context, String errMessage) {

        ReportUtils.reportError(errMessage);
        ReportUtils.saveError(errMessage);

        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(appContext, R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();


    }

    void showPrompt(Context context, String errMessage) {

        //不显示上次错误

    }

    /**
     * True when every name starts with prefix; an empty array also gives true, but
     * sendPendingReports only calls it with at least one name.
     */
    public boolean allReportsMatch(String items[]) {
        for (String item : items) {
            if (!item.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Must be called before any crash is handled: the saved previous handler and the context are
     * used by every reporting path.
     */
    public void register(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.this);
        this.appContext = context;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        } else {
            return;
        }
    }


    /**
     * Bundle of resource ids for toast and notification texts and an optional icon; the keys are
     * looked up with getInt, so entries must be ints.
     */
    public void setExtras(Bundle extras) {
        this.configExtras = extras;
    }

    /**
     * The previous handler is restored first, so a crash thrown while reporting goes to it rather
     * than back here; any Exception from reporting is swallowed so shutdown still proceeds.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            restoreDefaultHandler();
            handleException(ex);
        } catch (Exception ignore) {

        }
        // In TOAST mode the thread waits 4000 ms so the toast started in reportException can be
        // seen before the process ends.
        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
                CrashLogger.logException(logTag, StringDecoder.decode(""), e1);
            }
        }
        // SILENT hands the crash to the previous handler; every other mode logs the app label with
        // the message and then kills its own process in the finally block, even if the label
        // lookup fails.
        if (interactionMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            String appName = StringDecoder.decode("");
            try {
                ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0);
                appName = applicationInfo.loadLabel(appContext.getPackageManager()) + StringDecoder.decode("") + ex.getMessage();
                CrashLogger.logException(logTag, appName, ex);
            } catch (PackageManager.NameNotFoundException e) {
                CrashLogger.logException(logTag, StringDecoder.decode(""), e);
            } finally {

                CrashLogger.logInfo(logTag, StringDecoder.decode("") + android.os.Process.myPid(), this);
                android.os.Process.killProcess(android.os.Process.myPid());

                System.exit(10);
            }
            return;
        }
    }

    /**
     * Posts one notification that opens CrashReportDialog with the report name in extraMessageKey;
     * title, text and ticker come from resource ids in configExtras.
     */
    void showNotification(String message) {
        String ns = StringDecoder.decode("");
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(ns);

        int icon = android.R.drawable.stat_notify_error;
        if (configExtras.containsKey(StringDecoder.decode(""))) {
            icon = configExtras.getInt(StringDecoder.decode(""));
        }
        CharSequence tickerText = appContext.getText(configExtras.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = appContext.getText(configExtras.getInt(StringDecoder.decode("")));
        CharSequence contentText = appContext.getText(configExtras.getInt(StringDecoder.decode("")));
        int notifyId = 1008;
        // A fixed id is cancelled and reused, so at most one crash notification is shown at a
        // time.
        notificationManager.cancel(notifyId);

        PendingIntent contentIntent = null;
        Intent notificationIntent = null;
        notificationIntent = new Intent(appContext, CrashReportDialog.class);
        notificationIntent.putExtra(extraMessageKey, message);
        CrashLogger.logInfo(logTag, message, this);
        // The PushAutoTrackHelper calls receive the same arguments as the real getActivity and
        // notify calls, so the tracking library sees the same intent and notification.
        PushAutoTrackHelper.hookIntentGetActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // tapping opens the dialog with the latest report name.
        contentIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);

        builder
                .setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setTicker(tickerText);
        Notification notification = builder.build();
        notificationManager.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);
    }

    static final String unusedStaticKey = StringDecoder.decode("");

    static final String propertyKey = StringDecoder.decode("");

    static final String prefix = StringDecoder.decode("");

    static final String fileSuffix = StringDecoder.decode("");

    static final String extraMessageKey = StringDecoder.decode("");

    public synchronized void setReportUri(Uri uri) {
        reportUri = uri;
    }

    /**
     * Writes a header line with the current date, then one key=value line per entry in Properties
     * iteration order; unlike Properties.store nothing is escaped, and every key and value must be
     * a String because of the casts.
     */
    public synchronized void storeProperties(OutputStream outputStream, Properties prop) throws IOException {
        if (prop == null) {
            return;
        }
        // The platform line separator is used when available, with "\n" as fallback.
        String lineSeparator = System.getProperty(StringDecoder.decode(""));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        // One StringBuilder is reused for every entry and cleared with setLength(0) after each
        // write.
        StringBuilder aLine = new StringBuilder(200);
        OutputStreamWriter outp = new OutputStreamWriter(outputStream, StringDecoder.decode(""));
        outp.write(StringDecoder.decode(""));
        outp.write(new Date().toString());
        outp.write(lineSeparator);

        for (Map.Entry<Object, Object> entry : prop.entrySet()) {

            aLine.append((String) entry.getKey());
            aLine.append('=');
            aLine.append((String) entry.getValue());
            aLine.append(lineSeparator);

            outp.write(aLine.toString());
            aLine.setLength(0);
        }
        // Flushes the writer without closing it, leaving the stream open for the caller to close.
        outp.flush();
    }
}
