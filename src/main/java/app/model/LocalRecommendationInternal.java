/*
 * Holds one recommendation entry: a required type key, a timestamp, a validity flag, optional JSON
 * parameters, and an optional vehicle id and name. Every field is final, so an instance never
 * changes after construction and its hash stays stable when used as a map key. Equality, hash and
 * text form cover all six fields, with nulls handled field by field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocalRecommendationInternal {

    public final long recommendationDateTimeUtcLong;
    public final boolean recommendationIsStillValid;
    /**
     * Kept as raw text; nothing here parses it or checks that it is valid JSON.
     */
    public final String recommendationParameterJson;
    public final String recommendationTypeKey;
    public final String recommendationVehicleId;
    public final String recommendationVehicleName;

    /**
     * The constructor takes the type key first, then the timestamp and flag. Only the type key is
     * null-checked; the three trailing strings may be null.
     */
    public LocalRecommendationInternal(String recommendationTypeKey, long recommendationDateTimeUtcLong, boolean recommendationIsStillValid, String recommendationParameterJson, String recommendationVehicleId, String recommendationVehicleName) {
        Intrinsics.checkNotNullParameter(recommendationTypeKey, "recommendationTypeKey");
        this.recommendationTypeKey = recommendationTypeKey;
        this.recommendationDateTimeUtcLong = recommendationDateTimeUtcLong;
        this.recommendationIsStillValid = recommendationIsStillValid;
        this.recommendationParameterJson = recommendationParameterJson;
        this.recommendationVehicleId = recommendationVehicleId;
        this.recommendationVehicleName = recommendationVehicleName;
    }

    public final boolean isRecommendationStillValid() {
        return this.recommendationIsStillValid;
    }

    public final String getRecommendationParameterJson() {
        return this.recommendationParameterJson;
    }

    public final String getRecommendationTypeKey() {
        return this.recommendationTypeKey;
    }

    public final String getRecommendationVehicleId() {
        return this.recommendationVehicleId;
    }

    public final String getRecommendationVehicleName() {
        return this.recommendationVehicleName;
    }

    /**
     * Within each optional string field, two nulls compare equal through Intrinsics.areEqual, and
     * a null never equals a non-null value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalRecommendationInternal)) {
            return false;
        }
        LocalRecommendationInternal localRecommendationInternal = (LocalRecommendationInternal) obj;
        if (!Intrinsics.areEqual(this.recommendationTypeKey, localRecommendationInternal.recommendationTypeKey)) {
            return false;
        }
        if (this.recommendationDateTimeUtcLong != localRecommendationInternal.recommendationDateTimeUtcLong) {
            return false;
        }
        if (this.recommendationIsStillValid != localRecommendationInternal.recommendationIsStillValid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendationParameterJson, localRecommendationInternal.recommendationParameterJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendationVehicleId, localRecommendationInternal.recommendationVehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendationVehicleName, localRecommendationInternal.recommendationVehicleName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int stillValidHash = Boolean.hashCode(this.recommendationIsStillValid);
        int dateTimeHash = Long.hashCode(this.recommendationDateTimeUtcLong);
        int typeKeyHash = this.recommendationTypeKey.hashCode();
        // Combines type key, timestamp, flag and then each optional string, multiplying the
        // running total by 31 at each step with int wrapping; a null optional field adds 0. E.g.
        // two entries differing only in validity differ in hash by (1237 - 1231) * 31^3 = 178746
        // before wrapping.
        int result = (((((((((typeKeyHash * 31) + dateTimeHash) * 31) + stillValidHash) * 31) + (this.recommendationParameterJson == null ? 0 : this.recommendationParameterJson.hashCode())) * 31) + (this.recommendationVehicleId == null ? 0 : this.recommendationVehicleId.hashCode())) * 31) + (this.recommendationVehicleName == null ? 0 : this.recommendationVehicleName.hashCode());
        return result;
    }

    public String toString() {
        // Text form of all six fields; null optionals print as null.
        return "LocalRecommendationInternal(recommendationTypeKey=" + this.recommendationTypeKey + ", recommendationDateTimeUTCLong=" + this.recommendationDateTimeUtcLong + ", recommendationIsStillValid=" + this.recommendationIsStillValid + ", recommendationParameterJson=" + this.recommendationParameterJson + ", recommendationVehicleId=" + this.recommendationVehicleId + ", recommendationVehicleName=" + this.recommendationVehicleName + ')';
    }
}
