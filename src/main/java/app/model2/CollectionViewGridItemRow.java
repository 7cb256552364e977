/*
 * Holds one row of a grid as its position and the list of its column items. It is a value object:
 * rows with the same index and equal lists compare equal.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionViewGridItemRow
{
  public final int rowIndex;
  public final List rowColumns;

  public CollectionViewGridItemRow(final int rowIndex, final List rowColumns)
  {
    Intrinsics.checkNotNullParameter(rowColumns, "rowColumns");
    this.rowIndex = rowIndex;
    this.rowColumns = rowColumns;
  }

  public final List getRowColumns() {
    return this.rowColumns;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionViewGridItemRow)) return false;
    CollectionViewGridItemRow that = (CollectionViewGridItemRow)other;
    if (this.rowIndex != that.rowIndex) return false;
    // List equality compares elements in order, so the same items in a different order make the
    // rows unequal.
    if (!Intrinsics.areEqual(this.rowColumns, that.rowColumns)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int rowIndexHash = Integer.hashCode(this.rowIndex);
    // Combines the two hashes the usual way. For rowIndex 2 and an empty list (hash 1) it gives 2
    // * 31 + 1 = 63.
    return rowIndexHash * 31 + this.rowColumns.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("CollectionViewGridItemRow(rowIndex=").append(this.rowIndex).append(", rowColumns=").append(this.rowColumns).append(')').toString();
  }
}
