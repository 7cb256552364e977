package app.device

/* DeviceHelper's new-id and time stamp under the names the trip-reason step calls them by. */

fun DeviceHelper.RandomUuid(): String = randomUuid()

/** The time stamp the database columns hold: UTC milliseconds. */
fun DeviceHelper.nowForSql(): Long = utcNowMillis()
