/*
 * Turns a batch of Stat records into one upload JSON and hands it to the StatConfig listener,
 * which sends the request. The start time captured at construction is passed to StatHelper with
 * every batch.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 负责将列表，转换为 Json, 并回调给调用者进行数据上传
 *
 */
final class StatUploader {

    private final StatConfig listener;
    /**
     * Milliseconds since boot from elapsedRealtime, fixed at construction. It is monotonic, so
     * wall-clock changes do not affect it.
     */
    private final long startTime;

    StatUploader(StatConfig listener) {
        this.listener = listener;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void reportStats(List<Stat> stats) {

        // A null or empty batch is dropped without building JSON or calling the listener.
        if (stats == null || stats.isEmpty()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        JSONObject requestJson = StatHelper.buildUploadJson(stats, startTime);

        // 不能构建为空时，不进行请求处理
        if (requestJson == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        listener.sendStatRequest(requestJson);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
