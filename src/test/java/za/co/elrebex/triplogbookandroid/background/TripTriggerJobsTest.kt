package za.co.elrebex.triplogbookandroid.background

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PlayServicesStandIn
import za.co.elrebex.triplogbookandroid.activity.ActivityTransitionUpdateReceiver
import za.co.elrebex.triplogbookandroid.bluetooth.BroadcastReceiverBluetoothConnections
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.location.GeoFenceTriggeredReceiver
import za.co.elrebex.triplogbookandroid.location.MajorLocationUpdateReceiver

/**
 * Automatic logging through the receivers, services and workers as the manifest joins them:
 * trip start and end from an activity transition, a place's geofence, a vehicle's Bluetooth;
 * live tracking fixes to polyline points; and restart after boot (the registrations are made
 * with the Play services stand-in, stubs/playservices). The host's events are built the way Play
 * services and the platform build them.
 */
@RunWith(RobolectricTestRunner::class)
class TripTriggerJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: ProjectDatabase
    private val started = ArrayList<android.app.Service>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACTIVITY_RECOGNITION)
        // The workers are process-wide singletons holding the database, so it stays open and is emptied instead.
        db = ProjectDatabase.getDatabase(app)
        thread { db.clearAllTables() }.join()
        BackgroundWorkerTripTrigger.getOrCreate(app).lastLocation = null
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleCurrentOdometer" to 1000.0,
            "vehicleTripTrigger" to "Places", "vehicleIsDefaultForNoConnectionLogging" to 1)
        insert("LocalPlace", "placeId" to "home", "placeDescription" to "Home", "placeLatitude" to -33.90, "placeLongitude" to 18.40, "placeRadiusMeters" to 150)
        insert("LocalPlace", "placeId" to "work", "placeDescription" to "Work", "placeLatitude" to -33.95, "placeLongitude" to 18.47, "placeRadiusMeters" to 150)
    }

    /** Each trigger's service stops on the main thread once its work is done: within its test, not in the next one's start. */
    @After
    fun servicesStopped() = started.forEach { service -> await { shadowOf(service).isStoppedBySelf } }

    @Test
    fun inVehicleTransitionStartsATripAndTheExitLogsIt() {
        // The transitions carry no location: the trip starts and ends where the device was last logged.
        val now = System.currentTimeMillis()
        lastLocationLogged(-33.9001, 18.4001, now - 600_000)
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        await { count("LocalTripInProgress WHERE tripVehicleId = 'v1' AND tripFromPlaceId = 'home'") == 1 }

        lastLocationLogged(-33.9499, 18.4699, now)
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        await { count("LocalDraraRex WHERE tripVehicleId = 'v1' AND tripTravelFromPlaceId = 'home' AND tripTravelToPlaceId = 'work'") == 1 }
        assertEquals("8.5", text("SELECT ROUND(tripODOClosing - tripODOOpening, 1) FROM LocalDraraRex"))
        await { count("LocalTripInProgress") == 0 } // cleared after the trip is logged
    }

    @Test
    fun leavingAPlaceStartsATripAndArrivingAtAnotherLogsItBetweenThem() {
        insert("LocalDraraRex", "tripId" to "before", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to System.currentTimeMillis() - 86_400_000,
            "tripODOOpening" to 1200.0, "tripODOClosing" to 1234.5, "draraRexType" to "AutoLogged")
        // The fences are crossed at their edges, a significant location change comes on the way.
        geofence(Geofence.GEOFENCE_TRANSITION_EXIT, "home", -33.9015, 18.40)
        await { count("LocalTripInProgress WHERE tripFromPlaceId = 'home'") == 1 && count("LocalTripInProgressRoute") == 1 }
        significantLocation(-33.925, 18.435)
        await { count("LocalTripInProgressRoute") == 2 }

        geofence(Geofence.GEOFENCE_TRANSITION_ENTER, "work", -33.9485, 18.47)
        await { count("LocalDraraRex WHERE tripTravelFromPlaceId = 'home' AND tripTravelToPlaceId = 'work'") == 1 }
        // From home's centre by the three fixes: 0.17 + 4.16 + 4.16 km, on from the vehicle's last trip.
        assertEquals("8.5 1234.5 1243.0", text("SELECT ROUND(tripODOClosing - tripODOOpening, 1) || ' ' || tripODOOpening || ' ' || tripODOClosing FROM LocalDraraRex WHERE tripTravelToPlaceId = 'work'"))
        await { count("LocalTripInProgress") == 0 } // cleared after the trip is logged
    }

    @Test
    fun aSignificantLocationStartsTheTripWhereAndWhenTheVehicleLastStood() {
        // An earlier trip ended at work; the next left from there and ended at an address that is no place
        insert("LocalTripPossibleFrom", "fromPlaceId" to "work", "fromDateUTCLong" to System.currentTimeMillis() - 7_200_000)
        val stood = System.currentTimeMillis() - 600_000
        lastLocationLogged(-33.9499, 18.4699, stood - 600_000)
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        await { count("LocalTripInProgress WHERE tripFromPlaceId = 'work'") == 1 }
        lastLocationLogged(-33.93, 18.43, stood)
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        await { count("LocalDraraRex") == 1 && count("LocalTripInProgress") == 0 }

        // Driven on from there: the trip starts at that address at that time, the first leg included (2.77 km)
        significantLocation(-33.93, 18.46)
        await { count("LocalTripInProgress WHERE tripStartDateTimeUTCLong = $stood") == 1 && count("LocalTripInProgressRoute") == 1 }
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        await { count("LocalDraraRex WHERE tripStartDateTimeUTCLong = $stood") == 1 }
        assertEquals("2.8", text("SELECT ROUND(tripODOClosing - tripODOOpening, 1) FROM LocalDraraRex WHERE tripStartDateTimeUTCLong = $stood"))
        // Each exit is counted in the conduct that the receiver records
        await { text("SELECT conductCount FROM LocalConduct WHERE conductKey = 'activitytransitionvehicleout'") == "2" }
    }

    @Test
    fun connectingToAVehiclesBluetoothStartsItsTrip() {
        insert("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "CA 2", "vehicleTripTrigger" to "Bluetooth")
        insert("LocalVehicleConnectedDevice", "connectedVehicleId" to "v2", "connectedDeviceName" to "Car Kit",
            "connectedDeviceTypeId" to "Bluetooth", "connectedDeviceUniqueIdentifier" to "00:11:22:33:44:55",
            "connectedDeviceData" to """{"bluetoothDeviceAddress":"00:11:22:33:44:55","bluetoothDeviceName":"Car Kit"}""")
        val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")

        BroadcastReceiverBluetoothConnections().onReceive(app, Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        runStartedService()

        await { count("LocalTripInProgress WHERE tripVehicleId = 'v2'") == 1 }
    }

    @Test
    fun liveTrackingFixesBecomePolylinePointsWhenAccurateAndApart() {
        insert("LocalTripInProgress", "tripInProgressId" to "tip", "tripVehicleId" to "v1", "tripStartedBy" to "PlaceOUT",
            "tripStartDateTimeUTCLong" to System.currentTimeMillis(), "tripIsLiveTracked" to 1, "draraRexType" to "AutoLogged")
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(BackgroundTriggerTripTrackForegroundService::class.java).create().startCommand(0, 1)
        await { BackgroundTriggerTripTrackForegroundService.isTrackingActive() }
        // The worker asks for the fixes on its own thread after the service starts
        await { locationManager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }

        val now = System.currentTimeMillis()
        locationManager.simulateLocation(fix(-33.9000, 18.4000, 8f, now))
        locationManager.simulateLocation(fix(-33.9010, 18.4000, 8f, now + 5_000))   // about 111 m on: a point
        locationManager.simulateLocation(fix(-33.9010, 18.4000, 60f, now + 10_000)) // too inaccurate: none
        locationManager.simulateLocation(fix(-33.9010, 18.40001, 8f, now + 15_000)) // under 1.5 m on: none
        await { count("LocalTripInProgressLiveTrack") == 2 }
        locationManager.simulateLocation(fix(-33.9100, 18.4000, 8f, now + 20_000)) // 1 km on
        await { count("LocalTripInProgressLiveTrack") == 3 }

        // The trip ends at the last fix, its distance and path those tracked.
        activityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        await { count("LocalDraraRex WHERE tripVehicleId = 'v1'") == 1 }
        assertEquals("1.1", text("SELECT ROUND(tripODOClosing - tripODOOpening, 1) FROM LocalDraraRex"))
        assertEquals("-33.91", text("SELECT locationLatitude FROM LocalDraraRexRouteWaypoint ORDER BY locationDateTimeUTCLong DESC"))
        assertEquals(3, count("LocalDraraRexRouteWaypointPolyline"))
    }

    @Test
    fun bootCompletedMakesTheRegistrationsAgain() {
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = AppStartSupport.nextAppService(app)
        assertEquals(BackgroundTriggerBootForegroundService::class.java.name, started.component!!.className)

        Robolectric.buildService(BackgroundTriggerBootForegroundService::class.java, started).create().startCommand(0, 1)
        // Made with Play services (its stand-in), each for the receiver that the manifest declares.
        val playServices = PlayServicesStandIn.host()
        await { playServices.locationRequest(MajorLocationUpdateReceiver::class.java) != null }
        await { playServices.geofences(GeoFenceTriggeredReceiver::class.java).map { it.latitude to it.longitude }.containsAll(listOf(-33.90 to 18.40, -33.95 to 18.47)) }
        await { playServices.transitions(ActivityTransitionUpdateReceiver::class.java).any { it.activityType == DetectedActivity.IN_VEHICLE } }
    }

    /** The device's last location as the app logs it: the table keeps the one row. */
    private fun lastLocationLogged(latitude: Double, longitude: Double, time: Long) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM LocalLastLocationLog")
        insert("LocalLastLocationLog", "lastLocationDateTimeUTCLong" to time, "lastLocationLatitude" to latitude, "lastLocationLongitude" to longitude,
            "lastLocationLogDateTimeUTCLong" to time)
    }

    /** A significant location change as Play services hands it to the receiver of the major location updates. */
    private fun significantLocation(latitude: Double, longitude: Double) {
        val intent = Intent(app, MajorLocationUpdateReceiver::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(listOf(fix(latitude, longitude, 10f, System.currentTimeMillis()))), intent,
            "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")
        MajorLocationUpdateReceiver().onReceive(app, intent)
        runStartedService()
    }

    private fun activityTransition(type: Int) {
        val result = ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, type, SystemClock.elapsedRealtimeNanos())))
        val intent = Intent(app, ActivityTransitionUpdateReceiver::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(result, intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        ActivityTransitionUpdateReceiver().onReceive(app, intent)
        runStartedService()
    }

    /** A geofence event as Play services puts it into the receiver's PendingIntent. */
    private fun geofence(transition: Int, placeId: String, latitude: Double, longitude: Double) {
        val fence = Geofence.Builder().setRequestId(placeId).setCircularRegion(latitude, longitude, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val fences = arrayListOf(parcel.marshall())
        parcel.recycle()
        val intent = Intent(app, GeoFenceTriggeredReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
            .putExtra("com.google.android.location.intent.extra.triggering_location", fix(latitude, longitude, 10f, System.currentTimeMillis()))
        GeoFenceTriggeredReceiver().onReceive(app, intent)
        runStartedService()
    }

    /** Runs the foreground service the receiver started, as the system would. */
    private fun runStartedService() = started.add(AppStartSupport.runStartedService(app))

    private fun fix(latitude: Double, longitude: Double, accuracy: Float, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        this.accuracy = accuracy
        this.time = time
        // The platform passes on a fix only a request's interval after the last one, by this clock
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + (time - System.currentTimeMillis()) * 1_000_000
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met", condition())
    }

    /** A row with every NOT NULL column filled (0 or empty text) and the given values. */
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
        for ((column, value) in values) {
            when (value) {
                is Double -> row.put(column, value)
                is Int -> row.put(column, value)
                is Long -> row.put(column, value)
                else -> row.put(column, value.toString())
            }
        }
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    private fun count(tableAndWhere: String) = text("SELECT COUNT(*) FROM $tableAndWhere")!!.toInt()

    private fun text(sql: String): String? =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); if (it.isNull(0)) null else it.getString(0) }
}
