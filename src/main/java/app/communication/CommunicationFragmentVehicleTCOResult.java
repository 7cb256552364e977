/*
 * Immutable result from the vehicle TCO flow: the non-null calling process plus an optional report
 * to open and an optional navigation target, either of which may be null. Equality, hashing and
 * toString span all three fields.
 */
package app.communication;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.communication.EnumVehicleTCOCalledFromProcess;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel;

public final class CommunicationFragmentVehicleTCOResult {

    /**
     * This field is never null after construction, while the other two may be.
     */
    public final EnumVehicleTCOCalledFromProcess calledFromProcess;
    public final ProjectConstants.EnumReportItemIdentifier userWantsToOpenReport;
    public final FragmentTripLogsViewModel.NavigateToSomewhere userWantsToNavigateSomewhere;

    public CommunicationFragmentVehicleTCOResult(EnumVehicleTCOCalledFromProcess calledFromProcess, ProjectConstants.EnumReportItemIdentifier userWantsToOpenReport, FragmentTripLogsViewModel.NavigateToSomewhere userWantsToNavigateSomewhere) {
        // Only the calling process is required; both requests may be passed as null.
        Intrinsics.checkNotNullParameter(calledFromProcess, "calledFromProcess");
        this.calledFromProcess = calledFromProcess;
        this.userWantsToOpenReport = userWantsToOpenReport;
        this.userWantsToNavigateSomewhere = userWantsToNavigateSomewhere;
    }

    public final EnumVehicleTCOCalledFromProcess getCalledFromProcess() {
        return calledFromProcess;
    }

    public final FragmentTripLogsViewModel.NavigateToSomewhere getUserWantsToNavigateSomewhere() {
        return userWantsToNavigateSomewhere;
    }

    public final ProjectConstants.EnumReportItemIdentifier getUserWantsToOpenReport() {
        return userWantsToOpenReport;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommunicationFragmentVehicleTCOResult)) {
            return false;
        }
        final CommunicationFragmentVehicleTCOResult that = (CommunicationFragmentVehicleTCOResult) object;
        if(this.calledFromProcess != that.calledFromProcess) {
            return false;
        }
        // Both optional fields compare by reference with !=, so two nulls match and a null against
        // a value does not. For enum constants, reference and value equality coincide.
        if(this.userWantsToOpenReport != that.userWantsToOpenReport) {
            return false;
        }
        if(this.userWantsToNavigateSomewhere != that.userWantsToNavigateSomewhere) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = calledFromProcess.hashCode();
        // Null optional fields hash as 0, so a result with process hash 4 and neither request set
        // hashes to (4*31+0)*31+0 = 3844.
        result = 31 * result + (userWantsToOpenReport == null ? 0 : userWantsToOpenReport.hashCode());
        result = 31 * result + (userWantsToNavigateSomewhere == null ? 0 : userWantsToNavigateSomewhere.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Unset requests print as null, e.g. userWantsToOpenReport=null.
        return "CommunicationFragmentVehicleTCOResult(calledFromProcess=" + calledFromProcess +
                ", userWantsToOpenReport=" + userWantsToOpenReport +
                ", userWantsToNavigateSomewhere=" + userWantsToNavigateSomewhere +
                ")";
    }
}
