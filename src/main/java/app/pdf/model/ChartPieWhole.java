/*
 * Groups the slices of one pie chart with one setting: how far annotations sit from the circle
 * centre, given as a percentage. Companion.createWhole only null-checks the list and calls the
 * constructor. The constructor stores that list reference without copying it, so later changes to
 * the caller's list show up in this object, its equals and its hash. toString prints under the
 * label LibraryPDFCoordinateChartPieWhole.
 */
package app.pdf.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChartPieWhole {
    public static final ChartPieWhole.Companion Companion = new ChartPieWhole.Companion((DefaultConstructorMarker) null);
    /** Companion.createWhole as the report builders call it: ChartPieWhole.factory.create(...). */
    public static final ChartPieWholeFactory factory = new ChartPieWholeFactory();
    public static final ChartPieWholeFactory create = factory;
    /**
     * A raw List: nothing here checks that its items are ChartPieSlice objects or that it has any
     * items.
     */
    public List pieSlices;
    /**
     * Stored as given, with no range check, so values below 0 or above 100 pass through.
     */
    public float pieSliceAnnotationDistanceFromCenterOfCircleInPercentage;

    public ChartPieWhole(List pieSlices, float pieSliceAnnotationDistanceFromCenterOfCircleInPercentage) {
        Intrinsics.checkNotNullParameter(pieSlices, "pieSlices");
        this.pieSlices = pieSlices;
        this.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage = pieSliceAnnotationDistanceFromCenterOfCircleInPercentage;
    }

    public final float getPieSliceAnnotationDistanceFromCenterOfCircleInPercentage() {
        return this.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage;
    }

    public final List getPieSlices() {
        return this.pieSlices;
    }

    @Override
    public String toString() {
        List pieSlices = this.pieSlices;
        float distance = this.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateChartPieWhole(pieSlices=");
        builder.append(pieSlices);
        builder.append(", pieSliceAnnotationDistanceFromCenterOfCircleInPercentage=");
        builder.append(distance);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // The list hash is built from each slice's hash, so changing any slice in the list changes
        // this result too.
        return this.pieSlices.hashCode() * 31 + Float.hashCode(this.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChartPieWhole)) {
            return false;
        } else {
            ChartPieWhole whole = (ChartPieWhole) other;
            // Lists compare element by element through each slice's equals, and the distance is
            // compared only if they match.
            return Intrinsics.areEqual(this.pieSlices, whole.pieSlices) ? Float.compare(this.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage, whole.pieSliceAnnotationDistanceFromCenterOfCircleInPercentage) == 0 : false;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChartPieWhole createWhole(List slices, float pieSliceAnnotationDistanceFromCenterOfCircleInPercentage) {
            Intrinsics.checkNotNullParameter(slices, "slices");
            return new ChartPieWhole(slices, pieSliceAnnotationDistanceFromCenterOfCircleInPercentage);
        }
    }
}
