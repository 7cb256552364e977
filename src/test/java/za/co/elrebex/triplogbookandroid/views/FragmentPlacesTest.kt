package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.databinding.DataBindingUtil
import app.databinding2.PlaceAddEditFragmentBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.MapsStandIn
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel

/** J10: places from the drawer of the running app. */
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

        // Each place saved gets its card's picture from the Places map, which draws the place's marker where it lies
        for ((name, at) in listOf("Home" to LatLng(-33.92, 18.42), "Office" to LatLng(-33.93, 18.47))) {
            save(model, null, name, at, null)
            val marker = app.idleUntil {
                app.activity.getMapFragment()?.theMap?.let { map -> MapsStandIn.drawnOn(map).markers().singleOrNull()?.takeIf { it.title == name } }
            }
            assertEquals(at, marker.position)
            app.idleUntil { placesIn(model).firstOrNull { it.placeDescription == name && it.localThumbUri != null } }
        }
        val places = placesIn(model)

        // The office moves and gets a wider boundary under a new name
        save(model, places.first { it.placeDescription == "Office" }, "Head Office", LatLng(-33.94, 18.48), 200)
        val edited = app.idleUntil { placesIn(model).firstOrNull { it.placeDescription == "Head Office" } }
        assertEquals(200, edited.placeRadiusInMeters)
        assertEquals(-33.94, edited.placeLatitude, 0.0)

        model.deleteItem(placesIn(model).first { it.placeDescription == "Home" })
        assertEquals(listOf("Head Office"), app.idleUntil { placesIn(model).takeIf { it.size == 1 } }.map { it.placeDescription })

        // A place without a name is refused with the screen's own validation message
        model.onAddClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        addEdit.placeAddEditViewModel!!.setPosition(LatLng(-33.95, 18.49))
        addEdit.placeAddEditViewModel!!.submit()
        assertEquals(2131952074, app.lastMessage(addEdit.placeAddEditViewModel!!))
        assertEquals(1, placesIn(model).size)
    }

    @Test
    fun withoutTheDevicesLocationMovingTheMapPlacesThePlace() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        // The location may be used, but the device's location is off
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        AppStartSupport.find<FloatingActionButton>(list.requireView())!!.performClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        val question = app.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Location Unavailable" in AppStartSupport.texts(it) } }
        AppStartSupport.withText(question.window!!.decorView, "CONTINUE")!!.performClick()

        // The user drags the map (the stand-in has no touch: its camera moves as a drag moves it)
        val centre = LatLng(-33.96, 18.51)
        app.activity.getMapFragment()!!.theMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15f))
        val binding = DataBindingUtil.findBinding<PlaceAddEditFragmentBinding>(addEdit.requireView().findViewById(R.id.labelTop))!!
        binding.nameInput.setText("Depot")
        app.idleUntil { addEdit.placeAddEditViewModel!!.getPlaceType().value }
        binding.saveButton.performClick()
        val saved = app.idleUntil { placesIn(list.placesViewModel!!).firstOrNull { it.placeDescription == "Depot" } }
        assertEquals(centre, LatLng(saved.placeLatitude, saved.placeLongitude))
    }

    @Test
    fun theCurrentLocationFoundIsShownOnTheMapAndSaved() {
        val list = app.open<FragmentPlaces>(R.id.fragmentPlaces)
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.activity.getSystemService(LocationManager::class.java))
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.97; longitude = 18.52; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }
        AppStartSupport.find<FloatingActionButton>(list.requireView())!!.performClick()
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        app.idleUntil { locations.simulateLocation(here); addEdit.placeAddEditViewModel!!.latLng }

        // The map comes to the location, so a drag starts from there
        assertEquals(LatLng(-33.97, 18.52), app.activity.getMapFragment()!!.theMap!!.cameraPosition.target)
        val binding = DataBindingUtil.findBinding<PlaceAddEditFragmentBinding>(addEdit.requireView().findViewById(R.id.labelTop))!!
        binding.nameInput.setText("Home")
        app.idleUntil { addEdit.placeAddEditViewModel!!.getPlaceType().value }
        binding.saveButton.performClick()
        val saved = app.idleUntil { placesIn(list.placesViewModel!!).firstOrNull { it.placeDescription == "Home" } }
        assertEquals(LatLng(-33.97, 18.52), LatLng(saved.placeLatitude, saved.placeLongitude))
    }

    // Opens the add/edit screen from the list (a new place or the one given), fills it in and saves
    private fun save(model: FragmentPlacesViewModel, place: Place?, name: String, position: LatLng, radius: Int?) {
        if (place == null) model.onAddClick() else model.onItemSelected(place)
        val addEdit = app.shown<FragmentPlaceAddEdit>()
        val addEditModel = addEdit.placeAddEditViewModel!!
        app.idleUntil { addEditModel.getPlaceType().value }
        addEditModel.getName().value = name
        addEditModel.setPosition(position)
        radius?.let { addEditModel.setRadius(it) }
        app.idle()
        addEditModel.submit()
        app.shown<FragmentPlaces>()
    }

    private fun placesIn(model: FragmentPlacesViewModel) = model.getPlacesList().value.orEmpty()
}
