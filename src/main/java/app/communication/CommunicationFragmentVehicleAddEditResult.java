/*
 * Immutable result from the vehicle add/edit flow, holding the vehicle, whether it is new, and
 * whether the new-vehicle trip trigger was chosen. It carries no calling-process value, and the
 * vehicle itself is mandatory.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class CommunicationFragmentVehicleAddEditResult {

    public final Vehicle theVehicle;
    /**
     * There is no getter for this flag, so callers read the public field directly.
     */
    public final boolean isNew;

    public final boolean newVehicleTripTriggerWasSelected;

    public CommunicationFragmentVehicleAddEditResult(Vehicle theVehicle, boolean isNew, boolean newVehicleTripTriggerWasSelected) {
        // The vehicle must be non-null, which lets hashCode call theVehicle.hashCode() directly.
        Intrinsics.checkNotNullParameter(theVehicle, "theVehicle");
        this.theVehicle = theVehicle;
        this.isNew = isNew;
        this.newVehicleTripTriggerWasSelected = newVehicleTripTriggerWasSelected;
    }

    public final boolean getNewVehicleTripTriggerWasSelected() {
        return newVehicleTripTriggerWasSelected;
    }

    public final Vehicle getTheVehicle() {
        return theVehicle;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentVehicleAddEditResult)) {
            return false;
        }
        final CommunicationFragmentVehicleAddEditResult that = (CommunicationFragmentVehicleAddEditResult) object;
        // The vehicle comparison goes through Vehicle.equals, and the two flags then compare by
        // value.
        if(!Intrinsics.areEqual(this.theVehicle, that.theVehicle)) {
            return false;
        }
        if(this.isNew != that.isNew) {
            return false;
        }
        if(this.newVehicleTripTriggerWasSelected != that.newVehicleTripTriggerWasSelected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order: vehicle hash 3 with isNew true and the trigger false
        // gives (3*31+1231)*31+1237 = 1324*31+1237 = 42281.
        int result = theVehicle.hashCode();
        result = 31 * result + Boolean.hashCode(isNew);
        result = 31 * result + Boolean.hashCode(newVehicleTripTriggerWasSelected);
        return result;
    }

    @Override
    public String toString() {
        return "CommunicationFragmentVehicleAddEditResult(theVehicle=" + theVehicle +
                ", isNew=" + isNew +
                ", newVehicleTripTriggerWasSelected=" + newVehicleTripTriggerWasSelected +
                ")";
    }
}
