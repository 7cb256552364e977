/*
 * Robolectric tests drive the process-wide trip trigger worker with the same work-data bundles its
 * receivers build, then poll the shared database for the rows it writes. setUp empties that
 * database, clears the worker's remembered location and seeds two Bluetooth-triggered vehicles,
 * each linked to one device address. Each test then feeds Bluetooth, significant-location or
 * geofence events, or calls the worker or the disconnect validator directly. The worker's effects
 * can land after handleWorkData returns, so await idles the main looper and re-checks a condition
 * for up to 30 seconds. Rows are seeded through insert, which pre-fills every NOT NULL column so a
 * test names only the columns it cares about.
 */
package za.co.elrebex.triplogbookandroid.background

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import validator.ValidatorListener
import workdata.WorkArg
import workdata.WorkDataBuilder
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothDeviceConnectionState
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.bluetooth.BluetoothTriggerEvent
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/** The rules automatic logging rests on: when a trigger starts or ends a trip, when a location becomes a waypoint, and the Bluetooth disconnect validator. */
@RunWith(RobolectricTestRunner::class)
class TripTriggerRulesTest {
    /**
     * The Robolectric application, the context for both the database and the worker singletons.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: ProjectDatabase

    @Before
    fun setUp() {
        // Grants fine and background location before any event runs, so code that checks these
        // permissions finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The workers are process-wide singletons holding the database, so it stays open and is emptied instead.
        db = ProjectDatabase.getDatabase(app)
        // Room refuses clearAllTables on the main thread, which the Robolectric test thread is;
        // join makes seeding wait until every table is empty.
        thread { db.clearAllTables() }.join()
        // The worker outlives each test, so a location kept from an earlier test would otherwise
        // be the starting point for this test's distances.
        BackgroundWorkerTripTrigger.getOrCreate(app).lastLocation = null
        // Both vehicles use the Bluetooth trigger, so a connect or disconnect of either linked
        // device counts as that vehicle's event.
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleTripTrigger" to "Bluetooth")
        insert("LocalVehicle", "vehicleId" to "v2", "vehicleTripTrigger" to "Bluetooth")
        // Each device is linked by connectedVehicleId, and its address is stored both as the
        // unique identifier and inside the JSON device data.
        insert("LocalVehicleConnectedDevice", "connectedVehicleId" to "v1", "connectedDeviceUniqueIdentifier" to "AA:AA:AA:AA:AA:01",
            "connectedDeviceTypeId" to "Bluetooth", "connectedDeviceData" to deviceData("AA:AA:AA:AA:AA:01"))
        insert("LocalVehicleConnectedDevice", "connectedVehicleId" to "v2", "connectedDeviceUniqueIdentifier" to "AA:AA:AA:AA:AA:02",
            "connectedDeviceTypeId" to "Bluetooth", "connectedDeviceData" to deviceData("AA:AA:AA:AA:AA:02"))
    }

    @Test
    fun startAndEndDecisions() {
        bluetooth("AA:AA:AA:AA:AA:01", true)
        await { count("LocalTripInProgress WHERE tripVehicleId = 'v1'") == 1 }

        // A second vehicle's connect while a trip is in progress starts no other trip.
        bluetooth("AA:AA:AA:AA:AA:02", true)
        // Another vehicle's disconnect does not end this vehicle's trip.
        bluetooth("AA:AA:AA:AA:AA:02", false)
        // A device not linked to a vehicle is no trigger.
        bluetooth("BB:BB:BB:BB:BB:BB", false)
        // Waits for canStopWorkAllDone before checking that nothing changed; without it the
        // assertions could run before the three events were handled.
        await { trigger().canStopWorkAllDone() }
        assertEquals(1, count("LocalTripInProgress WHERE tripVehicleId = 'v1'"))
        // An ended trip is written to LocalDraraRex, so zero rows here means no trip has ended
        // yet.
        assertEquals(0, count("LocalDraraRex"))

        // Only the disconnect of v1's own device ends the trip in progress.
        bluetooth("AA:AA:AA:AA:AA:01", false)
        await { count("LocalDraraRex WHERE tripVehicleId = 'v1'") == 1 }
    }

    @Test
    fun onlyALocationFarEnoughFromTheLastWaypointOrNotNegotiableBecomesAWaypoint() {
        bluetooth("AA:AA:AA:AA:AA:01", true)
        await { count("LocalTripInProgress") == 1 }
        val inserted = ArrayList<Boolean>()
        val trigger = trigger()

        // 0.005° of latitude is about 556 m, so the second fix is too close to become a waypoint;
        // the third, at the same spot, is kept only because it is not negotiable. The fourth is
        // 0.007°, about 778 m, from the third, so the required distance lies between these two.
        trigger.processTripTrigger(location(-33.9000, 18.4000), null, isNotNegotiable = true) { inserted.add(it) }
        trigger.processTripTrigger(location(-33.9050, 18.4000), null, isNotNegotiable = false) { inserted.add(it) } // about 556 m
        trigger.processTripTrigger(location(-33.9050, 18.4000), null, isNotNegotiable = true) { inserted.add(it) }
        trigger.processTripTrigger(location(-33.9120, 18.4000), null, isNotNegotiable = false) { inserted.add(it) } // about 778 m

        assertEquals(listOf(true, false, true, true), inserted)
        // One route row for each true returned: three.
        assertEquals(3, count("LocalTripInProgressRoute"))
    }

    @Test
    fun aSignificantLocationStartsATripOnlyOnceTheDeviceHasMovedFromWhereItWasLogged() {
        // Adds a vehicle triggered by Places and set as default for logging with no connection,
        // plus home and work places with 150 m radii.
        placesVehicleAndPlaces()
        // Parked at home: standing still with nothing logged before, then a few metres on.
        significantLocation(-33.9001, 18.4001, 0f)
        // About 33 m south and 18 m east of the first fix, still inside home's 150 m radius, and
        // with no speed.
        significantLocation(-33.9003, 18.4002, null)
        await { trigger().canStopWorkAllDone() }
        assertEquals(0, count("LocalTripInProgress"))

        // Two kilometres on: the trip starts at home, where the device was logged, and the first leg runs from there.
        significantLocation(-33.918, 18.40, 14f)
        // The fix 0.018° south of home is about 2,000 m away, enough to start the trip and write
        // its first route leg.
        await { count("LocalTripInProgressRoute") == 1 }
        assertEquals(1, count("LocalTripInProgress WHERE tripFromPlaceId = 'home'"))
        // The leg is measured from the first fix logged at home, 0.0179° away (about 1,990 m),
        // within the 20 m tolerance of 2,000.
        assertEquals(2000.0, text("SELECT locationDistanceFromPreviousLocationInMeters FROM LocalTripInProgressRoute")!!.toDouble(), 20.0)
    }

    @Test
    fun aTripBetweenTwoPlacesTakesTheRoutesTripTypeAndTheArrivalsTime() {
        placesVehicleAndPlaces()
        // Business (1) is inserted first, so reading Private back shows the type came from the
        // route, not from the first row.
        insert("LocalTripType", "tripTypeId" to 1, "tripTypeDescription" to "Business")
        insert("LocalTripType", "tripTypeId" to 2, "tripTypeDescription" to "Private")
        // The route joins home and work and gives trips between them type 2, Private.
        insert("LocalRouteAttributes", "routeId" to "homework", "routePlaceAId" to "home", "routePlaceBId" to "work", "routeDistanceInMeters" to 8500.0,
            "routeDefaultTripTypeId" to 2)
        // Arrival is two minutes before now; the departure fix is ten minutes earlier still.
        val arrival = System.currentTimeMillis() - 120_000
        // -33.9015 is about 167 m from home's centre, past its 150 m radius.
        geofence("home", "OUT", location(-33.9015, 18.40, arrival - 600_000))
        geofence("work", "IN", location(-33.9485, 18.47, arrival))
        await { count("LocalDraraRex") == 1 }
        // Type and time are joined into one string so one query checks both: the route's default
        // type and the arrival fix's time as the trip time.
        assertEquals("Private $arrival", text("SELECT tripTypeDescription || ' ' || tripDateTimeUTCLong FROM LocalDraraRex"))
    }

    @Test
    fun theDisconnectValidatorWaitsForAReconnectOfTheSameVehicleOnly() {
        val heard = ArrayList<String>()
        // The validator holds its listener weakly, as the worker that owns it holds it itself: the test keeps it reachable
        val listener = object : ValidatorListener {
            override fun onCounterChanged(secondsLeft: Int) { heard.add("counter $secondsLeft") }
            override fun onBluetoothTriggered(vehicleId: String, state: LibraryBluetoothDeviceConnectionState, deviceAddress: String) { heard.add("triggered $vehicleId") }
            override fun onBluetoothTriggerIgnored() { heard.add("ignored") }
        }
        val validator = BackgroundWorkerBTOutValidator(app, listener)
        validator.startValidation("test", "AA:AA:AA:AA:AA:01", "v1", LibraryBluetoothDeviceConnectionState.Disconnected)
        // After three seconds of main-looper time the countdown has reported 25 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(heard.contains("counter 25"))

        // A reconnect of another vehicle returns false and leaves the countdown running.
        assertFalse(validator.stopForReconnect("v2"))
        assertFalse(validator.isTimerStopped())
        // A reconnect of the vehicle under validation returns true and stops the timer.
        assertTrue(validator.stopForReconnect("v1"))
        assertTrue(validator.isTimerStopped())
        // The false-disconnect alert is inserted in the background
        await { count("LocalAutoLoggingError") == 1 }

        // Without a reconnect the disconnect holds once the device is not among the connected ones.
        validator.startValidation("test", "AA:AA:AA:AA:AA:01", "v1", LibraryBluetoothDeviceConnectionState.Disconnected)
        // Thirty seconds of looper time runs the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        // Either outcome passes: the test checks that the countdown reaches a decision, not which
        // one.
        await { heard.contains("triggered v1") || heard.contains("ignored") }
        // Keeps the weakly held listener reachable until every callback above has been heard.
        java.lang.ref.Reference.reachabilityFence(listener)
    }

    private fun trigger() = BackgroundWorkerTripTrigger.getOrCreate(app)

    /** A Bluetooth device's data as the vehicle's device pairing stores it. */
    private fun deviceData(address: String) = """{"bluetoothDeviceAddress":"$address","bluetoothDeviceName":"Car Kit"}"""

