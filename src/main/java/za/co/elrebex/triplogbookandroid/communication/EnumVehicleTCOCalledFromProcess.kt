package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the vehicle cost (TCO) screen. CommunicationFragmentVehicleTCO tags its
 * close and result events with it.
 */
enum class EnumVehicleTCOCalledFromProcess {
    None,
    TripLogs
}
