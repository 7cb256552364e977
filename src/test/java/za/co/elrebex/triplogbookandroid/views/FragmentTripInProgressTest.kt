package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowView
import standin.MapsStandIn
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.background.BackgroundTriggerTripTrackForegroundService
import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase

/**
 * A trip started by hand from the logbook shows its distance, duration and speed, each beside its
 * name, as location fixes arrive; its odometer is aligned from the logbook while it goes on; ended from
 * its screen's menu, it goes back to the logbook, whose trip add/edit screen logs it with its tracked path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FragmentTripInProgressTest {

    private val support = TripScreensTestSupport()
    private val locations = support.context.getSystemService(LocationManager::class.java)

    @Before
    fun signIn() {
        support.signInWithFullAccessAndAVehicle()
        shadowOf(support.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The trip's map pulses a halo around its position for ever: view animations step only as views are
        // drawn (here never), not on frames of their own that would keep idling from ending
        ShadowView.setUseRealViewAnimations(true)
    }

    @After
    fun stop() {
        ShadowView.setUseRealViewAnimations(false)
        support.stop()
    }

    @Test
    fun aTripStartedByHandShowsItsProgressAndIsLoggedWhenItEnds() {
        val main = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = support.idleUntil {
            support.shownFragments(main).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.findViewModel()?.selectedVehicle?.value != null }
        }
        support.tapMenu(logs, "Start A Trip Manually")
        val started = support.idleUntil { shadowOf(main).nextStartedActivityForResult }
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, started.intent).setup().get()
        val shown = support.idleUntil { support.shownFragments(screen).filterIsInstance<FragmentTripInProgress>().firstOrNull() }.requireView()

        // The first fix places the start; the trip in progress is live tracked from then on
        support.idleUntil { shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        fix(-33.9000, 18.4000, 0f)
        val startFix = fixTime
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalTripInProgress").takeIf { it == 1 } }
        // The screen starts live tracking after the row is stored: its service is run as the system would
        val tracking = support.idleUntil {
            generateSequence { shadowOf(support.context).nextStartedService }.firstOrNull { it.component?.className == BackgroundTriggerTripTrackForegroundService::class.java.name }
        }
        Robolectric.buildService(BackgroundTriggerTripTrackForegroundService::class.java, tracking).create().startCommand(0, 1)
        // Its worker asks for the fixes on its own thread (the screen's one fix request has ended)
        support.idleUntil { shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        fix(-33.9045, 18.4000, 12f)
        fix(-33.9090, 18.4000, 12f)
        // The worker takes the fixes one by one: the screen reaches the whole kilometre after the second, shown beside its name
        support.idleUntil { figure(shown, "Distance")?.takeIf { it.startsWith("0.9") || it.startsWith("1.0") } }
        // By hand: 2 x 499.1 m in the 4 minutes from the start fix to the last is 15 km/h
        support.idleUntil { text(shown, "Average 15 km/h") }
        assertEquals("0h 04m", figure(shown, "Duration"))
        assertTrue(figure(shown, "Speed")!!.endsWith("km/h"))
        // Its map marks where the trip is now, the camera following it (a little ahead)
        val map = support.idleUntil { screen.getMapFragment()?.theMap }
        support.idleUntil { MapsStandIn.drawnOn(map).markers().singleOrNull { it.position == LatLng(-33.9090, 18.4000) } }
        // Its marker's picture was drawn: nothing failed to make it
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("Clustering").map { it.msg })
        assertEquals(-33.9090, map.cameraPosition.target.latitude, 0.005)

        // Closed from its menu, the screen leaves the trip going on; the logbook's menu is in trip in progress mode
        tapScreenMenu(screen, "Close")
        support.idleUntil { screen.isFinishing.takeIf { it } }
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        val model = logs.findViewModel()!!
        support.idleUntil { model.firstOptionLabel.value?.takeIf { it == "End Trip In Progress" } }

        // Aligning: a reading under the dialog's minimum leaves SAVE disabled; the vehicle's odometer takes the rest of the distance off the reading
        assertEquals(false, alignOdometer(logs, "0.5"))
        assertEquals(1, support.count("SELECT COUNT(*) FROM LocalVehicle WHERE vehicleCurrentOdometer = 1000"))
        alignOdometer(logs, "1003.0")
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalVehicle WHERE vehicleCurrentOdometer = 1002").takeIf { it == 1 } }

        // Opened again from the logbook, the trip ends from its screen's menu, which asks the logbook to log the trip
        support.tapMenu(logs, "Update My Location")
        val reopened = support.idleUntil { shadowOf(main).nextStartedActivityForResult }
        val endScreen = Robolectric.buildActivity(ActivityFullScreen::class.java, reopened.intent).setup().get()
        support.idleUntil { support.shownFragments(endScreen).filterIsInstance<FragmentTripInProgress>().firstOrNull()?.view?.let { text(it, "LIVE Tracking") } }
        tapScreenMenu(endScreen, "End Trip")
        support.idleUntil { endScreen.isFinishing.takeIf { it } }
        shadowOf(main).receiveResult(reopened.intent, Activity.RESULT_OK, shadowOf(endScreen).resultIntent)

        val addEdit = support.idleUntil {
            support.shownFragments(main).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.draraRexAddEditViewModel?.isLoaded() == true && it.isResumed }
        }
        support.chooseTripType(addEdit.requireView(), "Business")
        addEdit.requireView().findAll<FloatingActionButton>().first { it.isShown }.performClick()
        // Logged from the aligned reading: it opens where the aligned odometer less its kilometre stood
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripODOOpening = 1002 AND tripODOClosing = 1003").takeIf { it == 1 } }
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalTripInProgress").takeIf { it == 0 } }
        // Its route keeps the start fix and ends at the last fix, the path tracked between them kept with that leg
        assertEquals(1, support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripRouteNumberOfWaypoints = 2 AND tripStartDateTimeUTCLong = $startFix"))
        assertEquals(2, support.count("SELECT COUNT(*) FROM LocalDraraRexRouteWaypoint"))
        assertEquals(1, support.count("SELECT COUNT(*) FROM LocalDraraRexRouteWaypointPolyline WHERE locationLatitude = -33.9045"))
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalVehicle WHERE vehicleCurrentOdometer = 1003").takeIf { it == 1 } }
        // The logbook's menu leaves trip in progress mode
        support.idleUntil { model.firstOptionLabel.value?.takeIf { it == "Manual Trip Entry" } }
    }

    @Test
    fun pausingLiveTrackingStopsItsService() {
        val main = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = support.idleUntil {
            support.shownFragments(main).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.findViewModel()?.selectedVehicle?.value != null }
        }
        support.tapMenu(logs, "Start A Trip Manually")
        val started = support.idleUntil { shadowOf(main).nextStartedActivityForResult }
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, started.intent).setup().get()
        val shown = support.idleUntil { support.shownFragments(screen).filterIsInstance<FragmentTripInProgress>().firstOrNull() }.requireView()
        support.idleUntil { shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        fix(-33.9000, 18.4000, 0f)
        support.idleUntil { text(shown, "LIVE Tracking") }
        val tracking = BackgroundTriggerTripTrackForegroundService::class.java.name

        // Paused from its menu while the app is in front, the trip goes on optimised and its live tracking service stops
        tapScreenMenu(screen, "Pause or Resume LIVE Tracking")
        support.idleUntil { text(shown, "OPTIMISED Tracking") }
        support.idleUntil { generateSequence { shadowOf(support.context).nextStoppedService }.firstOrNull { it.component?.className == tracking } }
    }

    /** The screen's menu button, on screen with a size, then the entry of the opened menu that reads [label]. */
    private fun tapScreenMenu(screen: ActivityFullScreen, label: String) {
        val button = screen.findViewById<View>(R.id.fabBase)
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val window = screen.window.decorView
        assertTrue("the menu button is at ${at.toList()}", button.isShown && button.width > 0 && at[0] + button.width <= window.width && at[1] + button.height <= window.height)
        button.performClick()
        val menu = window.findAll<LibraryFabPopupBase>().single()
        support.idleUntil { menu.findAll<TextView>().firstOrNull { it.isShown && it.width > 0 && it.text.toString() == label } }.performClick()
    }

    /** Align Odometer from the logbook's menu: the reading typed, then SAVE tapped where it is enabled, else CANCEL; whether SAVE was enabled. */
    private fun alignOdometer(logs: FragmentTripLogs, reading: String): Boolean {
        support.tapMenu(logs, "Align Odometer")
        val dialog = support.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.odometer) != null } }
        dialog.findViewById<EditText>(R.id.odometer).setText(reading)
        val save = dialog.findViewById<Button>(R.id.buttonTopRight)
        (if (save.isEnabled) save else dialog.findViewById<Button>(R.id.buttonTopLeft)).performClick()
        support.idle()
        return save.isEnabled
    }

    /** The fixes' time, two minutes apart: ahead of the app's clock, which barely moves in a test */
    private var fixTime = System.currentTimeMillis()

    private fun fix(latitude: Double, longitude: Double, speed: Float) {
        SystemClock.sleep(5_000)
        fixTime += 120_000
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; this.speed = speed; accuracy = 5f
            time = fixTime; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        support.idle()
    }

    private fun text(view: View, part: String) = view.findAll<TextView>().map { it.text.toString() }.firstOrNull { it.contains(part) }

    /** The shown figure in the row whose shown label reads [name]. */
    private fun figure(view: View, name: String): String? = view.findAll<ViewGroup>().firstOrNull { row ->
        row.childCount == 2 && (row.getChildAt(0) as? TextView)?.takeIf { it.isShown }?.text?.toString() == name
    }?.let { (it.getChildAt(1) as TextView).takeIf { figure -> figure.isShown && figure.width > 0 }?.text?.toString() }
}
