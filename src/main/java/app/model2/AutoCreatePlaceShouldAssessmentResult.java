/*
 * Immutable value holding three results together: a simulate-place-in flag, a place id, and
 * whether the simulated place is an existing one. equals and hashCode both cover all three fields,
 * and a null placeId is allowed in each.
 */
package app.model2;

import java.util.Objects;

public final class AutoCreatePlaceShouldAssessmentResult {
   public final boolean simulatePlaceIn;
   public final String placeId;
   public final boolean simulatePlaceInIsExistingPlace;

   public AutoCreatePlaceShouldAssessmentResult(boolean simulatePlaceIn, String placeId, boolean simulatePlaceInIsExistingPlace) {
      this.simulatePlaceIn = simulatePlaceIn;
      this.placeId = placeId;
      this.simulatePlaceInIsExistingPlace = simulatePlaceInIsExistingPlace;
   }

   public final String getPlaceId() {
      return this.placeId;
   }

   public final boolean getSimulatePlaceIn() {
      return this.simulatePlaceIn;
   }

   public final boolean isSimulatePlaceInExistingPlace() {
      return this.simulatePlaceInIsExistingPlace;
   }

   @Override
   public boolean equals(Object other) {
      // The identity check comes first. The instanceof test also rejects null, so equals(null)
      // returns false.
      if(this == other) {
         return true;
      } else if(!(other instanceof AutoCreatePlaceShouldAssessmentResult)) {
         return false;
      } else if(this.simulatePlaceIn != ((AutoCreatePlaceShouldAssessmentResult)other).simulatePlaceIn) {
         return false;
      } else if(!Objects.equals(this.placeId, ((AutoCreatePlaceShouldAssessmentResult)other).placeId)) {
         return false;
      } else {
         return this.simulatePlaceInIsExistingPlace == ((AutoCreatePlaceShouldAssessmentResult)other).simulatePlaceInIsExistingPlace;
      }
   }

   @Override
   public int hashCode() {
      // Fields are combined in declaration order with the 31 multiplier. For example,
      // simulatePlaceIn true hashes to 1231, giving 1231*31 before placeId's hash is added. A null
      // placeId adds 0, which matches the null-tolerant Objects.equals in equals.
      int simulateHash = Boolean.hashCode(this.simulatePlaceIn) * 31;
      String placeId = this.placeId;
      int placeIdHash;
      if(placeId == null) {
         placeIdHash = 0;
      } else {
         placeIdHash = placeId.hashCode();
      }

      return (simulateHash + placeIdHash) * 31 + Boolean.hashCode(this.simulatePlaceInIsExistingPlace);
   }

   @Override
   public String toString() {
      return "AutoCreatePlaceShouldAssessmentResult(simulatePlaceIn=" + this.simulatePlaceIn + ", placeId=" + this.placeId + ", simulatePlaceInIsExistingPlace=" + this.simulatePlaceInIsExistingPlace + ")";
   }
}
