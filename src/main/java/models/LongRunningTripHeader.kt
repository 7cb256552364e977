package models

/** The long-running-trip header: its text and how long the trip has run (0 when unknown). */
data class LongRunningTripHeader(
    val description: String?,
    val durationMilliSeconds: Long?
)
