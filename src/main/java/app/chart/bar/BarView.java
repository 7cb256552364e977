/*
 * Immutable result that bundles a ConstraintLayout with an int width and a boolean flag about the
 * value annotation, with equality and hashing over all three.
 */
package app.chart.bar;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BarView {
    public final ConstraintLayout barView;
    public final int barWidth;
    public final boolean valueAnnotationDoesNotFit;

    public BarView(ConstraintLayout barView, int barWidth, boolean valueAnnotationDoesNotFit) {
        // Only the layout is null-checked; barWidth is stored without validation.
        Intrinsics.checkNotNullParameter(barView, "barView");
        this.barView = barView;
        this.barWidth = barWidth;
        this.valueAnnotationDoesNotFit = valueAnnotationDoesNotFit;
    }

    public final ConstraintLayout getBarView() {
        return barView;
    }

    public final int getBarWidth() {
        return barWidth;
    }

    public final boolean getValueAnnotationDoesNotFit() {
        return valueAnnotationDoesNotFit;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (!(o instanceof BarView)) {
            return false;
        }

        BarView other = (BarView) o;

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barView, other.barView)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barWidth != other.barWidth) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        return valueAnnotationDoesNotFit == other.valueAnnotationDoesNotFit;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a layout hash of 5, width 100 and flag true give (5*31 + 100)*31 +
        // Boolean.hashCode(true) = 255*31 + 1231 = 9136.
        return (((barView.hashCode() * 31) + Integer.hashCode(barWidth)) * 31) + Boolean.hashCode(valueAnnotationDoesNotFit);
    }

    @Override // java.lang.Object
    public String toString() {
        return "LibraryChartsBarView(barView=" + barView + ", barWidth=" + barWidth + ", valueAnnotationDoesNotFit=" + valueAnnotationDoesNotFit + ')';
    }
}
