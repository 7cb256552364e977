/*
 * Pairs a LocalTripType with a float total mileage as one value; the trip type must not be null,
 * and both fields are read directly since there are no getters.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType;

public final class TotalMileageByType
{
   public final LocalTripType tripType;
   public final float totalMileage;

   @Override
   public String toString() {
      return "TotalMileageByType(tripType=" + this.tripType + ", totalMileage=" + this.totalMileage + ")";
   }

   @Override
   public int hashCode() {
      // For a total of 0.0f, Float.hashCode is 0, so the hash is tripType.hashCode() * 31.
      return this.tripType.hashCode() * 31 + Float.hashCode(this.totalMileage);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TotalMileageByType) {
            TotalMileageByType mileage = (TotalMileageByType)other;
            if (!Intrinsics.areEqual(this.tripType, mileage.tripType)) {
               return false;
            }

            // Float.compare makes NaN equal to NaN but 0.0f and -0.0f unequal, in line with
            // Float.hashCode above.
            if (Float.compare(this.totalMileage, mileage.totalMileage) != 0) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public TotalMileageByType(LocalTripType tripType, float totalMileage) {
      Intrinsics.checkNotNullParameter(tripType, "tripType");
      this.tripType = tripType;
      this.totalMileage = totalMileage;
   }
}