    /**
     * Builds the bundle a Bluetooth event carries: the relates-to value, device address and
     * connected flag. handleWorkData is called on the test thread, but its effects may arrive
     * later, hence the awaits.
     */
    private fun bluetooth(address: String, connected: Boolean) {
        val args = WorkDataBuilder()
            .add(WorkArg("keyTriggerRelatesTo", BluetoothTriggerEvent.valueRelatesTo, EnumArgType.String))
            .add(WorkArg(BluetoothTriggerEvent.keyDeviceIdentifier, address, EnumArgType.String))
            .add(WorkArg(BluetoothTriggerEvent.keyConnected, connected, EnumArgType.Boolean))
        trigger().handleWorkData(args.toData(), app)
    }

    private fun placesVehicleAndPlaces() {
        insert("LocalVehicle", "vehicleId" to "v3", "vehicleTripTrigger" to "Places", "vehicleIsDefaultForNoConnectionLogging" to 1)
        insert("LocalPlace", "placeId" to "home", "placeDescription" to "Home", "placeLatitude" to -33.90, "placeLongitude" to 18.40, "placeRadiusMeters" to 150)
        insert("LocalPlace", "placeId" to "work", "placeDescription" to "Work", "placeLatitude" to -33.95, "placeLongitude" to 18.47, "placeRadiusMeters" to 150)
    }

