package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the place add/edit screen. CommunicationFragmentPlaceAddEdit tags its
 * close and result events with it, so each caller only acts on its own.
 */
enum class EnumPlaceAddEditCalledFromProcess {
    None,
    Places,
    TripLogs,
    QuickSelectLoggingMode,
    LoggingDependencies
}
