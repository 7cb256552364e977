/*
 * Immutable record of one closing odometer reading and one opening odometer reading, each paired
 * with a long timestamp. Equality, hashing and toString cover the four values in this order:
 * closing time, closing reading, opening time, opening reading.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OdometerGapOrOverlap {
   /** @noinspection unused*/
   public final long closingOdometerDateTimeUTCLong;
   public final double closingOdometer;
   /** @noinspection unused*/
   public final long openingOdometerDateTimeUTCLong;
   public final double openingOdometer;

   /**
    * Stores the values with no checks. The opening reading may be above or below the closing one,
    * and either timestamp may come first.
    */
   public OdometerGapOrOverlap(long closingOdometerDateTimeUTCLong, double closingOdometer, long openingOdometerDateTimeUTCLong, double openingOdometer) {
      this.closingOdometerDateTimeUTCLong = closingOdometerDateTimeUTCLong;
      this.closingOdometer = closingOdometer;
      this.openingOdometerDateTimeUTCLong = openingOdometerDateTimeUTCLong;
      this.openingOdometer = openingOdometer;
   }

   public final double getClosingOdometer() {
      return this.closingOdometer;
   }

   /** @noinspection unused*/
   public final long getClosingOdometerDateTimeUTCLong() {
      return this.closingOdometerDateTimeUTCLong;
   }

   public final double getOpeningOdometer() {
      return this.openingOdometer;
   }

   /** @noinspection unused*/
   public final long getOpeningOdometerDateTimeUTCLong() {
      return this.openingOdometerDateTimeUTCLong;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OdometerGapOrOverlap)) {
         return false;
      } else {
         OdometerGapOrOverlap that = (OdometerGapOrOverlap)other;
         // Timestamps are compared with != on the primitive longs. Readings are compared with
         // Double.compare.
         if (this.closingOdometerDateTimeUTCLong != that.closingOdometerDateTimeUTCLong) {
            return false;
         } else if (Double.compare(this.closingOdometer, that.closingOdometer) != 0) {
            return false;
         } else if (this.openingOdometerDateTimeUTCLong != that.openingOdometerDateTimeUTCLong) {
            return false;
         } else {
            return Double.compare(this.openingOdometer, that.openingOdometer) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Long.hashCode and Double.hashCode fold each 64-bit value into an int by XOR-ing its high
      // and low halves (for a double, the halves of its bit pattern). The four results are then
      // combined base 31.
      return ((Long.hashCode(this.closingOdometerDateTimeUTCLong) * 31 + Double.hashCode(this.closingOdometer)) * 31 + Long.hashCode(this.openingOdometerDateTimeUTCLong)) * 31 + Double.hashCode(this.openingOdometer);
   }

   @NotNull
   @Override
   public String toString() {
      return "OdometerGapOrOverlap(closingOdometerDateTimeUTCLong=" + this.closingOdometerDateTimeUTCLong + ", closingOdometer=" + this.closingOdometer + ", openingOdometerDateTimeUTCLong=" + this.openingOdometerDateTimeUTCLong + ", openingOdometer=" + this.openingOdometer + ")";
   }
}
