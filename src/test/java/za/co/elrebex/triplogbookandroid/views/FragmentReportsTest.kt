package za.co.elrebex.triplogbookandroid.views

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.ImageButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.drawerlayout.widget.DrawerLayout
import java.time.Duration
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.ViewModelProvider
import app.filehelper.HelperFile
import app.model2.RpduTrip
import app.report.DraraRexReportRow
import androidx.navigation.fragment.NavHostFragment
import app.navigation.FullScreenNavigation
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFullScreenActivityFragmentToShow
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentForceSubscriptionDecisionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumReportItemIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportExportViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel

/** The reports from the drawer of the running app export the seeded trips as a CSV and a PDF file, and a calculator computes a claim from them. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowLaidOutText::class])
class FragmentReportsTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "Toyota", "vehicleModel" to "Corolla", "vehicleRegistration" to "CA 123")
        for ((id, type) in listOf(1 to "Business", 2 to "Private")) insert("LocalTripType", "tripTypeId" to id, "tripTypeDescription" to type)
        for ((index, trip) in listOf(Triple(1, 1000.0, 1050.0), Triple(2, 1050.0, 1080.0), Triple(1, 1080.0, 1100.0)).withIndex()) {
            insert("LocalDraraRex", "tripId" to "t$index", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_000_000_000L + index * 86_400_000L,
                "tripTypeId" to trip.first, "tripODOOpening" to trip.second, "tripODOClosing" to trip.third, "tripConfirmed" to 1,
                "tripReasonOwnDescription" to if (index == 0) "Client visit" else null)
        }
    }

    @After
    fun stop() = app.stop()

    @Test
    fun theAllTripsReportExportsEveryTripAsCsvRowsAndAsPdfPages() {
        openReport(EnumReportItemIdentifier.General)
        val export = app.shown<FragmentReportExport>()
        val model = ViewModelProvider(export)[FragmentReportExportViewModel::class.java]
        app.idleUntil { model.vehiclePopupState.value?.takeIf { it == LibraryDialogsListPopupDataState.Loaded } }

        val csv = exported(model).file.readLines().filter { it.isNotEmpty() }
        assertEquals("text/csv", sharedType())
        assertEquals(4, csv.size)
        assertTrue(csv[0].startsWith("Date,Vehicle,Registration,Trip Type"))
        assertEquals(listOf("50.00", "30.00", "20.00"), csv.drop(1).map { it.split(",")[9] })
        assertTrue(csv.drop(1).all { it.contains(",Toyota Corolla,CA 123,") })

        // PDF is chosen from the format field's list; the PDF lays out the reason typed for the first trip
        AppStartSupport.boxNamed(export.requireView(), "Format").performClick()
        chooseInListPopup("PDF")
        val pdf = String(exported(model).file.readBytes(), Charsets.ISO_8859_1)
        assertTrue("Client visit" in ShadowLaidOutText.texts)
        assertEquals("application/pdf", sharedType())
        assertTrue(pdf.startsWith("%PDF"))
        val pages = Regex("/Type /Page /").findAll(pdf).count()
        assertTrue(pages >= 1)
        assertTrue(pdf.contains("/Count $pages "))
        // Back leaves the export for the report list
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.shown<FragmentReports>()
    }

    /** The places report shows no vehicle field, so no vehicle list is read: it still exports every place. */
    @Test
    fun thePlacesReportExportsEveryPlaceWithoutAVehicleList() {
        insert("LocalPlace", "placeId" to "p1", "placeDescription" to "Home")
        openReport(EnumReportItemIdentifier.PlaceDetails)
        val model = ViewModelProvider(app.shown<FragmentReportExport>())[FragmentReportExportViewModel::class.java]
        val csv = exported(model).file.readLines()
        assertEquals("Place,Address,Latitude,Longitude,Boundary (m),Used In Trips", csv[0])
        assertTrue(csv.any { it.startsWith("Home,") })
    }

    @Test
    fun theTravelClaimCalculatorComputesTheClaimFromTheVehiclePageAndTheYearsActuals() {
        openReport(EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance)
        val calculator = app.shown<FragmentReportCalculator>()
        val tabs = calculator.requireBinding.tabLayout
        // The vehicle page: the seeded vehicle, owned, bought for 250 000 on 1 January 2022
        val vehiclePage = page<FragmentReportCalculatorVehicleAddEdit>(calculator, 0)
        app.idleUntil { calculator.vehicle }
        AppStartSupport.boxNamed(vehiclePage.requireView(), "Vehicle Cost Price").setText("250000")
        vehiclePage.onDateSelected(1_640_995_200_000L)
        AppStartSupport.withText(vehiclePage.requireView(), "Own")!!.performClick()
        // The page's tick checks its fields; the page stores nothing, so no "Saving..." is left open over the calculator
        vehiclePage.requireView().findAll<FloatingActionButton>().single { it.isShown }.performClick()
        app.idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "Saving..." in texts(it.window!!.decorView) })
        tabs.getTabAt(1)!!.customView!!.performClick()
        // The actuals page: the year of the trips (70 of 100 distance units business) and 3 000 of fuel
        val actualsPage = page<FragmentReportCalculatorFinancialActualsAddEdit>(calculator, 1)
        val actuals = app.idleUntil { actualsPage.actualsViewModel?.takeIf { it.financialYear != null } }
        actualsPage.binding!!.tabLayout.getTabAt(actuals.financialYears.indexOfFirst { 1_700_000_000_000L in it.firstDayOfFinancialYearUTCLong..it.lastDayOfFinancialYearUTCLong })!!.view.performClick()
        app.idle()
        assertEquals("70.00", AppStartSupport.boxNamed(actualsPage.requireView(), "Business ${actuals.distanceUnit}s").text.toString())
        AppStartSupport.boxNamed(actualsPage.requireView(), "Fuel and Oil").setText("3000.00")
        // The actual cost method claims the business share of the fuel and of the wear and tear (the cost over seven years)
        assertEquals(27_100.0, claim(calculator), 0.005)
        // Every page keeps the calculator's own title
        assertEquals(calculator.getCalculatorTitle(), app.activity.toolbarBinding!!.titleText.text.toString())
        // Leased instead, the vehicle has no wear and tear: the lease cost typed on the actuals page counts in its place
        tabs.getTabAt(0)!!.customView!!.performClick()
        app.idleUntil { AppStartSupport.withText(page<FragmentReportCalculatorVehicleAddEdit>(calculator, 0).requireView(), "Lease") }.performClick()
        tabs.getTabAt(1)!!.customView!!.performClick()
        app.idleUntil { AppStartSupport.withText(page<FragmentReportCalculatorFinancialActualsAddEdit>(calculator, 1).requireView(), "Lease Cost") }
        AppStartSupport.boxNamed(page<FragmentReportCalculatorFinancialActualsAddEdit>(calculator, 1).requireView(), "Lease Cost").setText("12000")
        assertEquals(8_400.0, claim(calculator), 0.005)

        // Back leaves the calculator for the report list; so does the toolbar's Up, without opening the drawer
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.shown<FragmentReports>()
        openReport(EnumReportItemIdentifier.CalculatorSARSTravelClaimEmployeeAllowance)
        page<FragmentReportCalculatorVehicleAddEdit>(app.shown<FragmentReportCalculator>(), 0)
        val toolbar = app.activity.toolbarBinding!!.toolbar
        toolbar.findAll<ImageButton>().first { it.drawable == toolbar.navigationIcon }.performClick()
        app.shown<FragmentReports>()
        val drawer = app.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        assertFalse(drawer.isOpen)
    }

    /** The actual cost method's claim, on the calculation page its tab opens. */
    private fun claim(calculator: FragmentReportCalculator): Double {
        calculator.requireBinding.tabLayout.getTabAt(2)!!.customView!!.performClick()
        val calculation = page<FragmentReportCalculatorCalculation>(calculator, 2)
        app.idle()
        val shown = texts(calculation.requireView()).let { it.drop(it.indexOf("SARS Actual Cost Method")) }
        return shown[shown.indexOf("Claim") + 1].filter { it.isDigit() || it == '.' }.toDouble()
    }

    private inline fun <reified T> page(calculator: FragmentReportCalculator, index: Int): T =
        app.idleUntil { calculator.childFragmentManager.findFragmentByTag("f$index") as? T }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Chooses the report from the drawer's Reports list. */
    private fun openReport(identifier: EnumReportItemIdentifier) {
        val reports = app.open<FragmentReports>(R.id.fragmentReports)
        val reportsModel = ViewModelProvider(reports)[FragmentReportsViewModel::class.java]
        reportsModel.openReportItem(app.idleUntil { reportsModel.getItems().value?.firstOrNull { it.identifier == identifier } })
    }

    private fun exported(model: FragmentReportExportViewModel): HelperFile {
        val before = model.getShareFilesLive().value
        model.exportReport()
        return app.idleUntil { model.getShareFilesLive().value?.takeIf { it !== before }?.peekContent()?.singleOrNull() }
    }

    /** The type the screen last shared its export's files under, in the share sheet's intent. */
    private fun sharedType(): String? = app.idleUntil { shadowOf(app.activity).nextStartedActivityForResult }
        .intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type

    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        app.database.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        for ((column, value) in values) row.put(column, value.toString())
        app.database.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, row)
    }

    /** The forced subscription decision, shown while the stand-in answers unpaid, still reaches the export and shares a CSV. */
    @Test
    fun theForcedSubscriptionDecisionStillExportsTheTripsAsCsv() {
        app.server.findAccount("places@example.com").settings.addProperty("ForceSubscriptionDecision", true)
        val repository = DataRepository.getInstance(RuntimeEnvironment.getApplication())
        repository.initialiseState()
        app.idleUntil { DataApi.getAuthInfo()?.takeIf { it.isForceSubscriptionDecision } }
        assertFalse(repository.getDataApi().isEntitled())
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, ProjectConstants.createFullScreenIntent(app.activity,
            FullScreenNavigation(EnumFullScreenActivityFragmentToShow.ForceSubscriptionDecision.value, null, null, null))).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment
        val decision = app.idleUntil { host.childFragmentManager.primaryNavigationFragment as? FragmentForceSubscriptionDecision }
        (decision.viewModel as FragmentForceSubscriptionDecisionViewModel).triggerExport()
        val export = app.idleUntil { host.childFragmentManager.primaryNavigationFragment as? FragmentReportExport }
        val model = ViewModelProvider(export)[FragmentReportExportViewModel::class.java]
        app.idleUntil { model.vehiclePopupState.value?.takeIf { it == LibraryDialogsListPopupDataState.Loaded } }
        model.exportReport()
        val csv = app.idleUntil { model.getShareFilesLive().value?.peekContent()?.singleOrNull() }.file.readLines().filter { it.isNotEmpty() }
        assertTrue(csv[0].startsWith("Date,Vehicle,Registration,Trip Type"))
        assertEquals(4, csv.size)
        // Back leaves the export for the decision
        screen.onBackPressedDispatcher.onBackPressed()
        app.idleUntil { host.childFragmentManager.primaryNavigationFragment as? FragmentForceSubscriptionDecision }
    }

    /** A trip's row of the rate-per-distance report starts at its opening reading and ends at its closing one. */
    @Test
    fun aReportRowStartsAtTheOpeningOdometerAndEndsAtTheClosingOne() {
        val row = DraraRexReportRow().apply { loadDraraRex(RpduTrip(0.0, 1, "Business", 1200.0, 1350.0, null, null, null, 0.0)) }
        assertEquals(ProjectConstants.formatOdometerReading(1200.0), row.startOdometerText)
        assertEquals(ProjectConstants.formatOdometerReading(1350.0), row.endOdometerText)
    }
}

/** Keeps each text laid out to be drawn, as the PDF report lays out the texts of its cells. */
@Implements(StaticLayout.Builder::class)
class ShadowLaidOutText {
    @ForType(StaticLayout.Builder::class)
    interface Real {
        @Static @Direct fun obtain(source: CharSequence, start: Int, end: Int, paint: TextPaint, width: Int): StaticLayout.Builder
    }

    companion object {
        val texts = mutableListOf<String>()

        @JvmStatic @Implementation
        fun obtain(source: CharSequence, start: Int, end: Int, paint: TextPaint, width: Int): StaticLayout.Builder {
            texts.add(source.subSequence(start, end).toString())
            return reflector(Real::class.java).obtain(source, start, end, paint, width)
        }
    }
}
