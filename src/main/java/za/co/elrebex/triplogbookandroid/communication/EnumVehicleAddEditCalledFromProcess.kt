package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the vehicle add/edit screen. CommunicationFragmentVehicleAddEdit tags its
 * close and result events with it, so each caller only acts on its own.
 */
enum class EnumVehicleAddEditCalledFromProcess {
    None,
    Vehicles,
    Trips,
    QuickSelectLoggingMode,
    LoggingDependencies,
    AutoLoggingErrors
}
