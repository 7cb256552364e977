/*
 * Static helpers for the shape code: two resolve Android resources through a Context, and four
 * return the midpoint of one edge of a RectF, which the painter uses to place its end circles and
 * path points. Each edge helper allocates a new PointF on every call.
 */
package app.shapes;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/*
 * Extension functions for different shapes
 */
public abstract class ShapeGeometryKt {
    /**
     * Resources.getDimension returns the value already scaled to pixels for the current display,
     * as an unrounded float.
     */
    public static final float getDimensionPixels(int dimenResId, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getDimension(dimenResId);
    }

    @ColorInt
    public static final int getColorFromRes(int colorResId, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * For (0,0,100,100) this gives (50,100), since with y pointing down the bottom is the larger
     * value.
     */
    public static final PointF bottomCenter(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return new PointF(rect.left + (rect.width() / 2.0f), rect.bottom);
    }

    public static final PointF leftCenter(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return new PointF(rect.left, rect.top + (rect.height() / 2.0f));
    }

    public static final PointF rightCenter(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return new PointF(rect.right, rect.top + (rect.height() / 2.0f));
    }

    public static final PointF topCenter(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        return new PointF(rect.left + (rect.width() / 2.0f), rect.top);
    }
}
