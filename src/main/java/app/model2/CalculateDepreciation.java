/*
 * Holds a depreciation result paired with its explanation text as a value object whose equality,
 * hash and string form come from both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class CalculateDepreciation {
   public final DepreciationPerYear depreciation;
   public final String depreciationExplanation;

   /**
    * The depreciation may be null, but a null explanation is rejected by the Kotlin runtime check
    * before any field is set.
    */
   public CalculateDepreciation(DepreciationPerYear depreciation, String depreciationExplanation) {
      Intrinsics.checkNotNullParameter(depreciationExplanation, "depreciationExplanation");
      this.depreciation = depreciation;
      this.depreciationExplanation = depreciationExplanation;
   }

   public final DepreciationPerYear getDepreciation() {
      return this.depreciation;
   }

   public final String getDepreciationExplanation() {
      return this.depreciationExplanation;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalculateDepreciation)) {
         return false;
      } else {
         CalculateDepreciation that = (CalculateDepreciation)other;
         // Intrinsics.areEqual treats two nulls as equal, so two instances with no depreciation
         // and the same explanation compare equal.
         if (!Intrinsics.areEqual(this.depreciation, that.depreciation)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.depreciationExplanation, that.depreciationExplanation);
         }
      }
   }

   @Override
   public int hashCode() {
      DepreciationPerYear depreciation = this.depreciation;
      // A null depreciation contributes 0, so the hash reduces to the explanation's hash;
      // otherwise it is depreciation hash times 31 plus explanation hash.
      return (depreciation == null ? 0 : depreciation.hashCode()) * 31 + this.depreciationExplanation.hashCode();
   }

   @Override
   public String toString() {
      DepreciationPerYear depreciation = this.depreciation;
      String depreciationExplanation = this.depreciationExplanation;
      StringBuilder builder = new StringBuilder();
      builder.append("CalculateDepreciation(depreciation=");
      builder.append(depreciation);
      builder.append(", depreciationExplanation=");
      builder.append(depreciationExplanation);
      builder.append(")");
      return builder.toString();
   }
}
