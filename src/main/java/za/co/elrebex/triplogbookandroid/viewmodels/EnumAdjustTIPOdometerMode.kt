package za.co.elrebex.triplogbookandroid.viewmodels

/**
 * What an odometer entered on the trip logs screen changes: the starting odometer of a vehicle that
 * has no trips yet, or the vehicle's current odometer aligned with the trip in progress.
 */
enum class EnumAdjustTIPOdometerMode {
    VehicleStartingOdo,
    VehicleAlignCurrentOdo
}
