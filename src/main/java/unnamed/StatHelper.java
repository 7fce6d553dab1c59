/*
 * Static helpers for the statistics cache. They start background handler threads, wrap an event
 * name and JSON payload into a Stat stamped with a new session id and cache time, and parse a list
 * of strings out of a JSON object. They also pack cached Stat records into one upload JSON. Stats
 * from createStat start neither enabled nor uploaded, and buildUploadJson later reports each one's
 * age relative to its statCacheTime.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：统计助手类，负责统计数据的处理
 */
public final class StatHelper {

    // region ----------------------handler---------------------

    /**
     * 创建一个新的 handler
     *
     * @param threadName 线程名称
     */
    @NonNull
    public static Handler newHandler(@NonNull String threadName) {
        // Same as newHandlerWithCallback with no callback, so messages go to the handler's own
        // handleMessage; each call starts another thread.
        Handler handler = newHandlerWithCallback(threadName, null);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return handler;
    }

    // endregion

    // region ---------------------create stat -------------------

    /**
     * 创建统计数据类
     *
     * @param eventName 事件名称
     * @param jsonData  事件数据内容，可以为空
     * @return 统计数据对象
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject jsonData) {
        Stat cacheStat = new Stat();
        // Each stat gets its own new session id, separate from the batch id added when it is
        // packed for upload.
        String sessionId = SceneUtil.newSessionId();
        cacheStat.sessionId = sessionId;
        cacheStat.eventName = eventName;
        // A null payload is stored as an empty string, which buildUploadJson then turns into an
        // empty JSONObject.
        cacheStat.content = jsonData == null ? "" : jsonData.toString();
        cacheStat.statCacheTime = TimeCompat.currentTimeMillis();
        // New stats start with both flags false: not yet enabled for upload and not yet uploaded.
        cacheStat.uploadEnable = false;
        cacheStat.uploadSuccess = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheStat;
    }

    // endregion

    @Nullable
    static public List<String> parseStringArray(JSONObject jsonObject) {
        // Returns null, not an empty list, both for a null object and when the array under the
        // decoded key is missing or empty, so callers must check for null.
        if (jsonObject == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
        if (jsonArray == null || jsonArray.length() == 0) {
            {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
        }

        List<String> list = new ArrayList<String>(jsonArray.length());
        for (int j = 0; j < 10; j++) {
        }
        // Each element is expected to be a JSON object; its string under the decoded key is added
        // in array order, with optString giving an empty string when the key is absent.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObject = jsonArray.optJSONObject(i);
            list.add(itemObject.optString(StringDecoder.decode("")));
        }

        return list;
    }
    public static void logError(String e) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void log(String msg) {
    }

    @NonNull
    public static Handler newHandlerWithCallback(@NonNull String threadName, @Nullable Handler.Callback callback) {
        // Each call starts a new HandlerThread; start() must come before getLooper(), which
        // otherwise returns null. The thread keeps running until its looper is quit, and this
        // method leaves that to the owner.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return handler;
    }

    /**
     * 取得上传的json数据
     */
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> statList, long disValue) {
        // Builds one object holding an array with one entry per stat, in list order. Each entry
        // holds the event name, the session id, the stored content extended with the batch id,
        // disValue and the stat's own session id, and the stat's age in milliseconds.
        JSONObject jsonObject = new JSONObject();
        JSONArray statJsonArray = new JSONArray();
        try {
            // Read once so every entry's age is measured against the same instant, and one batch
            // id is shared by the whole batch.
            long currentTimeMillis = TimeCompat.currentTimeMillis();
            String id = SceneUtil.newSessionId();

            for (Stat stat : statList) {
                JSONObject statJsonObject = new JSONObject();
                statJsonObject.put(StringDecoder.decode(""), stat.eventName);
                statJsonObject.put(StringDecoder.decode(""), stat.sessionId);
                JSONObject statContent = TextUtils.isEmpty(stat.content)
                        ? new JSONObject() : new JSONObject(stat.content);
                statContent.put(StringDecoder.decode(""), id);//当前批次的 sessionId
                statContent.put(StringDecoder.decode(""), disValue);
                statContent.put(StringDecoder.decode(""), stat.sessionId);      //当前事件对应的 sessionId
                statJsonObject.put(StringDecoder.decode(""), statContent);
                // Age is upload time minus cache time; for example, a stat cached at 1,000,000 and
                // packed at 1,004,500 gets 4,500 ms.
                statJsonObject.put(StringDecoder.decode(""), currentTimeMillis - stat.statCacheTime);
                statJsonArray.put(statJsonObject);
            }
            jsonObject.put(StringDecoder.decode(""), statJsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode("") + e);
        }
        // Returns the object only when it has the checked key; otherwise the result is null, which
        // callers must handle.
        if (jsonObject.has(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; i++) {
            }
            return jsonObject;
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return null;
    }

}
