package za.co.elrebex.triplogbookandroid.viewmodels

import base.AddEditViewModel
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.event.Event
import app.mapper.TripTypeMapper
import app.model2.RPDUEntry
import app.model2.VehicleCostRecoveryInfo
import app.resources.AndroidUiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFinancialInfo
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The VM for the Rate Per Distance Unit (RPDU) entries of a vehicle
 *
 */
class FragmentVehicleRPDUViewModel(app: Application)
    : AddEditViewModel(app) {

    /**
     * The vehicle whose Rate Per Distance Unit (RPDU) entries are shown
     */
    private var selectedVehicleId: String? = null
    private var selectedVehicleName: String? = null

    var countryCalculation: FinancialReportProvider? = null
        private set

    private var financialYear: FinancialYear? = null

    /**
     * Passed on together with the loaded entries
     */
    private var controlOptions: RPDUControlOptions? = null

    override val addTitle: String
        get() = tripReasonTitle
    private var tripReasonTitle = "New Trip Reason"

    override var logTag = "FragmentVehicleRPDUViewModel"

    /**
     * Created on first use
     */
    private val repositorySettings by lazy {
        val db = database
            RepositorySettings(db, app.applicationContext)
    }

    /**
     * Created on first use
     */
    private val repositoryFinancialInfo by lazy {
        val db = database
        RepositoryFinancialInfo(db, app.applicationContext)
    }

    private val context: Context = app.applicationContext

    val locale: Locale
        get() = repositorySettings.getFinancialReportingLocale(context)

    var distanceUnit = "KM"
        private set

    val financialYearLabel = MutableLiveData<String>()
    private val mutableRpduItems =
        MutableLiveData<Event<Pair<List<RPDUEntry>, RPDUControlOptions?>>>()

    val rpduItems: LiveData<Event<Pair<List<RPDUEntry>,
            RPDUControlOptions?>>> = mutableRpduItems


    override fun releaseResources() {
        super.releaseResources()
    }

    /**
     * Get the selectedCPKVehicle name.
     */
    fun getSelectedVehicleName() : String? {

        var name : String? = null

        selectedVehicleId?.let {

            val vehicleCostRecoveryInfo: VehicleCostRecoveryInfo? =
                repositoryFinancialInfo.getVehicleCostRecoveryInfo(it)
            // Null when no vehicle is selected or no cost recovery info is stored for it.
            name = vehicleCostRecoveryInfo?.vehicleCostRecoveryInfo
        }

        return name
    }

    fun loadRpduData() {

        // Get the function name so that you can
        // more easily identify which function is doing what

        val functionName =
            AndroidUiHelper.describeCaller(this.logTag, "loadRPDUDataFromDBIfAny")

        try {

            // Nothing is emitted unless configure has set the vehicle, the country calculation and
            // a financial year id; any null here skips the load.
            selectedVehicleId?.let { vehicleId ->
                countryCalculation?.let { calc ->
                    financialYear?.financialYearId?.let { yearId ->

                        val rpduEntries = repositoryFinancialInfo.getRpduEntriesForYear(
                            calc.reportTitle,
                            vehicleId, yearId)

                        val tripTypes = ArrayList<TripType>()

                        val entries = ArrayList<RPDUEntry>()

                        tripTypes.addAll(calc.getSections())

                        // With no sections from the calculation, a single business trip type is
                        // used, so the emitted list always has at least one entry.
                        if (tripTypes.isEmpty()) {

                            // Keep the Business Trip Type
                            val businessTripType =
                                TripTypeMapper.toTripType(
                                    ProjectConstants.instance.tripTypeBusiness)
                            tripTypes.add(businessTripType)
                        }

                        // Builds one entry per trip type, in section order. The first stored entry
                        // with a matching tripTypeId is used. Stored entries for trip types not in
                        // the list are dropped.
                        for (tripType in tripTypes) {

                            // If the entries contains the tripType, use the rpduEntry.
                            // Otherwise, create a new entry

                            val rpduEntry = rpduEntries?.firstOrNull{
                                it.tripTypeId == tripType.tripTypeId}

                            rpduEntry?.let {

                                entries.add(it)

                            } ?: run {

                                // Placeholder with rate 0.0 and an empty string. It is only shown
                                // and is not saved here.
                                val newRpduEntry =
                                    RPDUEntry.Companion.createFromRangesDataString(
                                        tripType.tripTypeId,
                                        0.0, "",
                                        vehicleId,
                                        calc.reportTitle, yearId)
                                entries.add(newRpduEntry)
                            }
                        }

                        // A read-only copy is emitted, so later changes to the working list can't
                        // reach observers.
                        val readOnlyEntries = entries.toList()

                        mutableRpduItems.setValue(Event(
                            Pair(readOnlyEntries, controlOptions)))
                    }
                }
            }

        } catch (e1: Exception) {

            FirebaseCrashlytics.getInstance().recordException(e1)

            // Falls back to toString() when localizedMessage is null, so the log line is never
            // just the function name and a dash.
            repositoryFinancialInfo.logInfo("$functionName-${e1.localizedMessage ?: e1.toString()}")
        }
    }

    /**
     * This function will prepare the viewModel to be used in the view
     */
    fun configure(
        vehicleId : String,
        vehicleName : String,
        countryKey: String,
        financialYear: FinancialYear,
        passedInControlOptions: RPDUControlOptions?) {

        selectedVehicleId = vehicleId
        selectedVehicleName = vehicleName

        countryCalculation =
            CalculationConstants.instance
                .getCPK(countryKey)

        this.financialYear = financialYear
        controlOptions = passedInControlOptions
        // Must be read before loadRpduData and the title. With name "Car" and unit "KM" the title
        // is "Car Rate Per KM".
        distanceUnit = repositorySettings.getDistanceMeasuringMetric()

        // We will use this to display the label

        financialYearLabel.setValue(financialYear.financialYearNameShort)

        // Runs only after every field above is set, because it reads all of them.
        loadRpduData()

        showLoading("$selectedVehicleName "
            + "Rate Per $distanceUnit")

        onDataLoaded()
    }

    /**
     * Saves an RPDU entry for the selected vehicle and financial year.
     */
    fun saveRpduEntry(
        sectionPosition: Int,
        newRpduRate: Double?,
        photosList: List<Any?>?) {

        // Does nothing until configure has run. A null rate is saved as 0.0 and null photos as an
        // empty list. The single entry is wrapped in a list because the repository saves lists.
        selectedVehicleId?.let { selectedVehicleId ->

            countryCalculation?.let { countryCalculation ->

                financialYear?.let { financialYear ->

                    val rpduEntry = RPDUEntry.Companion.createFromRanges(
                        sectionPosition,
                        newRpduRate ?: 0.0,
                        photosList ?: ArrayList<Any?>(),
                        selectedVehicleId,
                        countryCalculation.reportTitle,
                        financialYear.financialYearId)

                    val simpleList : MutableList<RPDUEntry?> =
                        mutableListOf(rpduEntry)

                    repositoryFinancialInfo.saveRpduEntries(simpleList)
                }
            }
        }

    }
    /** The screen saved its rates through saveRpduEntry before this: it closes. */
    override fun onSaveClicked() = onSaveSuccess()

    /** The name of the vehicle the rates are for, as passed to [configure]. */
    val vehicleName: String? get() = selectedVehicleName

    /** The entry the rate control shows (the first loaded one) with the country's rate controls. */
    val items: LiveData<Pair<RPDUEntry?, RPDUControlOptions?>> =
        rpduItems.map { Pair(it.peekContent().first.firstOrNull(), it.peekContent().second) }

    /** Whether the control holds rates not yet saved: set when it closes an edit, cleared once stored rates are shown. */
    val unsavedChangesLive = MutableLiveData(false)

    /** The control opens its range dialog next: the keyboard goes, the ranges entered so far stay. */
    fun reloadItems() = hideKeyboard()

    /** The control closed an edit (a range added or the rate type reset): its rates now differ from the stored ones. */
    fun cancelEdit() {
        unsavedChangesLive.value = true
    }
}
