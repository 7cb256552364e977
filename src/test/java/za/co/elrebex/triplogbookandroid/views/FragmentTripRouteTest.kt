package za.co.elrebex.triplogbookandroid.views

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.device.DeviceHelper
import app.map.MarkerClusterItem
import app.map.PolylineCandidate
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
import standin.MapsStandIn
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearWithTime
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumMapClusterItemType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel
import java.time.Duration

/**
 * A saved trip's route opens full screen from its add/edit screen (the mark beside its place);
 * its panel shows the trip and comes down over the map by its info button and goes back up, its route
 * is built from the trip's own waypoints and its map frames them.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentTripRouteTest {

    private val support = TripScreensTestSupport()
    private val start = System.currentTimeMillis() - 1_200_000

    @Before
    fun aSavedTripWithItsRoute() {
        support.signInWithFullAccessAndAVehicle()
        val now = System.currentTimeMillis()
        support.insert("LocalPlace", "placeId" to "p1", "placeDescription" to "Home", "placeLatitude" to -33.90, "placeLongitude" to 18.40,
            "placeRadiusMeters" to 100, "placeType" to "Home", "placeTypeId" to 2)
        support.insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to now, "tripTypeId" to 1,
            "tripTypeDescription" to "Business", "tripODOOpening" to 1000.0, "tripODOClosing" to 1012.0, "tripTravelFromPlaceId" to "p1",
            "tripIsLiveTracked" to 1, "tripRouteNumberOfWaypoints" to 2, "tripStartDateTimeUTCLong" to now - 1_200_000, "draraRexType" to "Unknown")
        // The start fix was logged two minutes after it was taken
        support.insert("LocalDraraRexRouteWaypoint", "tripRouteWaypointId" to "w1", "tripId" to "t1", "locationDateTimeUTCLong" to start,
            "locationLogDateTimeUTCLong" to start + 120_000, "locationLatitude" to -33.90, "locationLongitude" to 18.40)
        support.insert("LocalDraraRexRouteWaypoint", "tripRouteWaypointId" to "w2", "tripId" to "t1", "locationDateTimeUTCLong" to now,
            "locationLogDateTimeUTCLong" to now, "locationLatitude" to -33.99, "locationLongitude" to 18.40, "locationDistanceFromPreviousLocationInMeters" to 12000.0)
    }

    @After
    fun stop() = support.stop()

    @Test
    fun aSavedTripsRouteOpensFromItsAddEditScreen() {
        val main = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = support.idleUntil { support.shownFragments(main).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.recyclerView.childCount == 1 } }
        // Tapped, the trip's card opens it
        logs.recyclerView.getChildAt(0).performClick()
        val addEdit = support.idleUntil {
            support.shownFragments(main).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.draraRexAddEditViewModel?.isLoaded() == true }
        }

        // The mark beside the trip's From place opens its route full screen
        addEdit.requireView().findAll<ImageView>().first { it !is ImageButton && it.isShown && it.hasOnClickListeners() }.performClick()
        val started = support.idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ActivityFullScreen::class.java.name } }
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, started).setup().get()
        val route = support.idleUntil { support.shownFragments(screen).filterIsInstance<FragmentTripRoute>().firstOrNull() }
        val panel = route.requireView().findAll<TextView>().map { it.text.toString() }
        assertTrue(panel.toString(), "From: Home" in panel)

        // The panel waits above the map; the info button brings it down and a second tap takes it back up
        val from = route.requireView().findAll<TextView>().single { it.text.toString() == "From: Home" }
        val info = route.requireView().findAll<FloatingActionButton>().single { it.contentDescription == "Trip information" }
        fun settles(shown: Boolean) = support.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            from.takeIf { it.getGlobalVisibleRect(Rect()) == shown }
        }
        settles(false)
        info.performClick()
        settles(true)
        info.performClick()
        settles(false)

        // The route is the trip's own two waypoints, joined by one line, with its place
        val viewModel = route.viewModel as FragmentTripRouteViewModel
        val request = support.idleUntil { viewModel.createRouteRequest()?.takeIf { it.markerItems.size == 3 } }
        val markers = request.markerItems.map { it as MarkerClusterItem }
        assertEquals(listOf(EnumMapClusterItemType.Place, EnumMapClusterItemType.Start, EnumMapClusterItemType.Finish), markers.map { it.type })
        // The start marker tells when its fix was taken
        assertEquals(DeviceHelper.instance.formatMillisLocal(start, ShortMonthShortYearWithTime), markers[1].infoWindowDescription)
        val line = request.polylineRelationships.single() as PolylineCandidate
        assertEquals("w1" to "w2", line.startItemId to line.endItemId)

        // The route screen's map holds that line through the two waypoints (drawn after its markers settle)
        val drawn = support.idleUntil {
            SystemClock.sleep(100)
            screen.getMapFragment()?.theMap?.let { MapsStandIn.drawnOn(it).polylines().singleOrNull() }
        }
        assertEquals(listOf(LatLng(-33.90, 18.40), LatLng(-33.99, 18.40)), drawn.points)
        // Its camera leaves the country-wide view it opens at for the route, whose start, finish and place it shows
        val map = screen.getMapFragment()!!.theMap!!
        support.idleUntil { map.cameraPosition.takeIf { it.zoom > 8f } }
        assertEquals(-33.945, map.cameraPosition.target.latitude, 0.01)
        support.idleUntil { MapsStandIn.drawnOn(map).markers().map { it.title }.toSet().takeIf { it == setOf("Start Waypoint", "Finish Waypoint", "Place") } }
    }
}
