/*
 * Runs a fixed sequence of start-up tasks against the repository's database inside the caller's
 * scope. It registers for major location updates, re-registers geo-fences when a stored check says
 * so, and records the signed-in user. It then refreshes RPDU entries for the provider chosen by a
 * stored country setting. Each step before the last is awaited, so they run one after another.
 */
package za.co.elrebex.triplogbookandroid.data

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceRegistration
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.data.entities.updateRpduEntriesAsync
import za.co.elrebex.triplogbookandroid.data.entities.registerGeoFencesAsync
import za.co.elrebex.triplogbookandroid.data.entities.isGeoFenceRegisteredAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertDraraRexAsync
import za.co.elrebex.triplogbookandroid.data.entities.getSettingValueAsync
import za.co.elrebex.triplogbookandroid.data.entities.registerForMajorLocationUpdatesAsync

internal class OtherGeneralOnceOffLoadingTasksWork(private val repository:DataRepository) {

    internal suspend operator fun invoke(scope:CoroutineScope) {

        val context = repository.application.applicationContext

        LocalLastLocationLog.registerForMajorLocationUpdatesAsync(context, repository.tag, "Geo Fence & Location Triggers", repository.database,scope).await()

        // Geo-fences are registered only when this check returns true; otherwise that step is
        // skipped entirely.
        val geoFenceRegistered= LocalGeoFenceRegistration.isGeoFenceRegisteredAsync( repository.database,  scope).await()

        if (geoFenceRegistered) LocalGeoFence.registerGeoFencesAsync(context, repository.tag, "Geo Fence & Location Triggers" , repository.database, scope).await()

        val authInfo = DataApi.currentAuthInfo()

        // With no auth info the user record insert is skipped; join only waits for the insert to
        // finish, as it yields no value.
        authInfo?.let {
            LocalDraraRex.insertDraraRexAsync(it.userId, authInfo.firstName, DeviceHelper.utcNowMillis(), repository.database, scope).join()
        }

        val reportingCountryKey = LocalSetting.getSettingValueAsync(repository.database, scope,"settingsKeyCountryFinancialReporting").await()

        // A missing setting gives a null provider, which is still passed on to the RPDU update
        // below.
        val rpduReportingEntity = reportingCountryKey?.let{ CalculationConstants.reportProviderFor(reportingCountryKey)}

        LocalRPDUEntry.updateRpduEntriesAsync(rpduReportingEntity, repository.database, scope)

    }
}
