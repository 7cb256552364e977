/*
 * Static pass-through to Canvas.saveLayerAlpha, returning its save count for a later
 * restoreToCount, plus a one-method callback for drawing on a canvas.
 */
package app.graphics;

import android.graphics.Canvas;

public abstract class CanvasCompat {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public interface DrawCallback {
        void onDraw(Canvas canvas);
    }
}
