/*
 * Pairs a string key with a value of any type as a value object; both parts must be non-null, and
 * both take part in equality, hashing and the printed form.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class CalculationParameter {
   public final String parameterKey;
   public final Object parameterValue;

   /**
    * If either argument is null, the runtime check throws before the object is built.
    */
   public CalculationParameter(String parameterKey, Object parameterValue) {
      Intrinsics.checkNotNullParameter(parameterKey, "parameterKey");
      Intrinsics.checkNotNullParameter(parameterValue, "parameterValue");
      this.parameterKey = parameterKey;
      this.parameterValue = parameterValue;
   }

   public final String getParameterKey() {
      return this.parameterKey;
   }

   public final Object getParameterValue() {
      return this.parameterValue;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalculationParameter)) {
         return false;
      } else {
         CalculationParameter that = (CalculationParameter)other;
         if (!Intrinsics.areEqual(this.parameterKey, that.parameterKey)) {
            return false;
         } else {
            // The value is compared with its own equals, so whether two parameters match depends
            // on the runtime type stored; for example, a boxed Integer 5 never equals a Long 5.
            return Intrinsics.areEqual(this.parameterValue, that.parameterValue);
         }
      }
   }

   @Override
   public int hashCode() {
      // No null guard is needed here because the constructor rejects a null key or value.
      return this.parameterKey.hashCode() * 31 + this.parameterValue.hashCode();
   }

   @Override
   public String toString() {
      String parameterKey = this.parameterKey;
      Object parameterValue = this.parameterValue;
      StringBuilder builder = new StringBuilder();
      builder.append("CalculationParameter(parameterKey=");
      builder.append(parameterKey);
      builder.append(", parameterValue=");
      builder.append(parameterValue);
      builder.append(")");
      return builder.toString();
   }
}
