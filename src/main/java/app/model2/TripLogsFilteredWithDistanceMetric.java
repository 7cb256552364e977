/*
 * Carries a trip-log filter together with the distance metric and fuel unit to use with it. Eight
 * of the ten values are nullable filter fields: a vehicle id, from and to dates as Long, a place
 * id, a trip type id, a confirmed Boolean, search text and a fuel-or-repairs-and-maintenance
 * value. The distance metric and fuel unit are required. All ten take part in equals, hashCode and
 * toString in declaration order, so two instances built from the same arguments are equal and hash
 * the same, and the object can be compared or used as a key as a whole.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class TripLogsFilteredWithDistanceMetric {

    public final String selectedVehicleId;
    /**
     * A boxed Long, so it may be null; the from and to dates are held independently of each other.
     */
    public final Long filteredFromDate;
    public final Long filteredToDate;
    public final String filteredFromToPlaceId;
    /**
     * A boxed Integer, so a null trip type and a value are told apart in equals and hashCode.
     */
    public final Integer filteredTripTypeId;
    /**
     * A Boolean, so it has three states: null, true and false, and each is distinct under equals.
     */
    public final Boolean filteredConfirmed;
    public final String filteredSearchText;

    /**
     * This field and fuelUnitToUse are the only constructor arguments checked for null.
     */
    public final String distanceMetricToUse;
    public final String fuelUnitToUse;

    public final String filteredFuelOrRepairsAndMaintenance;

    /**
     * TripLogsFilteredWithDistanceMetric
     *
     * @param selectedVehicleId                 String
     * @param filteredFromDate                  Long
     * @param filteredToDate                    Long
     * @param filteredFromToPlaceId             String
     * @param filteredTripTypeId                Integer
     * @param filteredConfirmed                 Boolean
     * @param filteredSearchText                String
     * @param distanceMetricToUse               String
     * @param fuelUnitToUse                     String
     * @param filteredFuelOrRepairsAndMaintenance  String
     */
    public TripLogsFilteredWithDistanceMetric(String selectedVehicleId,
                                              Long filteredFromDate,
                                              Long filteredToDate,
                                              String filteredFromToPlaceId,
                                              Integer filteredTripTypeId,
                                              Boolean filteredConfirmed,
                                              String filteredSearchText,
                                              String distanceMetricToUse,
                                              String fuelUnitToUse,
                                              String filteredFuelOrRepairsAndMaintenance) {

        // These checks run before any assignment, so hashCode can call
        // distanceMetricToUse.hashCode() and fuelUnitToUse.hashCode() without guards.
        Intrinsics.checkNotNullParameter(distanceMetricToUse, "distanceMetricToUse");
        Intrinsics.checkNotNullParameter(fuelUnitToUse, "fuelUnitToUse");

        this.selectedVehicleId = selectedVehicleId;
        this.filteredFromDate = filteredFromDate;
        this.filteredToDate = filteredToDate;
        this.filteredFromToPlaceId = filteredFromToPlaceId;
        this.filteredTripTypeId = filteredTripTypeId;
        this.filteredConfirmed = filteredConfirmed;
        this.filteredSearchText = filteredSearchText;
        this.distanceMetricToUse = distanceMetricToUse;
        this.fuelUnitToUse = fuelUnitToUse;
        this.filteredFuelOrRepairsAndMaintenance = filteredFuelOrRepairsAndMaintenance;
    }

    public final String getDistanceMetricToUse() {
        return this.distanceMetricToUse;
    }

    public final Boolean getFilteredConfirmed() {
        return this.filteredConfirmed;
    }

    public final Long getFilteredFromDate() {
        return this.filteredFromDate;
    }

    public final String getFilteredFromToPlaceId() {
        return this.filteredFromToPlaceId;
    }

    public final String getFilteredFuelOrRepairsAndMaintenance() {
        return this.filteredFuelOrRepairsAndMaintenance;
    }

    public final String getFilteredSearchText() {
        return this.filteredSearchText;
    }

    public final Long getFilteredToDate() {
        return this.filteredToDate;
    }

    public final Integer getFilteredTripTypeId() {
        return this.filteredTripTypeId;
    }

    public final String getFuelUnitToUse() {
        return this.fuelUnitToUse;
    }

    public final String getSelectedVehicleId() {
        return this.selectedVehicleId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof TripLogsFilteredWithDistanceMetric other)) return false;

        // Fields are compared in declaration order, stopping at the first difference; areEqual
        // treats two nulls as equal and a null against a value as different.
        if (!Intrinsics.areEqual(this.selectedVehicleId, other.selectedVehicleId)) return false;

        if (!Intrinsics.areEqual(this.filteredFromDate, other.filteredFromDate)) return false;

        if (!Intrinsics.areEqual(this.filteredToDate, other.filteredToDate)) return false;

        if (!Intrinsics.areEqual(this.filteredFromToPlaceId, other.filteredFromToPlaceId)) return false;

        if (!Intrinsics.areEqual(this.filteredTripTypeId, other.filteredTripTypeId)) return false;

        if (!Intrinsics.areEqual(this.filteredConfirmed, other.filteredConfirmed)) return false;

        if (!Intrinsics.areEqual(this.filteredSearchText, other.filteredSearchText)) return false;

        if (!Intrinsics.areEqual(this.distanceMetricToUse, other.distanceMetricToUse)) return false;

        if (!Intrinsics.areEqual(this.fuelUnitToUse, other.fuelUnitToUse)) return false;

        return Intrinsics.areEqual(this.filteredFuelOrRepairsAndMaintenance, other.filteredFuelOrRepairsAndMaintenance);
    }

    @Override
    public int hashCode() {
        // Each nullable field adds 0 when null, and the two required strings are hashed directly.
        // Example: with every nullable field null except filteredTripTypeId = 3, the running value
        // is 0 through the first four fields, 3 after the trip type and 93 after the next multiply
        // by 31.
        return ((((((((((((((((((selectedVehicleId == null ? 0 : selectedVehicleId.hashCode()) * 31) + (filteredFromDate == null ? 0 : filteredFromDate.hashCode())) * 31) + (filteredToDate == null ? 0 : filteredToDate.hashCode())) * 31) + (filteredFromToPlaceId == null ? 0 : filteredFromToPlaceId.hashCode())) * 31) + (filteredTripTypeId == null ? 0 : filteredTripTypeId.hashCode())) * 31) + (filteredConfirmed == null ? 0 : filteredConfirmed.hashCode())) * 31) + (filteredSearchText == null ? 0 : filteredSearchText.hashCode())) * 31) + distanceMetricToUse.hashCode()) * 31) + fuelUnitToUse.hashCode()) * 31) + (filteredFuelOrRepairsAndMaintenance != null ? filteredFuelOrRepairsAndMaintenance.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, and null fields print as "null".
        return "TripLogsFilteredWithDistanceMetric(selectedVehicleId=" + selectedVehicleId + ", filteredFromDate=" + filteredFromDate + ", filteredToDate=" + filteredToDate + ", filteredFromToPlaceId=" + filteredFromToPlaceId + ", filteredTripTypeId=" + filteredTripTypeId + ", filteredConfirmed=" + filteredConfirmed + ", filteredSearchText=" + filteredSearchText + ", distanceMetricToUse=" + distanceMetricToUse + ", fuelUnitToUse=" + fuelUnitToUse + ", filteredFuelOrRepairsAndMaintenance=" + filteredFuelOrRepairsAndMaintenance + ")";
    }

}
