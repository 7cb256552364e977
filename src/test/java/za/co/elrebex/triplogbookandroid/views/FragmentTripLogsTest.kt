package za.co.elrebex.triplogbookandroid.views

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsSearchFilterViewModel

/** The trip logbook (J4), opened from the drawer of the running app. */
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
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FragmentTripLogs>().firstOrNull()
                ?.takeIf { it.recyclerView.adapter?.itemCount == 2 }
        }

        // A trip without places shows its typed description, in the list's distance metric
        val listed = (logs.recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items
            .filterIsInstance<za.co.elrebex.triplogbookandroid.models.DraraRex>().single { it.tripId == "t1" }
        assertEquals("Home" to "KM", listed.getTravelFromDisplayName() to listed.tripDistanceMetricToUse)

        // Both trips are unconfirmed: confirming marks them in the logbook
        logs.findViewModel()!!.confirmChanges()
        idleUntil { count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripConfirmed = 1").takeIf { it == 2 } }

        // The FAB opens the popup with the actions of a vehicle without a trip in progress
        val model = logs.findViewModel()!!
        model.onMainFabClicked()
        assertEquals(true, model.popupShown.value)
        assertEquals("Manual Trip Entry", idleUntil { model.firstOptionLabel.value })
        assertEquals("Start A Trip Manually", idleUntil { model.secondOptionLabel.value })

        // The search filter narrows the list to the business trip, and the list stays filtered
        model.openSearchFilter()
        val filter = idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripLogsSearchFilter>().firstOrNull()?.takeIf { it.isResumed } }
        (filter.viewModel as FragmentTripLogsSearchFilterViewModel).run {
            setTripTypeId(1)
            idleUntil { applyButtonText.value?.takeIf { it == "Show 1 Match" } }
            onApplyClick()
        }
        idleUntil { logs.takeIf { it.isResumed && it.recyclerView.adapter?.itemCount == 1 } }
        repeat(50) { idleUntil { Unit }; Thread.sleep(20) }
        assertEquals(listOf("t1"), tripIds(logs))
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

        // The picker names the vehicles and has the listed one chosen
        model.refreshVehicles()
        val (items, chosen) = model.chooseVehicleEvent.value!!.peekContent()
        assertEquals(listOf("Toyota Corolla", "Volvo XC40"), items.map { it.getLabel() })
        assertEquals("Toyota Corolla", items.single { it.value == chosen }.getLabel())

        model.selectVehicle(items[1])
        assertEquals("Set Starting Odometer", idleUntil { model.thirdOptionLabel.value?.takeIf { model.selectedVehicle.value?.vehicleId == "v2" } })
    }

    private fun tripIds(logs: FragmentTripLogs) = (logs.recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items
        .filterIsInstance<za.co.elrebex.triplogbookandroid.models.DraraRex>().map { it.tripId }

    private fun <T> idleUntil(value: () -> T?): T {
        repeat(500) {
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
