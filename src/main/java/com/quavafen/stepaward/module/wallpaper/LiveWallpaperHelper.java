/*
 * Singleton that prepares bitmaps for a live-wallpaper setup flow and launches the system
 * live-wallpaper picker for this app's LiveWallpaperService. startLiveWallpaperPicker loads a
 * screen-sized guide image and the current wallpaper, caching the wallpaper to an app file, then
 * sets a refresh flag and starts the picker for a result. refreshIfNeeded later clears that flag
 * and moves the app's task to the front once. Both bitmaps are held in fields and are only
 * populated after the picker has been started; isLiveWallpaperActive checks whether the active
 * live wallpaper belongs to this package.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.stepaward.R;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class LiveWallpaperHelper {

    /**
     * Screen size is captured once at construction and used as the target size for both thumbnail
     * crops.
     */
    private int screenWidth;
    private int screenHeight;

    private Bitmap guideBitmap;

    private Bitmap wallpaperBitmap;

    /**
     * Set when the picker is launched and consumed by refreshIfNeeded, so the app is brought
     * forward at most once per launch.
     */
    private boolean needsRefresh;

    private LiveWallpaperHelper() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Holder idiom: class initialization creates the instance lazily and only once, on the first
     * getInstance call.
     */
    private static class WallpaperHelperHolder {
        private static final LiveWallpaperHelper INSTANCE = new LiveWallpaperHelper();
    }

    public static LiveWallpaperHelper getInstance() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        LiveWallpaperHelper instance = WallpaperHelperHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    /**
     * Fills wallpaperBitmap from the first source that works: the system wallpaper scaled to the
     * screen, then the cached file, then the bundled guide image. The result is then written back
     * to the cache file as JPEG at quality 70. The field is not cleared first, so a bitmap from an
     * earlier call is kept when the system drawable is unusable.
     */
    private void loadWallpaperBitmap(Context context) {
        File file = context.getFileStreamPath(StringDecoder.decode(""));
        WallpaperManager manager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (manager != null) {
            try {
                Drawable wallpaperDrawable = manager.getDrawable();
                // Only a BitmapDrawable is used; other drawable types, or an exception from
                // getDrawable, leave the field unchanged.
                if (wallpaperDrawable instanceof BitmapDrawable) {
                    wallpaperBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable) wallpaperDrawable).getBitmap(), screenWidth, screenHeight);
                }
            } catch (Exception e) {
                // fall back to the cached file or the bundled image below
            }
        }
        if (wallpaperBitmap == null && file.exists()) {
            wallpaperBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (wallpaperBitmap == null) {
            wallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_wallpaper);
        }
        // If the file cannot be opened, fos stays null and nothing is written. Any other Throwable
        // from compress closes the stream and is rethrown; the normal path closes it below.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw th;
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
            }
        }
    }

    /**
     * Decodes the bundled guide image and center-crops it to the screen size; the caller runs it
     * only while guideBitmap is null, so it is decoded once per instance.
     */
    private void loadGuideBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guide_wallpaper);
        guideBitmap = ThumbnailUtils.extractThumbnail(bitmap, screenWidth, screenHeight);
    }

    public void startLiveWallpaperPicker(Activity activity, int requestCode) {
        if (guideBitmap == null) {
            loadGuideBitmap(activity);
        }
        needsRefresh = true;
        loadWallpaperBitmap(activity);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName()));
        PackageManager packageManager = activity.getPackageManager();
        // On Oppo devices with more than one matching picker activity, the second match is
        // targeted explicitly instead of letting the system choose.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (RomUtils.isOppo() && list.size() > 1) {
            ResolveInfo resolveInfo = list.get(1);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The flag is cleared before acting, so repeated calls after one picker launch bring the task
     * forward only once.
     */
    public void refreshIfNeeded(Context context) {
        if (needsRefresh) {
            needsRefresh = false;
            bringAppToFront(context);
        }
    }

    /**
     * Scans up to 200 running tasks for the first one whose base activity belongs to this package
     * and moves it to the front; if none matches, nothing is moved. On newer Android versions
     * getRunningTasks may report only the caller's own tasks.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo aTaskList : taskList) {
            if (aTaskList.baseActivity.getPackageName()
                    .equals(context.getPackageName())) {
                am.moveTaskToFront(aTaskList.id, 0);
                am.moveTaskToFront(aTaskList.id, 0);
                am.moveTaskToFront(aTaskList.id, 0);
                am.moveTaskToFront(aTaskList.id, 0);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return;
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Compares the package of the current live wallpaper with this app's package; a static
     * wallpaper (null WallpaperInfo) or a missing manager gives false.
     */
    public boolean isLiveWallpaperActive(Context context) {
        boolean active = false;
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(StringDecoder.decode(""));
        if (wallpaperManager == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return false;
        }
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null && context.getPackageName().equals(wallpaperInfo.getPackageName())) {
            active = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return active;
    }

    public Bitmap getGuideBitmap() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return guideBitmap;
    }

    /**
     * Returns the bitmap from the last loadWallpaperBitmap run, which may come from the system
     * wallpaper, the cached file or the bundled image.
     */
    public Bitmap getWallpaperBitmap() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wallpaperBitmap;
    }
}
