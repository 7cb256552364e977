/*
 * Mutable carrier for a request to change a vehicle's trip trigger. It holds the new trigger,
 * whether that trigger is the final choice, the related vehicle, the current setup state and the
 * calling source. All five fields are public and writable, and all take part in equals and
 * hashCode. Nothing here acts on the request; the class only holds and compares the values.
 */
package app.model2;

import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.AppSetupState;
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle;
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class SetupChangeTripTrigger {
   /**
    * Public and non-final like every field here. Reassigning any of them after the object has been
    * used as a hash key changes its hash.
    */
   public ProjectConstants.EnumVehicleTripTrigger newTripTrigger;
   public boolean newTriggerIsFinalChoice;
   public AppSetupVehicle relatedVehicle;
   public AppSetupState currentAppSetup;
   public EnumTripTriggerCallingSource callingSource;

   public SetupChangeTripTrigger(ProjectConstants.EnumVehicleTripTrigger newTripTrigger, boolean newTriggerIsFinalChoice, AppSetupVehicle relatedVehicle, AppSetupState currentAppSetup, EnumTripTriggerCallingSource callingSource) {
      this.newTripTrigger = newTripTrigger;
      this.newTriggerIsFinalChoice = newTriggerIsFinalChoice;
      this.relatedVehicle = relatedVehicle;
      this.currentAppSetup = currentAppSetup;
      this.callingSource = callingSource;
   }

   public final EnumTripTriggerCallingSource getCallingSource() {
      return this.callingSource;
   }

   public final AppSetupState getCurrentAppSetup() {
      return this.currentAppSetup;
   }

   public final ProjectConstants.EnumVehicleTripTrigger getNewTrigger() {
      return this.newTripTrigger;
   }

   public final AppSetupVehicle getRelatedVehicle() {
      return this.relatedVehicle;
   }

   public final boolean isNewTriggerFinalChoice() {
      return this.newTriggerIsFinalChoice;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SetupChangeTripTrigger)) {
         return false;
      } else if(this.newTripTrigger != ((SetupChangeTripTrigger)other).newTripTrigger) {
         return false;
      } else if(this.newTriggerIsFinalChoice != ((SetupChangeTripTrigger)other).newTriggerIsFinalChoice) {
         return false;
      } else if(!Objects.equals(this.relatedVehicle, ((SetupChangeTripTrigger)other).relatedVehicle)) {
         return false;
      } else if(!Objects.equals(this.currentAppSetup, ((SetupChangeTripTrigger)other).currentAppSetup)) {
         return false;
      } else {
         return this.callingSource == ((SetupChangeTripTrigger)other).callingSource;
      }
   }

   @Override
   public int hashCode() {
      // Every object field is dereferenced, so hashing needs all four non-null. equals, by
      // contrast, accepts a null vehicle or setup state.
      int triggerHash = this.newTripTrigger.hashCode();
      int finalChoiceHash = Boolean.hashCode(this.newTriggerIsFinalChoice);
      return (((triggerHash * 31 + finalChoiceHash) * 31 + this.relatedVehicle.hashCode()) * 31 + this.currentAppSetup.hashCode()) * 31 + this.callingSource.hashCode();
   }

   @Override
   public String toString() {
      return "SetupChangeTripTrigger(newTripTrigger=" + this.newTripTrigger + ", newTriggerIsFinalChoice=" + this.newTriggerIsFinalChoice + ", relatedVehicle=" + this.relatedVehicle + ", currentAppSetup=" + this.currentAppSetup + ", callingSource=" + this.callingSource + ")";
   }
}
