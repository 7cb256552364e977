/*
 * Immutable pair of a created flag and a place id, compared and hashed by value. placeId may be
 * null in both equals and hashCode.
 */
package app.model2;

import java.util.Objects;

public final class AutoCreatedPlaceResult {
   public final boolean created;
   public final String placeId;

   public AutoCreatedPlaceResult(boolean created, String placeId) {
      this.created = created;
      this.placeId = placeId;
   }

   public final boolean isCreated() {
      return this.created;
   }

   public final String getPlaceId() {
      return this.placeId;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AutoCreatedPlaceResult)) {
         return false;
      } else if(this.created != ((AutoCreatedPlaceResult)other).created) {
         return false;
      } else {
         return Objects.equals(this.placeId, ((AutoCreatedPlaceResult)other).placeId);
      }
   }

   @Override
   public int hashCode() {
      int createdHash = Boolean.hashCode(this.created);
      String placeId = this.placeId;
      int placeIdHash;
      if(placeId == null) {
         placeIdHash = 0;
      } else {
         placeIdHash = placeId.hashCode();
      }

      // Example: created=false hashes to 1237, and with a null id the result is 1237*31 + 0 =
      // 38347.
      return createdHash * 31 + placeIdHash;
   }

   @Override
   public String toString() {
      return "AutoCreatedPlaceResult(created=" + this.created + ", placeId=" + this.placeId + ")";
   }
}
