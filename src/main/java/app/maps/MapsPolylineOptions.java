/*
 * Immutable value holding a polyline's width, colour and stroke pattern. It compares and hashes by
 * all three fields.
 */
package app.maps;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapsPolylineOptions {

    public final int lineColor;
    public final float lineWidth;
    public final List strokePattern;

    public MapsPolylineOptions(float aLineWidth, int color, List pattern) {

        this.lineWidth = aLineWidth;
        this.lineColor = color;
        // The list is kept by reference, so later changes made through the caller's list show up
        // here and in equals and hashCode.
        this.strokePattern = pattern;
    }

    public final int getLineColor() {

        return lineColor;
    }

    public final float getLineWidth() {

        return lineWidth;
    }

    public final List getStrokePattern() {

        return strokePattern;
    }

    @Override
    public boolean equals(Object rhs) {

        if (this == rhs) { return true; }
        if (!(rhs instanceof MapsPolylineOptions)) { return false; }
        MapsPolylineOptions p = (MapsPolylineOptions)rhs;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode below.
        if (Float.compare(this.lineWidth, p.lineWidth) != 0) { return false; }
        if (this.lineColor != p.lineColor) { return false; }
        // areEqual accepts null on either side, so two options both without a pattern compare
        // equal.
        if (!Intrinsics.areEqual(this.strokePattern, p.strokePattern)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {

        var result = Float.hashCode(this.lineWidth);
        result = result * 31 + Integer.hashCode(this.lineColor);
        // Standard 31-multiplier hash over width, colour and pattern, with 0 for a null pattern,
        // so equal objects hash equally.
        result = result * 31 + (this.strokePattern == null ? 0 : this.strokePattern.hashCode());
        return result;
    }

    @Override
    public String toString() {

        // The text is labelled LibraryMapsPolylineOptions, so logs show that name for these
        // objects.
        return "LibraryMapsPolylineOptions(lineWidth=" + this.lineWidth + ", lineColor=" + this.lineColor + ", strokePattern=" + this.strokePattern + ")";
    }
}
