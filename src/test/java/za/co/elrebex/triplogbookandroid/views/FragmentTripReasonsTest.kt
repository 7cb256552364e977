package za.co.elrebex.triplogbookandroid.views

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel

/** Trip reasons from the drawer of the running app. */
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

        save(list, null, "Client visit")
        save(list, null, "Site inspection")
        app.idleUntil { reasonsIn(model).takeIf { it.size == 2 } }

        // The Edit button on the reason's card opens it with its text
        save(list, "Client visit", "Client meeting")
        app.idleUntil { reasonsIn(model).takeIf { r -> r.map { it.description }.sorted() == listOf("Client meeting", "Site inspection") } }

        // The toolbar's one search filters the list
        val menu = AppStartSupport.find<Toolbar>(app.activity.window.decorView)!!.menu
        val search = (0 until menu.size()).map { menu.getItem(it) }.single { it.isVisible && it.title == "Search" }.apply { expandActionView() }.actionView as SearchView
        search.setQuery("site", false)
        app.idleUntil { reasonsIn(model).takeIf { r -> r.map { it.description } == listOf("Site inspection") } }
        search.setQuery("", false)
        app.idleUntil { reasonsIn(model).takeIf { it.size == 2 } }

        // The Delete button on the reason's card asks first
        app.tapOnCard(list, "Site inspection", "Delete")
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        // The window is see-through, so the question's own content draws its opaque background
        assertEquals(255, (question.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0).background as ColorDrawable).alpha)
        AppStartSupport.withText(question, "DELETE")!!.performClick()
        assertEquals(listOf("Client meeting"), app.idleUntil { reasonsIn(model).takeIf { it.size == 1 } }.map { it.description })

        // An empty reason is refused with the screen's own validation message
        listAddButton(list.requireView()).performClick()
        val addEdit = app.shown<FragmentTripReasonAddEdit>()
        saveButton(addEdit.requireView()).performClick()
        assertEquals(2131952074, app.lastMessage(addEdit.tripReasonAddEditViewModel!!))
        assertEquals(1, reasonsIn(model).size)
    }

    // Opens the add/edit screen from the list (a new reason, or the named one's Edit), types into the Reason box and
    // saves by the tick
    private fun save(list: FragmentTripReasons, editing: String?, description: String) {
        if (editing == null) listAddButton(list.requireView()).performClick() else app.tapOnCard(list, editing, "Edit")
        val screen = app.shown<FragmentTripReasonAddEdit>().requireView()
        app.idleUntil { AppStartSupport.boxNamed(screen, "Reason").takeIf { it.text.toString() == (editing ?: "") } }.setText(description)
        saveButton(screen).performClick()
        app.shown<FragmentTripReasons>()
    }

    private fun saveButton(screen: View) = screen.findAll<FloatingActionButton>().single { it.contentDescription == "Save" }

    private fun reasonsIn(model: FragmentTripReasonsViewModel) = model.items.value.orEmpty().filterIsInstance<TripReason>()
}
