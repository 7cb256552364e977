package za.co.elrebex.triplogbookandroid.views

import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import standin.MapsStandIn
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.Place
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
