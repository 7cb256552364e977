/*
 * Records one year of a depreciation schedule: the year number, the vehicle value, that year's
 * depreciation percentage as a float and that year's depreciation amount as a double. Nothing here
 * computes or checks these values; the class only holds and compares them.
 */
package app.model2;

public final class DepreciationPerYear {
    public final int yearNumber;
    public final double vehicleValue;
    public final float depreciationPercentageThisYear;
    public final double depreciationAmountThisYear;

    public DepreciationPerYear(int yearNumber, double vehicleValue, float depreciationPercentageThisYear, double depreciationAmountThisYear) {
        this.yearNumber = yearNumber;
        this.vehicleValue = vehicleValue;
        this.depreciationPercentageThisYear = depreciationPercentageThisYear;
        this.depreciationAmountThisYear = depreciationAmountThisYear;
    }

    public final double getDepreciationAmountThisYear() {
        return depreciationAmountThisYear;
    }

    public final float getDepreciationPercentageThisYear() {
        return depreciationPercentageThisYear;
    }

    public final double getVehicleValue() {
        return vehicleValue;
    }

    public final int getYearNumber() {
        return yearNumber;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepreciationPerYear)) {
            return false;
        }
        var depreciationPerYear = (DepreciationPerYear) obj;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, which keeps equals in step with Double.hashCode and Float.hashCode below.
        return yearNumber == depreciationPerYear.yearNumber && Double.compare(vehicleValue, depreciationPerYear.vehicleValue) == 0 && Float.compare(depreciationPercentageThisYear, depreciationPerYear.depreciationPercentageThisYear) == 0 && Double.compare(depreciationAmountThisYear, depreciationPerYear.depreciationAmountThisYear) == 0;
    }

    public int hashCode() {
        var result = yearNumber;
        // The year number seeds the hash, and each later field's hash is added after the running
        // value is multiplied by 31, so year 2 starts from 62 before the value's hash is added.
        return (((((result * 31) + Double.hashCode(vehicleValue)) * 31) + Float.hashCode(depreciationPercentageThisYear)) * 31) + Double.hashCode(depreciationAmountThisYear);
    }

    public String toString() {
        return "DepreciationPerYear(yearNumber=" + yearNumber + ", vehicleValue=" + vehicleValue + ", depreciationPercentageThisYear=" + depreciationPercentageThisYear + ", depreciationAmountThisYear=" + depreciationAmountThisYear + ")";
    }
}
