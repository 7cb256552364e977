/*
 * Paints a horizontal bar that fills the canvas, with each end a half circle that either bulges
 * outward (Rounded) or cuts inward (Concave). Each end sits in a square as tall as the canvas,
 * built with RectFactory and placed with the ShapeGeometryKt edge helpers. One closed Path runs
 * along the top, around the right end, back along the bottom and around the left end. The color
 * field is read on every draw, so setColor shows on the next redraw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryshapes.LibraryShapesConstants;

public final class RoundedConcaveSidesPainter implements ShapePainter {
    public final int initialColor;
    @NotNull
    public final LibraryShapesConstants.LibraryShapesSideDirection sideLeft;
    @NotNull
    public final LibraryShapesConstants.LibraryShapesSideDirection sideRight;
    @NotNull
    public final String logTag;
    /**
     * False by default; when set, draw logs each geometric step under logTag.
     */
    public boolean debugEnabled;
    public int color;

    public RoundedConcaveSidesPainter(@ColorInt int initialColor, @NotNull LibraryShapesConstants.LibraryShapesSideDirection sideLeft, @NotNull LibraryShapesConstants.LibraryShapesSideDirection sideRight) {
        Intrinsics.checkNotNullParameter(sideLeft, "sideLeft");
        Intrinsics.checkNotNullParameter(sideRight, "sideRight");

        this.initialColor = initialColor;
        this.sideLeft = sideLeft;
        this.sideRight = sideRight;
        this.color = initialColor;
        this.logTag = "ShapeDebug";
    }

    @Override
    public void setColor(int newColor) {
        this.color = newColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (debugEnabled)
            Log.i(logTag, "LibraryShapesPainterSidesRoundedOrConcave paint called.");

        // The size is read on each call, so the shape follows whatever canvas it is given.
        float sideLength = canvas.getWidth();
        float sideHeight = canvas.getHeight();
        if (debugEnabled)
            Log.i(logTag, "Canvas width: " + sideLength + " height: " + sideHeight);

        float halfHeight = sideHeight / 2;
        if (debugEnabled)
            Log.i(logTag, "");

        RectFactory rectFactory = RectFactory.INSTANCE;
        RectF shapeBounds = rectFactory.rectFromSize(0.0f, 0.0f, sideLength, sideHeight);
        if (debugEnabled)
            Log.i(logTag, "ShapeBounds: " + shapeBounds);

        // The left circle has radius halfHeight and touches the left edge: for a 300 by 100 canvas
        // its center is (50,50) and its bounds are (0,0,100,100).
        PointF centerLeftSide = new PointF(ShapeGeometryKt.leftCenter(shapeBounds).x + halfHeight, ShapeGeometryKt.leftCenter(shapeBounds).y);
        RectF leftSideBounds = rectFactory.squareRect(centerLeftSide, halfHeight);
        if (debugEnabled) {
            Log.i(logTag, "Center Left Side: " + centerLeftSide);
            Log.i(logTag, "Left Side Bounds: " + leftSideBounds);
        }

        // Mirrors the left side: for the same canvas the center is (250,50) and the bounds are
        // (200,0,300,100).
        PointF centerRightSide = new PointF(ShapeGeometryKt.rightCenter(shapeBounds).x - halfHeight, ShapeGeometryKt.rightCenter(shapeBounds).y);
        RectF rightSideBounds = rectFactory.squareRect(centerRightSide, halfHeight);
        if (debugEnabled) {
            Log.i(logTag, "Center Right Side: " + centerRightSide);
            Log.i(logTag, "Right Side Bounds: " + rightSideBounds);
        }

        Paint paint = new Paint();
        paint.setColor(color);
        Path path = new Path();
        // Starts at the top of the left circle, (50,0) in the example, so the top edge runs
        // between the two circle tops and not between the canvas corners.
        path.moveTo(ShapeGeometryKt.topCenter(leftSideBounds).x, ShapeGeometryKt.topCenter(leftSideBounds).y);
        if (debugEnabled)
            Log.i(logTag, "Moved to x: " + ShapeGeometryKt.topCenter(leftSideBounds).x + " and y: " + ShapeGeometryKt.topCenter(leftSideBounds).y);

        path.lineTo(ShapeGeometryKt.topCenter(rightSideBounds).x, ShapeGeometryKt.topCenter(rightSideBounds).y);
        if (debugEnabled)
            Log.i(logTag, "Line to x: " + ShapeGeometryKt.topCenter(rightSideBounds).x + " and y: " + ShapeGeometryKt.topCenter(rightSideBounds).y);

        // Angles are in Android's y-down system, where 0 degrees points right and a positive sweep
        // turns clockwise. From the top (-90), +180 passes 0 degrees and reaches x 300, bulging
        // out, while -180 passes 180 degrees and reaches x 200, biting in. Both end at the
        // circle's bottom. With forceMoveTo false the arc joins the current point, which already
        // equals the arc start.
        switch (sideRight) {
            case Concave -> {
                if (debugEnabled)
                    Log.i(logTag, "Side Right is: Concave. Arcing inward. Starting at -90 degrees (pointing up) and sweeping left in the negative direction for 180 degrees until we end at the center of the bottom of the right side bounds");
                path.arcTo(rightSideBounds, -90.0f, -180.0f, false);
            }
            case Rounded -> {
                if (debugEnabled)
                    Log.i(logTag, "Side Right is: Rounded. Arcing outward. Starting at -90 degrees (pointing up) and sweeping right in a positive direction for 180 degrees until we end at the center of the bottom of the right side bounds.");
                path.arcTo(rightSideBounds, -90.0f, 180.0f, false);
            }
        }

        path.lineTo(ShapeGeometryKt.bottomCenter(leftSideBounds).x, ShapeGeometryKt.bottomCenter(leftSideBounds).y);
        // Same scheme from the bottom (90): +180 reaches x 0, bulging out, and -180 reaches x 100,
        // biting in. Both end at the left circle's top, where close() meets the start.
        switch (sideLeft) {
            case Concave -> {
                if (debugEnabled)
                    Log.i(logTag, "Side Left is: Concave. Arching inward. Staring at 90 degrees (pointing down), then sweeping right in the negative direction for 180 degrees until we end at the center of the top of the left side bounds.");
                path.arcTo(leftSideBounds, 90.0f, -180.0f, false);
            }
            case Rounded -> {
                if (debugEnabled)
                    Log.i(logTag, "Side Left is: Rounded. Arcing outward. Starting at 90 degrees (pointing down), then sweeping left in the positive direction for 180 degrees until we end at the center of the top of the left side bounds.");
                path.arcTo(leftSideBounds, 90.0f, 180.0f, false);
            }
        }

        if (debugEnabled)
            Log.i(logTag, "Closing the path.");
        path.close();

        if (debugEnabled)
            Log.i(logTag, "Drawing the path.");
        canvas.drawPath(path, paint);
    }
}
