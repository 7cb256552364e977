package za.co.elrebex.triplogbookandroid.viewmodels

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRouteAttributes
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.RouteAttributes
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumGeneratePlaceSnapshotState

/** The rules places and route attributes rest on: one route either way, boundaries and snapshots. */
@RunWith(RobolectricTestRunner::class)
class PlacesAndRoutesRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val work = Place(-33.92, 18.42, "Work")
    private val home = Place(-33.93, 18.47, "Home")

    /**
     * Every route gets a distance of 12345.67 with metric "KM". Only the two places change.
     */
    private fun route(from: Place, to: Place) = RouteAttributes.createRouteFromPlaces(
        from, to, 12345.67, "KM", null, null, null, null, 0L, "u", "Dana", false, "u"
    )

    @Test
    fun aRouteHasOneIdEitherWayShowsItsPlacesSortedAndItsDistanceInTheMetric() {
        val there = route(work, home)
        val back = route(home, work)
        // Both directions give one id and the same place A, so a route is stored once whichever
        // way it was driven.
        assertEquals(there.routeId, back.routeId)
        assertEquals(there.routePlaceAId, back.routePlaceAId)
        // Places are ordered by description: "Home" before "Work", whichever was the start.
        assertEquals(listOf("Home", "Work"), listOf(there.getFirstDescription(), there.getLastDescription()))
        // 12345.67 m is 12.34567 km, shown to one decimal as 12.3.
        assertEquals("Distance: 12.3 KM", there.getDistanceLabel())
        assertEquals("Trip Type: None", there.getLabelTwoText())
    }

    @Test
    fun aPlacesBoundaryFollowsTheRadiusChosenAndAMovedPlaceNeedsANewSnapshot() {
        val model = FragmentPlaceAddEditViewModel(app)
        assertEquals(FragmentPlaceAddEditViewModel.DEFAULT_RADIUS_IN_METERS, model.radiusInMeters)
        model.setRadius(150)
        assertEquals("150m Boundary", model.getFooterText().value)

        home.placeImageThumbLocalUriAbsolutePath = "/data/places/home_thumb.jpg"
        // configure hands the place to the view model through CommunicationFragmentPlaceAddEdit,
        // so it must run before loadPlace.
        CommunicationFragmentPlaceAddEdit.configure(home, 0.0, 0.0, null, false, false, EnumPlaceAddEditCalledFromProcess.Places)
        model.loadPlace()
        assertEquals("/data/places/home_thumb.jpg", model.imageThumbPath)
        model.setPosition(LatLng(home.placeLatitude, home.placeLongitude))
        // Setting the place's own coordinates counts as no move, so the thumbnail is kept.
        assertEquals("/data/places/home_thumb.jpg", model.imageThumbPath)
        model.setPosition(LatLng(-33.80, 18.50))
        // A new position clears the path, so the place needs a new snapshot.
        assertNull(model.imageThumbPath)
    }

    @Test
    fun onlyAPlaceWhoseSnapshotFailedShowsTheRegenerateView() {
        val model = FragmentPlacesViewModel(app)
        // A place whose snapshot state was never set to TriedAndFailed does not show the view.
        assertFalse(model.shouldShowSnapshot(home))
        home.imageSnapshotGenerationState = EnumGeneratePlaceSnapshotState.TriedAndFailed
        assertTrue(model.shouldShowSnapshot(home))
        assertFalse(model.shouldShowSnapshot(null))
    }

    @Test
    fun routesAreListedInKilometresWhileNoDistanceMetricIsStored() {
        val db = ProjectDatabase.getDatabase(app)
        try {
            val routes = runBlocking {
                // join waits for the insert job launched in runBlocking's scope before the
                // repository is read.
                LocalRouteAttributes.insertRouteAttributes(db, this, route(work, home)).join()
                RepositoryRouteAttributes(db, app).allRouteAttributes().first()
            }
            // single() also proves exactly one route was stored.
            assertEquals("KM", routes.single().routeDistanceMetric)
        } finally {
            db.close()
            ProjectDatabase.setInstance(null)
        }
    }
}
