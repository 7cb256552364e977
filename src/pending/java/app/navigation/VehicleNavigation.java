package app.navigation;

import app.util2.j_2;

public final class VehicleNavigation {
    /**
     * The vehicle id is fixed at construction and has no setter.
     */
    public final String vehicleId;

    public VehicleNavigation(String withVehicleId) {
        j_2.k(withVehicleId, "withVehicleId");
        this.vehicleId = withVehicleId;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }
}
