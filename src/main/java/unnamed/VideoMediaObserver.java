package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听系统视频库的变化，记录最近一次变化的时间与地址
 */
public class VideoMediaObserver extends ContentObserver {

    private static volatile long lastChangeTime;
    private static volatile Uri lastChangeUri;

    public VideoMediaObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void registerObserver(Context context) {
        try {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        lastChangeTime = System.currentTimeMillis();
        lastChangeUri = uri;
    }
}
