package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.annotation.LooperMode
import com.google.android.gms.location.DetectedActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PlayServicesStandIn
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.activity.ActivityTransitionUpdateReceiver
import za.co.elrebex.triplogbookandroid.location.GeoFenceTriggeredReceiver
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleAddEditViewModel
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/** Trip Logging Control from the drawer of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TripLoggingControlTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        // The drawer's screens load as the app starts (each on its own host): the vehicle is kept before
        app = DrawerRecordsTestSupport()
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "CA 2", "vehicleMake" to "Ford", "vehicleModel" to "Ranger", "vehicleTripTrigger" to "None")
        app.start()
    }

    @After
    fun stop() {
        // The screen leaves with its test: the editor's results go to every screen still open in this JVM
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(app.activity); callActivityOnStop(app.activity); callActivityOnDestroy(app.activity) }
        app.stop()
    }

    @Test
    fun vehiclesShowUnderTheirLoggingModeAndSuspendingAutomaticLoggingIsKept() {
        val model = app.open<FragmentQuickSelectLoggingMode>(R.id.fragmentQuickSelectLoggingMode).viewModel!!
        val auto = app.idleUntil { model.loggingModes.value?.firstOrNull { it.key == "Auto" } }
        assertEquals(listOf("v1"), auto.appSetupState!!.placesVehicles!!.map { it.vehicleId })

        // SUSPEND, in the automatic logging card
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentQuickSelectLoggingMode>().requireView())!!
        app.idleUntil { list.scrollToPosition(2); app.idle(); list.findAll<Button>().firstOrNull { it.isShown && it.text.trim() == "SUSPEND" } }.performClick()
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
        edit("v1") { it.setTripTrigger(EnumVehicleTripTrigger.Places, true, true) }
        click("MANUALLY ONLY")

        val manual = app.idleUntil { model.loggingModes.value?.firstOrNull { it.key == "Manual" }?.takeIf { mode ->
            mode.appSetupState?.stateVehicles?.any { it.vehicleId == "v1" && it.vehicleTripTrigger == EnumVehicleTripTrigger.None } == true } }
        assertTrue(manual.appSetupState!!.placesVehicles!!.isEmpty())
    }

    @Test
    fun placesForOneVehicleAndBluetoothForAnotherRegisterWithPlayServicesTheSetUpEndsAndManualAgainUnregisters() {
        DataApi.getAuthInfo()!!.canUsePlaceTrigger = true
        app.database.insertRow("LocalPlace", "placeId" to "home", "placeDescription" to "Home", "placeLatitude" to -33.90, "placeLongitude" to 18.40, "placeRadiusMeters" to 150)
        // The car's Bluetooth is paired with the phone; no permission is granted yet, no network location on
        val bluetooth = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(bluetooth).setEnabled(true)
        val car = bluetooth.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(car).setName("My Car")
        shadowOf(bluetooth).setBondedDevices(setOf(car))
        val playServices = PlayServicesStandIn.host()
        val model = app.open<FragmentQuickSelectLoggingMode>(R.id.fragmentQuickSelectLoggingMode).viewModel!!

        edit("v2") { it.setTripTrigger(EnumVehicleTripTrigger.Places, true, true) }
        answerTheSetUp(model) { explained("v2") }
        assertEquals(listOf(-33.90 to 18.40), playServices.geofences(GeoFenceTriggeredReceiver::class.java).map { it.latitude to it.longitude })
        edit("v1") { addEdit ->
            // Picking the car's Bluetooth asks for the Bluetooth permissions itself
            shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
            addEdit.addVehicleConnection()
            val discovery = app.shown<FragmentVehicleConnectionDiscoverBluetoothDevices>()
            discovery.viewModel!!.selectBluetoothDevice(app.idleUntil { discovery.viewModel!!.devices.value?.singleOrNull() })
            app.shown<FragmentVehicleAddEdit>()
        }
        answerTheSetUp(model) { explained("v1") }

        assertTrue(playServices.transitions(ActivityTransitionUpdateReceiver::class.java).any { it.activityType == DetectedActivity.IN_VEHICLE })
        val vehicles = model.loggingModes.value!!.first { it.key == "Auto" }.appSetupState!!.stateVehicles!!
        assertEquals(mapOf("v1" to EnumVehicleTripTrigger.Bluetooth, "v2" to EnumVehicleTripTrigger.Places), vehicles.associate { it.vehicleId to it.vehicleTripTrigger })

        // Back to Manual: no vehicle needs the place's fence or the activity transitions any more
        edit("v2") { it.setTripTrigger(EnumVehicleTripTrigger.None, true, true) }
        app.idleUntil { (playServices.geofences(GeoFenceTriggeredReceiver::class.java).isEmpty() && playServices.transitions(ActivityTransitionUpdateReceiver::class.java).isEmpty()).takeIf { it } }
        assertTrue(app.shown<Fragment>() is FragmentQuickSelectLoggingMode)
    }

    @Test
    fun anUnpaidTapOnAVehicleShowsTheAutomationPromptAndOpensNothing() {
        // Unpaid, as the stand-ins answer: the paid access the test support set is taken back
        DataApi.getAuthInfo()!!.apply { isEntitled = false; isEntitlementChargedFor = false }
        val playServices = PlayServicesStandIn.host()
        app.open<FragmentQuickSelectLoggingMode>(R.id.fragmentQuickSelectLoggingMode)
        val heading = "Automating your trip logging requires an active subscription"
        val prompts = app.idleUntil {
            ShadowDialog.getShownDialogs().filter { it.isShowing && heading in AppStartSupport.texts(it) }.takeIf { it.isNotEmpty() } ?: run { tapVehicle("Ford Ranger"); null }
        }
        assertEquals(1, prompts.size)
        app.idle()
        assertTrue(app.shown<Fragment>() is FragmentQuickSelectLoggingMode)
        assertTrue(playServices.geofences(GeoFenceTriggeredReceiver::class.java).isEmpty() && playServices.transitions(ActivityTransitionUpdateReceiver::class.java).isEmpty())
    }

    /** Opens the vehicle from its card in the editor, changes it there and saves it. */
    private fun edit(vehicleId: String, change: (FragmentVehicleAddEditViewModel) -> Unit) {
        app.idleUntil { tapVehicle(mapOf("v1" to "VW Polo", "v2" to "Ford Ranger").getValue(vehicleId)); app.shown<Fragment>() as? FragmentVehicleAddEdit }
        val addEdit = app.shown<FragmentVehicleAddEdit>().viewModel as FragmentVehicleAddEditViewModel
        change(addEdit)
        app.idle()
        addEdit.submit()
        app.shown<FragmentQuickSelectLoggingMode>()
    }

    /** Taps the info button of the vehicle's row, which shows its name, under the card it stands in. */
    private fun tapVehicle(name: String) {
        val list = AppStartSupport.find<RecyclerView>((app.shown<Fragment>() as? FragmentQuickSelectLoggingMode)?.view ?: return)!!
        for (card in 1..2) {
            list.scrollToPosition(card)
            app.idle()
            (AppStartSupport.withText(list, name)?.parent as? View)?.findViewById<View>(R.id.imageview_info_button)?.let { it.performClick(); return }
        }
    }

    private var answeredPermissions: Any? = null
    private var answeredSettings: Any? = null

    /**
     * Answers what the trip trigger set-up asks until it is done and has ended: each permission is
     * granted in the system's dialog, and in the location settings the user turns network location on.
     */
    private fun answerTheSetUp(model: FragmentQuickSelectLoggingModeViewModel, done: () -> Boolean) {
        val activity = shadowOf(app.activity)
        app.idleUntil {
            activity.lastRequestedPermission?.takeIf { it !== answeredPermissions }?.let { request ->
                answeredPermissions = request
                shadowOf(application).grantPermissions(*request.requestedPermissions)
                activity.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size)))
            }
            activity.lastIntentSenderRequest?.takeIf { it !== answeredSettings }?.let { request ->
                answeredSettings = request
                shadowOf(application.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
                app.activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_CANCELED, null)
            }
            // Back from the settings, the app checks them again
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, "GPS") }?.performClick()
            (done() && model.generalProgressLive.value?.isShowing == false && !model.isAwaitingPermission()).takeIf { it }
        }
    }

    /** The set-up recorded that the vehicle's trigger and what it depends on were explained. */
    private fun explained(vehicleId: String) = app.database.openHelper.readableDatabase
        .query("SELECT vehicleTripTriggerExplainDependencyDateUTCLong FROM LocalVehicle WHERE vehicleId = ?", arrayOf(vehicleId))
        .use { it.moveToFirst() && it.getLong(0) > 0 }

    private val application get() = RuntimeEnvironment.getApplication()

    private fun settings() = RepositorySettings(app.database, application)

    /** Clicks the shown view with the text on the dialog on top, once that shows it. */
    private fun click(text: String) {
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, text) } }.performClick()
        app.idle()
    }
}
