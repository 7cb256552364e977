/*
 * Dims everything outside a rectangular crop window by filling the view with a resource colour
 * everywhere except inside the rectangle. setDrawingWindowRect supplies the rectangle and a new
 * path, then requests a redraw; until it is called, onDraw draws nothing.
 */
package za.co.brivevo.libraryimagecropper.ui;

import app.res.ColorResIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class LibraryImageCropperWindowFrameOverlayView extends View {

    public RectF windowRect;
    public Path windowPath;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fields are copied to locals so the null check and the drawing use the same pair.
        RectF localWindowRect = windowRect;
        Path localWindowPath = windowPath;

        if (localWindowRect != null && localWindowPath != null) {
            // Saving and restoring keeps the clip below from affecting later drawing on this
            // canvas.
            canvas.save();

            int currentColor = ContextCompat.getColor(getContext(), ColorResIds.thirdId);
            localWindowPath.moveTo(localWindowRect.left, localWindowRect.top);
            localWindowPath.lineTo(localWindowRect.right, localWindowRect.top);
            localWindowPath.lineTo(localWindowRect.right, localWindowRect.bottom);
            localWindowPath.lineTo(localWindowRect.left, localWindowRect.bottom);
            localWindowPath.lineTo(localWindowRect.left, localWindowRect.top);
            // DIFFERENCE removes the rectangle from the clip, so drawColor fills only the area
            // around the window.
            canvas.clipPath(localWindowPath, Region.Op.DIFFERENCE);

            canvas.drawColor(currentColor);

            canvas.restore();
        }
    }

    public final void setDrawingWindowRect(RectF newRect) {
        this.windowRect = newRect;
        this.windowPath = new Path();

        invalidate();
    }

    public LibraryImageCropperWindowFrameOverlayView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public LibraryImageCropperWindowFrameOverlayView(
        Context context,
        AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }
}
