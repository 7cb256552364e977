/*
 * One choice for filtering by fuel and repairs-and-maintenance, identified only by its description
 * text. That text also serves as its display label and its query value. A nested factory builds
 * each of six options from fixed strings, maps a stored query value back to an option, and tests a
 * description against five of them. "All" means no filtering: it is the default, the fallback for
 * unrecognised query values, and the only option whose query value is null.
 */
package app.model2;

import java.util.Objects;

import app.listpopup.ItemLabelProvider;

public final class FuelMaintenanceFilterOption implements ItemLabelProvider {
   /**
    * Mutable, and the only basis of equals and hashCode. Changing it while the option is a hash
    * key changes its hash.
    */
   public String optionDescription;
   public static final FuelMaintenanceFilterOption.FuelMaintenanceFilterOptionFactory factory;

   static {
      factory = new FuelMaintenanceFilterOption.FuelMaintenanceFilterOptionFactory();
   }

   // The option a filter starts with: trips with or without fuel and maintenance
   public static FuelMaintenanceFilterOption defaultValue() {
      // Returns a new instance on each call, so options must be compared with equals, not ==.
      return factory.createAllFuelAndMaintenanceOption();
   }

   public FuelMaintenanceFilterOption(String optionDescription) {
      this.optionDescription = optionDescription;
   }

   public final String getOptionDescription() {
      return this.optionDescription;
   }

   // "All" means no filter, so there is no query value
   public final String getQueryValue() {
      // This makes a round trip: feeding the query value of any of the other five options to
      // createFilterOptionFromFuelAndMaximumQueryValue gives back an equal option. "All" gives
      // null, and null maps back to "All".
      return Objects.equals(this.optionDescription, "All")?null:this.optionDescription;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FuelMaintenanceFilterOption)) {
         return false;
      } else {
         return Objects.equals(this.optionDescription, ((FuelMaintenanceFilterOption)other).optionDescription);
      }
   }

   @Override
   public String getLabel() {
      // The list popup label is the raw description, so the stored strings double as UI text.
      return this.optionDescription;
   }

   @Override
   public int hashCode() {
      // Dereferences optionDescription, so it must be non-null here, even though equals accepts
      // null.
      return this.optionDescription.hashCode();
   }

   @Override
   public String toString() {
      return "FuelMaintenanceFilterOption(optionDescription=" + this.optionDescription + ")";
   }

   public static final class FuelMaintenanceFilterOptionFactory {
      public FuelMaintenanceFilterOptionFactory() {
      }

      // Unknown or null values fall back to the "All" option
      public final FuelMaintenanceFilterOption createFilterOptionFromFuelAndMaximumQueryValue(String queryValue) {
         // Matching is exact and case-sensitive. For example, "fuel only" is not recognised and
         // falls through to "All".
         if(Objects.equals(queryValue, "Fuel Only")) {
            return createFuelOnlyFilterOption();
         } else if(Objects.equals(queryValue, "Fuel OR Repairs & Maintenance")) {
            return createFuelOrMaintenanceFilterOption();
         } else if(Objects.equals(queryValue, "Fuel AND Repairs & Maintenance")) {
            return createFuelAndMaintenanceFilterOption();
         } else if(Objects.equals(queryValue, "Repairs & Maintenance Only")) {
            return createMaintenanceOnlyFilterOption();
         } else {
            return Objects.equals(queryValue, "No Fuel and No Repairs & Maintenance")?createNeitherFuelNorMaintenanceFilterOption():createAllFuelAndMaintenanceOption();
         }
      }

      /**
       * The same literals appear in the creators, the parser above and the is* checks. A changed
       * description must be changed in all three places, or round trips and checks stop matching.
       */
      public final FuelMaintenanceFilterOption createAllFuelAndMaintenanceOption() {
         return new FuelMaintenanceFilterOption("All");
      }

      public final FuelMaintenanceFilterOption createFuelAndMaintenanceFilterOption() {
         return new FuelMaintenanceFilterOption("Fuel AND Repairs & Maintenance");
      }

      public final FuelMaintenanceFilterOption createFuelOnlyFilterOption() {
         return new FuelMaintenanceFilterOption("Fuel Only");
      }

      public final FuelMaintenanceFilterOption createFuelOrMaintenanceFilterOption() {
         return new FuelMaintenanceFilterOption("Fuel OR Repairs & Maintenance");
      }

      public final FuelMaintenanceFilterOption createMaintenanceOnlyFilterOption() {
         return new FuelMaintenanceFilterOption("Repairs & Maintenance Only");
      }

      public final FuelMaintenanceFilterOption createNeitherFuelNorMaintenanceFilterOption() {
         return new FuelMaintenanceFilterOption("No Fuel and No Repairs & Maintenance");
      }

      public final boolean isFuelAndMaintenanceFilterOption(String description) {
         // The argument goes first to Objects.equals, so a null description returns false rather
         // than throwing.
         return Objects.equals(description, "Fuel AND Repairs & Maintenance");
      }

      public final boolean isFuelOnlyFilterOption(String description) {
         return Objects.equals(description, "Fuel Only");
      }

      public final boolean isFuelOrMaintenanceFilterOption(String description) {
         return Objects.equals(description, "Fuel OR Repairs & Maintenance");
      }

      public final boolean isMaintenanceOnlyFilterOption(String description) {
         return Objects.equals(description, "Repairs & Maintenance Only");
      }

      public final boolean isNeitherFuelNorMaintenanceFilterOption(String description) {
         return Objects.equals(description, "No Fuel and No Repairs & Maintenance");
      }
   }
}
