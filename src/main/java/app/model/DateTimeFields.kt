package app.model

/**
 * The calendar fields of a moment in the device's time zone; month is 0-based, hour 0 to 23.
 */
data class DateTimeFields(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
    val millisecond: Int
)
