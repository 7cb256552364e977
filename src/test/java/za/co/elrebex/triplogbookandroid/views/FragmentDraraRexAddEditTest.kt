package za.co.elrebex.triplogbookandroid.views

import android.view.View
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.start.AppStartSupport.boxNamed

/** A trip added by hand from the logbook of the running app, refused while a field is missing or its odometers are crossed, listed, edited, and the next one opened. */
@RunWith(RobolectricTestRunner::class)
class FragmentDraraRexAddEditTest {

    private val support = TripScreensTestSupport()

    @Before
    fun signIn() = support.signInWithFullAccessAndAVehicle()

    @After
    fun stop() = support.stop()

    @Test
    fun aTripIsAddedByHandRefusedWhileAFieldIsMissingListedAndEdited() {
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = support.idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.findViewModel()?.selectedVehicle?.value != null }
        }
        support.tapMenu(logs, "Manual Trip Entry")
        var view = support.idleUntil { shownAddEdit(activity) }.requireView()

        // The vehicle comes from the logbook, its odometer beside its name; without a trip type the code's own message shows
        assertEquals("Toyota Corolla", support.idleUntil { boxNamed(view, "Vehicle").text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("1000.0", boxNamed(view, "Vehicle Odometer").text.toString())
        save(view)
        assertEquals("The Trip Type field is required.", boxNamed(view, "Trip Type").error)
        assertEquals(0, support.count("SELECT COUNT(*) FROM LocalDraraRex"))

        support.chooseTripType(view, "Business")
        // A closing odometer below the opening 1000 is refused; the distance follows the corrected one
        boxNamed(view, "Closing Odometer (KM)").setText("990")
        save(view)
        assertEquals("-10.0", boxNamed(view, "Distance").text.toString())
        assertEquals(0, support.count("SELECT COUNT(*) FROM LocalDraraRex"))
        boxNamed(view, "Closing Odometer (KM)").setText("1042.5")
        support.idle()
        assertEquals("42.5", boxNamed(view, "Distance").text.toString())
        boxNamed(view, "Fuel Amount").setText("350")
        save(view)
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripODOClosing = 1042.5 AND tripFuelAmount = 350").takeIf { it == 1 } }
        support.idleUntil { logs.recyclerView.takeIf { logs.isResumed && it.childCount == 1 } }

        // Edited: tapped, the trip's card opens it
        logs.recyclerView.getChildAt(0).performClick()
        view = support.idleUntil { shownAddEdit(activity) }.requireView()
        val closing = boxNamed(view, "Closing Odometer (KM)")
        assertEquals("1042.5", support.idleUntil { closing.text?.toString()?.takeIf { it.isNotEmpty() } })
        closing.setText("1050")
        save(view)
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripODOClosing = 1050").takeIf { it == 1 } }

        // The next trip opens where this one closed
        support.idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.isResumed } }
        support.tapMenu(logs, "Manual Trip Entry")
        view = support.idleUntil { shownAddEdit(activity) }.requireView()
        assertEquals("1050.0", support.idleUntil { boxNamed(view, "Opening Odometer").text?.toString()?.takeIf { it.isNotEmpty() } })
        support.idleUntil { AppStartSupport.withText(view, "The previous trip closed at 1050.0") }
    }

    @Test
    fun aListedTripOpensFromItsCardAndALongPressDeletesIt() {
        support.insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to 1_700_000_000_000L, "tripTypeId" to 1,
            "tripODOOpening" to 1000.0, "tripODOClosing" to 1042.5, "tripConfirmed" to 1)
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.elreBexHome, 0)
        val logs = support.idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.recyclerView.childCount == 1 } }

        // Tapped, the card opens its trip for editing
        logs.recyclerView.getChildAt(0).performClick()
        val addEdit = support.idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.draraRexAddEditViewModel?.isLoaded() == true }
        }
        val closing = boxNamed(addEdit.requireView(), "Closing Odometer (KM)")
        assertEquals("1042.5", support.idleUntil { closing.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Back asks once a field differs from the trip as it was opened; as it was, it asks nothing
        closing.setText("1050")
        activity.onBackPressedDispatcher.onBackPressed()
        click("CONTINUE")
        closing.setText("1042.5")
        activity.onBackPressedDispatcher.onBackPressed()

        // Held, it asks before the logbook deletes the trip
        val card = support.idleUntil { logs.takeIf { it.isResumed }?.recyclerView?.getChildAt(0) }
        card.performLongClick()
        click("DELETE")
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex").takeIf { it == 0 } }
        support.idleUntil { logs.recyclerView.adapter?.itemCount?.takeIf { it == 0 } }
    }

    private fun click(button: String) = support.idleUntil {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppStartSupport.withText(it.window!!.decorView, button) }
    }.performClick()

    private fun shownAddEdit(activity: ActivityNavigationManager) =
        support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.draraRexAddEditViewModel?.isLoaded() == true && it.isResumed }

    private fun save(view: View) {
        view.findAll<FloatingActionButton>().first { it.isShown }.performClick()
        support.idle()
    }
}

/** The logbook's menu button (at the end of the vehicle's bar), then the popup's entry that reads [label]. */
internal fun TripScreensTestSupport.tapMenu(logs: FragmentTripLogs, label: String) {
    val view = logs.requireView()
    view.findAll<FloatingActionButton>().single { it.contentDescription == "Menu" }.performClick()
    idleUntil { view.findAll<TextView>().firstOrNull { it.isShown && it.text.toString() == label } }.performClick()
}

/** The trip type box tapped open, then its row that reads [label] tapped. */
internal fun TripScreensTestSupport.chooseTripType(view: View, label: String) {
    boxNamed(view, "Trip Type").performClick()
    chooseInListPopup(label)
    idleUntil { boxNamed(view, "Trip Type").text?.toString()?.takeIf { it == label } }
}
