/*
 * Buffers statistics events in a Room table and uploads them in batches, with the database work
 * driven by messages on one handler. add, flush and onUploaded only post messages: 104 inserts a
 * stat, 103 counts pending rows and uploads once the count reaches a threshold, 102 marks rows the
 * server confirmed, and 101 resets upload flags and deletes uploaded rows. An upload reads the
 * pending rows and marks them uploading inside one transaction through call(), then hands them to
 * StatUploader. A locked database makes a message retry later instead of being lost.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class StatCacheBuffer implements Handler.Callback, Callable {

    /** 缓存条数达到该值时上传 */
    private static final int BATCH_SIZE = 10;

    private final StatUploader batchSender;
    private final StatCallback callback;
    private final Handler handler;
    /**
     * Set once the tracker's runnable has been wrapped; it stays false after a failed or empty
     * attempt, so the next message tries again.
     */
    private volatile boolean hooked = false;

    public StatCacheBuffer(StatConfig statConfig) {
        this(statConfig, null);
    }

    StatCacheBuffer(StatConfig statConfig, StatCallback statCallback) {
        batchSender = new StatUploader(statConfig);
        callback = statCallback;
        // A Handler handles its messages one at a time in the order they were posted, so database
        // steps run in the order callers asked for them.
        handler = StatHelper.newHandlerWithCallback(StringDecoder.decode(""), this);
    }

    /**
     * 缓存一条统计，缓存够一批时上传
     */
    public void add(String eventCode, JSONObject extension) {
        recordStat(eventCode, extension);
        // This is queued after the insert, so the count at 103 includes this stat; with a
        // threshold of 10, the tenth pending row starts an upload.
        sendBatch(BATCH_SIZE);
    }

    /**
     * 恢复上传中断的统计、清掉已上传的统计，再上传全部待上传的统计
     */
    public void flush() {
        requestFlush();
        // Threshold 0 uploads any non-zero pending count, even one row, and it is queued after the
        // flush so reset and deleted rows are settled first.
        requestUpload();
    }

    /**
     * 上传成功后，标记已上传的统计
     */
    public void onUploaded(JSONObject uploadedData) {
        sendUploadData(uploadedData);
    }

    /**
     * 包装 InvalidationTracker 的刷新任务，吞掉其中抛出的异常
     */
    private void hookInvalidationTracker() {
        if (hooked) {
            return;
        }

        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            // Reads a private Runnable field of Room's InvalidationTracker by reflection and swaps
            // in a wrapper that catches exceptions thrown by the original run.
            Field runnableField = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            runnableField.setAccessible(true);
            Runnable originalRunnable = (Runnable) runnableField.get(tracker);
            if (originalRunnable == null) {
                return;
            }
            Runnable proxyRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        StringDecoder.decode("");
                    }
                }
            };
            runnableField.set(tracker, proxyRunnable);
            // Marked only after the swap succeeds; any reflection failure lands in the catch below
            // and leaves it false.
            hooked = true;
        } catch (Exception e) {
            StringDecoder.decode("");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }

        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The looper recycles msg once handleMessage returns, so a copy is made before it is
            // posted again.
            retryMessage(Message.obtain(msg), e);
        }

        return false;
    }

    private void dispatchMessage(Message msg) {
        Object dataObject = msg.obj;
        // Unknown codes are ignored; the handlers that read a payload unwrap a StatMessage when
        // the message is a retry.
        switch (msg.what) {
            case 101:
                flushCache();
                break;
            case 102:
                saveServiceData(dataObject);
                break;
            case 103:
                checkAndSend(dataObject);
                break;
            case 104:
                recordStats(dataObject);
                break;
            default:
                break;
        }
    }

    /**
     * 数据库被锁时延迟重试，已重试过的消息先结束事务再重试
     */
    private void retryMessage(Message retryMessage, SQLiteDatabaseLockedException e) {
        Object dataObject = retryMessage.obj;
        if (dataObject instanceof StatMessage) {
            StatMessage statMessage = (StatMessage) dataObject;
            // Mode 1 means the message already failed once: an open transaction is ended so this
            // thread does not keep it, and the copy is posted again after 5 seconds, repeating
            // while the lock persists.
            if (statMessage.mode == 1) {
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(retryMessage, 5 * 1000);
            } else {
                // A mode other than 1 lets the lock exception reach the caller of handleMessage.
                throw e;
            }
        } else {
            // First failure: the original payload, null included, is wrapped with mode 1 and
            // retried after 3 seconds.
            StatMessage statMessage = new StatMessage();
            statMessage.mode = 1;
            statMessage.payload = dataObject;
            retryMessage.obj = statMessage;
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.sendMessageDelayed(retryMessage, 3 * 1000);
        }
    }

    private void recordStats(Object dataObject) {
        Stat stat;
        if (dataObject instanceof StatMessage) {
            StatMessage statMessage = (StatMessage) dataObject;
            stat = (Stat) statMessage.payload;
        } else {
            stat = (Stat) dataObject;
        }
        try {
            StatDatabaseHolder.getStatDao().insert(stat);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
        StatHelper.log(StringDecoder.decode("") + stat);
    }

    private void resetStatus() {
        StatDatabaseHolder.getStatDao().resetUploadFlags();
        StatDatabaseHolder.getStatDao().deleteUploaded();
    }

    private void checkAndSend(Object dataObject) {
        StatHelper.log(StringDecoder.decode(""));
        int threshold;
        if (dataObject instanceof StatMessage) {
            // The threshold comes from sendBatch: 10 from add, 0 from requestUpload.
            threshold = (int) ((StatMessage) dataObject).payload;
        } else {
            threshold = (int) dataObject;
        }
        int total = 0;
        try {
            // A failed count counts as 0, which skips both the callback and the upload.
            total = StatDatabaseHolder.getStatDao().countPendingUpload();
        } catch (Exception e) {
            StringDecoder.decode("");
        }

        if (callback != null) {
            if (total != 0) {
                callback.onStateChanged(2);
            }
        }

        // Example: threshold 10 with 9 pending does nothing, 10 pending uploads, and threshold 0
        // uploads any non-zero count.
        if (total != 0 && total >= threshold) {

            // When the scene-ad service reports isDisableAndroidId, the rows are left pending and
            // unmarked for a later batch.
            if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                StatHelper.log(StringDecoder.decode(""));
                return;
            }

            try {
                // Runs call() inside a Room transaction, so reading the pending rows and marking
                // them uploading happen together.
                List<Stat> statList = checkAndTakeTransaction();
                batchSender.reportStats(statList);
                StatHelper.log(StringDecoder.decode("") + statList);
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveServiceData(Object dataObject) {
        List statList = StatHelper.parseStringArray(dataObject instanceof StatMessage
                ? (JSONObject) ((StatMessage) dataObject).payload
                : (JSONObject) dataObject);
        // A null or empty list marks nothing and logs nothing.
        if (statList != null && !statList.isEmpty()) {
            StatDatabaseHolder.getStatDao().markUploaded(statList);
            StatHelper.log(StringDecoder.decode("") + statList);
        }
    }

    private void flushCache() {
        resetStatus();
        StatHelper.log(StringDecoder.decode(""));
    }

    @Override
    public Object call() throws Exception {
        return loadPendingStats();
    }

    public List<Stat> loadPendingStats() throws Exception {
        StatDatabaseHolder.getStatDao().deleteUploaded();
        List<Stat> statList;
        try {
            statList = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception e) {
            // A failed read gives an empty batch, which returns below without marking anything.
            statList = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> idList = new ArrayList<>();
        if (statList.isEmpty()) {
            return statList;
        }

        for (Stat stat : statList) {
            idList.add(stat.sessionId);
        }

        // The rows in the batch are marked uploading by their sessionId within the same
        // transaction.
        StatDatabaseHolder.getStatDao().markUploading(idList);

        return statList;
    }

    void requestUpload() {
        sendBatch(0);
    }

    void recordStat(String eventCode, JSONObject extension) {
        Stat stat = StatHelper.createStat(eventCode, extension);
        Message adEventMsg = handler.obtainMessage(104, stat);
        handler.sendMessage(adEventMsg);
    }

    void sendUploadData(JSONObject originData) {
        JSONObject parseData = NetSeverUtils.parseParamJsonObject(originData);
        Message sendEventMsg = handler.obtainMessage(102, parseData);
        handler.sendMessage(sendEventMsg);
    }

    void requestFlush() {
        Message flushMsg = handler.obtainMessage(101);
        handler.sendMessage(flushMsg);
    }

    void sendBatch(int mode) {
        Message batchMsg = handler.obtainMessage(103, Integer.valueOf(mode));
        handler.sendMessage(batchMsg);
    }

    @SuppressWarnings("unchecked")
    private List<Stat> checkAndTakeTransaction() {
        return (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
    }

    /**
     * Wraps a retried message's payload; mode 1 marks a message that has already failed once.
     */
    private static class StatMessage {
        int mode;
        Object payload;
    }
}
