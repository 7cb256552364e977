/*
 * Immutable pair of float route totals, a distance and a waypoint count, with value-based equals,
 * hashCode and toString over both.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TripRouteTotals {
   public final float totalDistance;
   /**
    * The waypoint count is stored as a float, so toString prints three waypoints as 3.0.
    */
   public final float numberOfWaypoints;

   public TripRouteTotals(float totalDistance, float numberOfWaypoints) {
      this.totalDistance = totalDistance;
      this.numberOfWaypoints = numberOfWaypoints;
   }

   public final float getNumberOfWaypoints() {
      return this.numberOfWaypoints;
   }

   public final float getTotalDistance() {
      return this.totalDistance;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TripRouteTotals)) {
         return false;
      } else {
         TripRouteTotals that = (TripRouteTotals)other;
         // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, which matches
         // Float.hashCode.
         if (Float.compare(this.totalDistance, ((TripRouteTotals)other).totalDistance) != 0) {
            return false;
         } else {
            return Float.compare(this.numberOfWaypoints, that.numberOfWaypoints) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Distance hash times 31 plus the count hash.
      return Float.hashCode(this.totalDistance) * 31 + Float.hashCode(this.numberOfWaypoints);
   }

   @NotNull
   @Override
   public String toString() {
      return "TripRouteTotals(totalDistance=" + this.totalDistance + ", numberOfWaypoints=" + this.numberOfWaypoints + ")";
   }
}
