/*
 * Holds one column of a grid row: its index, plain text and styled text. Equality and hashing
 * cover all three fields, so two columns built from the same inputs compare and hash alike.
 */
package app.model2;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionViewGridItemColumn {
    public final int columnIndex;
    public final String columnText;
    /**
     * Either text may be null, and equals and hashCode treat null as a value of its own. The
     * styled text is compared through the SpannableStringBuilder's own equals.
     */
    public final SpannableStringBuilder columnTextAttributed;

    public CollectionViewGridItemColumn(int columnIndex, String columnText, SpannableStringBuilder columnTextAttributed) {
        this.columnIndex = columnIndex;
        this.columnText = columnText;
        this.columnTextAttributed = columnTextAttributed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionViewGridItemColumn)) {
            return false;
        }
        CollectionViewGridItemColumn collectionViewGridItemColumn = (CollectionViewGridItemColumn) other;
        // Any one of the three fields differing returns false; both texts are compared null-safely
        // through Intrinsics.areEqual.
        if (this.columnIndex != collectionViewGridItemColumn.columnIndex || !Intrinsics.areEqual(this.columnText, collectionViewGridItemColumn.columnText) || !Intrinsics.areEqual(this.columnTextAttributed, collectionViewGridItemColumn.columnTextAttributed)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For index 2 with both texts
        // null: 2*31 = 62, plus 0, times 31 = 1922, plus 0, giving 1922.
        int indexHash = Integer.hashCode(this.columnIndex) * 31;
        String text = this.columnText;
        int textHash = (indexHash + (text == null ? 0 : text.hashCode())) * 31;
        SpannableStringBuilder spannableStringBuilder = this.columnTextAttributed;
        return textHash + (spannableStringBuilder != null ? spannableStringBuilder.hashCode() : 0);
    }

    public String toString() {
        return "CollectionViewGridItemColumn(columnIndex=" + this.columnIndex + ", columnText=" + this.columnText + ", columnTextAttributed=" + this.columnTextAttributed + ")";
    }
}
