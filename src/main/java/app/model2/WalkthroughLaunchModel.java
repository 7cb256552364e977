/*
 * Pairs a walkthrough type with an item identifier as a value object. Both are required, and both
 * decide equality, hashing and the printed form.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public final class WalkthroughLaunchModel {
   public final WalkthroughHelper.EnumWalkthroughType type;
   public final String walkthroughItemIdentifier;

   /**
    * A null type or identifier makes the runtime check throw, with the type checked first.
    */
   public WalkthroughLaunchModel(WalkthroughHelper.EnumWalkthroughType type, String walkthroughItemIdentifier) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(walkthroughItemIdentifier, "walkthroughItemIdentifier");
      this.type = type;
      this.walkthroughItemIdentifier = walkthroughItemIdentifier;
   }

   public final WalkthroughHelper.EnumWalkthroughType getType() {
      return this.type;
   }

   public final String getWalkthroughItemIdentifier() {
      return this.walkthroughItemIdentifier;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WalkthroughLaunchModel)) {
         return false;
      } else {
         WalkthroughLaunchModel that = (WalkthroughLaunchModel)other;
         // The type is an enum constant, so identity is enough; the identifier then compares by
         // string content.
         if (this.type != that.type) {
            return false;
         } else {
            return Intrinsics.areEqual(this.walkthroughItemIdentifier, that.walkthroughItemIdentifier);
         }
      }
   }

   @Override
   public int hashCode() {
      // Neither field can be null, so no guard is needed; the hash is the type hash times 31 plus
      // the identifier hash.
      return this.type.hashCode() * 31 + this.walkthroughItemIdentifier.hashCode();
   }

   @Override
   public String toString() {
      WalkthroughHelper.EnumWalkthroughType type = this.type;
      String walkthroughItemIdentifier = this.walkthroughItemIdentifier;
      StringBuilder builder = new StringBuilder();
      builder.append("WalkthroughLaunchModel(type=");
      builder.append(type);
      builder.append(", walkthroughItemIdentifier=");
      builder.append(walkthroughItemIdentifier);
      builder.append(")");
      return builder.toString();
   }
}
