/*
 * Tests run under Robolectric against the app's own Room database, taken from ProjectDatabase's
 * shared instance, and check the trip rules: distance and speed conversion, how DraraRexHelperTrip
 * links odometers to distance and what validate returns, the trip-in-progress view model's speed
 * figures, the mapper's live-tracked flag, a route's default reason and the sort order of route
 * points. Tests seed rows with insert, which first fills every NOT NULL column so that partial
 * rows are accepted. JUnit makes a new instance for each test, so each test opens the database
 * once, and closeDatabase releases it and clears the shared instance.
 */
package za.co.elrebex.triplogbookandroid.utils

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.mapper.TripInProgressMapper
import app.model2.TripInProgress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDraraRexHelperTrip
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel

/** The rules trips rest on: distances in the user's metric, odometers kept in step, a trip's own rules, progress of a trip in progress. */
@RunWith(RobolectricTestRunner::class)
class DraraRexTripRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = ProjectDatabase.getDatabase(app)

    @After
    fun closeDatabase() {
        db.close()
        // With the shared instance cleared, the next test's getDatabase builds a new database
        // object instead of handing back this closed one.
        ProjectDatabase.setInstance(null)
    }

    @Test
    fun distancesAndSpeedsConvertBetweenMetersAndTheChosenMetric() {
        // 1609.344 m is one mile, so "MI" gives exactly 1.0; "KM" turns 2500 m into 2.5.
        assertEquals(1.0, DraraRexHelperDistance.convertMetersToMetric(1609.344, "MI"), 1e-9)
        assertEquals(2.5, DraraRexHelperDistance.convertMetersToMetric(2500.0, "KM"), 1e-9)
        assertEquals(3218.688, DraraRexHelperDistance.convertMetricToMeters(2.0, "MI"), 1e-9)
        // 10 m/s is 36 km/h and about 22.37 mph, and the string shows a whole number, so it reads
        // 22.
        assertEquals("36 km/h", DraraRexHelperDistance.metricPerHourFor(10f, "KM").metricPerHourString)
        assertEquals("22 mph", DraraRexHelperDistance.metricPerHourFor(10f, "MI").metricPerHourString)
    }

    @Test
    fun odometersAndDistanceStayInStepAndTheTripsRulesGiveTheirMessages() {
        // Once setVehicle is called, the helper uses this current odometer of 1000 as the trip's
        // opening odometer.
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "Toyota", "vehicleModel" to "Corolla", "vehicleCurrentOdometer" to 1000.0)
        insert("LocalDraraRex", "tripId" to "earlier", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_000_000_000L,
            "tripTypeId" to 1, "tripODOOpening" to 950.0, "tripODOClosing" to 1000.0)
        val trip = DraraRexHelperTrip(app, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        trip.setVehicle(RepositoryDraraRexHelperTrip(db, app).getVehicle("v1"))
        assertEquals(1000.0, trip.getOpeningOdometerOf().getValueDouble(), 1e-9)

        // A typed distance gives the closing odometer, a typed closing odometer gives the distance
        trip.setTripDistance("12.5")
        // The opening odometer 1000 plus the typed distance 12.5 gives 1012.5.
        assertEquals(1012.5, trip.getClosingOdometerOf().getValueDouble(), 1e-9)
        trip.setClosingOdometer("1030")
        // The closing odometer 1030 minus the opening 1000 gives 30.
        assertEquals(30.0, trip.getTripDistanceOf().getValueDouble(), 1e-9)

        assertEquals("The Trip Type field is required.", trip.validate())
        trip.tripType = TripType(1, "Business")
        trip.setClosingOdometer("990")
        // 990 is below the opening odometer of 1000.
        assertEquals("The Closing Odometer can't be less than the Opening Odometer.", trip.validate())
        trip.setClosingOdometer("1030")
        trip.tripDateTimeUTCLong = 1_700_000_000_000L
        // Same vehicle and same millisecond as the seeded "earlier" row. The message names the
        // vehicle by make and model.
        assertEquals("Toyota Corolla already has a trip at this date and time.", trip.validate())
        // 600_000 ms (ten minutes) later there is no longer a clash.
        trip.tripDateTimeUTCLong = 1_700_000_600_000L
        assertNull(trip.validate())
    }

    @Test
    fun aTripInProgressShowsTheDistanceOfItsFixesAndTheSpeedOfTheLastOne() {
        val model = FragmentTripInProgressViewModel(app)
        // The sixth value of the three fixes runs 0, 8, then 10. Only the last one, 10 m/s, gives
        // the 36 km/h checked below.
        model.onLiveTrack(listOf(
            LocalTripInProgressLiveTrack(1L, -33.9, 18.4, 0.0, 5, 0.0, null),
            LocalTripInProgressLiveTrack(2L, -33.91, 18.4, 500.0, 5, 8.0, null),
            LocalTripInProgressLiveTrack(3L, -33.92, 18.4, 700.0, 5, 10.0, null)
        ))
        // The view model's values can be read only after the work queued on the main looper has
        // run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("36 km/h", model.activityNote.value.toString())
        // The indicator holds the last fix's speed as a number in km/h: 10 m/s × 3.6 = 36.0.
        assertEquals(36.0, model.lastSpeedIndicator.value!!, 1e-9)
        assertEquals(true, model.meetsBasicSpeed.value)
        // 65 minutes in milliseconds prints as 1 hour and zero-padded minutes.
        assertEquals("1h 05m", FragmentTripInProgressViewModel.formatDuration(65 * 60_000L))
    }

    /**
     * Rows are written straight to SQLite, so tests can seed tables without building entity
     * objects.
     */
    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        db.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    // TEXT columns get "" and every other NOT NULL column gets 0, so a row that
                    // names only a few columns still meets the NOT NULL constraints.
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        // Given values replace those defaults and are stored as strings. SQLite's column affinity
        // turns numeric strings back into numbers in numeric columns.
        for ((column, value) in values) row.put(column, value.toString())
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    /** A trip in progress that is live tracked stays live tracked once stored. */
    @Test
    fun aLiveTrackedTripInProgressIsStoredAsLiveTracked() {
        val trip = TripInProgress("trip", 0L, "user", null, 1000.0, null, null, null, null, null, null,
            ProjectConstants.EnumTripInProgressStartedBy.Manual, true, ProjectConstants.EnumDraraRexType.Unknown, null, null, null, null, false)
        assertTrue(TripInProgressMapper.toLocal(trip).tripIsLiveTracked)
    }

    /** A trip between two places of a route gets the route's default reason. */
    @Test
    fun aTripBetweenTheTwoPlacesOfARouteGetsItsDefaultReason() {
        val home = Place(-33.92, 18.42, "Home")
        val office = Place(-33.93, 18.47, "Office")
        // routeIdFor gives the route's id and its two place ids. The trip below runs office to
        // home, the other way from these arguments, and must still find the route.
        val route = ProjectConstants.routeIdFor(home.placeId, office.placeId)
        insert("LocalTripReason", "tripReasonId" to "r1", "tripReasonDescription" to "Client visit")
        insert("LocalRouteAttributes", "routeId" to route.toId(), "routePlaceAId" to route.placeAId, "routePlaceBId" to route.placeBId,
            "routeDefaultTripReasonId" to "r1")
        val trip = DraraRexHelperTrip(app, ProjectConstants.EnumDraraRexHelperMode.ManualDraraRexAddEdit, null)
        trip.fromPlace = office
        trip.toPlace = home
        // The route's routeDefaultTripReasonId "r1" must resolve to the seeded LocalTripReason
        // row, so the reason's description is set.
        trip.applyRouteDefaults()
        assertEquals("Client visit", trip.tripReason?.tripReasonDescription)
    }

    /** The points of a trip in progress sort by the time each was logged. */
    @Test
    fun thePointsOfATripInProgressSortByTheTimeEachWasLogged() {
        fun point(id: String, logged: Long) = TripInProgressRoute(id, logged, logged - 100L, -33.9, 18.4, 5, 0.0, null, null, null)
        // The points are given out of order (c, a, b). sorted() uses TripInProgressRoute's natural
        // order, which must follow the logged times 1000 < 2000 < 3000.
        val points = listOf(point("c", 3_000L), point("a", 1_000L), point("b", 2_000L))
        assertEquals(listOf("a", "b", "c"), points.sorted().map { it.routeWaypointId })
    }
}
