/*
 * Immutable holder of one vehicle id, rejected at construction when null, so getVehicleId never
 * returns null.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleNavigation {
    public final String vehicleId;

    public VehicleNavigation(String withVehicleId) {
        Intrinsics.checkNotNullParameter(withVehicleId, "withVehicleId");
        this.vehicleId = withVehicleId;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }
}
