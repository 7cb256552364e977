/*
 * Converts vehicle connected-device records in both directions between the stored entity and the
 * model.
 */
package app.mapper;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice;
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice;

public final class VehicleConnectedDeviceMapper {
    public static final VehicleConnectedDeviceMapper INSTANCE = new VehicleConnectedDeviceMapper();

    public static VehicleConnectedDevice toModel(LocalVehicleConnectedDevice entity) {
        // The model is built through Companion.create from the entity's raw device type id.
        return VehicleConnectedDevice.Companion.create(
                entity.getVehicleId(),
                entity.getDeviceUniqueIdentifier(),
                entity.getDeviceName(),
                entity.getDeviceTypeId(),
                entity.getDeviceData());
    }

    /**
     * Reads the type id back through getDeviceType().getId(). The entity constructor's argument
     * order (vehicle id, data, name, type id, identifier) differs from the create call above.
     */
    public static LocalVehicleConnectedDevice toEntity(VehicleConnectedDevice modelItem) {
        return new LocalVehicleConnectedDevice(
                modelItem.getVehicleId(),
                modelItem.getDeviceData(),
                modelItem.getDeviceName(),
                modelItem.getDeviceType().getId(),
                modelItem.getDeviceIdentifier());
    }
}
