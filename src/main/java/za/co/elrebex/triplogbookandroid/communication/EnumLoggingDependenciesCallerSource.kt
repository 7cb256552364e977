package za.co.elrebex.triplogbookandroid.communication

/** How the logging dependencies screen introduces itself: as the checklist, or as troubleshooting trips that weren't logged. */
enum class EnumLoggingDependenciesCallerSource {
    Dependencies,
    Troubleshoot
}
