package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the trip reason add/edit screen. CommunicationFragmentTripReasonAddEdit
 * tags its result with it, so each caller only acts on its own.
 */
enum class EnumTripReasonAddEditCalledFromProcess {
    None,
    TripReasons
}
