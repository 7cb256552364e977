/*
 * Immutable holder for a single flag saying whether fuel and maintenance amounts are excluded. Two
 * instances are equal when their flags match.
 */
package app.model2;

public final class ReportOptions {
   public final boolean fuelAndMaintenanceAmountsExcluded;

   public ReportOptions(boolean fuelAndMaintenanceAmountsExcluded) {
      this.fuelAndMaintenanceAmountsExcluded = fuelAndMaintenanceAmountsExcluded;
   }

   public final boolean isFuelAndMaintenanceAmountsExcluded() {
      return this.fuelAndMaintenanceAmountsExcluded;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ReportOptions)) {
         return false;
      } else {
         return this.fuelAndMaintenanceAmountsExcluded == ((ReportOptions)other).fuelAndMaintenanceAmountsExcluded;
      }
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode yields 1231 for true and 1237 for false, so only these two hash values
      // ever occur.
      return Boolean.hashCode(this.fuelAndMaintenanceAmountsExcluded);
   }

   @Override
   public String toString() {
      return "ReportOptions(fuelAndMaintenanceAmountsExcluded=" + this.fuelAndMaintenanceAmountsExcluded + ")";
   }
}
