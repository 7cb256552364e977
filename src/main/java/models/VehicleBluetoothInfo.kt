package models

/**
 * The vehicle a bluetooth address is linked to: its id, the name it is shown under, and the
 * connected device's name (null when no device record is stored).
 */
data class VehicleBluetoothInfo(
    val vehicleId: String,
    val vehicleName: String,
    val deviceName: String?
)
