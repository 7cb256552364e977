/*
 * Draws a pie chart of PieData slices with a percentage label for each visible slice, or a dashed
 * circle when pieData is null and outlineWhenNull is set. Each onDraw first derives the centre and
 * radius from the view's size. layoutSlices then turns slice values into start, sweep and end
 * angles, label text, a label angle, an anchor and explosion offsets, and writes them onto the
 * slices. drawSlice paints each wedge from those values. drawSliceLabel places each label with
 * pointOnRing and the anchor, and records its box in annotationRects so that a later label
 * overlapping an earlier one is pushed outward.
 */
package app.chart.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import co.za.altaren.librarycharts.LibraryChartsConstants;
import co.za.altaren.librarycharts.LibraryChartsUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import measure.TextDimensions;

public final class PieChartView extends View {

    public final PieData pieData;
    /**
     * Raw list of the RectF label boxes placed during the current draw; onDraw clears it before
     * labels are drawn, so overlap checks compare only against labels of the same frame.
     */
    public final ArrayList annotationRects;
    
    /**
     * When true and pieData is null, onDraw draws a dashed circle in nullOutlineColor instead of
     * leaving the view blank.
     */
    public final boolean outlineWhenNull;
    
    public final int nullOutlineColor;
    
    /**
     * Factor applied to the smaller view side to get the pie's diameter, so 1.0 fills that side
     * and smaller values leave room around the pie for labels.
     */
    public final float piePercentageOfViewSize;

    /* Properly cached at draw time */
    public float centerX;
    public float centerY;
    public float radius;

    /**
     * Width and height become the view's LayoutParams, so a parent sizes the view from them;
     * pieData may be null, which onDraw handles with the optional outline.
     */
    public PieChartView(Context context, int width, int height, PieData pieData, boolean outlineWhenNull, int nullOutlineColor, float piePercentageOfViewSize) {
        super(context);
        this.pieData = pieData;
        this.outlineWhenNull = outlineWhenNull;
        this.nullOutlineColor = nullOutlineColor;
        this.piePercentageOfViewSize = piePercentageOfViewSize;
        this.annotationRects = new ArrayList();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(params);
    }

    public final void updateCenterAndRadius(Canvas canvas) {
        // The view's own size: a canvas drawn in software is the whole window's. Integer
        // division: a view 301 px wide gives centerX 150.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius depends on the smaller of width and height and uses piePercentageOfViewSize as
        // a factor: 0.8 on a view whose smaller side is 400 px gives 160.
        radius = (Math.min(getWidth(), getHeight()) * piePercentageOfViewSize) / 2;
    }

