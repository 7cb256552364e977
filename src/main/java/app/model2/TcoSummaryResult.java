/*
 * Holds the UI line items for a TCO summary together with the year's total as a primitive float.
 * The list must be non-null at construction. Equality needs an equal list and a total that
 * Float.compare finds identical.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TcoSummaryResult {

    public final List lineItemsForUI;
    public final float totalTCOThisYear;

    public final List getLineItemsForUI() {
        return this.lineItemsForUI;
    }

    public final float getTotalTCOThisYear() {
        return this.totalTCOThisYear;
    }

    public TcoSummaryResult(List lineItemsForUI, float totalTCOThisYear) {
        super();
        // Throws before assignment if the list is null, which lets hashCode call the list's
        // hashCode without a guard.
        Intrinsics.checkNotNullParameter(lineItemsForUI, "lineItemsForUI");
        this.lineItemsForUI = lineItemsForUI;
        this.totalTCOThisYear = totalTCOThisYear;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TcoSummaryResult)) {
            return false;
        } else {
            TcoSummaryResult that = (TcoSummaryResult) other;
            // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
            // -0.0f. This keeps equals consistent with Float.hashCode below.
            return Intrinsics.areEqual(this.lineItemsForUI, that.lineItemsForUI) && Float.compare(this.totalTCOThisYear, that.totalTCOThisYear) == 0;
        }
    }

    @Override
    public int hashCode() {
        var result = this.lineItemsForUI.hashCode();
        result = result * 31 + Float.hashCode(this.totalTCOThisYear);
        return result;
    }

    @Override
    public String toString() {
        return "CalculationsTCOSummaryResult(lineItemsForUI=" + this.lineItemsForUI + ", totalTCOThisYear=" + this.totalTCOThisYear + ")";
    }
}
