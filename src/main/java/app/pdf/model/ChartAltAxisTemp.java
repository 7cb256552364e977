/*
 * Bundles an axis minimum, maximum and interval as an immutable float triple with value equality
 * and a matching hash.
 */
package app.pdf.model;

public final class ChartAltAxisTemp {
    public final float unitInterval;
    public final float unitMax;
    public final float unitMin;

    /**
     * Values are stored unchecked, so nothing here requires unitMin to be below unitMax or the
     * interval to be positive.
     */
    public ChartAltAxisTemp(float unitMin, float unitMax, float unitInterval) {
        this.unitMin = unitMin;
        this.unitMax = unitMax;
        this.unitInterval = unitInterval;
    }

    public final float getUnitInterval() {
        return this.unitInterval;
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
        if (!(other instanceof ChartAltAxisTemp)) {
            return false;
        }
        ChartAltAxisTemp chartAltAxisTemp = (ChartAltAxisTemp) other;
        return Float.compare(this.unitMin, chartAltAxisTemp.unitMin) == 0 && Float.compare(this.unitMax, chartAltAxisTemp.unitMax) == 0 && Float.compare(this.unitInterval, chartAltAxisTemp.unitInterval) == 0;
    }

    @Override
    public int hashCode() {
        // Example: min, max and interval all 0.0f hash to 0, but unitMin -0.0f has Float.hashCode
        // -2147483648, which times 961 wraps back to -2147483648. This matches equals, which
        // treats the two as different.
        return (((Float.hashCode(this.unitMin) * 31) + Float.hashCode(this.unitMax)) * 31) + Float.hashCode(this.unitInterval);
    }

    @Override
    public String toString() {
        return "LibraryPDFCoordinateChartAltAxisTemp(unitMin=" + this.unitMin + ", unitMax=" + this.unitMax + ", unitInterval=" + this.unitInterval + ")";
    }
}
