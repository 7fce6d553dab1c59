/*
 * Callback that draws one page's content onto an Android Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface CanvasDrawer {

    void draw(Canvas canvas, Page page, PageContent content, float canvasScale, float renderScale, Paint paint);
}
