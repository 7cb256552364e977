/*
 * Immutable entry for one fuel stop: when it happened, the amount, an optional quantity and the
 * closing odometer reading. equals and hashCode use all four fields, and quantity is the only one
 * that may be null.
 */
package app.model2;

import java.util.Objects;

public final class FuelLog {
   public final long fuelDateTimeUtcLong;
   public final double fuelAmount;
   /**
    * Boxed so it can be absent. A null quantity equals only another null and hashes to 0.
    */
   public final Double fuelQty;
   public final double closingOdo;

   public FuelLog(long fuelDateTimeUtcLong, double fuelAmount, Double fuelQty, double closingOdo) {
      this.fuelDateTimeUtcLong = fuelDateTimeUtcLong;
      this.fuelAmount = fuelAmount;
      this.fuelQty = fuelQty;
      this.closingOdo = closingOdo;
   }

   public final double getClosingOdo() {
      return this.closingOdo;
   }

   public final double getFuelAmount() {
      return this.fuelAmount;
   }

   public final long getFuelDateTimeUtcLong() {
      return this.fuelDateTimeUtcLong;
   }

   public final Double getFuelQty() {
      return this.fuelQty;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FuelLog)) {
         return false;
      } else if(this.fuelDateTimeUtcLong != ((FuelLog)other).fuelDateTimeUtcLong) {
         return false;
      } else if(Double.compare(this.fuelAmount, ((FuelLog)other).fuelAmount) != 0) {
         return false;
      } else if(!Objects.equals(this.fuelQty, ((FuelLog)other).fuelQty)) {
         return false;
      } else {
         return Double.compare(this.closingOdo, ((FuelLog)other).closingOdo) == 0;
      }
   }

   @Override
   public int hashCode() {
      int dateHash = Long.hashCode(this.fuelDateTimeUtcLong);
      int amountHash = Double.hashCode(this.fuelAmount);
      Double qty = this.fuelQty;
      int hash;
      if(qty == null) {
         hash = 0;
      } else {
         hash = qty.hashCode();
      }

      // amountHash is reused to hold the running total, and hash then holds closingOdo's hash. The
      // result is ((date*31 + amount)*31 + qty)*31 + odo.
      amountHash = (dateHash * 31 + amountHash) * 31 + hash;
      hash = Double.hashCode(this.closingOdo);
      return amountHash * 31 + hash;
   }

   @Override
   public String toString() {
      return "FuelLog(fuelDateTimeUTCLong=" + this.fuelDateTimeUtcLong + ", fuelAmount=" + this.fuelAmount + ", fuelQty=" + this.fuelQty + ", closingOdo=" + this.closingOdo + ")";
   }
}
