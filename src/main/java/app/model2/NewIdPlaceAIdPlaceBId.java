/*
 * Immutable triple of three non-null string ids, newId, placeAId and placeBId, that is compared,
 * hashed and printed over all three in that order. Getters exist for newId and placeAId; placeBId
 * is read through its public field.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NewIdPlaceAIdPlaceBId {

   @NotNull
   public final String newId;
   @NotNull
   public final String placeAId;
   @NotNull
   public final String placeBId;

   /**
    * All three ids are checked, so a null for any of them throws. This guarantee lets hashCode
    * call hashCode on each field directly.
    */
   public NewIdPlaceAIdPlaceBId(@NotNull String newId, @NotNull String placeAId, @NotNull String placeBId) {
      Intrinsics.checkNotNullParameter(newId, "newId");
      Intrinsics.checkNotNullParameter(placeAId, "placeAId");
      Intrinsics.checkNotNullParameter(placeBId, "placeBId");
      this.newId = newId;
      this.placeAId = placeAId;
      this.placeBId = placeBId;
   }

   /** @noinspection unused*/
   @NotNull
   public final String getNewId() {
      return this.newId;
   }

   /** @noinspection unused*/
   @NotNull
   public final String getPlaceAId() {
      return this.placeAId;
   }

   /** @noinspection unused*/
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NewIdPlaceAIdPlaceBId)) {
         return false;
      } else {
         NewIdPlaceAIdPlaceBId that = (NewIdPlaceAIdPlaceBId)other;
         // Order matters: a triple with placeAId and placeBId swapped is not equal unless the two
         // ids are the same string.
         if (!Intrinsics.areEqual(this.newId, that.newId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.placeAId, that.placeAId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.placeBId, that.placeBId);
         }
      }
   }

   @Override
   public int hashCode() {
      // Base-31 combination in field order, so swapping placeAId and placeBId usually changes the
      // hash as well.
      return (this.newId.hashCode() * 31 + this.placeAId.hashCode()) * 31 + this.placeBId.hashCode();
   }

   @NotNull
   @Override
   public String toString() {
      return "NewIdPlaceAIdPlaceBId(newId=" + this.newId + ", placeAId=" + this.placeAId + ", placeBId=" + this.placeBId + ")";
   }
}
