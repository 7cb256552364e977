/*
 * Holds the settings DottedLineView uses to draw a dashed line from a start point, either toward
 * an edge point or for a set length along an angle. It uses the same one- or two-color dash scheme
 * as the circle options. Fields are final and set only in the constructor, and the getters return
 * them unchanged. equals and hashCode walk all fourteen fields in one fixed order and treat two
 * null points as equal. lineCalcPreference must be non-null because hashCode calls its hashCode
 * directly.
 */
package app.map3;

import android.graphics.Point;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarymaps.geofenceplot.LibraryMapsGeoFencePlotHelperConstants;

public final class DottedLineOptions {

    /**
     * When nonzero, the view ignores edgePoint and draws this length from center at
     * lineAngleInDegrees.
     */
    public final int radius;
    /**
     * Start of the line. Null means the middle of the view.
     */
    public final Point center;

    public final int strokeWidth; //to be applied to dash color and dash alternate color

    /**
     * End of the line when radius is 0, with null meaning the middle of the view. The view
     * measures only its horizontal distance from the start when deciding whether the derived
     * radius is zero.
     */
    public final Point edgePoint;
    /**
     * Length of each dash, and the unit for both gap factors and the alternate phase.
     */
    public final int dashLength;
    /**
     * // THIS space is multiplied by the dash length to get the space between dashes
     */
    public final float gapFactor;
    /**
     * A color resource id, which the view resolves through ContextCompat.getColor.
     */
    public final int dashColor;

    /**
     * Two-color mode interleaves alternate dashes into the primary gaps.
     */
    public final boolean drawDashInTwoColors;
    public final int dashAlternateColor; //only visible if drawInTwoColors is true
    /**
     * Takes effect only with drawDashInTwoColors. It adds clear space around each alternate dash.
     */
    public final boolean addTransparentGap;
    /**
     * Each clear space is dashLength times this value, e.g. 8 × 0.25 = 2 units per side.
     */
    public final float transparentGapFactor;
    /**
     * If the derived radius is 0 and this is set, the view substitutes half its smaller side minus
     * the stroke width.
     */
    public final boolean drawLineWhenRadiusZero;
    /**
     * Angle for radius-based lines, measured from the positive x axis. Canvas y grows downward, so
     * 90 points down.
     */
    public final int lineAngleInDegrees;
    /**
     * Required non-null by the constructor.
     */
    public final LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference lineCalcPreference;

    public DottedLineOptions(
            int theRadius,
            Point theCenter,

            int theStrokeWidth,
            Point theEdgePoint,
            int theDashLength,
            float theGapFactor, // THIS space is multiplied by the dash length to get the space between dashes
            int theDashColor,

            boolean drawDashInTwoColors,

            int theDashAlternateColor,
            boolean addTransparentGapBetweenMultiColoredDashColors,
            float theTransparentGapFactor, //ie: how wide should each of the two transparent gaps around the mixed color dash line be

            boolean drawLineWhenRadiusZero,

            int lineAngleInDegrees,
            LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference lineCalcPreference
    ) {
        // Checked before any assignment, so a null preference fails here with a named parameter
        // rather than later inside hashCode.
        Intrinsics.checkNotNullParameter(lineCalcPreference, "lineCalcPreference");
        radius = theRadius;
        center = theCenter;
        strokeWidth = theStrokeWidth;
        edgePoint = theEdgePoint;
        dashLength = theDashLength;
        gapFactor = theGapFactor;
        dashColor = theDashColor;
        this.drawDashInTwoColors = drawDashInTwoColors;
        dashAlternateColor = theDashAlternateColor;
        addTransparentGap = addTransparentGapBetweenMultiColoredDashColors;
        transparentGapFactor = theTransparentGapFactor;
        this.drawLineWhenRadiusZero = drawLineWhenRadiusZero;
        this.lineAngleInDegrees = lineAngleInDegrees;
        this.lineCalcPreference = lineCalcPreference;
    }

    public final boolean isAddTransparentGap() {
        return this.addTransparentGap;
    }

    public final boolean isDrawInTwoColors() {
        return this.drawDashInTwoColors;
    }

    public final boolean isDrawLineWhenRadiusZero() {
        return this.drawLineWhenRadiusZero;
    }

    public final int getLineAngleInDegrees() {
        return this.lineAngleInDegrees;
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

    public final Point getEdgePoint() {
        return this.edgePoint;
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
        // Identity first, then type. instanceof also rejects null.
        if (this == other) {
            return true;
        } else if (!(other instanceof DottedLineOptions)) {
            return false;
        } else {
            DottedLineOptions that = (DottedLineOptions) other;
            if (this.radius != that.radius) {
                return false;
            } else if (!Intrinsics.areEqual(this.center, that.center)) {
                return false;
            } else if (this.strokeWidth != that.strokeWidth) {
                return false;
            } else if (!Intrinsics.areEqual(this.edgePoint, that.edgePoint)) {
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
            } else if (this.drawLineWhenRadiusZero != that.drawLineWhenRadiusZero) {
                return false;
            } else if (this.lineAngleInDegrees != that.lineAngleInDegrees) {
                return false;
            } else {
                // Enum constants are singletons, so reference comparison is enough.
                return this.lineCalcPreference == that.lineCalcPreference;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31, in the same order equals uses. Null points
        // contribute 0.
        int radiusHash = Integer.hashCode(this.radius) * 31;
        Point centerPoint = this.center;
        int centerHash;
        if (centerPoint != null) {
            centerHash = centerPoint.hashCode();
        } else {
            centerHash = 0;
        }

        // The fold is split around edgePoint only to handle its null case. It then continues with
        // the same multiplier.
        int partialHash = ((radiusHash + centerHash) * 31 + Integer.hashCode(this.strokeWidth)) * 31;
        Point edge = this.edgePoint;
        int edgeHash;
        if (edge != null) {
            edgeHash = edge.hashCode();
        } else {
            edgeHash = 0;
        }

        return ((((((((((partialHash + edgeHash) * 31 + Integer.hashCode(this.dashLength)) * 31
                + java.lang.Float.hashCode(this.gapFactor)) * 31 + Integer.hashCode(this.dashColor)) * 31
                + Boolean.hashCode(this.drawDashInTwoColors)) * 31 + Integer.hashCode(this.dashAlternateColor)) * 31
                + Boolean.hashCode(this.addTransparentGap)) * 31 + java.lang.Float.hashCode(this.transparentGapFactor)) * 31
                + Boolean.hashCode(this.drawLineWhenRadiusZero)) * 31 + Integer.hashCode(this.lineAngleInDegrees)) * 31
                + this.lineCalcPreference.hashCode();
    }

    @Override
    public String toString() {
        // Labels follow constructor parameter names, such as theRadius and theEdgePoint.
        return "LibraryMapsDottedLineRadiusOnMapViewOptions(theRadius=" + this.radius + ", theCenter=" + this.center + ", theStrokeWidth=" + this.strokeWidth + ", theEdgePoint=" + this.edgePoint + ", theDashLength=" + this.dashLength + ", theGapFactor=" + this.gapFactor + ", theDashColor=" + this.dashColor + ", drawDashInTwoColors=" + this.drawDashInTwoColors + ", theDashAlternateColor=" + this.dashAlternateColor + ", addTransparentGapBetweenMultiColoredDashColors=" + this.addTransparentGap + ", theTransparentGapFactor=" + this.transparentGapFactor + ", drawLineWhenRadiusZero=" + this.drawLineWhenRadiusZero + ", lineAngleInDegrees=" + this.lineAngleInDegrees + ", lineCalcPreference=" + this.lineCalcPreference + ")";
    }

}
