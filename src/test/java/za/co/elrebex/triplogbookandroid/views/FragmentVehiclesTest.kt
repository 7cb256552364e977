/*
 * Drives the vehicle screens of the running app under Robolectric with a paused looper: adding,
 * editing and deleting vehicles, picking a bonded Bluetooth device as a vehicle's connection, the
 * missing trip trigger message, the discard prompt on leaving a changed editor, and the camera
 * result for a vehicle photo. Each test gets a fresh DrawerRecordsTestSupport in start and stops
 * it in stop. Steps reach the UI through the save, fill, radio, tapSave and card helpers, which
 * find views by their visible text or their data binding. After each step the test waits with
 * idleUntil on view model or view state before it asserts. Rows are written straight into the
 * database to give a vehicle trips, waypoints and polylines.
 */
package za.co.elrebex.triplogbookandroid.views

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.CoordinatorScrollBinding
import app.databinding2.FragmentTripLogsBinding
import app.databinding2.FragmentVehiclesBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.customviews.ViewRadioButtonCustom
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel

/** Vehicles from the drawer of the running app, with a paired Bluetooth device picked for one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentVehiclesTest {
    /**
     * Set in start before every test. The helpers that read it must not run before start.
     */
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
    }

    /**
     * JUnit runs this after each test, even one that failed, so the support is always stopped.
     */
    @After
    fun stop() = app.stop()

    @Test
    fun addTwoEditOneDeleteOnePickAPairedDeviceAndAMissingTripTriggerGetsTheScreensMessage() {
        val list = app.open<FragmentVehicles>(R.id.fragmentVehicles)
        // Held for the whole test: vehiclesIn reads the saved vehicles from this model.
        val model = list.viewModel!!

        save(null, "Toyota", "Corolla", "ABC123", "Manual")
        save(null, "Ford", "Ranger", "XYZ789", "Manual")
        // Waiting for a count of two shows that both adds were saved as separate vehicles.
        val vehicles = app.idleUntil { vehiclesIn(model).takeIf { it.size == 2 } }

        // A non-null registration opens the ABC123 card's editor and keeps that registration,
        // changing only the model from Corolla to Hilux.
        save("ABC123", "Toyota", "Hilux", "ABC123", "Manual")
        // The sorted models must read exactly Hilux and Ranger, so the edit replaced the Corolla
        // instead of adding a third vehicle.
        app.idleUntil { vehiclesIn(model).takeIf { v -> v.map { it.model }.sorted() == listOf("Hilux", "Ranger") } }

        // The delete button on the vehicle's card asks first, then deletes it with its trip and the trip's route
        val ranger = vehicles.first { it.registration == "XYZ789" }.vehicleId
        // One trip for the Ranger, and a waypoint and a polyline tied to it by tripId t1. The
        // delete must remove all three rows.
        app.database.insertRow("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to ranger)
        app.database.insertRow("LocalDraraRexRouteWaypoint", "tripRouteWaypointId" to "w1", "tripId" to "t1")
        app.database.insertRow("LocalDraraRexRouteWaypointPolyline", "tripPolylineId" to "p1", "tripId" to "t1")
        card("XYZ789").deleteButton.performClick()
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        // The 1 in the message is the single trip row inserted above. Of all the dialog's texts,
        // only the question ends with "delete XYZ789?".
        assertEquals("There are 1 trip(s) logged against XYZ789.  Deleting the vehicle will delete all these trip logs too.\n\nAre you sure you want to delete XYZ789?",
            question.findAll<TextView>().map { it.text.toString() }.single { it.endsWith("delete XYZ789?") })
        AppStartSupport.withText(question, "DELETE")!!.performClick()
        assertEquals(listOf("ABC123"), app.idleUntil { vehiclesIn(model).takeIf { it.size == 1 } }.map { it.registration })
        // One query adds the row counts of the three tables. The wait ends only when the trip, its
        // waypoint and its polyline are all gone.
        app.idleUntil { app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM LocalDraraRex) + (SELECT COUNT(*) FROM LocalDraraRexRouteWaypoint)" +
            " + (SELECT COUNT(*) FROM LocalDraraRexRouteWaypointPolyline)").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 0 } }
        // Before any device is picked, the card has no Bluetooth row.
        assertNull(AppStartSupport.withText(card("ABC123").root, "Bluetooth Connection Name"))

        // The car's Bluetooth, paired with the phone, is picked for the remaining vehicle: its editor's button opens the
        // paired devices, and tapping the car's row brings it back as the vehicle's connection and trigger
        val application = RuntimeEnvironment.getApplication()
        // Robolectric shadows set up the phone: the permissions are granted and the adapter is
        // enabled. Then a device with this address and the name My Car is made the adapter's only
        // bonded device.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val car = adapter.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(car).setName("My Car")
        shadowOf(adapter).setBondedDevices(setOf(car))
        card("ABC123").editButton.performClick()
        AppStartSupport.withText(app.shown<FragmentVehicleAddEdit>().requireView(), "Add Bluetooth Connection")!!.performClick()
        val discovery = app.shown<FragmentVehicleConnectionDiscoverBluetoothDevices>()
        // The discovery screen's card for the car is found by its "Name: My Car" text and tapped.
        app.idleUntil { discovery.view?.findAll<CardView>()?.firstOrNull { AppStartSupport.withText(it, "Name: My Car") != null } }.performClick()
        val addEdit = app.shown<FragmentVehicleAddEdit>().requireView()
        // ifEmpty turns an empty box into null, so the wait lasts until the picked device's name
        // is written back into the editor.
        assertEquals("My Car", app.idleUntil { AppStartSupport.boxNamed(addEdit, "Bluetooth Connection").text.toString().ifEmpty { null } })
        assertEquals(true, radio(addEdit, "Bluetooth").getIsCurrentlySelected())
        tapSave()
        // After the delete, ABC123 is the only vehicle left. The wait ends once its saved record
        // has a connected device.
        val saved = app.idleUntil { vehiclesIn(app.shown<FragmentVehicles>().viewModel!!).singleOrNull()?.takeIf { it.connectedDevice != null } }
        assertEquals("00:11:22:33:AA:BB", saved.getBluetoothAddress())
        assertEquals(EnumVehicleTripTrigger.Bluetooth, saved.tripTrigger)
        // The card shows the device's address beside its name
        val address = app.idleUntil { AppStartSupport.withText(card("ABC123").root, "Bluetooth Connection Address") }
        assertEquals(listOf("Bluetooth Connection Address", "00:11:22:33:AA:BB"), AppStartSupport.visibleTexts(address.parent as View))

        // Without a trip trigger the vehicle is not saved and the screen asks for one
        listAddButton(app.shown<FragmentVehicles>().requireView()).performClick()
        // A null trigger taps no radio, so the vehicle has no trip trigger.
        fill("Mazda", "CX-5", "MAZ001", null)
        tapSave()
        app.idle()
        assertEquals(true, AppStartSupport.withText(app.shown<FragmentVehicleAddEdit>().requireView(), "Please choose a Trip Trigger!")?.isShown)
        // No vehicle with registration MAZ001 is in the list, so the editor did not save it.
        assertNull(vehiclesIn(model).firstOrNull { it.registration == "MAZ001" })
    }

    @Test
    fun vehiclesAddedAndDeletedWhileTheAppRunsReachTripLogs() {
        app.shown<FragmentTripLogs>()
        val model = app.open<FragmentVehicles>(R.id.fragmentVehicles).viewModel!!
        save(null, "Toyota", "Corolla", "ABC123", "Manual")
        save(null, "Ford", "Ranger", "XYZ789", "Manual")
        val toyota = app.idleUntil { vehiclesIn(model).firstOrNull { it.registration == "ABC123" } }.vehicleId
        // A trip for the Toyota only, so Trip Logs has exactly one row while that vehicle is
        // selected.
        app.database.insertRow("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to toyota, "tripDateTimeUTCLong" to 1_700_000_000_000L)

        // Trip Logs lists the first vehicle's trip, and its Change Vehicle button offers both
        fun offered(title: String): List<String> {
            val logs = app.open<FragmentTripLogs>(R.id.elreBexHome)
            app.idleUntil { logs.findViewModel()!!.titleText.value?.takeIf { it == title } }
            app.idleUntil { logs.takeIf { it.isResumed }?.view }.findAll<View>().firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FragmentTripLogsBinding }
                .secondaryFab.performClick()
            return logs.findViewModel()!!.chooseVehicleEvent.value!!.peekContent().first.map { it.getLabel() }.sorted()
        }
        // The Toyota is the vehicle shown first. Both saved vehicles are offered.
        assertEquals(listOf("Ford Ranger", "Toyota Corolla"), offered("Toyota Corolla"))
        // The paging adapter's snapshot holds just the Toyota's single trip.
        app.idleUntil { (app.shown<FragmentTripLogs>().recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items.singleOrNull() }

        // The listed vehicle deleted in Vehicles is gone from Trip Logs, which lists the other
        app.open<FragmentVehicles>(R.id.fragmentVehicles)
        card("ABC123").deleteButton.performClick()
        AppStartSupport.withText(app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }, "DELETE")!!.performClick()
        // With the Toyota deleted, the title switches to the Ford, and the Ford is the only
        // vehicle offered.
        assertEquals(listOf("Ford Ranger"), offered("Ford Ranger"))
    }

    @Test
    fun aVehicleOpenedFromItsCardAndLeftUntouchedClosesWithoutAskingAndAChangedOneAsks() {
        app.open<FragmentVehicles>(R.id.fragmentVehicles)
        save(null, "Toyota", "Corolla", "ABC123", "Manual")
        // The card's edit button opens the editor on the vehicle's values
        fun edit(): EditText {
            card("ABC123").editButton.performClick()
            return app.idleUntil { AppStartSupport.boxNamed(app.shown<FragmentVehicleAddEdit>().requireView(), "Vehicle Model").takeIf { it.text.toString() == "Corolla" } }
        }
        // Opened and left unchanged, the editor closes on back with no dialog.
        edit()
        app.activity.onBackPressedDispatcher.onBackPressed()
        edit().setText("Hilux")
        // After a change, back brings up a dialog, and DISCARD closes the editor without saving.
        app.activity.onBackPressedDispatcher.onBackPressed()
        AppStartSupport.withText(app.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, "DISCARD")!!.performClick()
        app.shown<FragmentVehicles>()
    }

    @Test
    fun aPlacesTriggerTurnedToManualOnlyIsNotTakenUpAgainWhenAnotherVehicleIsSaved() {
        // The server's Places flag, set here by the test; no place is kept yet
        DataApi.getAuthInfo()!!.canUsePlaceTrigger = true
        val model = app.open<FragmentVehicles>(R.id.fragmentVehicles).viewModel!!
        save(null, "Toyota", "Corolla", "ABC123", "Places")
        // Returns the MANUALLY ONLY button of the dialog now showing, or null when no dialog shows
        // one.
        fun placeOrManual() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, "MANUALLY ONLY") }
        app.idleUntil { placeOrManual() }.performClick()
        app.idle()
        // Saving a second vehicle must not bring back the Places question for the first one.
        save(null, "Ford", "Ranger", "XYZ789", "Manual")
        app.idleUntil { vehiclesIn(model).takeIf { it.size == 2 } }
        assertNull(placeOrManual())
        // The Places vehicle was saved, but after the Manual Only choice its trigger is None.
        assertEquals(EnumVehicleTripTrigger.None, vehiclesIn(model).single { it.registration == "ABC123" }.tripTrigger)
    }

    // Opens the add/edit screen by the list's add button (or the vehicle's card's edit button), fills it and saves
    private fun save(registration: String?, make: String, vehicleModel: String, newRegistration: String, trigger: String) {
        // A null registration adds a vehicle by the list's add button. Any other value edits the
        // card with that registration.
        if (registration == null) listAddButton(app.shown<FragmentVehicles>().requireView()).performClick() else card(registration).editButton.performClick()
        fill(make, vehicleModel, newRegistration, trigger)
        tapSave()
        // Checks that the list screen is shown again, so the next step starts from the list.
        app.shown<FragmentVehicles>()
    }

    // Types into the boxes by their names and taps the radio beside the trip trigger's text
    private fun fill(make: String, vehicleModel: String, registration: String, trigger: String?) {
        val view = app.shown<FragmentVehicleAddEdit>().requireView()
        // Idles after reading the view and before typing into it.
        app.idle()
        AppStartSupport.boxNamed(view, "Vehicle Make").setText(make)
        AppStartSupport.boxNamed(view, "Vehicle Model").setText(vehicleModel)
        AppStartSupport.boxNamed(view, "Vehicle Registration").setText(registration)
        // The odometer always gets 1000, whichever vehicle is filled in.
        AppStartSupport.boxNamed(view, "Current Odometer").setText("1000")
        if (trigger != null) radio(view, trigger).performClick()
        app.idle()
    }

    /**
     * Picks the only custom radio whose parent holds a shown text starting with the trigger name
     * and " - ", and asserts that the radio is shown.
     */
    private fun radio(view: View, trigger: String) = view.findAll<ViewRadioButtonCustom>()
        .single { (it.parent as View).findAll<TextView>().any { text -> text.isShown && text.text.startsWith("$trigger - ") } }.also { assertTrue(it.isShown) }

    /**
     * The save button is the fab of the editor's root CoordinatorScrollBinding.
     */
    private fun tapSave() = DataBindingUtil.getBinding<CoordinatorScrollBinding>(app.shown<FragmentVehicleAddEdit>().requireView())!!.fab.performClick()

    /**
     * Finds the card whose binding's vehicle has this registration, waiting until the list shows
     * it.
     */
    private fun card(registration: String) = app.idleUntil { app.shown<FragmentVehicles>().requireView().findAll<CardView>()
        .mapNotNull { DataBindingUtil.getBinding<FragmentVehiclesBinding>(it) }.firstOrNull { it.vehicle?.registration == registration } }

    /**
     * The model's items can hold other kinds of entries. Only the Vehicle items are kept.
     */
    private fun vehiclesIn(model: FragmentVehiclesViewModel) = model.getItems().value.orEmpty().filterIsInstance<Vehicle>()

    private fun cameraOpenedForAVehiclesPhoto(): org.robolectric.shadows.ShadowActivity.IntentForResult {
        app.open<FragmentVehicles>(R.id.fragmentVehicles)
        listAddButton(app.shown<FragmentVehicles>().requireView()).performClick()
        // The device has a camera and a camera app, and the camera may be used
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Reports a camera, then adds a camera activity with an IMAGE_CAPTURE filter in the
        // default category, so a capture intent resolves to it.
        packages.setSystemFeature("android.hardware.camera.any", true)
        val cameraApp = android.content.ComponentName("camera.app", "camera.app.Capture")
        packages.addActivityIfNotPresent(cameraApp)
        packages.addIntentFilterForActivity(cameraApp, android.content.IntentFilter("android.media.action.IMAGE_CAPTURE").apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.shown<FragmentVehicleAddEdit>().requireView().findAll<View>()
            .firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? app.databinding2.ImageEditBinding }.fab.performClick()
        val options = app.idleUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }?.listView }
        app.idle()
        // Taps the first entry of the source options dialog.
        options.performItemClick(options.getChildAt(0), 0, 0)
        // Returns the camera launch so each test can answer it by its request code.
        return app.idleUntil { shadowOf(app.activity).nextStartedActivityForResult }
    }

    @Test
    fun aPhotoCancelledInTheCameraOpensNoCropperAndShowsNoError() {
        val camera = cameraOpenedForAVehiclesPhoto()
        // A cancelled result with no data intent, as the camera sends when the user backs out.
        app.activity.activityResultRegistry.dispatchResult(camera.requestCode, android.app.Activity.RESULT_CANCELED, null)
        app.idle()
        // Cancelled is not a failed image: no cropper opens and no processing error shows
        assertNull(shadowOf(app.activity).nextStartedActivityForResult)
        assertNull(AppStartSupport.withText(app.activity.window.decorView, "The image could not be processed."))
    }

    @Test
    fun aPhotoTheCameraHandsBackAsAThumbnailIsKeptInAPictureFileOnTheDevice() {
        val camera = cameraOpenedForAVehiclesPhoto()
        val thumbnail = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        // A 4 by 4 bitmap in the "data" extra stands for the camera's thumbnail.
        app.activity.activityResultRegistry.dispatchResult(camera.requestCode, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("data", thumbnail))
        // Waits until the editor's processed image has a content URI with the media authority.
        val saved = app.idleUntil { app.shown<FragmentVehicleAddEdit>().imageViewModel?.processedImage?.takeIf { it.uri.scheme == "content" && it.uri.authority == "media" } }
        // The picture file behind that URI exists and is not empty.
        assertTrue(saved.file.isFile && saved.file.length() > 0)
    }
}
