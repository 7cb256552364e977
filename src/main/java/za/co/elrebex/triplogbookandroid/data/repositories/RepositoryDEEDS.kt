/*
 * Decides whether a user event may be recorded, based on entitlement, trial, debug and consent
 * flags from `DataApi.authInfo`. Events that pass these checks are stored as local log events, and
 * the user's deeds may then be refreshed through the data API.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import kotlinx.coroutines.launch
import app.logging.BaseDatabaseLogger
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED

// Records user events in the local log and lets the data API update the user's deeds.
class RepositoryDEEDS(
    private val database: ProjectDatabase,
    context: Context,
) : BaseDatabaseLogger(database, context)
{
    private var tag: String = RepositoryDEEDS::class.java.simpleName

    override fun getTag() = tag

    override fun logInfo(theInfo: String)
    {
        // Info messages are written under the "User Event" label rather than the default logger
        // format.
        logEntry(getTag(), "User Event", theInfo, false, true)
    }

    fun logDEED(
        theType: EnumDEED,
        theInfo: String,
        updateUserDeeds: Boolean = false,
        force: Boolean = false,
        onlyWhenTrialOver: Boolean = false,
    )
    {
        val entitled = DataApi.authInfo?.isEntitled ?: false
        val eventsInDebugMode = DataApi.authInfo?.isEventsInDebugMode ?: false

        // False only when not entitled and the entitlement expired more than 30 days ago
        val allowedByEntitlement = entitled || run {
            // When there is no expiry date at all, the event is allowed.
            val localVal = DataApi.authInfo?.entitledExpiryDateUtc ?: return@run true

            // For example, an entitlement that expired 31 days ago blocks the event, while one
            // that expired 10 days ago still allows it.
            !(localVal < DeviceHelper.utcNowMillis() &&
                DeviceHelper.daysBetween(
                    DeviceHelper.utcDateFromMillis(localVal),
                    DeviceHelper.nowUtcDate()
                ) > 30)
        }

        // Because `&&` binds tighter than `||`, `force` bypasses the trial, debug and entitlement
        // checks, though not the consent check. With onlyWhenTrialOver true, debug off and force
        // false, nothing is logged.
        if ((!onlyWhenTrialOver
                    || eventsInDebugMode)
            && allowedByEntitlement || force
        )
        {
            // Only an explicit false blocks the event; a null authInfo lets it through.
            if (DataApi.authInfo?.hasConsentForUsageData == false)
                return

            scope.launch {

                val job = LocalLogEvent.insert(database, this, theType.code, theInfo)
                // Joining first means the deeds update runs only after the event has been stored.
                job.join()

                // The refresh happens when hasStats is false or null, or when it is requested
                // explicitly.
                if (DataApi.authInfo?.hasStats != true
                    || updateUserDeeds
                )
                    dataApi.updateUserDEEDSIfAny()
            }
        }
    }

    /** The names callers give logDEED. */
    fun addDeed(theType: EnumDEED, theInfo: String) = logDEED(theType, theInfo)
    /**
     * Like `addDeed`, this always uses the default flags.
     */
    fun appendEvent(theType: EnumDEED, theInfo: String) = logDEED(theType, theInfo)
    fun logDeed(theType: EnumDEED, theInfo: String) = logDEED(theType, theInfo)
}
