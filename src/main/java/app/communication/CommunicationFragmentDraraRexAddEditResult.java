/*
 * Immutable result one fragment hands back after a DraraRex add or edit, carrying the calling
 * process, the trip and three flags. The constructor requires a non-null calling process, but the
 * trip may be null. Equality, hashing and the string form all take the five fields in declaration
 * order, so two results match only when every field matches.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumDraraRexAddEditCalledFromProcess;
import za.co.elrebex.triplogbookandroid.models.DraraRex;

public final class CommunicationFragmentDraraRexAddEditResult {

    public final EnumDraraRexAddEditCalledFromProcess calledFromProcess;
    public final boolean userWantsToAddVehicle;
    /**
     * May be null. Only the reference is stored, so state changes on the DraraRex object can change
     * this result's equality and hash.
     */
    public final DraraRex addedEditedTrip;
    public final boolean isNew;

    public final boolean didChangeCosts;

    public CommunicationFragmentDraraRexAddEditResult(EnumDraraRexAddEditCalledFromProcess calledFromProcess, boolean userWantsToAddVehicle, DraraRex addedEditedTrip, boolean isNew, boolean didChangeCosts) {
        // Fails fast on a null calling process, which lets hashCode call
        // calledFromProcess.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
        this.userWantsToAddVehicle = userWantsToAddVehicle;
        this.addedEditedTrip = addedEditedTrip;
        this.isNew = isNew;
        this.didChangeCosts = didChangeCosts;
    }

    public final DraraRex getAddedEditedTrip() {
        return addedEditedTrip;
    }

    public final EnumDraraRexAddEditCalledFromProcess getCalledFromProcess() {
        return calledFromProcess;
    }

    public final boolean getDidChangeCosts() {
        return didChangeCosts;
    }

    public final boolean getUserWantsToAddVehicle() {
        return userWantsToAddVehicle;
    }

    public final boolean getIsNew() {
        return isNew;
    }

    @Override
    public boolean equals(Object object) {
        // The same instance short-circuits to true; a null or another type fails the instanceof
        // test and returns false.
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentDraraRexAddEditResult)) {
            return false;
        }
        final CommunicationFragmentDraraRexAddEditResult that = (CommunicationFragmentDraraRexAddEditResult) object;
        if(this.calledFromProcess != that.calledFromProcess) {
            return false;
        }
        if(this.userWantsToAddVehicle != that.userWantsToAddVehicle) {
            return false;
        }
        // The trip is compared through DraraRex's own equality rather than by identity.
        if(!Intrinsics.areEqual(this.addedEditedTrip, that.addedEditedTrip)) {
            return false;
        }
        if(this.isNew != that.isNew) {
            return false;
        }
        if(this.didChangeCosts != that.didChangeCosts) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold over the fields in the same order as equals, so equal
        // results hash equally, and a null trip contributes 0. Example with every flag true: from
        // the process hash h the steps give 31h+1231, then 31(31h+1231)+t, and so on, where t is
        // the trip hash.
        int result = calledFromProcess.hashCode();
        result = 31 * result + Boolean.hashCode(userWantsToAddVehicle);
        result = 31 * result + (addedEditedTrip == null ? 0 : addedEditedTrip.hashCode());
        result = 31 * result + Boolean.hashCode(isNew);
        result = 31 * result + Boolean.hashCode(didChangeCosts);
        return result;
    }

    @Override
    public String toString() {
        // Mirrors a Kotlin data class string, e.g.
        // CommunicationFragmentDraraRexAddEditResult(calledFromProcess=...,
        // userWantsToAddVehicle=true, addedEditedTrip=null, isNew=false, didChangeCosts=false).
        return "CommunicationFragmentDraraRexAddEditResult(calledFromProcess=" + calledFromProcess +
                ", userWantsToAddVehicle=" + userWantsToAddVehicle +
                ", addedEditedTrip=" + addedEditedTrip +
                ", isNew=" + isNew +
                ", didChangeCosts=" + didChangeCosts +
                ")";
    }
}
