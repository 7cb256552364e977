/*
 * Draws a dashed circle from a DottedCircleOptions. The constructor turns the options into one or
 * two stroke Paints with DashPathEffects, and onMeasure records the view size. onDraw uses that
 * size to pick a center and radius when the options leave them open. In two-color mode the same
 * circle is stroked twice, and the alternate paint's phase shifts its dashes into the primary's
 * gaps.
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

public final class DottedCircleView extends View {

    public final DottedCircleOptions options;
    /**
     * Zero until onMeasure first runs. It serves as the fallback center and as the basis for the
     * fallback radius.
     */
    public int viewWidth;
    public int viewHeight;
    public Paint strokePaint;
    public Paint alternatePaint;

    public DottedCircleView(
            Context context,
            AttributeSet attrs,
            int viewStyle,
            final DottedCircleOptions options
    ) {
        super(context, attrs, viewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
        this.strokePaint = new Paint();
        this.alternatePaint = new Paint();
        // Both colors are resource ids, resolved once against the given context.
        this.strokePaint.setColor(ContextCompat.getColor(context, this.options.getDashColor()));
        alternatePaint.setColor(ContextCompat.getColor(context, this.options.getDashAlternateColor()));
        strokePaint.setStrokeWidth(this.options.getStrokeWidth());
        alternatePaint.setStrokeWidth(this.options.getStrokeWidth());
        float gap;
        if (this.options.isDrawInTwoColors()) {
            if (this.options.isAddTransparentGap()) {
                // The gap holds one alternate dash plus a clear space on each side. With
                // dashLength 10 and factor 0.5: 10×0.5×2+10 = 20, giving pattern [10, 20] with a
                // period of 30.
                gap = this.options.getDashLength() * this.options.getTransparentGapFactor() * 2 + this.options.getDashLength();
            } else {
                // Without clear space the gap equals one dash, so primary and alternate dashes
                // abut: [10, 10].
                gap = this.options.getDashLength();
            }

            float[] dashIntervals = new float[]{this.options.getDashLength(), gap};
            this.strokePaint.setPathEffect(new DashPathEffect(dashIntervals, 0.0F));
        } else {
            gap = this.options.getDashLength() * this.options.getGapFactor();
            float[] dashIntervals = new float[]{this.options.getDashLength(), gap};
            this.strokePaint.setPathEffect(new DashPathEffect(dashIntervals, 0.0F));
        }

        // Without STROKE the default fill style would paint a solid disc instead of a dashed
        // outline.
        this.strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        float phase;
        float alternateGap;
        if (this.options.isDrawInTwoColors()) {
            if (this.options.isAddTransparentGap()) {
                alternateGap = this.options.getDashLength() * this.options.getTransparentGapFactor() * 2 + this.options.getDashLength();
            } else {
                alternateGap = this.options.getDashLength();
            }

            if (this.options.isAddTransparentGap()) {
                // The phase starts the alternate pattern partway in, so its dash lands centered in
                // the primary gap. With 10 and 0.5, phase 15 places alternate dashes at 15–25,
                // between primary dashes at 0–10 and 30–40, leaving 5 clear on each side.
                phase = this.options.getDashLength() + this.options.getDashLength() * this.options.getTransparentGapFactor();
            } else {
                // Phase 10 with pattern [10, 10] makes the alternate dash fill 10–20, which is
                // exactly the primary's gap.
                phase = this.options.getDashLength();
            }

            float[] alternateIntervals = new float[]{this.options.getDashLength(), alternateGap};
            DashPathEffect alternateEffect = new DashPathEffect(alternateIntervals, phase);
            alternatePaint.setPathEffect(alternateEffect);
            // Style is set only here because alternatePaint is drawn only in two-color mode.
            alternatePaint.setStyle(android.graphics.Paint.Style.STROKE);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int centerX = this.viewWidth / 2;
        int centerY = this.viewHeight / 2;
        // An explicit center overrides the middle of the view.
        if (this.options.getCenter() != null) {
            centerX = this.options.getCenter().x;
            centerY = this.options.getCenter().y;
        }

        int radius;
        if (this.options.getRadius() != 0) {
            radius = this.options.getRadius();
        } else if (this.options.isDrawCircleWhenRadiusZero()) {
            // The fallback radius keeps the stroke inside the view: 200×300 with stroke 4 gives
            // 200/2 − 4 = 96.
            radius = Math.min(this.viewWidth, this.viewHeight) / 2 - (int) this.strokePaint.getStrokeWidth();
        } else {
            radius = 0;
        }

        // A radius of 0 draws nothing.
        if (radius != 0) {
            float circleX = centerX;
            float circleY = centerY;
            float circleRadius = radius;
            canvas.drawCircle(circleX, circleY, circleRadius, this.strokePaint);
            if (this.options.isDrawInTwoColors()) {
                // Drawn after the primary, so alternate dashes sit on top where the two overlap.
                canvas.drawCircle(circleX, circleY, circleRadius, this.alternatePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are recorded here. super.onMeasure still sets the measured dimensions.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
