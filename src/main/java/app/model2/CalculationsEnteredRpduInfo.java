/*
 * Pairs two untyped lists, rpduData and actualsPerFinYear, as one value. Neither constructor
 * argument is checked, so either field may be null, and equals and hashCode treat null as an
 * ordinary value.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CalculationsEnteredRpduInfo
{
   public final List rpduData;
   public final List actualsPerFinYear;

   public final List getActualsPerFinYear() {
      return this.actualsPerFinYear;
   }

   public final List getRpduData() {
      return this.rpduData;
   }

   @Override
   public String toString() {
      // The label spells the type CalculationsEnteredRPDUInfo, which differs in case from the
      // class name.
      return "CalculationsEnteredRPDUInfo(rpduData=" + this.rpduData + ", actualsPerFinYear=" + this.actualsPerFinYear + ")";
   }

   @Override
   public int hashCode() {
      byte zero = 0;
      List rpduData = this.rpduData;
      int result;
      // A null list adds 0, so an instance with both lists null hashes to 0 * 31 + 0 = 0 and
      // equals any other such instance.
      if (rpduData == null) {
         result = 0;
      } else {
         result = rpduData.hashCode();
      }

      result *= 31;
      List actuals = this.actualsPerFinYear;
      int actualsHash = zero;
      if (actuals != null) {
         actualsHash = actuals.hashCode();
      }

      return result + actualsHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CalculationsEnteredRpduInfo) {
            CalculationsEnteredRpduInfo info = (CalculationsEnteredRpduInfo)other;
            // areEqual is null-safe, so two null lists match and a null list never equals a
            // non-null one.
            if (!Intrinsics.areEqual(this.rpduData, info.rpduData)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.actualsPerFinYear, info.actualsPerFinYear)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public CalculationsEnteredRpduInfo(List rpduData, List actualsPerFinYear) {
      this.rpduData = rpduData;
      this.actualsPerFinYear = actualsPerFinYear;
   }
}
