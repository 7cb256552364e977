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
import app.databinding2.FragmentTripLogsBinding
import app.databinding2.FragmentVehiclesBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleAddEditViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel

/** J8: vehicles from the drawer of the running app, with a paired Bluetooth device picked for one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentVehiclesTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun addTwoEditOneDeleteOnePickAPairedDeviceAndAMissingTripTriggerGetsTheScreensMessage() {
        val list = app.open<FragmentVehicles>(R.id.fragmentVehicles)
        val model = list.viewModel!!

        save(model, null, "Toyota", "Corolla", "ABC123", EnumVehicleTripTrigger.None)
        save(model, null, "Ford", "Ranger", "XYZ789", EnumVehicleTripTrigger.None)
        val vehicles = app.idleUntil { vehiclesIn(model).takeIf { it.size == 2 } }

        save(model, vehicles.first { it.registration == "ABC123" }, "Toyota", "Hilux", "ABC123", EnumVehicleTripTrigger.None)
        app.idleUntil { vehiclesIn(model).takeIf { v -> v.map { it.model }.sorted() == listOf("Hilux", "Ranger") } }

        // The delete button on the vehicle's card asks first, then deletes it with its trip and the trip's route
        val ranger = vehicles.first { it.registration == "XYZ789" }.vehicleId
        app.database.insertRow("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to ranger)
        app.database.insertRow("LocalDraraRexRouteWaypoint", "tripRouteWaypointId" to "w1", "tripId" to "t1")
        app.database.insertRow("LocalDraraRexRouteWaypointPolyline", "tripPolylineId" to "p1", "tripId" to "t1")
        app.idleUntil { list.requireView().findAll<CardView>().mapNotNull { DataBindingUtil.getBinding<FragmentVehiclesBinding>(it) }
            .firstOrNull { it.vehicle?.registration == "XYZ789" } }.deleteButton.performClick()
        val question = app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }
        assertEquals("There are 1 trip(s) logged against XYZ789.  Deleting the vehicle will delete all these trip logs too.\n\nAre you sure you want to delete XYZ789?",
            question.findAll<TextView>().map { it.text.toString() }.single { it.endsWith("delete XYZ789?") })
        AppStartSupport.withText(question, "DELETE")!!.performClick()
        assertEquals(listOf("ABC123"), app.idleUntil { vehiclesIn(model).takeIf { it.size == 1 } }.map { it.registration })
        app.idleUntil { app.database.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM LocalDraraRex) + (SELECT COUNT(*) FROM LocalDraraRexRouteWaypoint)" +
            " + (SELECT COUNT(*) FROM LocalDraraRexRouteWaypointPolyline)").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 0 } }

        // The car's Bluetooth, paired with the phone, is picked for the remaining vehicle
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val car = adapter.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(car).setName("My Car")
        shadowOf(adapter).setBondedDevices(setOf(car))
        model.onItemSelected(vehiclesIn(model).single())
        val addEdit = app.shown<FragmentVehicleAddEdit>()
        val vehicleModel = addEdit.viewModel as FragmentVehicleAddEditViewModel
        vehicleModel.addVehicleConnection()
        val discovery = app.shown<FragmentVehicleConnectionDiscoverBluetoothDevices>()
        val device = app.idleUntil { discovery.viewModel!!.devices.value?.singleOrNull() }
        assertEquals("My Car", device.name)
        discovery.viewModel!!.selectBluetoothDevice(device)
        app.shown<FragmentVehicleAddEdit>()
        assertEquals("My Car", app.idleUntil { vehicleModel.connectedDeviceName.value })
        assertEquals(EnumVehicleTripTrigger.Bluetooth, vehicleModel.tripTrigger)
        vehicleModel.submit()
        val saved = app.idleUntil { vehiclesIn(app.shown<FragmentVehicles>().viewModel!!).singleOrNull()?.takeIf { it.connectedDevice != null } }
        assertEquals("00:11:22:33:AA:BB", saved.getBluetoothAddress())
        assertEquals(EnumVehicleTripTrigger.Bluetooth, saved.tripTrigger)

        // Without a trip trigger the vehicle is not saved and the screen asks for one
        model.onAddClick()
        val empty = app.shown<FragmentVehicleAddEdit>().viewModel as FragmentVehicleAddEditViewModel
        fill(empty, "Mazda", "CX-5", "MAZ001", null)
        empty.submit()
        app.idle()
        assertEquals(true, empty.triggerErrorVisible.value)
        assertEquals("Please choose a Trip Trigger!", empty.tripTriggerError)
        assertNull(vehiclesIn(model).firstOrNull { it.registration == "MAZ001" })
    }

    @Test
    fun vehiclesAddedAndDeletedWhileTheAppRunsReachTripLogs() {
        app.shown<FragmentTripLogs>()
        val model = app.open<FragmentVehicles>(R.id.fragmentVehicles).viewModel!!
        save(model, null, "Toyota", "Corolla", "ABC123", EnumVehicleTripTrigger.None)
        save(model, null, "Ford", "Ranger", "XYZ789", EnumVehicleTripTrigger.None)
        val toyota = app.idleUntil { vehiclesIn(model).firstOrNull { it.registration == "ABC123" } }.vehicleId
        app.database.insertRow("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to toyota, "tripDateTimeUTCLong" to 1_700_000_000_000L)

        // Trip Logs lists the first vehicle's trip, and its Change Vehicle button offers both
        fun offered(title: String): List<String> {
            val logs = app.open<FragmentTripLogs>(R.id.elreBexHome)
            app.idleUntil { logs.findViewModel()!!.titleText.value?.takeIf { it == title } }
            app.idleUntil { logs.takeIf { it.isResumed }?.view }.findAll<View>().firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FragmentTripLogsBinding }
                .secondaryFab.performClick()
            return logs.findViewModel()!!.chooseVehicleEvent.value!!.peekContent().first.map { it.getLabel() }.sorted()
        }
        assertEquals(listOf("Ford Ranger", "Toyota Corolla"), offered("Toyota Corolla"))
        app.idleUntil { (app.shown<FragmentTripLogs>().recyclerView.adapter as androidx.paging.PagingDataAdapter<*, *>).snapshot().items.singleOrNull() }

        // The listed vehicle deleted in Vehicles is gone from Trip Logs, which lists the other
        val list = app.open<FragmentVehicles>(R.id.fragmentVehicles)
        app.idleUntil { list.requireView().findAll<CardView>().mapNotNull { DataBindingUtil.getBinding<FragmentVehiclesBinding>(it) }
            .firstOrNull { it.vehicle?.registration == "ABC123" } }.deleteButton.performClick()
        AppStartSupport.withText(app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView }, "DELETE")!!.performClick()
        assertEquals(listOf("Ford Ranger"), offered("Ford Ranger"))
    }

    @Test
    fun aVehicleOpenedFromItsCardAndLeftUntouchedClosesWithoutAskingAndAChangedOneAsks() {
        val list = app.open<FragmentVehicles>(R.id.fragmentVehicles)
        save(list.viewModel!!, null, "Toyota", "Corolla", "ABC123", EnumVehicleTripTrigger.None)
        // The card's edit button opens the editor on the vehicle's values
        fun edit(): EditText {
            app.idleUntil { app.shown<FragmentVehicles>().requireView().findAll<CardView>().firstNotNullOfOrNull { DataBindingUtil.getBinding<FragmentVehiclesBinding>(it) } }.editButton.performClick()
            return app.idleUntil { app.shown<FragmentVehicleAddEdit>().view?.findAll<EditText>()?.firstOrNull { it.text.toString() == "Corolla" } }
        }
        edit()
        app.activity.onBackPressedDispatcher.onBackPressed()
        edit().setText("Hilux")
        app.activity.onBackPressedDispatcher.onBackPressed()
        AppStartSupport.withText(app.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, "DISCARD")!!.performClick()
        app.shown<FragmentVehicles>()
    }

    // Opens the add/edit screen from the list (for a new vehicle or the one given), fills it and saves
    private fun save(model: FragmentVehiclesViewModel, vehicle: Vehicle?, make: String, vehicleModel: String, registration: String, trigger: EnumVehicleTripTrigger) {
        if (vehicle == null) model.onAddClick() else model.onItemSelected(vehicle)
        val addEdit = app.shown<FragmentVehicleAddEdit>().viewModel as FragmentVehicleAddEditViewModel
        fill(addEdit, make, vehicleModel, registration, trigger)
        addEdit.submit()
        app.shown<FragmentVehicles>()
    }

    private fun fill(addEdit: FragmentVehicleAddEditViewModel, make: String, vehicleModel: String, registration: String, trigger: EnumVehicleTripTrigger?) {
        addEdit.make.value = make
        addEdit.model.value = vehicleModel
        addEdit.registrationNumber.value = registration
        addEdit.odometerReading.value = "1000"
        if (trigger != null) addEdit.setTripTrigger(trigger, true, true)
        app.idle()
    }

    private fun vehiclesIn(model: FragmentVehiclesViewModel) = model.getItems().value.orEmpty().filterIsInstance<Vehicle>()
}
