/*
 * Immutable value pairing a non-null list of strings with a float multiplier and a just-first-case
 * flag, with equals, hashCode and toString over all three fields.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RelativeSizeSpanSpec {

    public final boolean relativeSizeIsJustFirstCase;

        /**
         * Any float is accepted, including zero, negative values and NaN; nothing here bounds it.
         */
        public final float relativeSizeMultiplyBy;

    public final List relativeSizeStrings;

    public RelativeSizeSpanSpec(List relativeSizeStrings, float relativeSizeMultiplyBy, boolean relativeSizeIsJustFirstCase) {
        Intrinsics.checkNotNullParameter(relativeSizeStrings, "relativeSizeStrings");
        this.relativeSizeStrings = relativeSizeStrings;
        this.relativeSizeMultiplyBy = relativeSizeMultiplyBy;
        this.relativeSizeIsJustFirstCase = relativeSizeIsJustFirstCase;
    }

    public final boolean isRelativeSizeJustFirstCase() {
        return relativeSizeIsJustFirstCase;
    }


    public final float getRelativeSizeMultiplyBy() {
        return relativeSizeMultiplyBy;
    }

    public final List getRelativeSizeStrings() {
        return relativeSizeStrings;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeSizeSpanSpec)) {
            return false;
        }
        RelativeSizeSpanSpec relativeSize = (RelativeSizeSpanSpec) other;
        if (!Intrinsics.areEqual(relativeSizeStrings, relativeSize.relativeSizeStrings)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and separates 0.0f from -0.0f, which is consistent
        // with Float.hashCode below.
        if (Float.compare(relativeSizeMultiplyBy, relativeSize.relativeSizeMultiplyBy) != 0) {
            return false;
        }
        return relativeSizeIsJustFirstCase == relativeSize.relativeSizeIsJustFirstCase;
    }


    public int hashCode() {
        // Folds the list, multiplier and flag in that order with a multiplier of 31.
        // Float.hashCode is the float's bit pattern read as an int, so 1.0f and 1.0000001f hash
        // differently.
        return (relativeSizeStrings.hashCode() * 31 + Float.hashCode(relativeSizeMultiplyBy)) * 31 + Boolean.hashCode(relativeSizeIsJustFirstCase);
    }


    public String toString() {
        return "CustomSpannableStringBuilderRelativeSize(relativeSizeStrings=" + relativeSizeStrings + ", relativeSizeMultiplyBy=" + relativeSizeMultiplyBy + ", relativeSizeIsJustFirstCase=" + relativeSizeIsJustFirstCase + ")";
    }
}
