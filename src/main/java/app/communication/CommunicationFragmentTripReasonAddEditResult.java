/*
 * Immutable result from the trip reason add/edit flow: the non-null calling process and the reason
 * that was added or edited, which may be null. Only the TripReason reference is kept, so the
 * reason's own equals and hashCode drive this result's equality.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumTripReasonAddEditCalledFromProcess;
import za.co.elrebex.triplogbookandroid.models.TripReason;

public final class CommunicationFragmentTripReasonAddEditResult {

    public final EnumTripReasonAddEditCalledFromProcess calledFromProcess;
    public final TripReason reasonAddedEdited;

    public CommunicationFragmentTripReasonAddEditResult(EnumTripReasonAddEditCalledFromProcess calledFromProcess, TripReason reasonAddedEdited) {
        // Only the process is null-checked; reasonAddedEdited is accepted as null.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
        this.reasonAddedEdited = reasonAddedEdited;
    }

    public final EnumTripReasonAddEditCalledFromProcess getCalledFromProcess() {
        return calledFromProcess;
    }

    public final TripReason getReasonAddedEdited() {
        return reasonAddedEdited;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentTripReasonAddEditResult)) {
            return false;
        }
        final CommunicationFragmentTripReasonAddEditResult that = (CommunicationFragmentTripReasonAddEditResult) object;
        if(this.calledFromProcess != that.calledFromProcess) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to
        // TripReason.equals.
        if(!Intrinsics.areEqual(this.reasonAddedEdited, that.reasonAddedEdited)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = calledFromProcess.hashCode();
        // A null reason contributes 0, matching areEqual's null handling: process hash 7 with no
        // reason gives 7*31+0 = 217.
        result = 31 * result + (reasonAddedEdited == null ? 0 : reasonAddedEdited.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null reason prints as reasonAddedEdited=null.
        return "CommunicationFragmentTripReasonAddEditResult(calledFromProcess=" + calledFromProcess +
                ", reasonAddedEdited=" + reasonAddedEdited +
                ")";
    }
}
