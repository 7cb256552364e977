package za.co.elrebex.triplogbookandroid.views

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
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
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel.EnumDraraRexChoice
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

/** J5: a trip added by hand from the logbook of the running app, refused while a field is missing or its odometers are crossed, listed, edited, and the next one opened. */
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
        logs.findViewModel()!!.onFabAction(EnumFabPopupButtonPositionAction.ManualTripEntry)
        var addEdit = support.idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.viewModel46?.isLoaded() == true }
        }

        // The vehicle comes from the logbook; without a trip type the code's own message shows
        assertEquals("Toyota Corolla", addEdit.viewModel46!!.dropdownInputOne.value)
        save(addEdit.requireView())
        val tripType = addEdit.requireView().findAll<CustomInputLayoutEditTextWithDropdownLeft>()[1].theEditTextValidated
        assertEquals("The Trip Type field is required.", tripType.error)
        assertEquals(0, support.count("SELECT COUNT(*) FROM LocalDraraRex"))

        addEdit.viewModel46!!.onChosen(EnumDraraRexChoice.TripType, 0)
        // A closing odometer below the opening 1000 is refused; the distance follows the corrected one
        field(addEdit.requireView(), "Closing Odometer").setText("990")
        save(addEdit.requireView())
        assertEquals("-10.0", field(addEdit.requireView(), "Distance").text.toString())
        assertEquals(0, support.count("SELECT COUNT(*) FROM LocalDraraRex"))
        field(addEdit.requireView(), "Closing Odometer").setText("1042.5")
        support.idle()
        assertEquals("42.5", field(addEdit.requireView(), "Distance").text.toString())
        field(addEdit.requireView(), "Fuel Amount").setText("350")
        save(addEdit.requireView())
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripODOClosing = 1042.5 AND tripFuelAmount = 350").takeIf { it == 1 } }
        support.idleUntil { logs.recyclerView.adapter?.itemCount?.takeIf { it == 1 } }

        // Edited: the logbook opens the trip by its id
        val tripId = support.db.openHelper.readableDatabase.query("SELECT tripId FROM LocalDraraRex").use { it.moveToFirst(); it.getString(0) }
        NavHostFragment.findNavController(logs).navigate(R.id.fragmentDraraRexAddEdit, bundleOf("withTripId" to tripId))
        addEdit = support.idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.viewModel46?.isLoaded() == true }
        }
        val closing = field(addEdit.requireView(), "Closing Odometer")
        assertEquals("1042.5", support.idleUntil { closing.text?.toString()?.takeIf { it.isNotEmpty() } })
        closing.setText("1050")
        save(addEdit.requireView())
        support.idleUntil { support.count("SELECT COUNT(*) FROM LocalDraraRex WHERE tripId = '$tripId' AND tripODOClosing = 1050").takeIf { it == 1 } }

        // The next trip opens where this one closed
        support.idleUntil { support.shownFragments(activity).filterIsInstance<FragmentTripLogs>().firstOrNull()?.takeIf { it.view != null } }
        logs.findViewModel()!!.onFabAction(EnumFabPopupButtonPositionAction.ManualTripEntry)
        addEdit = support.idleUntil {
            support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.viewModel46?.isLoaded() == true }
        }
        assertEquals("1050.0", support.idleUntil { field(addEdit.requireView(), "Opening Odometer").text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("The previous trip closed at 1050.0", support.idleUntil { addEdit.viewModel46!!.timeLabelThree.value?.toString()?.takeIf { it.isNotEmpty() } })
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
            support.shownFragments(activity).filterIsInstance<FragmentDraraRexAddEdit>().firstOrNull()?.takeIf { it.viewModel46?.isLoaded() == true }
        }
        val closing = field(addEdit.requireView(), "Closing Odometer")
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

    private fun field(view: View, hint: String) = view.findAll<TextInputEditTextValidated>().first { it.hint == hint }

    private fun save(view: View) {
        view.findAll<FloatingActionButton>().first { it.isShown }.performClick()
        support.idle()
    }
}
