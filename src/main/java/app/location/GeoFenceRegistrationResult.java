/*
 * Immutable outcome of a geofence registration: a success flag plus two optional texts, one for
 * logs and one meant for the user. Neither text is checked for null, and equals, hashCode and
 * toString all cover the three fields.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class GeoFenceRegistrationResult {

    public final boolean isSuccess;

    public final String logOutput;

    public final String userOutput;

    public GeoFenceRegistrationResult(boolean isSuccess, String logOutput, String userOutput) {
        this.isSuccess = isSuccess;
        this.logOutput = logOutput;
        this.userOutput = userOutput;
    }

    public final String getLogOutput() {
        return this.logOutput;
    }

    public final String getUserOutput() {
        return this.userOutput;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoFenceRegistrationResult)) {
            return false;
        }
        GeoFenceRegistrationResult geoFenceRegistrationResult = (GeoFenceRegistrationResult) obj;
        // The flag is compared first. The two texts are then compared null-safely, so two results
        // that both have a null logOutput still match.
        if (this.isSuccess != geoFenceRegistrationResult.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logOutput, geoFenceRegistrationResult.logOutput)) {
            return false;
        }
        return Intrinsics.areEqual(this.userOutput, geoFenceRegistrationResult.userOutput);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and each null text contributes
        // 0 to the fold.
        int hashCode = ((Boolean.hashCode(this.isSuccess) * 31) + (this.logOutput == null ? 0 : this.logOutput.hashCode())) * 31;
        String userOutput = this.userOutput;
        return hashCode + (userOutput != null ? userOutput.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LibraryLocationGeoFenceRegistrationResult(isSuccess=" + this.isSuccess + ", logOutput=" + this.logOutput + ", userOutput=" + this.userOutput + ")";
    }
}
