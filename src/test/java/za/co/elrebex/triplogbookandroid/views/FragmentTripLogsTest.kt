package za.co.elrebex.triplogbookandroid.views

import android.content.ContentValues
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.picker.DatePickerDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import java.time.Duration

/** The trip logbook, opened from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
class FragmentTripLogsTest {

    private val db = ProjectDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private lateinit var support: TripScreensTestSupport

    @After
    fun closeDatabase() {
        support.stop()
        db.close()
        ProjectDatabase.setInstance(null)
    }

    @Test
    fun theDrawersTripLogsListTheVehiclesTripsConfirmThemAndOfferTheFabMenu() {
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "Toyota", "vehicleModel" to "Corolla")
        // The settings a signed-in user has: the distance metric the lists read
        insert("LocalSetting", "settingKey" to "settingsKeyDistanceMeasuringMetric", "settingValue" to "KM")
        // A signed-in user, who confirms the trips
        support = TripScreensTestSupport().also { it.signInWithFullAccessAndAVehicle() }
        insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_000_000_000L,
            "tripTypeId" to 1, "tripODOOpening" to 1000.0, "tripODOClosing" to 1050.0, "tripConfirmed" to 0,
            "tripTravelFromDescriptionManual" to "Home")
        insert("LocalDraraRex", "tripId" to "t2", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_100_000_000L,
            "tripTypeId" to 2, "tripODOOpening" to 1050.0, "tripODOClosing" to 1080.0, "tripConfirmed" to 0)

        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        val items = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu
        items.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FragmentTripLogs>().firstOrNull()
                ?.takeIf { it.recyclerView.adapter?.itemCount == 2 }
        }

        // A trip without places shows its typed description, in the list's distance metric
        val listed = (logs.recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items
            .filterIsInstance<za.co.elrebex.triplogbookandroid.models.DraraRex>().single { it.tripId == "t1" }
        assertEquals("Home" to "KM", listed.getTravelFromDisplayName() to listed.tripDistanceMetricToUse)
        // A card shows its trip's closing and opening odometer: the newest trip's card comes first
        val card = { id: Int -> logs.recyclerView.findAll<TextView>().first { it.id == id }.text.toString() }
        assertEquals("1080.0" to "1050.0", card(R.id.textTwentyNine) to card(R.id.textThirty))

        // Both trips are unconfirmed: confirming marks them in the logbook
        logs.findViewModel()!!.confirmChanges()
        idleUntil { count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripConfirmed = 1").takeIf { it == 2 } }

        // The menu's Filter opens the search filter under its own title; it narrows the list to the business trip, and the list stays filtered
        val model = logs.findViewModel()!!
        activity.toolbarBinding!!.toolbar.menu.performIdentifierAction(R.id.menuTripLogsFilter, 0)
        val filter = idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripLogsSearchFilter>().firstOrNull()?.takeIf { it.isResumed } }
        idleUntil { activity.toolbarBinding!!.titleText.text.toString().takeIf { it == "Filter Trips" } }
        // It shows its date range from the start; a tap on each date opens its picker, and the date set shows
        val dates = filter.requireView().findAll<TextView>().single { it.text.startsWith("From ") }
        assertEquals("From the first trip to today", dates.text.toString())
        fun setDate(tap: () -> Unit, year: Int, month: Int, day: Int) {
            tap()
            val picker = idleUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
            picker.datePicker.updateDate(year, month, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            support.idle()
        }
        setDate({ tapEnd(dates) }, 2023, 11, 31)
        // Robolectric's text layout finds no offset inside the first date, so its tap is its span's click
        setDate({ (dates.text as Spanned).getSpans(6, 6, ClickableSpan::class.java).single().onClick(dates) }, 2023, 0, 1)
        idleUntil { dates.text.toString().takeIf { it == "From 2023-01-01 to 2023-12-31" } }
        // A search typed into the box its hint names narrows the count; the trip type is tapped open and chosen from its list
        val filterView = filter.requireView()
        AppStartSupport.boxNamed(filterView, "Search reasons and places").setText("Home")
        idleUntil { AppStartSupport.withText(filterView, "Show 1 Match") }
        tapEnd(AppStartSupport.withText(filterView, "All Trip Types") as TextView)
        chooseInListPopup("Business")
        idleUntil { AppStartSupport.withText(filterView, "Business") }
        AppStartSupport.withText(filterView, "Show 1 Match")!!.performClick()
        idleUntil { logs.takeIf { it.isResumed && it.recyclerView.adapter?.itemCount == 1 } }
        assertEquals(listOf("t1"), tripIds(logs))

        // The menu's Summary shows each distance beside its name, under its own title, with the pie drawn at a size
        activity.toolbarBinding!!.toolbar.menu.performIdentifierAction(R.id.menuTripLogsSummary, 0)
        val summary = idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripSummary>().firstOrNull()?.takeIf { it.isResumed } }
        idleUntil { activity.toolbarBinding!!.titleText.text.toString().takeIf { it == "Trip Summary" } }
        val row = { name: String -> AppStartSupport.withText(summary.requireView(), name)?.let { AppStartSupport.visibleTexts(it.parent as View) } }
        idleUntil { row("Private").takeIf { it == listOf("Private", "30.0 KM") } }
        assertEquals(listOf("Business Distance", "50.0 KM"), row("Business Distance"))
        assertTrue(summary.requireView().findAll<app.chart.pie.PieChartView>().single().height > 0)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { logs.takeIf { it.isResumed } }

        // Shown again after another item, with a new view, the logbook lists its trips again, still filtered
        items.performIdentifierAction(R.id.fragmentVehicles, 0)
        idleUntil { logs.takeIf { it.view == null } }
        items.performIdentifierAction(R.id.elreBexHome, 0)
        idleUntil { logs.takeIf { it.isResumed && it.recyclerView.adapter?.itemCount == 1 } }

        // Each entry of the FAB menu opens its own step when tapped
        val entries = listOf(R.id.layoutBottomUpOne, R.id.layoutBottomUpTwo, R.id.layoutBottomUpThree, R.id.layoutBottomUpFour, R.id.layoutBottomUpFive)
        fun tap(entry: Int): String {
            items.performIdentifierAction(R.id.elreBexHome, 0)
            val view = idleUntil { logs.takeIf { it.isResumed }?.view }
            menuButton(view).performClick()
            // Its five entries open spread out and readable, on the first open too
            idleUntil { entries.map { view.findViewById<View>(it) }.takeIf { shown -> shown.all { it.alpha == 1f } && shown.map { it.y }.toSet().size == 5 } }
            return idleUntil { view.findViewById<TextView>(entry).takeIf { it.isShown && it.text.isNotEmpty() } }.also { it.performClick() }.text.toString()
        }
        assertEquals("Start A Trip Manually", tap(R.id.fabTextViewBottomUpTwo))
        assertEquals(ActivityFullScreen::class.java.name, idleUntil { shadowOf(activity).nextStartedActivity }.component?.className)
        val switch = tap(R.id.fabTextViewBottomUpThree)
        idleUntil { model.thirdOptionLabel.value?.takeIf { it.startsWith("Switch to") && it != switch } }
        assertEquals("Zero Touch Trip Logging", tap(R.id.fabTextViewBottomUpFour))
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "DEMO" in AppStartSupport.texts(it) } }.dismiss()
        // Automating opens Trip Logging Control once: back on the logbook, nothing takes the user off again
        val fourSeconds = { repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals("Automate My Trip Logging", tap(R.id.fabTextViewBottomUpFive))
        fourSeconds()
        idleUntil { support.shownFragments(activity).filterIsInstance<FragmentQuickSelectLoggingMode>().firstOrNull { it.isResumed } }
        items.performIdentifierAction(R.id.elreBexHome, 0)
        fourSeconds()
        assertTrue(logs.isResumed)
        assertEquals("Manual Trip Entry", tap(R.id.fabTextViewBottomUpOne))
        idleUntil { support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull { it.isResumed } }
    }

    @Test
    fun theVehiclePickerPreselectsTheListedVehicleAndOnlyAVehicleWithoutTripsIsOfferedItsStartingOdometer() {
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "Toyota", "vehicleModel" to "Corolla", "vehicleRegistration" to "CA 1")
        insert("LocalVehicle", "vehicleId" to "v2", "vehicleMake" to "Volvo", "vehicleModel" to "XC40", "vehicleRegistration" to "CA 2")
        support = TripScreensTestSupport().also { it.signInWithFullAccessAndAVehicle() }
        // Another vehicle's trip counts for nothing here
        insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_000_000_000L, "tripTypeId" to 1,
            "tripODOOpening" to 1000.0, "tripODOClosing" to 1050.0, "tripConfirmed" to 1)
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.elreBexHome, 0)
        val model = idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().firstOrNull()?.findViewModel()?.takeIf { it.selectedVehicle.value?.vehicleId == "v1" }
        }
        idleUntil { model.thirdOptionLabel.value?.takeIf { it.startsWith("Switch to") } }

        // Change Vehicle opens the picker with the listed vehicle chosen; another is chosen from its list
        val view = support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().single().requireView()
        view.findAll<FloatingActionButton>().single { it.contentDescription == "Change Vehicle" }.also { assertTrue(it.isShown && it.isEnabled) }.performClick()
        val picker = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.spinner) != null } }
        val spinner = picker.findViewById<Spinner>(R.id.spinner)
        assertEquals("Toyota Corolla", spinner.selectedView.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(listOf("Toyota Corolla", "Volvo XC40"), chooseInSpinner(spinner, "Volvo XC40"))
        picker.findViewById<View>(R.id.buttonBottomSingle).performClick()
        // The label follows once the vehicle's trips are counted
        idleUntil { model.thirdOptionLabel.value?.takeIf { it == "Set Starting Odometer" && model.selectedVehicle.value?.vehicleId == "v2" } }

        // Set Starting Odometer from the menu: an emptied box disables SAVE and + steps from the limit; a reading enables it and saves as the vehicle's odometer
        menuButton(view).performClick()
        idleUntil { view.findViewById<TextView>(R.id.fabTextViewBottomUpThree).takeIf { it.isShown && it.text.toString() == "Set Starting Odometer" } }.performClick()
        val dialog = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.odometer) != null } }
        assertEquals(255, ((dialog.findViewById<View>(R.id.heading).parent as View).background as ColorDrawable).alpha)
        val save = dialog.findViewById<Button>(R.id.buttonTopRight)
        dialog.findViewById<EditText>(R.id.odometer).setText("")
        assertFalse(save.isEnabled)
        dialog.findViewById<View>(R.id.imagePlus).performClick()
        assertEquals("0.5", dialog.findViewById<EditText>(R.id.odometer).text.toString())
        dialog.findViewById<EditText>(R.id.odometer).setText("1200")
        assertTrue(save.isEnabled)
        save.performClick()
        idleUntil { count("SELECT COUNT(*) FROM LocalVehicle WHERE vehicleId = 'v2' AND vehicleCurrentOdometer = 1200").takeIf { it == 1 } }

        // The vehicle chosen is kept: a new start of the app lists its trips
        val again = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        again.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.elreBexHome, 0)
        assertEquals("v2", idleUntil { support.shownFragments(again).filterIsInstance<FragmentTripLogs>().firstOrNull()?.findViewModel()?.selectedVehicle?.value }.vehicleId)
    }

    /** The menu's button, at the end of the vehicle's bar. */
    private fun menuButton(view: View) = view.findAll<FloatingActionButton>().single { it.contentDescription == "Menu" }

    /** Taps the row that reads [label] in the list that the last tap opened. */

    private fun tripIds(logs: FragmentTripLogs) = (logs.recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items
        .filterIsInstance<za.co.elrebex.triplogbookandroid.models.DraraRex>().map { it.tripId }

    /** Taps the end of [view]'s text, where the last tappable span lies. */
    private fun tapEnd(view: TextView) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); view.layout(0, 0, 1080, view.measuredHeight)
        val x = view.totalPaddingLeft + view.layout.getLineWidth(0) - 1
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, view.height / 2f, 0)) }
    }

    private fun <T> idleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The trip logs never got there")
    }

    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        db.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        for ((column, value) in values) row.put(column, value.toString())
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    private fun count(sql: String) = db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }
}

/** Taps [spinner]'s list open and taps the row that reads [label]; gives each row's shown texts, which must be its label alone. */
internal fun chooseInSpinner(spinner: Spinner, label: String): List<String> {
    spinner.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findAll<ListView>().single()
    val rows = (0 until list.childCount).map { list.getChildAt(it) }
    val labels = rows.map { row -> row.findAll<TextView>().filter { it.isShown }.map { it.text.toString() }.single() }
    val row = labels.indexOf(label)
    list.performItemClick(rows[row], row, list.adapter.getItemId(row))
    shadowOf(Looper.getMainLooper()).idle()
    return labels
}
