package za.co.elrebex.triplogbookandroid.views

import android.widget.TextView
import androidx.cardview.widget.CardView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryPlace
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel

/** Route attributes from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentRouteAttributesTest {
    private lateinit var app: DrawerRecordsTestSupport
    private val home = Place(-33.92, 18.42, "Home")
    private val office = Place(-33.93, 18.47, "Office")
    private val depot = Place(-33.90, 18.60, "Depot")

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
        val places = RepositoryPlace(app.database, app.activity.applicationContext)
        runBlocking { listOf(home, office, depot).forEach { places.savePlace(it, this).await() } }
    }

    @After
    fun stop() = app.stop()

    @Test
    fun addTwoEditOneDeleteOneAndAnEmptyDistanceGetsTheValidationMessage() {
        val list = app.open<FragmentRouteAttributes>(R.id.fragmentRouteAttributes)
        val model = list.routeAttributesViewModel!!

        save(list, null, home, office, "12.5")
        save(list, null, depot, office, "20")
        app.idleUntil { routesIn(model).takeIf { it.size == 2 } }

        save(list, "Home", null, null, "14")
        // The distance is typed in the user's metric (miles in a US locale) and kept in meters
        app.idleUntil { routesIn(model).firstOrNull { it.routeDistanceInMeters == DraraRexHelperDistance.convertMetricToMeters(14.0, it.routeDistanceMetric!!) } }

        // The delete button on the route's card asks about its two places, then deletes it
        app.tapOnCard(list, "Depot", "Delete")
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        val asked = question.findAll<TextView>().map { it.text.toString() }.single { it.startsWith("Are you sure") }
        assertTrue(asked, asked == "Are you sure you want to delete the attributes between Depot and Office?" ||
            asked == "Are you sure you want to delete the attributes between Office and Depot?")
        AppStartSupport.withText(question, "DELETE")!!.performClick()
        assertEquals(1, app.idleUntil { routesIn(model).takeIf { it.size == 1 } }.size)

        // Both places but no distance: the screen's own validation message, nothing saved
        listAddButton(list.requireView()).performClick()
        val addEdit = app.shown<FragmentRouteAttributesAddEdit>()
        choose(addEdit, "Place A", home)
        choose(addEdit, "Place B", depot)
        buttonBeside(addEdit.requireView(), "Save").performClick()
        assertEquals(2131952074, app.lastMessage(addEdit.routeAttributesViewModel!!))
        assertEquals(1, routesIn(model).size)
    }

    // Opens the add/edit screen from the list (a new route, or the Edit of the route of the named place), picks
    // the places, types the distance and saves
    private fun save(list: FragmentRouteAttributes, editing: String?, from: Place?, to: Place?, distance: String) {
        if (editing == null) listAddButton(list.requireView()).performClick() else app.tapOnCard(list, editing, "Edit")
        val addEdit = app.shown<FragmentRouteAttributesAddEdit>()
        // The route (or none) is read in the background; its title shows once it is there
        app.idleUntil { addEdit.routeAttributesViewModel!!.getTitle().value }
        from?.let { choose(addEdit, "Place A", it) }
        to?.let { choose(addEdit, "Place B", it) }
        AppStartSupport.boxNamed(addEdit.requireView(), "Distance").setText(distance)
        buttonBeside(addEdit.requireView(), "Save").performClick()
        app.shown<FragmentRouteAttributes>()
    }

    // Taps the place's box open and its row in the list
    private fun choose(addEdit: FragmentRouteAttributesAddEdit, box: String, place: Place) {
        app.idleUntil { addEdit.routeAttributesViewModel!!.places.value?.takeIf { it.size == 3 } }
        AppStartSupport.boxNamed(addEdit.requireView(), box).performClick()
        chooseInListPopup(place.placeDescription)
    }

    private fun routesIn(model: FragmentRouteAttributesViewModel) = model.items.value.orEmpty()
}
