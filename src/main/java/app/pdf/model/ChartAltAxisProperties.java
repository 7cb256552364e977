/*
 * Holds the settings for an alternate chart axis as an immutable value: an annotation width share,
 * a unit minimum, maximum and interval, and six optional CellBorder lines keyed to the minimum,
 * maximum, intervals, before and after the annotation, and the end. None of the borders is
 * null-checked and no range rule is enforced, so a minimum above the maximum or a zero interval is
 * stored as given. Equality and hashing cover all ten fields in constructor order.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChartAltAxisProperties {
    /**
     * Not range-checked; this class does not fix whether it holds a fraction or a percent.
     */
    public final float annotationWidthPercentage;
    public final CellBorder lineAfterAnnotation;
    public final CellBorder lineAtEnd;
    public final CellBorder lineAtIntervals;
    public final CellBorder lineAtMax;
    public final CellBorder lineAtMin;
    public final CellBorder lineBeforeAnnotation;
    public final float unitIntervals;
    public final float unitMax;
    public final float unitMin;

    /**
     * The four floats come first in the order width share, min, max, interval, then the six
     * borders; swapping two adjacent float arguments still compiles and silently changes the axis.
     */
    public ChartAltAxisProperties(float annotationWidthPercentage, float unitMin, float unitMax, float unitIntervals, CellBorder lineAtMin, CellBorder lineAtMax, CellBorder lineAtIntervals, CellBorder lineBeforeAnnotation, CellBorder lineAfterAnnotation, CellBorder lineAtEnd) {
        this.annotationWidthPercentage = annotationWidthPercentage;
        this.unitMin = unitMin;
        this.unitMax = unitMax;
        this.unitIntervals = unitIntervals;
        this.lineAtMin = lineAtMin;
        this.lineAtMax = lineAtMax;
        this.lineAtIntervals = lineAtIntervals;
        this.lineBeforeAnnotation = lineBeforeAnnotation;
        this.lineAfterAnnotation = lineAfterAnnotation;
        this.lineAtEnd = lineAtEnd;
    }

    public final float getAnnotationWidthPercentage() {
        return this.annotationWidthPercentage;
    }

    public final CellBorder getLineAfterAnnotation() {
        return this.lineAfterAnnotation;
    }

    public final CellBorder getLineAtEnd() {
        return this.lineAtEnd;
    }

    public final CellBorder getLineAtIntervals() {
        return this.lineAtIntervals;
    }

    public final CellBorder getLineAtMax() {
        return this.lineAtMax;
    }

    public final CellBorder getLineAtMin() {
        return this.lineAtMin;
    }

    public final CellBorder getLineBeforeAnnotation() {
        return this.lineBeforeAnnotation;
    }

    public final float getUnitIntervals() {
        return this.unitIntervals;
    }

    public final float getUnitMax() {
        return this.unitMax;
    }

    public final float getUnitMin() {
        return this.unitMin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartAltAxisProperties)) {
            return false;
        }
        ChartAltAxisProperties chartAltAxisProperties = (ChartAltAxisProperties) other;
        // Every float goes through Float.compare, so an axis built with NaN values still equals
        // itself, and one with -0.0f for unitMin differs from one with 0.0f.
        return Float.compare(this.annotationWidthPercentage, chartAltAxisProperties.annotationWidthPercentage) == 0 && Float.compare(this.unitMin, chartAltAxisProperties.unitMin) == 0 && Float.compare(this.unitMax, chartAltAxisProperties.unitMax) == 0 && Float.compare(this.unitIntervals, chartAltAxisProperties.unitIntervals) == 0 && Intrinsics.areEqual(this.lineAtMin, chartAltAxisProperties.lineAtMin) && Intrinsics.areEqual(this.lineAtMax, chartAltAxisProperties.lineAtMax) && Intrinsics.areEqual(this.lineAtIntervals, chartAltAxisProperties.lineAtIntervals) && Intrinsics.areEqual(this.lineBeforeAnnotation, chartAltAxisProperties.lineBeforeAnnotation) && Intrinsics.areEqual(this.lineAfterAnnotation, chartAltAxisProperties.lineAfterAnnotation) && Intrinsics.areEqual(this.lineAtEnd, chartAltAxisProperties.lineAtEnd);
    }

    @Override
    public int hashCode() {
        // Folds the four floats first; each border then adds its hash, or 0 for null, before the
        // next multiply by 31, and int overflow wraps without error.
        int hashCode = ((((((Float.hashCode(this.annotationWidthPercentage) * 31) + Float.hashCode(this.unitMin)) * 31) + Float.hashCode(this.unitMax)) * 31) + Float.hashCode(this.unitIntervals)) * 31;
        CellBorder lineAtMin = this.lineAtMin;
        int hashCode2 = (hashCode + (lineAtMin == null ? 0 : lineAtMin.hashCode())) * 31;
        CellBorder lineAtMax = this.lineAtMax;
        int hashCode3 = (hashCode2 + (lineAtMax == null ? 0 : lineAtMax.hashCode())) * 31;
        CellBorder lineAtIntervals = this.lineAtIntervals;
        int hashCode4 = (hashCode3 + (lineAtIntervals == null ? 0 : lineAtIntervals.hashCode())) * 31;
        CellBorder lineBeforeAnnotation = this.lineBeforeAnnotation;
        int hashCode5 = (hashCode4 + (lineBeforeAnnotation == null ? 0 : lineBeforeAnnotation.hashCode())) * 31;
        CellBorder lineAfterAnnotation = this.lineAfterAnnotation;
        int hashCode6 = (hashCode5 + (lineAfterAnnotation == null ? 0 : lineAfterAnnotation.hashCode())) * 31;
        CellBorder lineAtEnd = this.lineAtEnd;
        // Example: an axis with every float 0.0f and every border null hashes to 0, because
        // Float.hashCode(0.0f) is 0 and each step adds 0.
        return hashCode6 + (lineAtEnd != null ? lineAtEnd.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Label prefix is LibraryPDFCoordinateChartAltAxisProperties, with each field printed by
        // name.
        return "LibraryPDFCoordinateChartAltAxisProperties(annotationWidthPercentage=" + this.annotationWidthPercentage + ", unitMin=" + this.unitMin + ", unitMax=" + this.unitMax + ", unitIntervals=" + this.unitIntervals + ", lineAtMin=" + this.lineAtMin + ", lineAtMax=" + this.lineAtMax + ", lineAtIntervals=" + this.lineAtIntervals + ", lineBeforeAnnotation=" + this.lineBeforeAnnotation + ", lineAfterAnnotation=" + this.lineAfterAnnotation + ", lineAtEnd=" + this.lineAtEnd + ")";
    }
}
