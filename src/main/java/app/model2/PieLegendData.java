/*
 * Holds one legend entry as an immutable value. The entry has an identifier, a description, a
 * value stored both as a string and as a double, and two int colour values. The three strings must
 * be non-null. Nothing ties the string value to the double value. equals compares the double with
 * Double.compare and the ints directly, in step with hashCode.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class PieLegendData {
    public final String dataIdentifier;
    public final String dataDescription;
    /**
     * Kept separate from dataValueDouble, and the two are compared independently in equals.
     */
    public final String dataValueString;
    public final double dataValueDouble;
    public final int dataColorRes;
    public final int sliceTextColorRes;

    public PieLegendData(
        String dataIdentifier,
        String dataDescription,
        String dataValueString,
        double dataValueDouble,
        int dataColorRes,
        int sliceTextColorRes
    ) {
        // The double and the two ints are primitives, so only the strings need a null check.
        Intrinsics.checkNotNullParameter(dataIdentifier, "dataIdentifier");
        Intrinsics.checkNotNullParameter(dataDescription, "dataDescription");
        Intrinsics.checkNotNullParameter(dataValueString, "dataValueString");
        this.dataIdentifier = dataIdentifier;
        this.dataDescription = dataDescription;
        this.dataValueString = dataValueString;
        this.dataValueDouble = dataValueDouble;
        this.dataColorRes = dataColorRes;
        this.sliceTextColorRes = sliceTextColorRes;
    }

    public String toString() {
        return "PieLegendData(dataIdentifier=" + this.dataIdentifier + ", dataDescription=" + this.dataDescription + ", dataValueString=" + this.dataValueString + ", dataValueDouble=" + this.dataValueDouble + ", dataColorRes=" + this.dataColorRes + ", sliceTextColorRes=" + this.sliceTextColorRes + ")";
    }

    public int hashCode() {
        int result = this.dataIdentifier.hashCode();
        result = result * 31 + this.dataDescription.hashCode();
        result = result * 31 + this.dataValueString.hashCode();
        // Double.hashCode matches the Double.compare test in equals, including for NaN and -0.0.
        result = result * 31 + Double.hashCode(this.dataValueDouble);
        result = result * 31 + Integer.hashCode(this.dataColorRes);

        return result * 31 + Integer.hashCode(this.sliceTextColorRes);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PieLegendData)) {
            return false;
        }

        PieLegendData otherData = (PieLegendData) other;
        if (!Intrinsics.areEqual(this.dataIdentifier, otherData.dataIdentifier)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.dataDescription, otherData.dataDescription)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.dataValueString, otherData.dataValueString)) {
            return false;
        }

        // With Double.compare, NaN equals NaN and 0.0 differs from -0.0, unlike ==.
        if (Double.compare(this.dataValueDouble, otherData.dataValueDouble) != 0) {
            return false;
        }

        if (this.dataColorRes != otherData.dataColorRes) {
            return false;
        }

        return this.sliceTextColorRes == otherData.sliceTextColorRes;
    }

    public final int getDataColorRes() {
        return this.dataColorRes;
    }

    public final String getDataDescription() {
        return this.dataDescription;
    }

    public final String getDataIdentifier() {
        return this.dataIdentifier;
    }

    public final double getDataValueDouble() {
        return this.dataValueDouble;
    }

    public final String getDataValueString() {
        return this.dataValueString;
    }

    public final int getSliceTextColorRes() {
        return this.sliceTextColorRes;
    }
}
