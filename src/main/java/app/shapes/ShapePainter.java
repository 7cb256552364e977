/*
 * Contract for drawing a shape onto a canvas in a settable color.
 */
package app.shapes;

import android.graphics.Canvas;

import androidx.annotation.ColorInt;

public interface ShapePainter {
    void draw(Canvas canvas);

    void setColor(@ColorInt int color);
}
