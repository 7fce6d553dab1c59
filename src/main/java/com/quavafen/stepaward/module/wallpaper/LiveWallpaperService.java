/*
 * Supplies a wallpaper engine that redraws whenever it becomes visible or its surface changes. The
 * bitmap comes from LiveWallpaperHelper: the guide image in preview and the wallpaper image
 * otherwise. Only an engine that is visible and not in preview asks the helper to refresh.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * 动态壁纸服务：预览时画引导图，设为壁纸后画用户原来的壁纸；设置完成回到桌面时把应用带回前台
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                draw();
                if (!isPreview()) {
                    LiveWallpaperHelper.getInstance().refreshIfNeeded(LiveWallpaperService.this);
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        private void draw() {
            LiveWallpaperHelper helper = LiveWallpaperHelper.getInstance();
            // The bitmap is picked on each draw, so a bitmap changed in the helper shows on the
            // next redraw.
            Bitmap bitmap = isPreview() ? helper.getGuideBitmap() : helper.getWallpaperBitmap();
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // lockCanvas can return null, for example while the surface is not ready, and
                // nothing is drawn then.
                if (canvas == null) {
                    return;
                }
                if (bitmap != null) {
                    // A null source rectangle takes the whole bitmap and stretches it to fill the
                    // canvas, ignoring the aspect ratio.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                } else {
                    canvas.drawColor(Color.BLACK);
                }
            } finally {
                // Only a canvas that was actually locked is unlocked; the early return above also
                // passes through here with a null canvas.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
