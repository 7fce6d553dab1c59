/*
 * A ContentObserver on external video media whose change callbacks are posted to the main thread.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 注册对系统视频库的监听；变化没有读取方，不作处理
 */
public class VideoMediaObserver extends ContentObserver {

    public VideoMediaObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void registerObserver(Context context) {
        try {
            // true also watches descendant URIs; a SecurityException during registration is
            // printed and swallowed, leaving no observer registered.
            context.getContentResolver().registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
