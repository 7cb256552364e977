package za.co.elrebex.triplogbookandroid.views

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryQuickSelectLoggingMode
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/** J7: Trip Logging Control from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TripLoggingControlTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        // The drawer's screens load as the app starts (each on its own host): the vehicle is kept before
        app = DrawerRecordsTestSupport()
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
        app.start()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun vehiclesShowUnderTheirLoggingModeAndSuspendingAutomaticLoggingIsKept() {
        val model = app.open<FragmentQuickSelectLoggingMode>(R.id.fragmentQuickSelectLoggingMode).viewModel!!
        val auto = app.idleUntil { model.loggingModes.value?.firstOrNull { it.key == "Auto" } }
        assertEquals(listOf("v1"), auto.appSetupState!!.placesVehicles!!.map { it.vehicleId })

        model.onToggleClick()
        app.idleUntil { model.isModeActive().takeIf { it } }
        assertEquals("Manual", settings().getSettingForKey("settingsKeyAutomaticLoggingMode"))
    }

    @Test
    fun aPlacesVehicleWithoutPlacesCanBeSwitchedToManualLoggingAndStaysManual() {
        // The server's Places flag, set here by the test
        DataApi.getAuthInfo()!!.canUsePlaceTrigger = true
        val model = app.open<FragmentQuickSelectLoggingMode>(R.id.fragmentQuickSelectLoggingMode).viewModel!!
        app.idleUntil { model.loggingModes.value?.takeIf { it.size == 3 } }

        // The vehicle editor returns the vehicle with its Places trigger: the set up finds no place and asks
        val vehicle = RepositoryQuickSelectLoggingMode(app.database, RuntimeEnvironment.getApplication()).getVehicle("v1")!!
        CommunicationFragmentVehicleAddEdit.instance.setVehicleAddEditResultData(vehicle, false, true)
        click("MANUALLY ONLY")

        val manual = app.idleUntil { model.loggingModes.value?.firstOrNull { it.key == "Manual" }?.takeIf { mode ->
            mode.appSetupState?.stateVehicles?.any { it.vehicleId == "v1" && it.vehicleTripTrigger == EnumVehicleTripTrigger.None } == true } }
        assertTrue(manual.appSetupState!!.placesVehicles!!.isEmpty())
    }

    private fun settings() = RepositorySettings(app.database, RuntimeEnvironment.getApplication())

    /** Clicks the shown view with the text on the dialog on top, once that shows it. */
    private fun click(text: String) {
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, text) } }.performClick()
        app.idle()
    }
}