    /** A significant location change as the major location receiver hands it on; speed null when the fix has none. */
    private fun significantLocation(latitude: Double, longitude: Double, speed: Float?) {
        val fix = location(latitude, longitude, speed = speed)
        // A major-location update is keyed by valMLUpdate, with the fix serialized to JSON.
        trigger().handleWorkData(WorkDataBuilder().add(WorkArg("keyTriggerRelatesTo", "valMLUpdate", EnumArgType.String))
            .add(WorkArg("keyMLLocationInfo", fix.toJson(), EnumArgType.String)).toData(), app)
    }

    /** A place's geofence transition as the geofence receiver hands it on. */
    private fun geofence(placeId: String, transition: String, fix: LibraryLocationExtractedLocationInfo) {
        // Fence ids go as a JSON array holding the one place id, next to the transition and the
        // attached fix.
        trigger().handleWorkData(WorkDataBuilder().add(WorkArg("keyTriggerRelatesTo", "valGFTriggers", EnumArgType.String))
            .add(WorkArg("keyGFArrayFenceIds", "[\"$placeId\"]", EnumArgType.String)).add(WorkArg("keyGFTransition", transition, EnumArgType.String))
            .add(WorkArg("keyGFAttachedLocationInfo", fix.toJson(), EnumArgType.String)).toData(), app)
    }

    /**
     * Every fix claims 10 m accuracy; time defaults to now, and speed is set only when given, so
     * null leaves the fix without a speed.
     */
    private fun location(latitude: Double, longitude: Double, time: Long = System.currentTimeMillis(), speed: Float? = null) =
        LibraryLocationExtractedLocationInfo.fromLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            this.time = time
            speed?.let { this.speed = it }
        }, LocationManager.GPS_PROVIDER)

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each pass runs work posted to the main looper, then sleeps so background threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // After 30 seconds the condition is checked one last time, and the assertion fails with
        // "condition not met".
        assertTrue("condition not met", condition())
    }

    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        db.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    // TEXT columns get an empty string and every other type gets 0, so the row
                    // satisfies the constraints before the given values are applied.
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        // Values are stored as text; SQLite's column affinity turns numeric strings into numbers
        // in INTEGER and REAL columns. Given values overwrite the defaults.
        for ((column, value) in values) row.put(column, value.toString())
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    /**
     * The argument is a table name with an optional WHERE clause, placed after FROM.
     */
    private fun count(tableAndWhere: String) = text("SELECT COUNT(*) FROM $tableAndWhere")!!.toInt()

    /**
     * Returns the first column of the first row as text, or null when that value is SQL NULL.
     */
    private fun text(sql: String): String? =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); if (it.isNull(0)) null else it.getString(0) }
}
