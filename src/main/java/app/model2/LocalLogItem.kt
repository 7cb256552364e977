/*
 * Models one local log entry as a list row: an id, a UTC timestamp in millis, a component, a
 * heading and an info text. The list adapter asks isContentSame and getViewType. The row binding
 * reads getDate, getContent, getHeading and getTagName, and getDate formats the stored timestamp
 * in local time on each call.
 */
package app.model2

import app.device.DeviceHelper
import app.ui.library.ListItem
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired

class LocalLogItem(

    var logId : String,
    var logDateTimeUtc : Long,
    var logComponent : String,
    var logHeading : String,
    var logInfo : String

): ListItem {


    /**
     * Only the id is checked, so an entry whose heading or info changed but whose id stayed the
     * same still counts as the same content.
     */
    override fun isContentSame(other: ListItem): Boolean =
        (  other is LocalLogItem
                    && this.logId == other.logId            )


    /**
     * Every log row uses the single view type 0.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Both format the same UTC millis through DeviceHelper in local time, one as a date without
     * time and one as a time only; getDate joins them with a space.
     */
    fun formatLogDate(): String = DeviceHelper.formatMillisLocal(logDateTimeUtc , EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearNoTime)
    fun formatLogTime(): String = DeviceHelper.formatMillisLocal(logDateTimeUtc , EnumLibraryGeneralHelperLibsDateStringFormatRequired.TimeOnly)

    /** The names the log row's binding reads */
    fun getDate(): String = "${formatLogDate()} ${formatLogTime()}"
    fun getContent(): String = logInfo
    fun getHeading(): String = logHeading
    fun getTagName(): String = logComponent



    /**
     * Requires the exact class and all five fields to match, which is stricter than isContentSame.
     */
    override fun equals(other: Any?): Boolean {
        if(  LocalLogItem::class.java != other?.javaClass ) return false
        other as LocalLogItem

        return ( logId            == other.logId            )
                && (logDateTimeUtc     == other.logDateTimeUtc     )
                && (logComponent       == other.logComponent       )
                && (logHeading         == other.logHeading         )
                && (logInfo            == other.logInfo            )
    }

    /**
     * Hashes only logId; since equals needs matching ids, equal items still share a hash.
     */
    override fun hashCode(): Int {
        return logId.hashCode()
    }

    override fun toString(): String {
        return "LocalLogItem(logId=$logId, logDateTimeUTCLong=$logDateTimeUtc, logComponent=$logComponent, logHeading=$logHeading, logInfo=$logInfo)"
    }
}
