package app.model2

/**
 * A duration split into whole hours and the minutes left over.
 */
data class HoursMinutes(val hours: Int, val minutes: Int)
