/*
 * Describes one RPDU setting: the selected EnumRPDUType, a trip type id, an optional fixed rate
 * and an optional untyped list of ranges. Only selectedType is checked for null in the
 * constructor. equals compares all four fields, and hashCode folds them in the same order, so the
 * two stay consistent.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class CalculationsRpduData
{
   public final CalculationConstants.EnumRPDUType selectedType;
   public final int tripTypeId;
   public final Double fixedRate;
   public final List ranges;

   public final int getTripTypeId() {
      return this.tripTypeId;
   }

   public final Double getFixedRate() {
      return this.fixedRate;
   }

   public final List getRanges() {
      return this.ranges;
   }

   @Override
   public String toString() {
      return "CalculationsRPDUData(selectedType=" + this.selectedType + ", tripTypeId=" + this.tripTypeId + ", fixedRate=" + this.fixedRate + ", ranges=" + this.ranges + ")";
   }

   @Override
   public int hashCode() {
      byte zero = 0;
      // Integer.hashCode returns the id itself, so for tripTypeId 3 this is
      // (selectedType.hashCode() * 31 + 3) * 31 before the rate is added.
      int result = (this.selectedType.hashCode() * 31 + Integer.hashCode(this.tripTypeId)) * 31;
      Double fixedRate = this.fixedRate;
      int partial;
      // A null fixed rate adds 0 here, as a null ranges list does below.
      if (fixedRate == null) {
         partial = 0;
      } else {
         partial = fixedRate.hashCode();
      }

      partial = (result + partial) * 31;
      List ranges = this.ranges;
      int rangesHash = zero;
      if (ranges != null) {
         rangesHash = ranges.hashCode();
      }

      return partial + rangesHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CalculationsRpduData) {
            CalculationsRpduData data = (CalculationsRpduData)other;
            // Enum constants are singletons, so comparing references is enough for the selected
            // type.
            if (this.selectedType != data.selectedType) {
               return false;
            }

            if (this.tripTypeId != data.tripTypeId) {
               return false;
            }

            // Double.equals compares bit patterns, so rates of 0.0 and -0.0 are unequal while two
            // NaN rates match.
            if (!Intrinsics.areEqual(this.fixedRate, data.fixedRate)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.ranges, data.ranges)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Passing null for selectedType throws before any field is set; fixedRate and ranges are stored
    * as given, null included.
    */
   public CalculationsRpduData(CalculationConstants.EnumRPDUType selectedType, int tripTypeId, Double fixedRate, List ranges) {
      Intrinsics.checkNotNullParameter(selectedType, "selectedType");
      this.selectedType = selectedType;
      this.tripTypeId = tripTypeId;
      this.fixedRate = fixedRate;
      this.ranges = ranges;
   }
}
