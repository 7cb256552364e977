/*
 * Converts a stored cost recovery entity into a VehicleCostRecoveryInfo model, copying the vehicle
 * id and its info. Only this direction is provided.
 */
package app.mapper;

import app.model2.VehicleCostRecoveryInfo;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleCostRecoveryInfo;

public final class VehicleCostRecoveryInfoMapper {
    public static final VehicleCostRecoveryInfoMapper INSTANCE = new VehicleCostRecoveryInfoMapper();

    public static VehicleCostRecoveryInfo toModel(LocalVehicleCostRecoveryInfo entity) {
        return new VehicleCostRecoveryInfo(
                entity.getVehicleId(),
                entity.getVehicleCostRecoveryInfo());
    }
}
