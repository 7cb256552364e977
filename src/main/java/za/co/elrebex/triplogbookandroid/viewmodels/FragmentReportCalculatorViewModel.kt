package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.filehelper.HelperFile
import app.model2.CalculationParameter
import app.model2.CalculationReportSection
import app.model2.CalculationsEnteredRpduInfo
import app.model2.FinancialActuals
import app.model2.RPDUEntry
import app.model2.UserDialogInfo
import app.model2.VehicleFinancialInfoGlobal
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.Country
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.CalculationProperty
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.PDFHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportExportFormat
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier

/**
 * The report calculator: holds what its pages entered (the vehicle, the year's figures and costs,
 * the rates), hands it to the country's report provider as the calculation's input, and exports
 * the calculation's sections as a CSV or PDF file to share.
 */
class FragmentReportCalculatorViewModel(app: Application) : BoilerplateViewModel(app) {

    override val logTag: String
        get() = "FragmentReportCalculatorViewModel"

    private val settingsRepository by lazy { RepositorySettings(database, app.applicationContext) }
    private val financialInfoRepository by lazy { RepositoryFinancialInfo(database, app.applicationContext) }

    /** The files an export wrote, to share. */
    class SharedFiles(val files: ArrayList<HelperFile>)

    private val financialList = MutableLiveData<Event<SharedFiles>>()
    val financialListLive: LiveData<Event<SharedFiles>> get() = financialList

    private var reportItem: ReportItem? = null
    private var vehicle: Vehicle? = null
    private var year: FinancialYear? = null
    private var actuals: FinancialActuals? = null
    private var properties: List<CalculationProperty> = emptyList()
    private var rpduEntries: List<RPDUEntry> = emptyList()
    private var calculationViews: List<*> = emptyList<Any>()
    private var currentSelection: Int? = null
    private var threshold: Double? = null

    /** The vehicle's cost price, ownership and purchase date as the vehicle page entered them. */
    var currentReportInfo: VehicleFinancialInfoGlobal? = null
        private set

    /** The provider of the country financial reporting is set to. */
    val calculationsProvider: FinancialReportProvider? by lazy {
        CalculationConstants.reportProviderFor(settingsRepository.getFinancialReportingCountry())
    }

    fun getReportItem(): ReportItem? = reportItem

    fun setReportItem(item: ReportItem) {
        reportItem = item
        showLoading(item.title)
        if (year == null) year = currentYear()
    }

    /** The financial year of today, or the provider's latest. */
    private fun currentYear(): FinancialYear? {
        val country = calculationsProvider as? Country
        return country?.financialYearOf(System.currentTimeMillis()) ?: calculationsProvider?.items?.lastOrNull() as? FinancialYear
    }

    fun setCurrentSelection(selection: Int?) {
        currentSelection = selection
    }

    fun getCurrentSelection(): Int? = currentSelection

    //region what the pages entered

    /** A vehicle chosen on the vehicle page: its stored cost price, ownership and purchase date. */
    fun buildVehicleFinancialInfo(chosen: Vehicle): VehicleFinancialInfoGlobal? {
        vehicle = chosen
        return financialInfoRepository.getVehicleFinancialInfoGlobalForVehicleId(chosen.vehicleId)
    }

    fun setVehicleDetails(details: VehicleFinancialInfoGlobal?) {
        currentReportInfo = details
    }

    /** A year's figures from the financial page: the year, its figures from the trips and its entered properties. */
    class CalculatorFinancials(val year: FinancialYear?, val actuals: FinancialActuals?, val properties: List<CalculationProperty>)

    fun setFinancialActuals(financials: CalculatorFinancials?, recalculate: Boolean = false) {
        financials ?: return
        financials.year?.let { year = it }
        actuals = financials.actuals
        properties = financials.properties
    }

    /** The cost of ownership's figures and its costs (lease, insurance, licensing, interest, ...). */
    fun setOwnershipFinancials(financials: CalculatorFinancials?, ownershipCosts: List<CalculationProperty>?, recalculate: Boolean) {
        setFinancialActuals(financials, recalculate)
        ownershipCosts?.let { costs -> properties = properties.filter { p -> costs.none { it.propertyId == p.propertyId } } + costs }
    }

    fun setRateDetails(entries: List<RPDUEntry>?) {
        rpduEntries = entries.orEmpty()
    }

    fun setCalculationViews(views: List<*>?) {
        calculationViews = views.orEmpty()
    }

