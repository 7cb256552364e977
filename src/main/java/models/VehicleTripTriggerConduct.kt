package models

/**
 * How a vehicle's trip trigger has behaved: how many connect (in) and disconnect (out) events it
 * has received.
 */
data class VehicleTripTriggerConduct(
    val vehicleId: String,
    val vehicleName: String,
    val inEventCount: Int,
    val outEventCount: Int
)
