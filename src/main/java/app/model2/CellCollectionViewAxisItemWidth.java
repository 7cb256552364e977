/*
 * Pairs an axis item identifier with an int width and gives the pair value-based equals, hashCode
 * and toString over both fields, identifier first.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CellCollectionViewAxisItemWidth {
   // <editor-fold defaultstate="collapsed" desc="Init Section">

   /** @noinspection unused*/
   @NotNull
   public final String axisItemIdentifier;

   /** @noinspection unused*/
   public final int axisItemWidth;
   // </editor-fold>

   public CellCollectionViewAxisItemWidth(@NotNull String axisItemIdentifier, int axisItemWidth) {
      // A null identifier throws before construction finishes, so equals and hashCode can rely on
      // it being non-null.
      Intrinsics.checkNotNullParameter(axisItemIdentifier, "axisItemIdentifier");
      this.axisItemIdentifier = axisItemIdentifier;
      this.axisItemWidth = axisItemWidth;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CellCollectionViewAxisItemWidth)) {
         return false;
      } else {
         CellCollectionViewAxisItemWidth that = (CellCollectionViewAxisItemWidth)other;
         if (!Intrinsics.areEqual(this.axisItemIdentifier, that.axisItemIdentifier)) {
            return false;
         } else {
            // The widths are compared only once the identifiers are equal.
            return this.axisItemWidth == that.axisItemWidth;
         }
      }
   }

   @Override
   public int hashCode() {
      // Multiplies the identifier hash by 31 and adds the width. With the same identifier, widths
      // 100 and 102 hash two apart.
      return this.axisItemIdentifier.hashCode() * 31 + Integer.hashCode(this.axisItemWidth);
   }

   @NotNull
   @Override
   public String toString() {
      return "CellCollectionViewAxisItemWidth(axisItemIdentifier=" + this.axisItemIdentifier + ", axisItemWidth=" + this.axisItemWidth + ")";
   }
}
