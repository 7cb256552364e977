package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.MapsStandIn
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel

/** Places from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentPlacesTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        // The place types the add/edit screen offers are the app's own (written when the database opens)
        app = DrawerRecordsTestSupport().start()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun addTwoEditOneDeleteOneAndAnEmptyNameGetsTheValidationMessage() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        val model = list.placesViewModel!!
        // The map below the list has a height, so its markers can be seen
        assertTrue(AppStartSupport.find<MapView>(list.requireView())!!.height > 0)

        // Each place saved gets its card's picture from the Places map, which draws the place's marker where it lies
        for ((name, at) in listOf("Home" to LatLng(-33.92, 18.42), "Office" to LatLng(-33.93, 18.47))) {
            save(list, null, name, at, null)
            val marker = app.idleUntil {
                app.activity.getMapFragment()?.theMap?.let { map -> MapsStandIn.drawnOn(map).markers().singleOrNull()?.takeIf { it.title == name } }
            }
            assertEquals(at, marker.position)
            app.idleUntil { placesIn(model).firstOrNull { it.placeDescription == name && it.localThumbUri != null } }
        }

        // The office moves and gets a wider boundary under a new name
        save(list, "Office", "Head Office", LatLng(-33.94, 18.48), 200)
        val edited = app.idleUntil { placesIn(model).firstOrNull { it.placeDescription == "Head Office" } }
        assertEquals(200, edited.placeRadiusInMeters)
        assertEquals(-33.94, edited.placeLatitude, 0.0)

        // The delete button on the place's card asks first
        app.tapOnCard(list, "Home", "Delete")
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        AppStartSupport.withText(question, "DELETE")!!.performClick()
        assertEquals(listOf("Head Office"), app.idleUntil { placesIn(model).takeIf { it.size == 1 } }.map { it.placeDescription })

        // A place without a name is refused with the screen's own validation message
        listAddButton(list.requireView()).performClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        assertTrue(AppStartSupport.find<MapView>(addEdit.requireView())!!.height > 0)
        addEdit.placeAddEditViewModel!!.setPosition(LatLng(-33.95, 18.49))
        AppStartSupport.withText(addEdit.requireView(), "ADD")!!.performClick()
        assertEquals(2131952074, app.lastMessage(addEdit.placeAddEditViewModel!!))
        assertEquals(1, placesIn(model).size)
    }

    @Test
    fun anotherTypeWithTheBoundaryPutBackStillAsksBeforeItIsDiscarded() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        save(list, null, "Home", LatLng(-33.92, 18.42), null)
        app.tapOnCard(list, "Home", "Edit")
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        val screen = addEdit.requireView()
        // The type it got first (Client) becomes Home; the boundary goes to 200m and back to the 100m it had
        app.idleUntil { AppStartSupport.withText(screen, "Client") }.performClick()
        chooseInListPopup("Home")
        buttonBeside(screen, "Map type and boundary").performClick()
        for (meters in listOf(200, 100)) {
            app.idleUntil { AppStartSupport.withText(screen, "Boundary") }.performClick()
            chooseInListPopup("${meters}m Boundary")
        }
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Back asks before the changed type is thrown away
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } }
        assertTrue(AppStartSupport.texts(question).toString(), "You Made Changes" in AppStartSupport.texts(question))
    }

    @Test
    fun withoutTheDevicesLocationMovingTheMapPlacesThePlace() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        // The location may be used, but the device's location is off
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        listAddButton(list.requireView()).performClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        val question = app.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Location Unavailable" in AppStartSupport.texts(it) } }
        AppStartSupport.withText(question.window!!.decorView, "CONTINUE")!!.performClick()

        // The user drags the map (the stand-in has no touch: its camera moves as a drag moves it)
        val centre = LatLng(-33.96, 18.51)
        app.activity.getMapFragment()!!.theMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15f))
        AppStartSupport.boxNamed(addEdit.requireView(), "Place Name").setText("Depot")
        app.idleUntil { addEdit.placeAddEditViewModel!!.getPlaceType().value }
        AppStartSupport.withText(addEdit.requireView(), "ADD")!!.performClick()
        val saved = app.idleUntil { placesIn(list.placesViewModel!!).firstOrNull { it.placeDescription == "Depot" } }
        assertEquals(centre, LatLng(saved.placeLatitude, saved.placeLongitude))
    }

    @Test
    fun theCurrentLocationFoundIsShownOnTheMapAndSaved() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.97; longitude = 18.52; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }
        listAddButton(list.requireView()).performClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        app.idleUntil { locations.simulateLocation(here); addEdit.placeAddEditViewModel!!.latLng }

        // The map comes to the location, so a drag starts from there
        assertEquals(LatLng(-33.97, 18.52), app.activity.getMapFragment()!!.theMap!!.cameraPosition.target)
        AppStartSupport.boxNamed(addEdit.requireView(), "Place Name").setText("Home")
        app.idleUntil { addEdit.placeAddEditViewModel!!.getPlaceType().value }
        AppStartSupport.withText(addEdit.requireView(), "ADD")!!.performClick()
        val saved = app.idleUntil { placesIn(list.placesViewModel!!).firstOrNull { it.placeDescription == "Home" } }
        assertEquals(LatLng(-33.97, 18.52), LatLng(saved.placeLatitude, saved.placeLongitude))
    }

    // Opens the add/edit screen from the list (a new place, or the named one's Edit), types the name, sets the
    // position as a drag of the map leaves it, picks the boundary from the map panel and saves
    private fun save(list: FragmentPlaces, editing: String?, name: String, position: LatLng, radius: Int?) {
        if (editing == null) listAddButton(list.requireView()).performClick() else app.tapOnCard(list, editing, "Edit")
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        val screen = addEdit.requireView()
        app.idleUntil { addEdit.placeAddEditViewModel!!.getPlaceType().value }
        AppStartSupport.boxNamed(screen, "Place Name").setText(name)
        addEdit.placeAddEditViewModel!!.setPosition(position)
        radius?.let {
            buttonBeside(screen, "Map type and boundary").performClick()
            app.idleUntil { AppStartSupport.withText(screen, "Boundary") }.performClick()
            chooseInListPopup("${it}m Boundary")
        }
        AppStartSupport.withText(screen, if (editing == null) "ADD" else "UPDATE")!!.performClick()
        app.shown<FragmentPlaces>()
    }

    private fun placesIn(model: FragmentPlacesViewModel) = model.getPlacesList().value.orEmpty()
}

/** The button that the words stand beside (the first view of the row or column that holds them). */
internal fun buttonBeside(view: View, words: String): View = (AppStartSupport.withText(view, words)!!.parent as ViewGroup).getChildAt(0)

/** The button beside the words on the list's card that shows the text, tapped. */
internal fun DrawerRecordsTestSupport.tapOnCard(list: Fragment, text: String, words: String) =
    buttonBeside(idleUntil { list.requireView().findAll<CardView>().firstOrNull { text in AppStartSupport.visibleTexts(it) } }, words).performClick()

/** A list screen's add button: the shown one outside the list's cards. */
internal fun listAddButton(screen: View): FloatingActionButton =
    screen.findAll<FloatingActionButton>().single { it.isShown && generateSequence(it.parent) { parent -> parent.parent }.none { parent -> parent is RecyclerView } }