    fun setThreshold(amount: Double?) {
        threshold = amount
    }

    //endregion

    //region what the pages read

    fun getVehicle(): Vehicle? = vehicle
    fun getYear(): FinancialYear? = year
    fun getDistanceUnit(): String = settingsRepository.getDistanceMeasuringMetric()
    fun getCurrentLocale(): Locale = settingsRepository.getFinancialReportingLocale(getApp())

    /** The calculation's input: the entered properties, the figures from the trips, and which calculator. */
    fun getSummaryRows(): List<Any> = properties + listOfNotNull(actuals) +
        listOfNotNull(reportItem?.identifier?.let { CalculationParameter("calculator", it) })

    fun getReportRows(): List<Any> = getSummaryRows()
    fun getEntries(): List<Any> = listOfNotNull(year)
    fun getHeaders(): List<Any> = calculationsProvider?.financialYears?.filterNotNull().orEmpty()
    fun getSelections(): List<Any> = listOfNotNull(currentSelection)
    fun getItemsForYear(forYear: FinancialYear): List<Any> = if (forYear == year) properties else emptyList()
    fun getReportItemsForYear(forYear: FinancialYear): List<Any> = getItemsForYear(forYear)
    fun getCalculationsEntered(): CalculationsEnteredRpduInfo = CalculationsEnteredRpduInfo(rpduEntries, listOfNotNull(actuals))

    //endregion

    //region export

    /** The calculation's sections as a CSV (section, line, value) or as the calculator's PDF, shared as a file. */
    fun exportCalculationReport(sections: ArrayList<CalculationReportSection>, format: EnumReportExportFormat, title: String) {
        val item = reportItem ?: return
        showProgress("Exporting...")
        uiScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    val context = getApp().applicationContext
                    val name = item.appendToFileName.replace(Regex("[^A-Za-z0-9_-]"), "_")
                    if (format == EnumReportExportFormat.CSV) {
                        LibraryFileHelper.writeCsvToCacheFile(context, context.packageName, name, calculationCsv(title, sections), false)
                    } else {
                        val forVehicle = vehicle ?: throw Exception("Choose a vehicle first.")
                        val forYear = year ?: throw Exception("Choose a financial year first.")
                        val helper = PDFHelper()
                        val report = when (item.identifier) {
                            EnumReportItemIdentifier.CalculatorSARSTravelDeductionSelfEmployed -> helper.createReport(context, sections, forVehicle, forYear)
                            EnumReportItemIdentifier.CalculatorTotalCostOfOwnership -> helper.buildReport2(context, sections, forVehicle, forYear)
                            EnumReportItemIdentifier.CalculatorRatePerDistanceUnit -> helper.buildReport(context, sections, forVehicle, null,
                                forYear.firstDayOfFinancialYearUTCLong, forYear.lastDayOfFinancialYearUTCLong, getDistanceUnit(),
                                CalculationConstants.currencySymbolFor(getCurrentLocale()))
                            else -> helper.buildReport(context, sections, forVehicle, forYear)
                        }
                        LibraryFileHelper.createCacheFile(context, context.packageName, name, ".pdf", false).also { helper.writeReport(it.file, report, null) }
                    }
                }
                financialList.value = Event(SharedFiles(arrayListOf(file)))
            } catch (exception: Exception) {
                ReportExceptionReporter(exception, this@FragmentReportCalculatorViewModel).invoke()
            }
        }
    }

    /** The plainest CSV of a calculation: its title, then each section's lines with their values. */
    private fun calculationCsv(title: String, sections: List<CalculationReportSection>): String {
        fun field(text: String?): String = (text ?: "").let { if (it.any { c -> c == ',' || c == '"' || c == '\n' }) "\"" + it.replace("\"", "\"\"") + "\"" else it }
        val lines = arrayListOf(field(title), "Section,Line,Value")
        sections.forEach { section ->
            section.items.forEach { line -> lines.add(listOf(section.description, line.text, line.value).joinToString(",") { field(it) }) }
        }
        return lines.joinToString("\r\n", postfix = "\r\n")
    }

    /** Back from sharing: the export is done. */
    fun refreshAfterShare() {
        hideProgress()
    }

    /** Without storage the export can't be written; the user is told why. */
    fun onStorageDenied() {
        showUserDialog(UserDialogInfo("Storage Permission", "The export needs permission to write its file.", null,
            ProjectConstants.EnumUserDialogType.Alert, null, null, false))
    }

    //endregion
}
