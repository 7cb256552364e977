/*
 * Pairs a boolean id with a required description as one value, with equals, hashCode and toString
 * over both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class YesNo
{
   public final boolean yesNoId;
   public final String yesNoDescription;

   public final String getYesNoDescription() {
      return this.yesNoDescription;
   }

   public final boolean getYesNoId() {
      return this.yesNoId;
   }

   @Override
   public String toString() {
      return "YesNo(yesNoId=" + this.yesNoId + ", yesNoDescription=" + this.yesNoDescription + ")";
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode(true) is 1231, so id true with description "Y" (89) hashes to 1231 * 31 +
      // 89 = 38250.
      return Boolean.hashCode(this.yesNoId) * 31 + this.yesNoDescription.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof YesNo) {
            YesNo yesNo = (YesNo)other;
            if (this.yesNoId != yesNo.yesNoId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.yesNoDescription, yesNo.yesNoDescription)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public YesNo(boolean yesNoId, String yesNoDescription) {
      // A null description throws here, which is what lets hashCode call
      // yesNoDescription.hashCode() without a check.
      Intrinsics.checkNotNullParameter(yesNoDescription, "yesNoDescription");
      this.yesNoId = yesNoId;
      this.yesNoDescription = yesNoDescription;
   }
}
