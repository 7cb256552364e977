/*
 * Holds a year, month and day as three plain integers with value equality, and does no date
 * validation or conversion.
 */
package app.model2;

public final class LocalDateComponents {
   public final int day;
   public final int month;
   public final int year;

   /**
    * Values are stored with no range check. The month parameter is named and printed as
    * zero-based, so callers must keep passing it in that convention.
    */
   public LocalDateComponents(int year, int monthZeroBased, int day) {
      this.year = year;
      this.month = monthZeroBased;
      this.day = day;
   }

   public final int getDay() {
      return this.day;
   }

   public final int getMonth() {
      return this.month;
   }

   public final int getYear() {
      return this.year;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LocalDateComponents)) {
         return false;
      } else {
         LocalDateComponents that = (LocalDateComponents)other;
         if(this.year != that.year) {
            return false;
         } else if(this.month != that.month) {
            return false;
         } else if(this.day != that.day) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: year 1, month 2, day 3 gives (1*31+2)*31+3 = 1026. Distinct triples can still
      // share a hash.
      return (Integer.hashCode(this.year) * 31 + Integer.hashCode(this.month)) * 31 + Integer.hashCode(this.day);
   }

   @Override
   public String toString() {
      int yearValue = this.year;
      int monthValue = this.month;
      int dayValue = this.day;
      StringBuilder builder = new StringBuilder();
      builder.append("LocalDateComponents(year=");
      builder.append(yearValue);
      builder.append(", monthZeroBased=");
      builder.append(monthValue);
      builder.append(", day=");
      builder.append(dayValue);
      builder.append(")");
      return builder.toString();
   }
}
