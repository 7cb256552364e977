/*
 * Carries every setting DottedCircleView needs to draw one dashed circle: size and position,
 * stroke width, dash and gap lengths, one or two dash colors with optional clear space between
 * them, and what to do when the radius is zero. All fields are final and set once by the
 * constructor, and the getters return them unchanged. The view reads the dash and color fields
 * once in its constructor to build its paints, and reads center and radius on every draw. equals
 * and hashCode cover all eleven fields in the same order, so equal options also hash alike.
 */
package app.map3;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable settings for DottedCircleView. dashColor and dashAlternateColor are passed through
 * ContextCompat.getColor with the view's Context before use.
 */
public final class DottedCircleOptions {

    /**
     * Radius in canvas units. Zero makes DottedCircleView consult drawCircleWhenRadiusZero instead
     * of drawing at this size.
     */
    public final int radius;
    /**
     * May be null, in which case the view centers the circle in its measured bounds.
     */
    public final Point center;

    public final int strokeWidth; //to be applied to dash color and dash alternate color

    /**
     * Length of each painted dash. It is also the unit for both gap factors and for the alternate
     * dash phase in two-color mode.
     */
    public final int dashLength;
    /**
     * Read only in single-color mode: dashLength 10 and gapFactor 1.5 give a 15-unit gap.
     */
    public final float gapFactor;

    /**
     * Resolved through ContextCompat.getColor, so it must be a color resource id rather than an
     * ARGB value.
     */
    public final int dashColor;

    /**
     * Selects the two-color pattern, where primary and alternate dashes of equal length interleave
     * on the same circle.
     */
    public final boolean drawDashInTwoColors;
    public final int dashAlternateColor; //only visible if drawInTwoColors is true
    
    /**
     * Read only when drawDashInTwoColors is true. It widens both paints' gaps to leave clear space
     * on each side of an alternate dash.
     */
    public final boolean addTransparentGap;
    /**
     * Each clear space is this fraction of dashLength, e.g. 10 × 0.5 = 5 units on either side of
     * every alternate dash.
     */
    public final float transparentGapFactor;
    /**
     * Consulted only when radius is 0. The view then derives a radius from its own size instead of
     * drawing nothing.
     */
    public final boolean drawCircleWhenRadiusZero;



    public DottedCircleOptions (
            int theRadius,
            Point theCenter,

            int theStrokeWidth,
            int theDashLength,
            float theGapFactor, // THIS space is multiplied by the dash length to get the space between dashes
            int theDashColor,

            boolean drawDashInTwoColors,

            int theDashAlternateColor,
            boolean addTransparentGapBetweenMultiColoredDashColors,
            float theTransparentGapFactor, //ie: how wide should each of the two transparent gaps around the mixed color dash line be
            boolean drawCircleWhenRadiusZero
    ) {
        radius = theRadius;
        center = theCenter;
        strokeWidth = theStrokeWidth;
        dashLength = theDashLength;
        gapFactor = theGapFactor;
        dashColor = theDashColor;
        this.drawDashInTwoColors = drawDashInTwoColors;
        dashAlternateColor = theDashAlternateColor;
        addTransparentGap = addTransparentGapBetweenMultiColoredDashColors;
        transparentGapFactor = theTransparentGapFactor;
        this.drawCircleWhenRadiusZero = drawCircleWhenRadiusZero;
    }

    public final boolean isAddTransparentGap() {
        return this.addTransparentGap;
    }

    public final boolean isDrawCircleWhenRadiusZero() {
        return this.drawCircleWhenRadiusZero;
    }

    public final boolean isDrawInTwoColors() {
        return this.drawDashInTwoColors;
    }

    public final Point getCenter() {
        return this.center;
    }

    public final int getDashAlternateColor() {
        return this.dashAlternateColor;
    }

    public final int getDashColor() {
        return this.dashColor;
    }

    public final int getDashLength() {
        return this.dashLength;
    }

    public final float getGapFactor() {
        return this.gapFactor;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final float getTransparentGapFactor() {
        return this.transparentGapFactor;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first, then a type check that also rejects null, since instanceof is
        // false for null.
        if (this == other) {
            return true;
        } else if (!(other instanceof DottedCircleOptions)) {
            return false;
        } else {
            DottedCircleOptions that = (DottedCircleOptions) other;
            if (this.radius != that.radius) {
                return false;
            } else if (!Intrinsics.areEqual(this.center, that.center)) {
                return false;
            } else if (this.strokeWidth != that.strokeWidth) {
                return false;
            } else if (this.dashLength != that.dashLength) {
                return false;
            } else if (java.lang.Float.compare(this.gapFactor, that.gapFactor) != 0) {
                return false;
            } else if (this.dashColor != that.dashColor) {
                return false;
            } else if (this.drawDashInTwoColors != that.drawDashInTwoColors) {
                return false;
            } else if (this.dashAlternateColor != that.dashAlternateColor) {
                return false;
            } else if (this.addTransparentGap != that.addTransparentGap) {
                return false;
            } else if (java.lang.Float.compare(this.transparentGapFactor, that.transparentGapFactor) != 0) {
                return false;
            } else {
                return this.drawCircleWhenRadiusZero == that.drawCircleWhenRadiusZero;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds every field with multiplier 31, in the same order that equals checks them. A null
        // center contributes 0.
        int radiusHash = Integer.hashCode(this.radius) * 31;
        Point centerPoint = this.center;
        int centerHash;
        if (centerPoint != null) {
            centerHash = centerPoint.hashCode();
        } else {
            centerHash = 0;
        }

        return (((((((((radiusHash + centerHash) * 31 + Integer.hashCode(this.strokeWidth)) * 31
                + Integer.hashCode(this.dashLength)) * 31 + java.lang.Float.hashCode(this.gapFactor)) * 31
                + Integer.hashCode(this.dashColor)) * 31 + Boolean.hashCode(this.drawDashInTwoColors)) * 31
                + Integer.hashCode(this.dashAlternateColor)) * 31 + Boolean.hashCode(this.addTransparentGap)) * 31
                + java.lang.Float.hashCode(this.transparentGapFactor)) * 31 + Boolean.hashCode(this.drawCircleWhenRadiusZero);
    }

    @Override
    public String toString() {
        // Labels use the constructor parameter names, such as theRadius and theCenter, rather than
        // the field names.
        return "LibraryMapsDottedCircleForMapViewOptions(theRadius=" + this.radius + ", theCenter=" + this.center + ", theStrokeWidth=" + this.strokeWidth + ", theDashLength=" + this.dashLength + ", theGapFactor=" + this.gapFactor + ", theDashColor=" + this.dashColor + ", drawDashInTwoColors=" + this.drawDashInTwoColors + ", theDashAlternateColor=" + this.dashAlternateColor + ", addTransparentGapBetweenMultiColoredDashColors=" + this.addTransparentGap + ", theTransparentGapFactor=" + this.transparentGapFactor + ", drawCircleWhenRadiusZero=" + this.drawCircleWhenRadiusZero + ")";
    }
}
