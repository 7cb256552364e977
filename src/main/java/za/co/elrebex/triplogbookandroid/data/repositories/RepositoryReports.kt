package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.device.DeviceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.data.entities.getSetting
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.models.ReportItem

class RepositoryReports(private val database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {
    init { tag = RepositoryReports::class.java.simpleName }

    private val appContext
        get() = context.applicationContext

    /**
     * Runs once an observer becomes active and emits a single list; settings are read inside it
     * with blocking calls.
     */
    val reportItems: LiveData<List<ReportItem>> = liveData(Dispatchers.IO) {
        // Create a list of all the report items. These will then be filtered in regards to the country visibility keys
        val fullList = kotlin.collections.ArrayList<ReportItem>()

        // Ratio per distance calculator
        fullList.add(ReportItem.createRatePerDistanceUnitCalculator(getDistanceMeasuringMetric()))

        // Sars deduction calc
        fullList.add(ReportItem.createSarsTravelDeductionCalculator())

        // Sars travel claim
        fullList.add(ReportItem.createSarsTravelClaimCalculator())

        // Sars Total Cost of Ownership
        fullList.add(ReportItem.createTotalCostOfOwnershipCalculator())

        // All trips report
        fullList.add(ReportItem.createAllTripsReport())

        // Fuel report
        fullList.add(ReportItem.createFuelReport(getDistanceMeasuringMetric()))

        // Repair and maintenance report
        fullList.add(ReportItem.createRepairsMaintenanceReport(context.applicationContext))

        // Trip gap report
        fullList.add(ReportItem.createTripGapReport())

        // Journey overlap report
        fullList.add(ReportItem.createTripOverlapReport())

        // Pdf report
        fullList.add(ReportItem.createSarsPdfReport())

        // Places report
        fullList.add(ReportItem.createAllPlacesReport())

        val finalList = kotlin.collections.ArrayList<ReportItem>()

        // Filter out all the reports that are not supposed to be visible for all users. This includes the filtering of country specific reports as well
        // Filter out the items that are not supposed to be viable for everyone
        finalList.addAll(fullList.filter { currentReportItem ->
            currentReportItem.visibleForCountryKeys.contains("All")
        })

        // Load up the current financial reporting country code
        val countryCodeKey = getSettingForKey("settingsKeyCountryFinancialReporting")

        // If there is a list for the given country financial code, add it to the list
        if (countryCodeKey != null) {
            // Matching uses the country's reportTitle, not the stored key; an unknown key or
            // missing setting leaves only the "All" items.
            CalculationConstants.getCountryForKey(countryCodeKey)?.let { latestCountryCode ->
                finalList.addAll(fullList.filter { currentReportItem ->
                    currentReportItem.visibleForCountryKeys.contains(latestCountryCode.reportTitle)
                })
            }
        }

        // Final sorting stage to get the items in the correct order
        val finalFinalList = finalList.sortedWith(Comparator<ReportItem> { oProject1, oProject2 ->
            compareValues(oProject1.title, oProject2.title)
        })

        // Emit the full list of all the results.
        emit(finalFinalList)
    }

    /**
     * Method to get the current users distance metric
     */
    private fun getDistanceMeasuringMetric(): String {
        // Falls back to "KM" when nothing is stored or the load failed.
        return getSettingForKey("settingsKeyDistanceMeasuringMetric") ?: "KM"
    }

    /**
     * Method to get the setting for the given Key
     *
     * @param theKey the key of the setting
     * @return the stored value, or null if there is none or loading failed
     */
    fun getSettingForKey(theKey: String): String? {
        var result: String? =null
        // Blocks the calling thread until the setting has loaded.
        runBlocking {
            try {
                result = LocalSetting.getSetting(database, appContext, theKey).await()

            } catch (ex: Exception) {
                // The error is logged and swallowed, so the caller gets null just as for a missing
                // setting.
                logDbError(DeviceHelper.errorTag(20), ex)
            }
        }
        return result
    }


}
