/*
 * Draws a dashed straight line from DottedLineOptions. The constructor builds one or two dashed
 * stroke Paints the same way the circle view does, and onMeasure records the view size. onDraw
 * picks a start and an end, then chooses between a radius-and-angle line and a plain start-to-end
 * line. In two-color mode the same segment is stroked again with the phase-shifted alternate
 * paint, so its dashes fill the primary gaps.
 */
package app.map3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DottedLineView extends View {

    public final DottedLineOptions options;

    /**
     * Set in onMeasure. Used as the fallback for both endpoints and to size the zero-radius line.
     */
    public int viewWidth, viewHeight;
    public Paint strokePaint;
    public Paint alternatePaint;



    public DottedLineView(
            Context context,
            AttributeSet attrs,
            int viewStyle,
            final DottedLineOptions options) {
        super(context, attrs, viewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;

        strokePaint = new Paint();
        alternatePaint = new Paint();
        // Both colors are resource ids, resolved once here.
        strokePaint.setColor(ContextCompat.getColor(context, this.options.getDashColor()));
        alternatePaint.setColor(ContextCompat.getColor(context, this.options.getDashAlternateColor()));
        strokePaint.setStrokeWidth(this.options.getStrokeWidth());
        alternatePaint.setStrokeWidth(this.options.getStrokeWidth());
        float gap;
        if (this.options.isDrawInTwoColors()) {
            // Room for one alternate dash plus two clear spaces. With dashLength 8 and factor
            // 0.25: 8×0.25×2+8 = 12, giving pattern [8, 12].
            gap = this.options.isAddTransparentGap()
                    ? this.options.getDashLength() * this.options.getTransparentGapFactor() * 2 + this.options.getDashLength()
                    : this.options.getDashLength();
            strokePaint.setPathEffect(new DashPathEffect(
                    new float[]{
                            this.options.getDashLength(),
                            gap},
                    0f));
        } else {
            // The single-color gap scales the dash, e.g. 8 × 2 = 16 for pattern [8, 16].
            gap = this.options.getDashLength() * this.options.getGapFactor();
            strokePaint.setPathEffect(new DashPathEffect(
                    new float[]{
                            this.options.getDashLength(),
                            gap},
                    0f));
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        float gap2;
        float phase;
        if (this.options.isDrawInTwoColors()) {
            gap2 = this.options.isAddTransparentGap()
                    ? this.options.getDashLength() * this.options.getTransparentGapFactor() * 2 + this.options.getDashLength()
                    : this.options.getDashLength();
            // The phase skips one dash plus one clear space: 8+2 = 10. Alternate dashes then cover
            // 10–18, between primary dashes at 0–8 and 20–28.
            phase = this.options.isAddTransparentGap()
                    ? this.options.getDashLength() + this.options.getDashLength() * this.options.getTransparentGapFactor()
                    : this.options.getDashLength();
            DashPathEffect alternateEffect = new DashPathEffect(
                    new float[]{
                            this.options.getDashLength(),
                            gap2},
                    phase);
            alternatePaint.setPathEffect(alternateEffect);
            // Needed only here because alternatePaint is drawn only in two-color mode.
            alternatePaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // Determine the center and edge point of the line
        int startX = this.viewWidth / 2;
        int startY = this.viewHeight / 2;
        // The end also defaults to the view middle, so without an edgePoint the straight branch
        // draws toward the center.
        int endX = this.viewWidth / 2;
        int endY = this.viewHeight / 2;

        if (this.options.getCenter() != null) {
            startX = this.options.getCenter().x;
            startY = this.options.getCenter().y;
        }

        if (this.options.getEdgePoint() != null) {
            endX = this.options.getEdgePoint().x;
            endY = this.options.getEdgePoint().y;
        }

        int radius = 0;
        boolean usingRadiusOptionForLine = false;
        // A nonzero option radius always wins and forces the angle-based line, ignoring edgePoint.
        if (this.options.getRadius() != 0) {
            radius = this.options.getRadius();
            usingRadiusOptionForLine = true;
        } else {
            // Only the horizontal offset is measured: start (100,100) and end (100,180) give 0
            // even though the points differ.
            radius = Math.abs(endX - startX);
        }
        if (radius == 0) {
            if (this.options.isDrawLineWhenRadiusZero()) {

                // The fallback length keeps the stroke inside the view: 240×160 with stroke 4
                // gives 80 − 4 = 76.
                radius = Math.min(this.viewWidth, this.viewHeight) / 2 - (int) this.strokePaint.getStrokeWidth();
                // The angle-based line is used here only when start and end coincide. A vertical
                // start-to-end pair stays on the straight branch, and the fallback length is not
                // used.
                usingRadiusOptionForLine = startY == endY;
            }
        }


        if (usingRadiusOptionForLine) {
            // The end point is start + radius·(cos θ, sin θ). From (100,100) with radius 50, angle
            // 0 gives (150,100) and angle 90 gives (100,150).
            canvas.drawLine(
                    startX,
                    startY,
                    (float) (startX + radius * Math.cos(Math.toRadians(this.options.getLineAngleInDegrees()))),
                    (float) (startY + radius * Math.sin(Math.toRadians(this.options.getLineAngleInDegrees()))),
                    strokePaint);

            if (this.options.isDrawInTwoColors()) {
                // Reuses the same endpoints, so both dash patterns share a path origin and the
                // phase offset lines up.
                canvas.drawLine(
                        startX,
                        startY,
                        (float) (startX + radius * Math.cos(Math.toRadians(this.options.getLineAngleInDegrees()))),
                        (float) (startY + radius * Math.sin(Math.toRadians(this.options.getLineAngleInDegrees()))),
                        alternatePaint);
            }

        } else {
            // Draw the dotted line
            canvas.drawLine(startX, startY, endX, endY, strokePaint);

            // Draw the alternate color on top of the primary color, if enabled
            if (this.options.isDrawInTwoColors()) {
                canvas.drawLine(startX, startY, endX, endY, alternatePaint);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the size only. super.onMeasure still sets the measured dimensions.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
