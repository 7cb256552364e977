/*
 * Draws the outline of a crop window plus a rule-of-thirds grid inside it. setDrawingWindowRect
 * stores the rectangle, sets both paints from the same colour resource and requests a redraw.
 * onDraw does nothing while the rectangle is null.
 */
package za.co.brivevo.libraryimagecropper.ui;

import app.res.ColorResIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class LibraryImageCropperWindowFrameView extends View {

    public RectF windowRect;
    /**
     * The border paint is 6 pixels wide and the grid paint 2; both get their colour and width only
     * in setDrawingWindowRect.
     */
    public final Paint borderPaint = new Paint();
    public final Paint gridPaint = new Paint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF localWindowRect = this.windowRect;
        if (localWindowRect != null) {
            // Four separate lines trace the edges clockwise from the top-left corner.
            canvas.drawLine(localWindowRect.left, localWindowRect.top, localWindowRect.right, localWindowRect.top, borderPaint);
            canvas.drawLine(localWindowRect.right, localWindowRect.top, localWindowRect.right, localWindowRect.bottom, borderPaint);
            canvas.drawLine(localWindowRect.right, localWindowRect.bottom, localWindowRect.left, localWindowRect.bottom, borderPaint);
            canvas.drawLine(localWindowRect.left, localWindowRect.bottom, localWindowRect.left, localWindowRect.top, borderPaint);

            // Rule-of-thirds grid inside the window
            float verticalSplitValueFloat = localWindowRect.width() / 3;
            float horizontalSplitValueFloat = localWindowRect.height() / 3;

            // Example: left 0 and width 300 give vertical lines at x 100 and 200; top 50 and
            // height 600 give horizontal lines at y 250 and 450.
            float linePos = localWindowRect.left;
            linePos += verticalSplitValueFloat;
            canvas.drawLine(linePos, localWindowRect.top, linePos, localWindowRect.bottom, gridPaint);
            linePos = localWindowRect.left + verticalSplitValueFloat * 2;
            canvas.drawLine(linePos, localWindowRect.top, linePos, localWindowRect.bottom, gridPaint);
            linePos = localWindowRect.top;
            linePos += horizontalSplitValueFloat;
            canvas.drawLine(localWindowRect.left, linePos, localWindowRect.right, linePos, gridPaint);
            linePos = localWindowRect.top + horizontalSplitValueFloat * 2;
            canvas.drawLine(localWindowRect.left, linePos, localWindowRect.right, linePos, gridPaint);
        }
    }

    public final void setDrawingWindowRect(RectF newRect) {
        this.windowRect = newRect;

        // The colour is read from resources on each call, and stroke widths are raw pixels, not
        // scaled by screen density.
        borderPaint.setColor(ContextCompat.getColor(getContext(), ColorResIds.fourthId));
        borderPaint.setStrokeWidth(6f);
        gridPaint.setColor(ContextCompat.getColor(getContext(), ColorResIds.fourthId));
        gridPaint.setStrokeWidth(2f);

        invalidate();
    }

    public LibraryImageCropperWindowFrameView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public LibraryImageCropperWindowFrameView(
        Context context,
        AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }
}
