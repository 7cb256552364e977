/*
 * Pairs an axis item identifier with an int height and gives the pair value-based equals, hashCode
 * and toString over both fields, identifier first.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CellCollectionViewAxisItemHeight {
   // <editor-fold defaultstate="collapsed" desc="INIT PROPERTIES SECTION">
   @NotNull
   public final String axisItemIdentifier;
   public final int axisItemHeight;
   // </editor-fold>

   public CellCollectionViewAxisItemHeight(@NotNull String axisItemIdentifier, int axisItemHeight) {
      // A null identifier throws here, which lets equals and hashCode use it without further null
      // checks.
      Intrinsics.checkNotNullParameter(axisItemIdentifier, "axisItemIdentifier");
      this.axisItemIdentifier = axisItemIdentifier;
      this.axisItemHeight = axisItemHeight;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {

      if (this == other) {
         return true;
      } else
         if (!(other instanceof CellCollectionViewAxisItemHeight)) {
            return false;
         } else {
            CellCollectionViewAxisItemHeight that = (CellCollectionViewAxisItemHeight) other;
            if (!Intrinsics.areEqual(this.axisItemIdentifier, that.axisItemIdentifier)) {
               return false;
            } else {
               // The heights are compared only after the identifiers match.
               return this.axisItemHeight == that.axisItemHeight;
            }
         }
      }

      /** @noinspection unused*/
      @Override
      public int hashCode(){
         // Multiplies the identifier hash by 31 and adds the height. Two items with the same
         // identifier and heights 40 and 41 therefore hash exactly one apart.
         return this.axisItemIdentifier.hashCode() * 31 + Integer.hashCode(this.axisItemHeight);
      }

      /** @noinspection unused*/
      @NotNull
      @Override
      public String toString() {
         return "CellCollectionViewAxisItemHeight(axisItemIdentifier=" + this.axisItemIdentifier + ", axisItemHeight=" + this.axisItemHeight + ")";
      }
    }
