/*
 * Passes the alert repository's date calls through to DeviceHelper, and builds an ISO 8601 UTC
 * timestamp from nowMillis. The Locale.ENGLISH format set to UTC matches the literal Z and gives
 * whole seconds only.
 */
package helpers

import app.device.DeviceHelper
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date operations the alert repository names, over the device helper's own.
 */
object DateHelper {
    /**
     * Also the clock that nowUtcString reads.
     */
    fun nowMillis(): Long = DeviceHelper.utcNowMillis()

    fun toDate(millis: Long): Date = DeviceHelper.utcDateFromMillis(millis)

    /**
     * Arguments are passed on in the same order; sign and rounding are DeviceHelper's.
     */
    fun hoursBetween(first: Date, second: Date): Int = DeviceHelper.hoursBetween(first, second)

    /**
     * Same order as passed; DeviceHelper decides the sign and how part days count.
     */
    fun daysBetween(first: Date, second: Date): Int = DeviceHelper.daysBetween(first, second)

    /**
     * The format named by the enum is applied by formatMillisLocal.
     */
    fun formatDate(millis: Long, formatRequired: EnumLibraryGeneralHelperLibsDateStringFormatRequired): String =
        DeviceHelper.formatMillisLocal(millis, formatRequired)

    /** The current moment as an ISO 8601 UTC string. */
    fun nowUtcString(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(nowMillis()))
}
