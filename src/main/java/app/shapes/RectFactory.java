/*
 * Builds android RectF values from a center and size, a center and half side, raw edges, or a
 * top-left corner and size, all ending in newRect. Negative sizes pass through as given.
 */
package app.shapes;

import android.graphics.PointF;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RectFactory {
    public static final RectFactory INSTANCE = new RectFactory();

    @NotNull
    public final RectF centeredRect(@NotNull PointF center, float width, float height) {
        float centerX = center.x;
        float halfWidth = width / 2;
        float centerY = center.y;
        float halfHeight = height / 2;
        // Each size is split evenly around the center: center (10,20), width 8 and height 4 give
        // left 6, top 18, right 14, bottom 22.
        return newRect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    @NotNull
    public final RectF squareRect(@NotNull PointF center, float halfSide) {
        Intrinsics.checkNotNullParameter(center, "center");
        return centeredRect(center, halfSide * 2, halfSide * 2);
    }

    @NotNull
    public final RectF newRect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    @NotNull
    public final RectF rectFromSize(float left, float top, float width, float height) {
        return newRect(left, top, left + width, top + height);
    }
}
