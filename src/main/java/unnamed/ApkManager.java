/*
 * Downloads a file over HTTP into the external cache directory, reads the version and package name
 * of APK files, and starts the system installer. It also holds one integer that it publishes on a
 * message bus. init must run first, because downloadFile uses the cache directory and installApk
 * uses the stored context. Downloads run asynchronously through OkHttp's enqueue and report to a
 * DownloadCallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApkManager {
    /**
     * @param url      下载地址
     * @param callback 下载回调
     * @return void
     * 下载
     */
    public static void downloadFile(String url, DownloadCallback callback) {
        File targetFile = null;
        // The name is the text after the last decoded separator. If there is no separator,
        // lastIndexOf gives -1 and the whole URL becomes the name.
        String fileName = url.substring(url.lastIndexOf(StringDecoder.decode("")) + 1);
        targetFile = new File(cacheDir, fileName);

        final File finalTargetFile = targetFile;
        // A new client is built on every call, limited to HTTP/1.1, with 60-second connect and
        // read timeouts.
        final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build();
        // The header value is formatted from the target file's current length, so a partial file
        // left in the cache tells the server how much is already present.
        final Request request = new Request.Builder().url(url)
                .header(StringDecoder.decode(""), String.format(
                        Locale.CHINESE, StringDecoder.decode(""),
                        finalTargetFile.length()))
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RandomAccessFile accessFile = null;
                InputStream is = null;
                try {
                    // Any non-2xx status becomes an IOException whose message is the status code.
                    // The catch block then reports it through onError and deletes the target file.
                    if (!response.isSuccessful()) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    accessFile = new RandomAccessFile(finalTargetFile, StringDecoder.decode(""));
                    if (response.code() == 200) {
                        // 服务器没理会续传范围，发来的是整个文件
                        accessFile.setLength(0);
                    }
                    ResponseBody body = response.body();
                    // Seeking to the file length appends after the bytes already there. After the
                    // truncation on a 200 response, this position is 0.
                    accessFile.seek(finalTargetFile.length());
                    is = body.byteStream();
                    long contentLength = response.body().contentLength();
                    byte[] bytes = new byte[1024];
                    int len;
                    long total = 0;
                    int progress = 0;
                    float totalF = 1.0F;
                    while ((len = is.read(bytes)) != -1) {
                        accessFile.write(bytes, 0, len);
                        total += len;
                        // Progress is a percentage of this response's contentLength. For example,
                        // 512 bytes read of 2048 gives 25.
                        progress = (int) (total * totalF / contentLength * 100);
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(finalTargetFile);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                    // On any exception, including one thrown by a callback, the partial file is
                    // removed, so the next attempt starts from an empty file.
                    if (finalTargetFile.exists()) {
                        finalTargetFile.delete();
                    }
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (accessFile != null) {
                            accessFile.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * @param apkPath apk文件地址
     * @return int
     * 获取apk文件versioncode
     */
    public static int getApkVersionCode(String apkPath) {
        // Returns -1 when AppUtils cannot read APK info from the path.
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkPath);
        if (apkInfo == null) {
            return -1;
        } else {
            return apkInfo.getVersionCode();
        }
    }

    /**
     * @return int
     * 获取App versionCode
     */
    public static int getAppVersionCode() {
        // A value of -1 means not read yet, so the installed app's version code is fetched once
        // and then cached.
        if (appVersionCode < 0) {
            appVersionCode = AppUtils.getAppVersionCode();
        }
        return appVersionCode;
    }

    /**
     * @param apkPath apk文件地址
     * @return String
     * 获取apk文件 packageName
     */
    public static String getApkPackageName(String apkPath) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkPath);
        if (apkInfo == null) {
            return "";
        } else {
            return apkInfo.getPackageName();
        }
    }

    /**
     * @param apkFile apk文件
     * @return boolean
     * 安装apk文件
     */
    public static boolean installApk(File apkFile) {
        boolean result = false;
        // Returns false without doing anything unless the file exists and is a regular file. An
        // exception while building or starting the intent also leaves the result false.
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            try {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                // From API 24, a file URI cannot be passed to another app, so a FileProvider
                // content URI with read permission is used instead. Its authority is the package
                // name plus a decoded suffix.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + StringDecoder.decode(""), apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkFile);
                }

                intent.setDataAndType(uri, StringDecoder.decode(""));
                appContext.startActivity(intent);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static void init(Context context) {
        appContext = context;
        // Both downloadFile and installApk depend on the context and cache path stored here.
        cacheDir = appContext.getExternalCacheDir().getAbsolutePath();
    }

    public static final String TAG = ApkManager.class.getSimpleName();
    private static Context appContext;

    private static int appVersionCode = -1;
    private static String cacheDir;

    private final static String busKey = StringDecoder.decode("");

    private static int busValue;

    /**
     * Stores the value locally and posts it under busKey, so observers registered through
     * observeBusValue receive it.
     */
    public static void setBusValue(int value) {
        busValue = value;
        MessageBus.post(busKey, value);
    }


    public static int getBusValue() {
        return busValue;
    }

    public static void observeBusValue(@NonNull LifecycleOwner owner, Observer<Integer> observer) {
        MessageBus.subscribe(busKey, owner, Integer.class, observer);

    }


    /**
     * These callbacks run on OkHttp's callback thread. onProgress fires after each chunk of up to
     * 1024 bytes.
     */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable throwable);
    }
}
