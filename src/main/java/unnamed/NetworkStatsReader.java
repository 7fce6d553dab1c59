/*
 * Reads byte counts from the platform NetworkStatsManager for mobile or Wi-Fi traffic, either as
 * device-wide summaries over a time window or as per-UID details from epoch zero to now.
 * getInstance stores the given manager in a static field that every reader uses and returns a new
 * reader on each call, so it has to run before any query. Mobile queries pass a subscriber ID from
 * SubscriberIdProvider, while the Wi-Fi UID queries pass an empty string. Every query method
 * returns -1 when the platform call throws.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.obraren.step_obraren.StringDecoder;

public class NetworkStatsReader {

    private static NetworkStatsReader instance;
    /**
     * Static though assigned in the constructor, so the manager from the last getInstance call is
     * used by all readers.
     */
    private static NetworkStatsManager statsManager;

    private NetworkStatsReader(NetworkStatsManager statsManager) {
        this.statsManager = statsManager;
    }

    /**
     * Builds a fresh reader each time rather than reusing the stored instance.
     */
    public static synchronized NetworkStatsReader getInstance(NetworkStatsManager statsManager) {
        instance = new NetworkStatsReader(statsManager);
        return instance;
    }

    /**
     * Delegates to SubscriberIdProvider with only the context, so mobile and Wi-Fi callers receive
     * the same ID.
     */
    private String getSubscriberId(Context context, int networkType) {
        return SubscriberIdProvider.getSubscriberId(context);
    }

    /**
     * Sums sent and received bytes for the whole device on mobile from startTime to now; for
     * example, 1200 sent plus 3400 received gives 4600.
     */
    @RequiresApi(api = 23)
    public long getMobileTotalBytes(Context context, long startTime) {
        NetworkStats.Bucket bucket = null;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                //网络类型（0：移动数据；1：WiFi）;订阅者Id：（当前仅在 ConnectivityManager#TYPE_MOBILE 时使用）;开始时间：（从 System#currentTimeMillis() 开始）;截止时间：（同上）
                //统计从给定开始时间到现在的移动数据总量
                bucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                        getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                        startTime,
                        System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a failed query, keeping it apart from a real total of zero bytes.
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * Same as the mobile summary but for Wi-Fi, still passing the subscriber ID from
     * SubscriberIdProvider.
     */
    @RequiresApi(api = 23)
    public long getWifiTotalBytes(Context context, long startTime) {
        NetworkStats.Bucket bucket = null;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                bucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_WIFI), startTime, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }


    /**
     * 获取上传流量
     *
     * @return 移动数据（0）下的上传流量，出错返回 -1
     */

    @RequiresApi(api = 23)
    public long getMobileUidTxBytes(Context context, int uid) {
        NetworkStats summaryStats = null;
        try {
            //网络类型（0：移动数据；1：WiFi）;订阅者Id：（当前仅在 ConnectivityManager#TYPE_MOBILE 时使用）;开始时间：（从 System#currentTimeMillis() 开始）;截止时间：（同上）
            summaryStats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    0,
                    System.currentTimeMillis(),
                    uid);
        } catch (Exception e) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");

            String content = msg + e.getMessage();
            return -1;
        }
        // Per-UID details arrive as several time buckets, so the total is built by adding each
        // one; buckets of 100 and 250 sent bytes give 350.
        long tx = 0;

        //使用一个存储区来保存累积值，以利用内存优化。这样您就能以最小字节分配来统计大量的字节。
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        //hasNextBucket：是否还有下一个存储桶
        while (summaryStats.hasNextBucket()) {
            //获取bucket，存储一些信息
            summaryStats.getNextBucket(bucket); //统计值存到了这个上面

            tx += bucket.getTxBytes();
        }
        // Releases the query's resources after every bucket has been read.
        summaryStats.close();

        return tx;
    }

    /**
     * Like getMobileTotalBytes but with a caller-given end, so begin and end are both epoch
     * milliseconds.
     */
    @RequiresApi(api = 23)
    public long getMobileTotalBytesBetween(Context context, long begin, long end) {
        NetworkStats.Bucket bucket = null;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                //网络类型（0：移动数据；1：WiFi）;订阅者Id：（当前仅在 ConnectivityManager#TYPE_MOBILE 时使用）;开始时间：（从 System#currentTimeMillis() 开始）;截止时间：（同上）
                bucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), begin, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * Wi-Fi counterpart of getMobileTotalBytesBetween, returning sent plus received bytes for
     * begin to end.
     */
    @RequiresApi(api = 23)
    public long getWifiTotalBytesBetween(Context context, long begin, long end) {
        NetworkStats.Bucket bucket = null;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                bucket = statsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, getSubscriberId(context, ConnectivityManager.TYPE_WIFI), begin, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return bucket.getTxBytes() + bucket.getRxBytes();
    }

    /**
     * Wi-Fi details take an empty subscriber ID, and the window from 0 to now covers all recorded
     * history for the UID.
     */
    @RequiresApi(api = 23)
    public long getWifiUidRxBytes(int uid) {
        NetworkStats summaryStats = null;
        try {
            summaryStats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", 0, System.currentTimeMillis(), uid);
        } catch (Exception e) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            String content = msg + e.getMessage();
            return -1;
        }
        long rx = 0;

        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (summaryStats.hasNextBucket()) {
            summaryStats.getNextBucket(bucket);
            // Only received bytes are added, so this and getWifiUidTxBytes split the UID's Wi-Fi
            // traffic between them.
            rx += bucket.getRxBytes();
        }
        summaryStats.close();
        return rx;

    }


    /**
     * Mobile counterpart of getWifiUidRxBytes, using the subscriber ID and reusing one bucket
     * across iterations.
     */
    @RequiresApi(api = 23)
    public long getMobileUidRxBytes(Context context, int uid) {
        NetworkStats summaryStats = null;
        try {
            summaryStats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), 0, System.currentTimeMillis(), uid);
        } catch (Exception e) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            String content = msg + e.getMessage();
            return -1;
        }
        long rx = 0;

        //使用一个存储区来保存累积值，以利用内存优化。这样您就能以最小字节分配来统计大量的字节。
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (summaryStats.hasNextBucket()) {
            summaryStats.getNextBucket(bucket);
            rx += bucket.getRxBytes();
        }

        summaryStats.close();
        return rx;
    }


    /**
     * Sums only sent bytes for the UID over Wi-Fi, from epoch zero to now.
     */
    @RequiresApi(api = 23)
    public long getWifiUidTxBytes(int uid) {
        NetworkStats summaryStats = null;
        try {
            //网络类型（0：移动数据；1：WiFi）;订阅者Id：（当前仅在 ConnectivityManager#TYPE_MOBILE 时使用）;开始时间：（从 System#currentTimeMillis() 开始）;截止时间：（同上）
            summaryStats = statsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", 0, System.currentTimeMillis(), uid);
        } catch (Exception e) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            String content = msg + e.getMessage();
            return -1;
        }
        long tx = 0;


        while (summaryStats.hasNextBucket()) {
            //hasNextBucket：是否还有下一个存储桶
            //获取bucket，存储一些信息
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            // A new bucket each pass yields the same sum as reusing one, since getNextBucket fills
            // in all of its fields.
            summaryStats.getNextBucket(bucket); //统计值存到了这个上面
            tx += bucket.getTxBytes();
        }
        summaryStats.close();
        return tx;
    }

}
