/*
 * Picks a reference time in milliseconds for a vehicle trip trigger and writes it into the
 * LongRef. It starts from the stored chosen date, else the last logging-mode change conduct, else
 * the current time, then moves forward to the last warning date when that is later. Debug builds
 * log the stored dates and the result; any failure is logged and leaves the ref unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.util.Log
import app.device.DeviceHelper
import app.model2.Conduct
import kotlin.jvm.internal.Ref
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.getTripTriggerDates

suspend fun RepositoryAutoLoggingErrors.getVehicleTripTriggerDateChosenOrMaxWarnDateGeneral(trigger: ProjectConstants.EnumVehicleTripTrigger, conducts: MutableList<Conduct>, dateGeneral: Ref.LongRef) {
    try {
        val dates = LocalVehicle.getTripTriggerDates(trigger, database, currentUserId).await()
        var date = DeviceHelper.utcNowMillis()
        // Without a chosen date, fall back to the last switch to the current logging mode
        if (dates?.dateChosen == null) {
            // If no conduct carries that key, or its date is null, the current time taken above is
            // kept.
            date = conducts.firstOrNull { it.conductKey=="loggingModeChangeToCurrent" }?.conductDateLastUTCLong ?: date
        } else date = dates.dateChosen

        // Keeps the later of the two: chosen 1000 with last warned 1500 gives 1500, while last
        // warned 800 keeps 1000.
        if (dates?.dateLastWarned != null && dates.dateLastWarned > date){
            date = dates.dateLastWarned
        }

        // Logging runs only in debug builds; dates are formatted in local time, and a missing
        // stored date prints as a placeholder.
        if (ProjectConstants.isDebugBuild(loggerContext.applicationContext)){
            Log.i("DATES FROM DB", "Chosen: ${dates?.dateChosen?.let {
                DeviceHelper.formatMillisLocal(
                    it,EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
            } ?: "nil"} Warn: ${dates?.dateLastWarned?.let {
                DeviceHelper.formatMillisLocal(
                    it,EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)
            } ?: "Nil"}")

            Log.i("DATE Sending Back", "${DeviceHelper.formatMillisLocal(date,EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)}")
        }

        dateGeneral.element = date
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }

}

/** The context the repository's logger base holds (the repository's own context property is private). */
private val RepositoryAutoLoggingErrors.loggerContext: android.content.Context
    get() { val logger: app.logging.BaseDatabaseLogger = this; return logger.context }
