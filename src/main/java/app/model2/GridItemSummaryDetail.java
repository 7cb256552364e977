/*
 * Carries the detail line of a grid item as plain text, styled text and a set of text attributes.
 * All three are nullable and fixed at construction, and equality and hashing cover all three.
 */
package app.model2;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class GridItemSummaryDetail {
    public final String detailDescription;
    public final SpannableStringBuilder detailDescriptionAttributed;
    /**
     * Its own styling type, so equality and hashing here depend on that type's equals and
     * hashCode.
     */
    public final AxisItemTextAttributes detailDescriptionTextAttributes;

    public GridItemSummaryDetail(String detailDescription, SpannableStringBuilder detailDescriptionAttributed, AxisItemTextAttributes detailDescriptionTextAttributes) {
        this.detailDescription = detailDescription;
        this.detailDescriptionAttributed = detailDescriptionAttributed;
        this.detailDescriptionTextAttributes = detailDescriptionTextAttributes;
    }

    public final String getDetailDescription() {
        return this.detailDescription;
    }

    public final SpannableStringBuilder getDetailDescriptionAttributed() {
        return this.detailDescriptionAttributed;
    }

    public final AxisItemTextAttributes getDetailDescriptionTextAttributes() {
        return this.detailDescriptionTextAttributes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GridItemSummaryDetail)) {
            return false;
        }
        GridItemSummaryDetail gridItemSummaryDetail = (GridItemSummaryDetail) other;
        // All three fields must match, each compared null-safely, so two details holding null in
        // the same slot are equal.
        if (Intrinsics.areEqual(this.detailDescription, gridItemSummaryDetail.detailDescription) && Intrinsics.areEqual(this.detailDescriptionAttributed, gridItemSummaryDetail.detailDescriptionAttributed) && Intrinsics.areEqual(this.detailDescriptionTextAttributes, gridItemSummaryDetail.detailDescriptionTextAttributes)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String description = this.detailDescription;
        // Uses the same 31-based fold as the other models, with a null slot adding 0. A detail
        // whose three fields are all null hashes to 0: 0*31 = 0, (0+0)*31 = 0, 0+0 = 0.
        int descriptionHash = (description == null ? 0 : description.hashCode()) * 31;
        SpannableStringBuilder spannableStringBuilder = this.detailDescriptionAttributed;
        int attributedHash = (descriptionHash + (spannableStringBuilder == null ? 0 : spannableStringBuilder.hashCode())) * 31;
        AxisItemTextAttributes axisItemTextAttributes = this.detailDescriptionTextAttributes;
        return attributedHash + (axisItemTextAttributes != null ? axisItemTextAttributes.hashCode() : 0);
    }

    public String toString() {
        // The printed name is CellCollectionViewGridItemSummaryDetail, not the class name, so log
        // searches need that label.
        return "CellCollectionViewGridItemSummaryDetail(detailDescription=" + this.detailDescription + ", detailDescriptionAttributed=" + this.detailDescriptionAttributed + ", detailDescriptionTextAttributes=" + this.detailDescriptionTextAttributes + ")";
    }
}
