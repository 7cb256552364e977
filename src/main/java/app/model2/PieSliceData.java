/*
 * Holds one slice as an immutable value. The slice has an identifier, a description, a value
 * stored both as a double and as a string, and two int colour values. The three strings must be
 * non-null. hashCode and equals walk the fields in declaration order, with the double before its
 * string form, and compare the double with Double.compare.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class PieSliceData {
    public final String sliceIdentifier;
    public final String sliceDescription;
    /**
     * Stored alongside sliceValueString with no check that the two match.
     */
    public final double sliceValueDouble;
    public final String sliceValueString;
    public final int sliceColorRes;
    public final int sliceTextColorRes;

    public PieSliceData(
        String sliceIdentifier,
        String sliceDescription,
        double sliceValueDouble,
        String sliceValueString,
        int sliceColorRes,
        int sliceTextColorRes
    ) {
        // Only the three strings can be null-checked, because the others are primitives.
        Intrinsics.checkNotNullParameter(sliceIdentifier, "sliceIdentifier");
        Intrinsics.checkNotNullParameter(sliceDescription, "sliceDescription");
        Intrinsics.checkNotNullParameter(sliceValueString, "sliceValueString");
        this.sliceIdentifier = sliceIdentifier;
        this.sliceDescription = sliceDescription;
        this.sliceValueDouble = sliceValueDouble;
        this.sliceValueString = sliceValueString;
        this.sliceColorRes = sliceColorRes;
        this.sliceTextColorRes = sliceTextColorRes;
    }

    public String toString() {
        return "PieSliceData(sliceIdentifier=" + sliceIdentifier + ", sliceDescription=" + sliceDescription + ", sliceValueDouble=" + sliceValueDouble + ", sliceValueString=" + sliceValueString + ", sliceColorRes=" + sliceColorRes + ", sliceTextColorRes=" + sliceTextColorRes + ")";
    }

    public int hashCode() {
        int result = sliceIdentifier.hashCode();
        result = result * 31 + sliceDescription.hashCode();
        // Hashes the bit pattern, consistent with the Double.compare test in equals.
        result = result * 31 + Double.hashCode(sliceValueDouble);
        result = result * 31 + sliceValueString.hashCode();
        result = result * 31 + Integer.hashCode(sliceColorRes);
        return result * 31 + Integer.hashCode(sliceTextColorRes);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PieSliceData)) {
            return false;
        }
        PieSliceData otherSlice = (PieSliceData) other;
        if (!Intrinsics.areEqual(sliceIdentifier, otherSlice.sliceIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(sliceDescription, otherSlice.sliceDescription)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and separates 0.0 from -0.0, matching the hash.
        if (Double.compare(sliceValueDouble, otherSlice.sliceValueDouble) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(sliceValueString, otherSlice.sliceValueString)) {
            return false;
        }
        if (sliceColorRes != otherSlice.sliceColorRes) {
            return false;
        }
        return sliceTextColorRes == otherSlice.sliceTextColorRes;
    }

    public final int getSliceColorRes() {
        return sliceColorRes;
    }

    public final String getSliceDescription() {
        return sliceDescription;
    }

    public final String getSliceIdentifier() {
        return sliceIdentifier;
    }

    public final int getSliceTextColorRes() {
        return sliceTextColorRes;
    }

    public final double getSliceValueDouble() {
        return sliceValueDouble;
    }

    public final String getSliceValueString() {
        return sliceValueString;
    }
}
