/*
 * Holds the data for a grid attached to a report item: labels along the left-down axis, labels
 * along the top-right axis, and the grid cells. The constructor rejects any null list and keeps
 * each list reference as given. equals and hashCode compare the three lists element by element in
 * order, so the same labels in a different order make a different value.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalculationReportItemCollectionViewData {
   public final List<CellGridItem> gridItems;
   public final List<CellCollectionViewAxisItem> leftDownDescriptions;
   public final List<CellCollectionViewAxisItem> topRightDescriptions;

   /**
    * The parameters are raw List, so element types are not checked here. A wrong element would
    * only fail when a caller reads it as a CellGridItem or CellCollectionViewAxisItem.
    */
   public CalculationReportItemCollectionViewData(List arrayLeftDownDescriptions, List arrayTopRightDescriptions, List arrayGridItems) {
      Intrinsics.checkNotNullParameter(arrayLeftDownDescriptions, "arrayLeftDownDescriptions");
      Intrinsics.checkNotNullParameter(arrayTopRightDescriptions, "arrayTopRightDescriptions");
      Intrinsics.checkNotNullParameter(arrayGridItems, "arrayGridItems");
      this.leftDownDescriptions = arrayLeftDownDescriptions;
      this.topRightDescriptions = arrayTopRightDescriptions;
      this.gridItems = arrayGridItems;
   }

   public final List<CellGridItem> getGridItems() {
      return this.gridItems;
   }

   public final List<CellCollectionViewAxisItem> getLeftDownDescriptions() {
      return this.leftDownDescriptions;
   }

   public final List<CellCollectionViewAxisItem> getTopRightDescriptions() {
      return this.topRightDescriptions;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CalculationReportItemCollectionViewData)) {
         return false;
      } else {
         CalculationReportItemCollectionViewData that = (CalculationReportItemCollectionViewData)other;
         if(!Intrinsics.areEqual(this.leftDownDescriptions, that.leftDownDescriptions)) {
            return false;
         } else if(!Intrinsics.areEqual(this.topRightDescriptions, that.topRightDescriptions)) {
            return false;
         } else if(!Intrinsics.areEqual(this.gridItems, that.gridItems)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // No null checks are needed, because the constructor guarantees that all three lists are
      // non-null.
      int leftDownHash = this.leftDownDescriptions.hashCode();
      int topRightHash = this.topRightDescriptions.hashCode();
      return (leftDownHash * 31 + topRightHash) * 31 + this.gridItems.hashCode();
   }

   @Override
   public String toString() {
      List leftDownValue = this.leftDownDescriptions;
      List topRightValue = this.topRightDescriptions;
      List gridValue = this.gridItems;
      StringBuilder builder = new StringBuilder();
      builder.append("CalculationReportItemCollectionViewData(arrayLeftDownDescriptions=");
      builder.append(leftDownValue);
      builder.append(", arrayTopRightDescriptions=");
      builder.append(topRightValue);
      builder.append(", arrayGridItems=");
      builder.append(gridValue);
      builder.append(")");
      return builder.toString();
   }
}
