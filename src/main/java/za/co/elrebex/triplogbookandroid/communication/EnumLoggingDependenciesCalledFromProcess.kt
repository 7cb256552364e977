package za.co.elrebex.triplogbookandroid.communication

/** The screen that opened the logging dependencies (troubleshooting) screen; it hears back when it closes. */
enum class EnumLoggingDependenciesCalledFromProcess {
    None,
    AutoLoggingErrors
}
