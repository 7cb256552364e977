/*
 * Holds an identifier plus a start and an end instant stored as UTC longs, and offers a shared
 * factory object to build instances. The identifier is fixed, but both dates have setters, and all
 * three fields feed equals and hashCode. Callers reach the same factory object under two static
 * names, factory and Companion. They can build through either of two method names, and both end in
 * the constructor.
 */
package app.model2;

import java.util.Objects;

public final class FinancialActualsParams {
   public final String identifier;
   /**
    * Mutable, and part of equals and hashCode. Changing a date while the instance is a HashSet
    * element or HashMap key changes its hash, so it would no longer be found there.
    */
   public long startDateUtcLong;
   public long endDateUtcLong;
   /**
    * Stateless factory; one shared instance is enough because its methods only call the
    * constructor.
    */
   public static final FinancialActualsParams.FinancialActualsParamsFactory factory = new FinancialActualsParams.FinancialActualsParamsFactory();

   public FinancialActualsParams(String financialActualsParamsIdentifier, long startDateUtcLong, long endDateUtcLong) {
      this.identifier = financialActualsParamsIdentifier;
      this.startDateUtcLong = startDateUtcLong;
      this.endDateUtcLong = endDateUtcLong;
   }

   public final long getEndDateUtcLong() {
      return this.endDateUtcLong;
   }

   public final String getIdentifier() {
      return this.identifier;
   }

   public final long getStartDateUtcLong() {
      return this.startDateUtcLong;
   }

   public final void setEndDateUtcLong(long endDateUtcLong) {
      this.endDateUtcLong = endDateUtcLong;
   }

   public final void setStartDateUtcLong(long startDateUtcLong) {
      this.startDateUtcLong = startDateUtcLong;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FinancialActualsParams)) {
         return false;
      } else if(!Objects.equals(this.identifier, ((FinancialActualsParams)other).identifier)) {
         return false;
      } else if(this.startDateUtcLong != ((FinancialActualsParams)other).startDateUtcLong) {
         return false;
      } else {
         return this.endDateUtcLong == ((FinancialActualsParams)other).endDateUtcLong;
      }
   }

   @Override
   public int hashCode() {
      // identifier is dereferenced, so hashing needs it non-null. Each long is folded to an int by
      // Long.hashCode, which XORs its high and low 32 bits.
      return (this.identifier.hashCode() * 31 + Long.hashCode(this.startDateUtcLong)) * 31 + Long.hashCode(this.endDateUtcLong);
   }

   @Override
   public String toString() {
      // The labels here differ from the field names, so log output shows startDateToUseUTCLong and
      // endDateToUseUTCLong rather than startDateUtcLong and endDateUtcLong.
      return "FinancialActualsParams(financialActualsParamsIdentifier=" + this.identifier + ", startDateToUseUTCLong=" + this.startDateUtcLong + ", endDateToUseUTCLong=" + this.endDateUtcLong + ")";
   }

   public static final class FinancialActualsParamsFactory {
      public FinancialActualsParamsFactory() {
      }

      /**
       * No checks are made: a start after the end, or any other values, are stored as given.
       */
      public final FinancialActualsParams create(String parFinancialActualsParamsIdentifier, long startDateUtcLong, long endDateUtcLong) {
         return new FinancialActualsParams(parFinancialActualsParamsIdentifier, startDateUtcLong, endDateUtcLong);
      }

      // The name the financial year split calls
      public final FinancialActualsParams factory(String parFinancialActualsParamsIdentifier, long startDateUtcLong, long endDateUtcLong) {
         return create(parFinancialActualsParamsIdentifier, startDateUtcLong, endDateUtcLong);
      }
   }

   // The factory under the name Java callers of a Kotlin companion use
   public static final FinancialActualsParams.FinancialActualsParamsFactory Companion = factory;
}
