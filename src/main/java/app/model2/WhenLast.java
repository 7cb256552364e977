/*
 * Records, for a key, a UTC date held as a long and an opt-out flag. The key must not be null, and
 * all three fields take part in equals, hashCode and toString.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class WhenLast
{
   public final String whenLastKey;
   public final long whenLastDateUTCLong;
   public final boolean whenLastOptOut;

   public final long getWhenLastDateUTCLong() {
      return this.whenLastDateUTCLong;
   }

   public final boolean getWhenLastOptOut() {
      return this.whenLastOptOut;
   }

   @Override
   public String toString() {
      return "WhenLast(whenLastKey=" + this.whenLastKey + ", whenLastDateUTCLong=" + this.whenLastDateUTCLong + ", whenLastOptOut=" + this.whenLastOptOut + ")";
   }

   @Override
   public int hashCode() {
      // For date 0 and optOut false, Long.hashCode(0) is 0 and Boolean.hashCode(false) is 1237,
      // giving key.hashCode() * 961 + 1237.
      int result = (this.whenLastKey.hashCode() * 31 + Long.hashCode(this.whenLastDateUTCLong)) * 31 + Boolean.hashCode(this.whenLastOptOut);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof WhenLast) {
            WhenLast whenLast = (WhenLast)other;
            if (!Intrinsics.areEqual(this.whenLastKey, whenLast.whenLastKey)) {
               return false;
            }

            // Dates compare as exact long values, so two records one unit apart are unequal.
            if (this.whenLastDateUTCLong != whenLast.whenLastDateUTCLong) {
               return false;
            }

            if (this.whenLastOptOut != whenLast.whenLastOptOut) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public WhenLast(String whenLastKey, long whenLastDateUTCLong, boolean whenLastOptOut) {
      // A null key throws here before any field is assigned; whenLastKey has no getter and is read
      // through its public field.
      Intrinsics.checkNotNullParameter(whenLastKey, "whenLastKey");
      this.whenLastKey = whenLastKey;
      this.whenLastDateUTCLong = whenLastDateUTCLong;
      this.whenLastOptOut = whenLastOptOut;
   }
}
