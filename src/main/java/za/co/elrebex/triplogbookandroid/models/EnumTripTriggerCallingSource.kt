package za.co.elrebex.triplogbookandroid.models

/** The screen a change of a vehicle's trip trigger was started from. */
enum class EnumTripTriggerCallingSource {
    Vehicles,
    QuickSelectLoggingMode
}
