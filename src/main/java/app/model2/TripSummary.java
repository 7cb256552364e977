/*
 * Carries aggregate figures for a set of trips: business and private mileage, gap mileage,
 * business and private trip counts, and optional first-trip time and opening odometer plus
 * last-trip time and closing odometer. Only the two mileage totals are final. The gap mileage,
 * both counts and the four first/last values are public and mutable, so any holder can adjust them
 * after construction. Equality, hashing and toString all cover the nine fields in the same order.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TripSummary {

   public final double totalMileageBusiness;
   public final double totalMileagePrivate;
   public double totalMileageGaps;
   public int totalTripsBusiness;
   public int totalTripsPrivate;
   /**
    * These four boxed fields may be null. Equals treats two nulls as equal, and hashCode counts a
    * null as 0.
    */
   @Nullable
   public Long firstTripDateTimeUTCLong;
   @Nullable
   public Double firstTripOdoOpen;
   @Nullable
   public Long lastTripDateTimeUTCLong;
   @Nullable
   public Double lastTripOdoClose;

   /**
    * Stores every argument unchecked. Nothing ties the counts to the mileages or requires the
    * first trip time to come before the last.
    */
   public TripSummary(double totalMileageBusiness, double totalMileagePrivate, double totalMileageGaps, int totalTripsBusiness, int totalTripsPrivate, @Nullable Long firstTripDateTimeUTCLong, @Nullable Double firstTripOdoOpen, @Nullable Long lastTripDateTimeUTCLong, @Nullable  Double lastTripOdoClose) {
      this.totalMileageBusiness = totalMileageBusiness;
      this.totalMileagePrivate = totalMileagePrivate;
      this.totalMileageGaps = totalMileageGaps;
      this.totalTripsBusiness = totalTripsBusiness;
      this.totalTripsPrivate = totalTripsPrivate;
      this.firstTripDateTimeUTCLong = firstTripDateTimeUTCLong;
      this.firstTripOdoOpen = firstTripOdoOpen;
      this.lastTripDateTimeUTCLong = lastTripDateTimeUTCLong;
      this.lastTripOdoClose = lastTripOdoClose;
   }

   @Nullable
   public final Long getFirstTripDateTimeUTCLong() {
      return this.firstTripDateTimeUTCLong;
   }

   @Nullable
   public final Double getFirstTripOdoOpen() {
      return this.firstTripOdoOpen;
   }

   @Nullable
   public final Long getLastTripDateTimeUTCLong() {
      return this.lastTripDateTimeUTCLong;
   }

   @Nullable
   public final Double getLastTripOdoClose() {
      return this.lastTripOdoClose;
   }

   /** @noinspection unused*/
   public final double getTotalMileageBusiness() {
      return this.totalMileageBusiness;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TripSummary)) {
         return false;
      } else {
         TripSummary that = (TripSummary)other;
         // Doubles go through Double.compare, so NaN totals equal each other and 0.0 differs from
         // -0.0.
         if (Double.compare(this.totalMileageBusiness, that.totalMileageBusiness) != 0) {
            return false;
         } else if (Double.compare(this.totalMileagePrivate, that.totalMileagePrivate) != 0) {
            return false;
         } else if (Double.compare(this.totalMileageGaps, that.totalMileageGaps) != 0) {
            return false;
         } else if (this.totalTripsBusiness != that.totalTripsBusiness) {
            return false;
         } else if (this.totalTripsPrivate != that.totalTripsPrivate) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstTripDateTimeUTCLong, that.firstTripDateTimeUTCLong)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstTripOdoOpen, that.firstTripOdoOpen)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastTripDateTimeUTCLong, that.lastTripDateTimeUTCLong)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.lastTripOdoClose, that.lastTripOdoClose);
         }
      }
   }

   /** @noinspection unused*/
   public final double getTotalMileageGaps() {
      return this.totalMileageGaps;
   }

   /** @noinspection unused*/
   public final double getTotalMileagePrivate() {
      return this.totalMileagePrivate;
   }

   /** @noinspection unused*/
   public final int getTotalTripsBusiness() {
      return this.totalTripsBusiness;
   }

   /** @noinspection unused*/
   @Override
   public int hashCode() {
      // Seeds the hash with the five primitive fields combined base 31. If all five are zero the
      // seed is 0, because Double.hashCode(0.0) and Integer.hashCode(0) are both 0.
      int result = (((Double.hashCode(this.totalMileageBusiness) * 31 + Double.hashCode(this.totalMileagePrivate)) * 31 + Double.hashCode(this.totalMileageGaps)) * 31 + Integer.hashCode(this.totalTripsBusiness)) * 31 + Integer.hashCode(this.totalTripsPrivate);
      Long dateTime = this.firstTripDateTimeUTCLong;
      int lastOdoHash = 0;
      int firstDateHash;
      if(dateTime == null) {
         firstDateHash = 0;
      } else {
         firstDateHash = dateTime.hashCode();
      }

      // Each nullable field adds its own hash, or 0 when null, and the running total is multiplied
      // by 31 before the next field. This keeps the field order used by equals.
      result = (result * 31 + firstDateHash) * 31;
      Double odometer = this.firstTripOdoOpen;
      int fieldHash;
      if(odometer == null) {
         fieldHash = 0;
      } else {
         fieldHash = odometer.hashCode();
      }

      result = (result + fieldHash) * 31;
      // fieldHash is reused here for the last trip time.
      dateTime = this.lastTripDateTimeUTCLong;
      if(dateTime == null) {
         fieldHash = 0;
      } else {
         fieldHash = dateTime.hashCode();
      }

      // lastOdoHash starts at 0, so a null closing odometer adds nothing to the final term.
      odometer = this.lastTripOdoClose;
      if(odometer != null) {
         lastOdoHash = odometer.hashCode();
      }

      // Adds the last trip time's hash, multiplies by 31 and adds the closing odometer's hash
      // last.
      return (result + fieldHash) * 31 + lastOdoHash;
   }

   /** @noinspection unused*/
   public final int getTotalTripsPrivateIndex() {
      // Returns totalTripsPrivate unchanged.
      return this.totalTripsPrivate;
   }

   @NotNull
   @Override
   public String toString() {
      return "TripSummary(totalMileageBusiness=" + this.totalMileageBusiness + ", totalMileagePrivate=" + this.totalMileagePrivate + ", totalMileageGaps=" + this.totalMileageGaps + ", totalTripsBusiness=" + this.totalTripsBusiness + ", totalTripsPrivate=" + this.totalTripsPrivate + ", firstTripDateTimeUTCLong=" + this.firstTripDateTimeUTCLong + ", firstTripOdoOpen=" + this.firstTripOdoOpen + ", lastTripDateTimeUTCLong=" + this.lastTripDateTimeUTCLong + ", lastTripOdoClose=" + this.lastTripOdoClose + ")";
   }
}
