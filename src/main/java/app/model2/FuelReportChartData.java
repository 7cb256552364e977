/*
 * Immutable chart point pairing an axis description with a float value, compared and hashed by
 * both.
 */
package app.model2;

import java.util.Objects;

public final class FuelReportChartData {
   public final String axisDescription;
   public final float axisUnitValue;

   public FuelReportChartData(String axisDescription, float axisUnitValue) {
      this.axisDescription = axisDescription;
      this.axisUnitValue = axisUnitValue;
   }

   public final String getAxisDescription() {
      return this.axisDescription;
   }

   public final float getAxisUnitValue() {
      return this.axisUnitValue;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FuelReportChartData)) {
         return false;
      } else if(!Objects.equals(this.axisDescription, ((FuelReportChartData)other).axisDescription)) {
         return false;
      } else {
         // Float.compare is used rather than == so that NaN values match and 0.0f differs from
         // -0.0f, in step with Float.hashCode.
         return Float.compare(this.axisUnitValue, ((FuelReportChartData)other).axisUnitValue) == 0;
      }
   }

   @Override
   public int hashCode() {
      // axisDescription is dereferenced, so hashing needs it non-null.
      int descriptionHash = this.axisDescription.hashCode();
      int valueHash = Float.hashCode(this.axisUnitValue);
      return descriptionHash * 31 + valueHash;
   }

   @Override
   public String toString() {
      return "FuelReportChartData(axisDescription=" + this.axisDescription + ", axisUnitValue=" + this.axisUnitValue + ")";
   }
}
