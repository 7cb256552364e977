/*
 * Converts between the last-triggered model and the stored triggered-in entity, in both
 * directions.
 */
package app.mapper;

import app.model2.VehicleLastTriggered;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleTriggeredIn;

public final class VehicleTriggeredInMapper {
    public static final VehicleTriggeredInMapper INSTANCE = new VehicleTriggeredInMapper();

    public static LocalVehicleTriggeredIn toEntity(VehicleLastTriggered model) {
        // The entity constructor takes the time first, then the device identifier.
        return new LocalVehicleTriggeredIn(
                model.getLastTriggeredDateTimeUTCLong(),
                model.getLastTriggeredDeviceIdentifier());
    }

    public static VehicleLastTriggered toModel(LocalVehicleTriggeredIn entity) {
        // The model constructor takes the device identifier first, then the time, which is the
        // reverse of the entity.
        return new VehicleLastTriggered(
                entity.getTriggeredDeviceIdentifier(),
                entity.getTriggeredDateTimeUTCLong());
    }
}
