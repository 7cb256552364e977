/*
 * Immutable result holding a non-null list of results and a non-null log message, compared and
 * hashed on both.
 */
package app.data;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleAssessmentScanResult {
    public final String logMessage;
    public final List results;


    /**
     * Both arguments are null-checked here, which is why hashCode can call hashCode on them
     * without null guards.
     */
    public VehicleAssessmentScanResult(List results, String logMessage) {
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(logMessage, "logMessage");
        this.results = results;
        this.logMessage = logMessage;
    }


    public final String getLogMessage() {
        return this.logMessage;
    }


    public final List getResults() {
        return this.results;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleAssessmentScanResult otherResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.results, otherResult.results)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logMessage, otherResult.logMessage)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        // Example: an empty list with the message "ok" gives 1*31+3548 = 3579, since
        // "ok".hashCode() is 111*31+107.
        return (this.results.hashCode() * 31) + this.logMessage.hashCode();
    }


    public String toString() {
        return "DraraRexHelperVehicleAssessmentScanResult(results=" + this.results + ", logMessage=" + this.logMessage + ")";
    }
}
