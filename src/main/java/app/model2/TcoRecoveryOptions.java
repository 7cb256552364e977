/*
 * Holds two optional string keys, costRecoveryTypeKey and employeeClaimTypeKey, as one value. Both
 * may be null, and equality and hashing treat null like any other value.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class TcoRecoveryOptions
{
   public final String costRecoveryTypeKey;
   public final String employeeClaimTypeKey;

   @Override
   public String toString() {
      return "TCORecoveryOptions(costRecoveryTypeKey=" + this.costRecoveryTypeKey + ", employeeClaimTypeKey=" + this.employeeClaimTypeKey + ")";
   }

   @Override
   public int hashCode() {
      int employeeHash = 0;
      // With both keys null, the result is 0 * 31 + 0 = 0; with only costRecoveryTypeKey "A" (65)
      // set, it is 65 * 31 = 2015.
      int result = this.costRecoveryTypeKey == null ? 0 : this.costRecoveryTypeKey.hashCode();
      result *= 31;
      String employeeKey = this.employeeClaimTypeKey;
      if (employeeKey != null) {
         employeeHash = employeeKey.hashCode();
      }

      return result + employeeHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TcoRecoveryOptions) {
            TcoRecoveryOptions options = (TcoRecoveryOptions)other;
            // areEqual is null-safe, so a null key only matches another null key, and the
            // comparison never throws.
            if (!Intrinsics.areEqual(this.costRecoveryTypeKey, options.costRecoveryTypeKey)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.employeeClaimTypeKey, options.employeeClaimTypeKey)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * No argument is checked, so either key may be stored as null.
    */
   public TcoRecoveryOptions(String costRecoveryTypeKey, String employeeClaimTypeKey) {
      this.costRecoveryTypeKey = costRecoveryTypeKey;
      this.employeeClaimTypeKey = employeeClaimTypeKey;
   }

   public final String getCostRecoveryTypeKey() {
      return this.costRecoveryTypeKey;
   }

   public final String getEmployeeClaimTypeKey() {
      return this.employeeClaimTypeKey;
   }
}
