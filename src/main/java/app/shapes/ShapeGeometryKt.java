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
     * The receiver is a dimension resource id. The result is in pixels, already scaled for the
     * display.
     */
    public static final float getDimensionPixels(int $this$getDimensionPixels, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getDimension($this$getDimensionPixels);
    }

    /**
     * The receiver is a colour resource id; the result is a packed ARGB int.
     */
    @ColorInt
    public static final int getColorFromRes(int $this$getColorFromRes, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, $this$getColorFromRes);
    }

    /**
     * Midpoints of the rectangle's edges. For RectF(0,0,100,40): bottom (50,40), left (0,20),
     * right (100,20), top (50,0).
     */
    public static final PointF bottomCenter(RectF $this$bottomCenter) {
        Intrinsics.checkNotNullParameter($this$bottomCenter, "<this>");
        return new PointF($this$bottomCenter.left + ($this$bottomCenter.width() / 2.0f), $this$bottomCenter.bottom);
    }

    public static final PointF leftCenter(RectF $this$leftCenter) {
        Intrinsics.checkNotNullParameter($this$leftCenter, "<this>");
        return new PointF($this$leftCenter.left, $this$leftCenter.top + ($this$leftCenter.height() / 2.0f));
    }

    public static final PointF rightCenter(RectF $this$rightCenter) {
        Intrinsics.checkNotNullParameter($this$rightCenter, "<this>");
        return new PointF($this$rightCenter.right, $this$rightCenter.top + ($this$rightCenter.height() / 2.0f));
    }

    public static final PointF topCenter(RectF $this$topCenter) {
        Intrinsics.checkNotNullParameter($this$topCenter, "<this>");
        return new PointF($this$topCenter.left + ($this$topCenter.width() / 2.0f), $this$topCenter.top);
    }
}
