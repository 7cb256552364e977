/*
 * Tests run under Robolectric against the app's Room database. They seed LocalDraraRex trips with
 * trip and insert, then check three things: the trip-log filter's date range and fuel/maintenance
 * options through RepositoryDraraRex's count, the business/private split in
 * FragmentTripSummaryViewModel, and how FragmentTripLogsViewModel stores a starting odometer.
 * Asynchronous results are read through awaitValue, which idles the main looper while it polls.
 * closeDatabase releases the database and clears the shared instance after each test.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import app.model2.FuelMaintenanceFilterOption
import app.model2.TripSummary
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRex
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered

/** The rules the trip logbook rests on: date-range and fuel filters, the summary split, the odometer. */
@RunWith(RobolectricTestRunner::class)
class TripLogsRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = ProjectDatabase.getDatabase(app)
    /**
     * One day in milliseconds: 86_400_000.
     */
    private val day = 24L * 60 * 60 * 1000

    @After
    fun closeDatabase() {
        db.close()
        ProjectDatabase.setInstance(null)
    }

    private fun trip(id: String, vehicleId: String, utc: Long, type: Int, open: Double, close: Double, fuel: Double = 0.0, repairs: Double = 0.0) =
        insert("LocalDraraRex", "tripId" to id, "tripVehicleId" to vehicleId, "tripDateTimeUTCLong" to utc, "tripTypeId" to type,
            "tripODOOpening" to open, "tripODOClosing" to close, "tripFuelAmount" to fuel, "tripRepairMaintenanceAmount" to repairs)

    @Test
    fun theDateRangeCoversWholeDaysAndTheFuelOptionsNarrowTheList() {
        val filterModel = FragmentTripLogsSearchFilterViewModel(app)
        filterModel.initWithArguments(TripLogsFiltered("v1", null, null, null, null, null, null, null), "Corolla")
        filterModel.onDateSet(FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate.From, 2024, 2, 10)
        filterModel.onDateSet(FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate.To, 2024, 2, 11)
        val range = filterModel.buildFilter()
        val from = range.filterDateFrom!!
        // From is taken at the start of its day and To at the end of its day, so two days give 2 ×
        // day − 1 ms.
        assertEquals(2 * day - 1, range.filterDateTo!! - from)

        // A "to" date before the "from" date moves up to it
        filterModel.onDateSet(FragmentTripLogsSearchFilterViewModel.EnumInputFieldForDate.From, 2024, 2, 12)
        // Moving From to the 12th, past To's 11th, pulls To up to the end of From's own day.
        assertEquals(filterModel.buildFilter().filterDateFrom!! + day - 1, filterModel.buildFilter().filterDateTo)

        // from is still the first range's start. Trips sit at its first and last millisecond, one
        // just after, and one on another vehicle.
        trip("first-moment", "v1", from, 1, 0.0, 10.0, fuel = 300.0)
        trip("last-moment", "v1", from + 2 * day - 1, 1, 10.0, 20.0, repairs = 90.0)
        trip("day-after", "v1", from + 2 * day, 1, 20.0, 30.0, fuel = 50.0, repairs = 40.0)
        trip("other-vehicle", "v2", from, 1, 0.0, 5.0)
        val repository = RepositoryDraraRex(db, app)
        fun count(filter: TripLogsFiltered) = runBlocking(kotlinx.coroutines.Dispatchers.IO) { repository.countVehicleTripsAsync(this, filter).await() }
        // Only first-moment and last-moment are both for v1 and inside the range.
        assertEquals(2, count(range))

        val options = FuelMaintenanceFilterOption.factory
        // This filter names only the vehicle and the option, so all three v1 trips are candidates.
        fun withFuel(option: FuelMaintenanceFilterOption) = count(TripLogsFiltered("v1", null, null, null, null, null, null, option.queryValue))
        assertEquals(3, withFuel(options.createAllFuelAndMaintenanceOption()))
        // Fuel only matches first-moment, maintenance only matches last-moment, and both matches
        // day-after.
        assertEquals(1, withFuel(options.createFuelOnlyFilterOption()))
        assertEquals(1, withFuel(options.createMaintenanceOnlyFilterOption()))
        assertEquals(1, withFuel(options.createFuelAndMaintenanceFilterOption()))
        assertEquals(3, withFuel(options.createFuelOrMaintenanceFilterOption()))
        assertEquals(0, withFuel(options.createNeitherFuelNorMaintenanceFilterOption()))
    }

    @Test
    fun theSummarySplitsBusinessAndPrivateAndLeavesTheRestUnaccounted() {
        // Type 1 trips add to business (50 + 20) and type 2 to private (30). The 1080→1100 gap is
        // covered by neither.
        trip("b1", "v1", 1_000 * day, 1, 1000.0, 1050.0)
        trip("p1", "v1", 1_001 * day, 2, 1050.0, 1080.0)
        trip("b2", "v1", 1_002 * day, 1, 1100.0, 1120.0)
        // Day 990 is 1972-09-17 and day 1000 is 1972-09-27. The From date below must fall between
        // them to leave this trip out.
        trip("before-range", "v1", 990 * day, 1, 900.0, 1000.0)
        val model = FragmentTripSummaryViewModel(app)
        // An observer keeps the LiveData active so the summary gets delivered.
        model.tripSummaryLive.observeForever { }
        model.loadTripSummary("v1", "Corolla", null as Uri?)
        model.onDateSelected(FragmentTripSummaryViewModel.EnumInputFieldForDate.From, 1972, 8, 22)
        // The summary is worked out off the main thread: a new filter is taken without waiting for it
        assertNull(model.tripSummaryLive.value)

        // Waits for the summary that counts two business trips, which skips any earlier value that
        // does not.
        val summary = awaitValue(model.tripSummaryLive) { it?.takeIf { s -> s.totalTripsBusiness == 2 } }
        assertEquals(70.0, summary.totalMileageBusiness, 0.001)
        assertEquals(30.0, summary.totalMileagePrivate, 0.001)
        // The opening of the first trip in range and the closing of the last: 1000 and 1120.
        assertEquals(1000.0, summary.firstTripOdoOpen!!, 0.001)
        assertEquals(1120.0, summary.lastTripOdoClose!!, 0.001)
        // 1120 - 1000 - (70 + 30): the gap between 1080 and 1100
        assertEquals(true, model.notes.value!!.startsWith("20"))
    }

    @Test
    fun theStartingOdometerIsRoundedAndANegativeOneIsRefused() {
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleCurrentOdometer" to 0.0)
        val model = FragmentTripLogsViewModel(app)
        model.start("v1")
        // The vehicle must be loaded before odometer changes apply to it.
        awaitValue(model.selectedVehicle) { it }

        model.setStartingOdometer(-5.0)
        model.setStartingOdometer(null)
        shadowOf(Looper.getMainLooper()).idle()
        // Neither −5 nor null changed the stored 0.0.
        assertEquals(0.0, text("SELECT vehicleCurrentOdometer FROM LocalVehicle")!!.toDouble(), 0.0)

        model.setStartingOdometer(12345.67)
        // 12345.67 is stored rounded to one decimal, 12345.7. The wait ends on the database value,
        // not the message.
        awaitValue(model.messageLive) { text("SELECT vehicleCurrentOdometer FROM LocalVehicle").takeIf { o -> o == "12345.7" } }
        assertNull(model.alignOdometerEvent.value)
    }

    /**
     * Keeps the LiveData observed, then tries pick up to 500 times, 10 ms apart, idling the main
     * looper each time. It returns the first non-null result or fails after about 5 s.
     */
    private fun <T, R> awaitValue(live: LiveData<T>, pick: (T?) -> R?): R {
        live.observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            pick(live.value)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No value")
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
        // Doubles keep their numeric type, and everything else is stored as a string.
        for ((column, value) in values) if (value is Double) row.put(column, value) else row.put(column, value.toString())
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    /**
     * Reads the first column of the first row, returning null for SQL NULL.
     */
    private fun text(sql: String): String? =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); if (it.isNull(0)) null else it.getString(0) }
}
