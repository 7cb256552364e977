/*
 * Immutable pair of a vehicle id and a TripLogsFiltered value; neither is null-checked, so both
 * getters may return null.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered;

public final class TripLogsFilter {
    public final TripLogsFiltered filteredTripLogs;
    public final String vehicleId;

    public TripLogsFilter(String vehicleId, TripLogsFiltered filteredTripLogs) {
        this.vehicleId = vehicleId;
        this.filteredTripLogs = filteredTripLogs;
    }

    public final TripLogsFiltered getFilteredTripLogs() {
        return this.filteredTripLogs;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }
}
