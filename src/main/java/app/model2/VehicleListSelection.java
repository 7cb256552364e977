/*
 * Holds the list of vehicle entries a user can choose from, together with the currently selected
 * entry, as a value object. The list must be non-null and is kept by reference. The selection may
 * be null, and nothing checks that it appears in the list.
 */
package app.model2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleListSelection {
   public final ArrayList items;
   public final String selectedItem;

   public VehicleListSelection(ArrayList theItemsToChooseFrom, String theSelectedItem) {
      Intrinsics.checkNotNullParameter(theItemsToChooseFrom, "theItemsToChooseFrom");
      this.items = theItemsToChooseFrom;
      this.selectedItem = theSelectedItem;
   }

   public final ArrayList getItems() {
      return this.items;
   }

   public final String getSelectedItem() {
      return this.selectedItem;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VehicleListSelection)) {
         return false;
      } else {
         VehicleListSelection that = (VehicleListSelection)other;
         if(!Intrinsics.areEqual(this.items, that.items)) {
            return false;
         } else if(!Intrinsics.areEqual(this.selectedItem, that.selectedItem)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int itemsHash = this.items.hashCode();
      String selected = this.selectedItem;
      int selectedHash;
      if(selected == null) {
         selectedHash = 0;
      } else {
         selectedHash = selected.hashCode();
      }

      // Items hash times 31 plus the selection's hash, which is 0 when the selection is null. Both
      // fields also take part in equals.
      return itemsHash * 31 + selectedHash;
   }

   @Override
   public String toString() {
      ArrayList itemsValue = this.items;
      String selectedValue = this.selectedItem;
      StringBuilder builder = new StringBuilder();
      // The printed prefix is ListOfVehiclesForStartingATrip rather than the class name, so log
      // searches must use that text.
      builder.append("ListOfVehiclesForStartingATrip(theItemsToChooseFrom=");
      builder.append(itemsValue);
      builder.append(", theSelectedItem=");
      builder.append(selectedValue);
      builder.append(")");
      return builder.toString();
   }
}
