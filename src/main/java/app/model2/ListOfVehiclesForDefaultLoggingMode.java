/*
 * Bundles the vehicles offered for choosing a default logging mode with the trip trigger they were
 * chosen for, an optional selected item id and two display names, as a value object. Every field
 * except the selected id must be non-null. Equality and hashing walk the fields in declaration
 * order and compare the list element by element through ArrayList.equals.
 */
package app.model2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class ListOfVehiclesForDefaultLoggingMode {
   /**
    * Raw list of candidate items. The constructor stores the caller's list itself, so later
    * additions or removals by the caller show through this object and change its hash.
    */
   public final ArrayList itemsToChooseFrom;
   /**
    * Exposed only as a public field; it has no getter.
    */
   public final ProjectConstants.EnumVehicleTripTrigger triggerForSelection;
   /**
    * The only argument the constructor does not check for null, so it may be absent.
    */
   public final String selectedItemId;
   public final String oneVehicleWithThisTriggerName;
   public final String anyOtherVehicleWithSameTriggerName;

   /**
    * Throws from the first failing null check, in argument order: items, trigger, then the two
    * names.
    */
   public ListOfVehiclesForDefaultLoggingMode(ArrayList theItemsToChooseFrom, ProjectConstants.EnumVehicleTripTrigger theTriggerForTheSelection, String theSelectedItemId, String oneVehicleWithThisTriggerName, String anyOtherVehicleWithSameTriggerName) {
      Intrinsics.checkNotNullParameter(theItemsToChooseFrom, "theItemsToChooseFrom");
      Intrinsics.checkNotNullParameter(theTriggerForTheSelection, "theTriggerForTheSelection");
      Intrinsics.checkNotNullParameter(oneVehicleWithThisTriggerName, "oneVehicleWithThisTriggerName");
      Intrinsics.checkNotNullParameter(anyOtherVehicleWithSameTriggerName, "anyOtherVehicleWithSameTriggerName");
      this.itemsToChooseFrom = theItemsToChooseFrom;
      this.triggerForSelection = theTriggerForTheSelection;
      this.selectedItemId = theSelectedItemId;
      this.oneVehicleWithThisTriggerName = oneVehicleWithThisTriggerName;
      this.anyOtherVehicleWithSameTriggerName = anyOtherVehicleWithSameTriggerName;
   }

   public final String getAnyOtherVehicleWithSameTriggerName() {
      return this.anyOtherVehicleWithSameTriggerName;
   }

   public final String getOneVehicleWithThisTriggerName() {
      return this.oneVehicleWithThisTriggerName;
   }

   public final ArrayList getItemsToChooseFrom() {
      return this.itemsToChooseFrom;
   }

   public final String getSelectedItemId() {
      return this.selectedItemId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ListOfVehiclesForDefaultLoggingMode)) {
         return false;
      } else {
         ListOfVehiclesForDefaultLoggingMode that = (ListOfVehiclesForDefaultLoggingMode)other;
         if (!Intrinsics.areEqual(this.itemsToChooseFrom, that.itemsToChooseFrom)) {
            return false;
         } else if (this.triggerForSelection != that.triggerForSelection) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedItemId, that.selectedItemId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.oneVehicleWithThisTriggerName, that.oneVehicleWithThisTriggerName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.anyOtherVehicleWithSameTriggerName, that.anyOtherVehicleWithSameTriggerName);
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts the chain: list hash times 31 plus trigger hash, then times 31 again ready for the
      // selected id.
      int result = (this.itemsToChooseFrom.hashCode() * 31 + this.triggerForSelection.hashCode()) * 31;
      String selectedItemId = this.selectedItemId;
      // A null selected id adds 0. With that null, the result is ((r*31)+h1)*31+h2, where r is the
      // running value above and h1 and h2 are the hashes of the two names.
      return ((result + (selectedItemId == null ? 0 : selectedItemId.hashCode())) * 31 + this.oneVehicleWithThisTriggerName.hashCode()) * 31 + this.anyOtherVehicleWithSameTriggerName.hashCode();
   }

   @Override
   public String toString() {
      ArrayList itemsToChooseFrom = this.itemsToChooseFrom;
      ProjectConstants.EnumVehicleTripTrigger triggerForSelection = this.triggerForSelection;
      String selectedItemId = this.selectedItemId;
      String oneVehicleWithThisTriggerName = this.oneVehicleWithThisTriggerName;
      String anyOtherVehicleWithSameTriggerName = this.anyOtherVehicleWithSameTriggerName;
      StringBuilder builder = new StringBuilder();
      // The labels use the constructor's parameter names, such as theItemsToChooseFrom, rather
      // than the field names.
      builder.append("ListOfVehiclesForDefaultLoggingMode(theItemsToChooseFrom=");
      builder.append(itemsToChooseFrom);
      builder.append(", theTriggerForTheSelection=");
      builder.append(triggerForSelection);
      builder.append(", theSelectedItemId=");
      builder.append(selectedItemId);
      builder.append(", oneVehicleWithThisTriggerName=");
      builder.append(oneVehicleWithThisTriggerName);
      builder.append(", anyOtherVehicleWithSameTriggerName=");
      builder.append(anyOtherVehicleWithSameTriggerName);
      builder.append(")");
      return builder.toString();
   }
}