    /**
     * Strokes a 4 px dashed circle, 2 px drawn and 3 px skipped, around the cached centre at the
     * cached radius; until updateCenterAndRadius has run, both are still zero.
     */
    public final void drawNullOutline(int nullOutlineColor, Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(nullOutlineColor);
        paint.setStrokeWidth(4.0F);
        float[] pattern = new float[]{2.0F, 3.0F};
        paint.setPathEffect(new DashPathEffect(pattern, 0.0F));
        paint.setAntiAlias(true);
        paint.setDither(true);
        PointF centerPoint = new PointF(centerX, centerY);
        RectF pieRect = LibraryChartsUtils.INSTANCE.circleBounds(centerPoint, radius);
        Path path = new Path();
        path.moveTo(centerX, centerY);
        path.addOval(pieRect, Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Fills and then strokes one wedge, shifted from the pie centre by the slice's offsets so an
     * exploded slice sits apart from the rest; its angles and offsets must already have been set
     * by layoutSlices.
     */
    public final void drawSlice(PieSlice slice, Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(slice.getFillColor());
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(slice.getStrokeColor());
        strokePaint.setStrokeWidth(slice.getStrokeWidth());
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        PointF centerPointAdjusted = new PointF(centerX + (float) slice.getOffsetX(), centerY + (float) slice.getOffsetY());
        RectF pieRect = LibraryChartsUtils.INSTANCE.circleBounds(centerPointAdjusted, radius);
        Path path = new Path();
        // Starting at the centre and calling arcTo with forceMoveTo false adds a straight edge to
        // the arc's start, and close adds the edge back, so the path is a closed wedge rather than
        // a bare arc.
        path.moveTo(centerPointAdjusted.x, centerPointAdjusted.y);

        // A slice covering the whole pie is added as a full oval, because arcTo treats its sweep
        // modulo 360 and a sweep of 360 would add no arc.
        if (slice.getSweepAngle() == 360.0F) {
            path.addOval(pieRect, Path.Direction.CCW);
        } else {
            path.arcTo(pieRect, slice.getStartAngle(), slice.getSweepAngle(), false);
        }

        path.close();
        canvas.drawPath(path, fillPaint);
        // The outline is built as a second path of the same shape and drawn after the fill, so the
        // round-joined stroke sits on top of it.
        Path stroke = new Path();
        stroke.moveTo(centerPointAdjusted.x, centerPointAdjusted.y);
        if (slice.getSweepAngle() == 360.0F) {
            stroke.addOval(pieRect, Path.Direction.CCW);
        } else {
            stroke.arcTo(pieRect, slice.getStartAngle(), slice.getSweepAngle(), false);
        }
        stroke.close();
        canvas.drawPath(stroke, strokePaint);
    }

    /**
     * Measures the label text, finds its anchor point on a ring around the pie centre and turns
     * that point into the label's top-left corner. If the box overlaps an earlier label, the point
     * is recomputed further out. The final box is stored in annotationRects before the text is
     * drawn.
     */
    public final void drawSliceLabel(PieSlice slice, Canvas canvas, float labelTextSizeToViewRadiusMultiplier) {
        TextPaint textPaint = LibraryChartsUtils.INSTANCE.createTextPaint(slice.getAnnotationStyle());
        TextDimensions dim = LibraryChartsUtils.INSTANCE.measureText(slice.getAnnotationText(), textPaint);
        PointF labelPoint = this.pointOnRing(this.centerX, this.centerY, this.radius, labelTextSizeToViewRadiusMultiplier, slice.getAnnotationAngle(), slice.isExploded(), slice.getExplosionDistance(), 0.0F);
        float labelLeft;
        float labelTop;
        // The anchor names which point of the label box sits on labelPoint: for BottomLeft the box
        // grows up and to the right, so a 40 by 12 box anchored at (200, 100) gets left 200 and
        // top 88.
        switch (slice.getAnchorPoint()) {
            case BottomLeft:
                labelLeft = labelPoint.x;
                labelTop = labelPoint.y - dim.getHeight();
                break;
            case BottomMiddle:
                labelLeft = labelPoint.x - (float) (dim.getWidth() / 2);
                labelTop = labelPoint.y - dim.getHeight();
                break;
            case BottomRight:
                labelLeft = labelPoint.x - (float) dim.getWidth();
                labelTop = labelPoint.y - dim.getHeight();
                break;
            case LeftMiddle:
                labelLeft = labelPoint.x;
                labelTop = labelPoint.y - (float) dim.getHeight() / 2;
                break;
            case TopLeft:
                labelLeft = labelPoint.x;
                labelTop = labelPoint.y;
                break;
            case TopMiddle:
                labelLeft = labelPoint.x - (float) (dim.getWidth() / 2);
                labelTop = labelPoint.y;
                break;
            case TopRight:
                labelLeft = labelPoint.x - (float) dim.getWidth();
                labelTop = labelPoint.y;
                break;
            case RightMiddle:
                labelLeft = labelPoint.x - (float) dim.getWidth();
                labelTop = labelPoint.y - (float) dim.getHeight() / 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        RectF labelRect = new RectF(labelLeft, labelTop, labelLeft + (float) dim.getWidth(), labelTop + (float) dim.getHeight());
        boolean found = false;
        Iterator iterator = this.annotationRects.iterator();

        // Find the first label already placed that overlaps this one
        RectF axisRect = null;
        while (iterator.hasNext()) {
            RectF candidate = (RectF) iterator.next();
            if (RectF.intersects(candidate, labelRect)) {
                found = true;
                axisRect = candidate;
                break;
            }
        }

        // Only the first overlapping box is used, and the moved box is stored without being
        // checked again.
        RectF overlapping = found ? axisRect : null;
        if (found && overlapping != null) {
            // A copy is intersected because RectF.intersect changes the rectangle it is called on,
            // which would otherwise shrink the stored box of the earlier label.
            RectF intersection = new RectF(overlapping.left, overlapping.top, overlapping.right, overlapping.bottom);
            intersection.intersect(labelRect);
            // The shift is the overlap's smaller side: an overlap 30 wide and 12 high pushes the
            // label 12 px further out along its ray before the label multiplier scales the
            // distance.
            float movementMagnitude = Float.min(intersection.width(), intersection.height());
            PointF adjustedLabelPoint = this.pointOnRing(this.centerX, this.centerY, this.radius, labelTextSizeToViewRadiusMultiplier, slice.getAnnotationAngle(), slice.isExploded(), slice.getExplosionDistance(), movementMagnitude);
            float ltX;
            float ltY;
            switch (slice.getAnchorPoint()) {
                case BottomLeft:
                    ltX = adjustedLabelPoint.x;
                    ltY = adjustedLabelPoint.y - dim.getHeight();
                    break;
                case BottomMiddle:
                    ltX = adjustedLabelPoint.x - (float) (dim.getWidth() / 2);
                    ltY = adjustedLabelPoint.y - dim.getHeight();
                    break;
                case BottomRight:
                    ltX = adjustedLabelPoint.x - (float) dim.getWidth();
                    ltY = adjustedLabelPoint.y - dim.getHeight();
                    break;
                case LeftMiddle:
                    ltX = adjustedLabelPoint.x;
                    ltY = adjustedLabelPoint.y - (float) dim.getHeight() / 2;
                    break;
                case TopLeft:
                    ltX = adjustedLabelPoint.x;
                    ltY = adjustedLabelPoint.y;
                    break;
                case TopMiddle:
                    ltX = adjustedLabelPoint.x - (float) (dim.getWidth() / 2);
                    ltY = adjustedLabelPoint.y;
                    break;
                case TopRight:
                    ltX = adjustedLabelPoint.x - (float) dim.getWidth();
                    ltY = adjustedLabelPoint.y;
                    break;
                case RightMiddle:
                    ltX = adjustedLabelPoint.x - (float) dim.getWidth();
                    ltY = adjustedLabelPoint.y - (float) dim.getHeight() / 2;
                    break;
                default:
                    ltX = labelLeft;
                    ltY = labelTop;
                    break;
            }

            RectF adjustedRect = new RectF(ltX, ltY, ltX + (float) dim.getWidth(), ltY + (float) dim.getHeight());
            this.annotationRects.add(adjustedRect);
            labelLeft = ltX;
            labelTop = ltY;
        } else {
            this.annotationRects.add(labelRect);
        }

        // Text is drawn from the final top-left corner, shifted or not, using the style's
        // alignment within the measured width.
        LibraryChartsUtils.INSTANCE.drawText(canvas, textPaint, slice.getAnnotationStyle().getAlignment(), slice.getAnnotationText(), dim.getWidth(), labelLeft, labelTop);
    }

    /**
     * Returns the centre plus cos and sin of angleDegrees times the distance; Math.cos and
     * Math.sin read the angle in radians, which is what layoutSlices stores in annotationAngle.
     * For example, radius 160, exploded by 10, no shift and multiplier 1.2 give a distance of 204,
     * and an angle of 0 puts the point 204 px right of the centre.
     */
    public final PointF pointOnRing(float centerX, float centerY, float radius, float labelTextSizeToViewRadiusMultiplier, double angleDegrees, boolean isExploded, float explosionDistance, float labelHorizontalTranslation) {
        // Distance from the centre: pushed out for exploded slices and by any overlap shift
        double angleRadians = (double) (((isExploded ? radius + explosionDistance : radius) + labelHorizontalTranslation) * labelTextSizeToViewRadiusMultiplier);
        double xOffSet = Math.cos(angleDegrees) * angleRadians;
        double yOffSet = Math.sin(angleDegrees) * angleRadians;
        return new PointF(centerX + (float) xOffSet, centerY + (float) yOffSet);
    }

    /**
     * Walks the slices clockwise from the top of the pie, which is -90 in canvas angles, giving
     * each a sweep in proportion to its share of the total value. For each slice it stores the
     * percentage text, the wedge's middle angle (held in sweepAngle) as annotationAngle in
     * radians, and an anchor and explosion offset chosen from that middle angle.
     */
    public final void layoutSlices(PieData pieData) {
        double accumulatedValue = 0.0;
        for (PieSlice slice : pieData.getSlices()) {
            accumulatedValue += slice.getValue();
        }

        // For values 1 and 3 the total is 4: the first slice starts at -90, sweeps 90, ends at 0
        // and has its middle at -45; the second starts at 0, sweeps 270, ends at 270 and has its
        // middle at 135.
        double startingPosition = -90.0;
        for (PieSlice slice : pieData.getSlices()) {
            slice.setStartAngle((float) startingPosition);
            double percentage = 0.0;
            // A zero total leaves the percentage at 0 rather than dividing by zero for the text.
            if (accumulatedValue > 0) {
                percentage = (slice.getValue() / accumulatedValue) * 100;
            }

            try {
                // If roundToDecimals throws, roundWithPrecision with one decimal builds the same
                // percentage text instead.
                slice.setAnnotationText(LibraryChartsUtils.INSTANCE.roundToDecimals(percentage, 1) + "%");
            } catch (Exception ex) {
                slice.setAnnotationText(LibraryChartsUtils.INSTANCE.roundWithPrecision(percentage, LibraryChartsUtils.ChartsRoundingPrecision.OneDecimal) + "%");
            }

            double mappedValue = ((360 * slice.getValue()) / accumulatedValue);
            double sweepAngle = (mappedValue / (double) 2) + startingPosition;
            startingPosition += mappedValue;
            slice.setSweepAngle((float) mappedValue);
            slice.setEndAngle((float) startingPosition);
            // The middle angle folded into 0 to 90 degrees gives the unit direction of the
            // explosion, and the quadrant branches below restore its signs: a middle of -45 gives
            // about 0.707 for both, so an explosion of 10 moves the slice about 7.07 px right and
            // 7.07 px up.
            double newX = Math.cos((Math.abs(sweepAngle) % 90.0) * Math.PI / 180);
            double newY = Math.sin((Math.abs(sweepAngle) % 90.0) * Math.PI / 180);
            double xDistance = 0.0;
            double yDistance = 0.0;
            if (slice.isExploded()) {
                xDistance = (double) slice.getExplosionDistance() * newX;
                yDistance = (double) slice.getExplosionDistance() * newY;
            }

            slice.setAnnotationAngle(LibraryChartsUtils.INSTANCE.degreesToRadians(sweepAngle));
            // The middle angle's quadrant picks an anchor that makes the label extend away from
            // the pie: upper right uses BottomLeft, lower right TopLeft, lower left TopRight and
            // upper left BottomRight, with a middle anchor when the angle lands exactly on an
            // axis.
            if (-90.0 <= sweepAngle && sweepAngle < 0.0) {
                slice.setOffsetX(xDistance);
                slice.setOffsetY(-yDistance);
                slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.BottomLeft);
                if (sweepAngle == -90.0) {
                    slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.BottomMiddle);
                }
            } else if (0.0 <= sweepAngle && sweepAngle < 90.0) {
                slice.setOffsetX(xDistance);
                slice.setOffsetY(yDistance);
                slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.TopLeft);
                if (sweepAngle == 0.0) {
                    slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.LeftMiddle);
                }
            } else if (90.0 <= sweepAngle && sweepAngle < 180.0) {
                slice.setOffsetX(-yDistance);
                slice.setOffsetY(xDistance);
                slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.TopRight);
                if (sweepAngle == 90.0) {
                    slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.TopMiddle);
                }
            } else {
                slice.setOffsetX(-xDistance);
                slice.setOffsetY(-yDistance);
                slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.BottomRight);
                if (sweepAngle == 180.0) {
                    slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.RightMiddle);
                }

                if (sweepAngle == 270.0) {
                    slice.setAnchorPoint(LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.BottomMiddle);
                }
            }
        }

    }

    public final PieData getPieData() {
        return this.pieData;
    }

    public final boolean getOutlineWhenNull() {
        return this.outlineWhenNull;
    }

    public final int getNullOutlineColor() {
        return this.nullOutlineColor;
    }

    public final float getPiePercentageOfViewSize() {
        return this.piePercentageOfViewSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre and radius are refreshed first because every layout and drawing step below reads
        // them, so a resized view uses its new size on the next draw.
        this.updateCenterAndRadius(canvas);
        if (this.pieData == null) {
            if (this.outlineWhenNull) {
                this.drawNullOutline(this.nullOutlineColor, canvas);
            }

        } else {
            // Angles, offsets and label text are recomputed on every draw, so changed slice values
            // show on the next redraw without a separate layout call.
            this.layoutSlices(this.pieData);
            Iterator sliceIterator = this.pieData.getSlices().iterator();

            PieSlice piesSlices;
            while (sliceIterator.hasNext()) {
                piesSlices = (PieSlice) sliceIterator.next();
                this.drawSlice(piesSlices, canvas);
            }

            // All wedges are drawn before any label so that labels sit on top of neighbouring
            // wedges, and the previous frame's boxes are cleared so they do not push this frame's
            // labels.
            this.annotationRects.clear();
            sliceIterator = this.pieData.getSlices().iterator();

            while (sliceIterator.hasNext()) {
                piesSlices = (PieSlice) sliceIterator.next();
                // A slice whose annotation is hidden gets no label and adds no box to the overlap
                // checks.
                if (piesSlices.isAnnotationVisible()) {
                    this.drawSliceLabel(piesSlices, canvas, this.pieData.getLabelTextSizeToViewRadiusMultiplier());
                }
            }
        }

    }
}
