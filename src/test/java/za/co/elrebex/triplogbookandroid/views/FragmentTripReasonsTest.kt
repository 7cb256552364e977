package za.co.elrebex.triplogbookandroid.views

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel

/** J12: trip reasons from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentTripReasonsTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun addTwoEditOneDeleteOneAndAnEmptyReasonGetsTheValidationMessage() {
        val list = app.open<FragmentTripReasons>(R.id.fragmentTripReasons)
        val model = list.viewModel!!

        save(model, null, "Client visit")
        save(model, null, "Site inspection")
        val reasons = app.idleUntil { reasonsIn(model).takeIf { it.size == 2 } }

        save(model, reasons.first { it.description == "Client visit" }, "Client meeting")
        app.idleUntil { reasonsIn(model).takeIf { r -> r.map { it.description }.sorted() == listOf("Client meeting", "Site inspection") } }

        // The toolbar's one search filters the list
        val menu = AppStartSupport.find<Toolbar>(app.activity.window.decorView)!!.menu
        val search = (0 until menu.size()).map { menu.getItem(it) }.single { it.isVisible && it.title == "Search" }.apply { expandActionView() }.actionView as SearchView
        search.setQuery("site", false)
        app.idleUntil { reasonsIn(model).takeIf { r -> r.map { it.description } == listOf("Site inspection") } }
        search.setQuery("", false)
        app.idleUntil { reasonsIn(model).takeIf { it.size == 2 } }

        model.deleteItem(reasonsIn(model).first { it.description == "Site inspection" })
        assertEquals(listOf("Client meeting"), app.idleUntil { reasonsIn(model).takeIf { it.size == 1 } }.map { it.description })

        // An empty reason is refused with the screen's own validation message
        model.onAddClick()
        val addEdit = app.shown<FragmentTripReasonAddEdit>()
        addEdit.viewModel32!!.submit()
        assertEquals(2131952074, app.lastMessage(addEdit.viewModel32!!))
        assertEquals(1, reasonsIn(model).size)
    }

    // Opens the add/edit screen from the list (for a new reason or the one given), types and saves
    private fun save(model: FragmentTripReasonsViewModel, reason: TripReason?, description: String) {
        if (reason == null) model.onAddClick() else model.onItemSelected(reason)
        val addEdit = app.shown<FragmentTripReasonAddEdit>()
        addEdit.viewModel32!!.tripReasonText.value = description
        app.idle()
        addEdit.viewModel32!!.submit()
        app.shown<FragmentTripReasons>()
    }

    private fun reasonsIn(model: FragmentTripReasonsViewModel) = model.items.value.orEmpty().filterIsInstance<TripReason>()
}
