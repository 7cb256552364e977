/*
 * Holds one section of a calculation report as a value: an identifier, a description and the list
 * of items in it. The constructor rejects null for all three arguments, so every field is set once
 * it returns. equals, hashCode and toString all read the three fields in the same order.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CalculationReportSection
{
   public final String identifier;
   public final String description;
   /**
    * Stored as the very reference passed in, so changing that list later changes what equals and
    * hashCode report for this section.
    */
   public final List<CalculationReportItem> items;

   public final String getIdentifier() {
      return this.identifier;
   }

   public final String getDescription() {
      return this.description;
   }

   public final List<CalculationReportItem> getItems() {
      return this.items;
   }

   @Override
   public String toString() {
      // The labels use the constructor parameter names rather than the field names, so log output
      // reads reportSectionIdentifier, not identifier.
      return "CalculationReportSection(reportSectionIdentifier=" + this.identifier + ", reportSectionDescription=" + this.description + ", reportSectionItems=" + this.items + ")";
   }

   @Override
   public int hashCode() {
      byte zero = 0;
      // For identifier "a" (97), description "b" (98) and an empty list (hash 1), this gives (97 *
      // 31 + 98) * 31 = 96255, and 96256 once the list hash is added below.
      int result = (this.identifier.hashCode() * 31 + this.description.hashCode()) * 31;
      List items = this.items;
      int itemsHash = zero;
      if (items != null) {
         itemsHash = items.hashCode();
      }

      return result + itemsHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CalculationReportSection) {
            CalculationReportSection section = (CalculationReportSection)other;
            // areEqual compares with equals, so two sections match when their strings and lists
            // hold equal contents, even as different objects.
            if (!Intrinsics.areEqual(this.identifier, section.identifier)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.description, section.description)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.items, section.items)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public CalculationReportSection(String reportSectionIdentifier, String reportSectionDescription, List<CalculationReportItem> reportSectionItems) {
      Intrinsics.checkNotNullParameter(reportSectionIdentifier, "reportSectionIdentifier");
      Intrinsics.checkNotNullParameter(reportSectionDescription, "reportSectionDescription");
      Intrinsics.checkNotNullParameter(reportSectionItems, "reportSectionItems");
      this.identifier = reportSectionIdentifier;
      this.description = reportSectionDescription;
      this.items = reportSectionItems;
   }
}
