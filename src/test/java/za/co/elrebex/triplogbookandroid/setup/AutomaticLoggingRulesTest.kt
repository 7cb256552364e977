/*
 * Checks the rules behind setting up and troubleshooting automatic logging, with each test running
 * against a database that holds one vehicle, v1, whose trip trigger is Places. The start method
 * opens the database and builds the RepositoryLoggingDependencies over it, and stop closes it and
 * clears the database singleton. The tests cover the numbered checklist from
 * calculateLoggingDependencyNumbers, the flight mode and location checks as the Robolectric system
 * settings change, SetupManager refusing the Places trigger and switching to manual, and
 * isAutomaticLoggingOn reading the logging mode setting.
 */
package za.co.elrebex.triplogbookandroid.setup

import android.location.LocationManager
import android.provider.Settings
import app.ixmevan.VehicleSetupListener
import app.model2.SetupChangeTripTrigger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.views.insertRow
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryLoggingDependencies
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySetup
import za.co.elrebex.triplogbookandroid.data.repositories.calculateLoggingDependencyNumbers
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType as Type
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/** The rules automatic logging's set up and troubleshooting rest on. */
@RunWith(RobolectricTestRunner::class)
class AutomaticLoggingRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: ProjectDatabase
    private lateinit var dependencies: RepositoryLoggingDependencies

    @Before
    fun start() {
        // getDatabase hands back the singleton, so stop must clear it for the next test to get a
        // new database and not this closed one.
        db = ProjectDatabase.getDatabase(context)
        dependencies = RepositoryLoggingDependencies(db, context)
        // This is the only vehicle the tests use; the SetupManager test reads it back by the id
        // v1.
        db.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
    }

    @After
    fun stop() {
        // The close comes before clearing the instance, so the old database is shut before the
        // next getDatabase builds another.
        db.close()
        ProjectDatabase.setInstance(null)
    }

    @Test
    fun theChecklistIsNumberedInOrderAndHoldsOnlyWhatTheTriggerNeeds() {
        // The filter drops GooglePlayServicesIssue and LocationSettings, so the assertion does not
        // rest on whether the test device reports those two.
        val none = runBlocking { calculateLoggingDependencyNumbers(EnumVehicleTripTrigger.None, dependencies) }
        assertEquals(listOf(Type.TripTriggers), none.map { it.first }.filter { it != Type.GooglePlayServicesIssue && it != Type.LocationSettings })
        // Automatic logging suspended: it comes first, then the Bluetooth items, numbered without gaps
        db.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO LocalSetting (settingKey, settingValue) VALUES ('settingsKeyAutomaticLoggingMode', 'Manual')")
        // This call runs after Manual is written to settingsKeyAutomaticLoggingMode, so the list
        // should start with AutomaticLoggingSuspended.
        val bluetooth = runBlocking { calculateLoggingDependencyNumbers(EnumVehicleTripTrigger.Bluetooth, dependencies) }
        assertEquals(listOf(Type.AutomaticLoggingSuspended, Type.LocationPermission, Type.Bluetooth, Type.TripTriggers, Type.TripAccuracy), bluetooth.map { it.first }.take(5))
        // The second item of each pair is the item's number, and the numbers must run 1, 2, 3 and
        // so on up to the list size with no gaps or repeats, so a list of 7 items must be numbered
        // 1 to 7.
        assertEquals((1..bluetooth.size).toList(), bluetooth.map { it.second })
        assertEquals(Type.StillNotWorking, bluetooth.last().first)
    }

    @Test
    fun flightModeAndLocationOffAreProblemsWithTheirFixAndGoneOnceFixed() {
        // Flight mode is switched on and location is switched off through Robolectric, so both
        // checks should report a problem.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        runBlocking {
            // callFlightMode takes a number, the trigger and this coroutine scope, and returns a
            // Deferred. While flight mode is on it yields a Bad item with a single custom item
            // whose only button is SettingsAppPermissions.
            val flight = dependencies.callFlightMode(3, EnumVehicleTripTrigger.Places, this).await()!!
            assertEquals(EnumLoggingDependencyStatus.Bad, flight.status)
            assertEquals(listOf(EnumLoggingDependencyButtonType.SettingsAppPermissions), flight.customItems!!.single().buttons)
            // callLocationSettings yields a pair whose second value is false while location is
            // off.
            assertEquals(false, dependencies.callLocationSettings(4, EnumVehicleTripTrigger.Places, this).await()!!.second)
        }
        // Undoing both settings should make each problem disappear.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        runBlocking {
            // With flight mode off, the result is null and not a passing item.
            assertNull(dependencies.callFlightMode(3, EnumVehicleTripTrigger.Places, this).await())
            // With location on, the pair itself is still returned, but its first value is null.
            assertNull(dependencies.callLocationSettings(4, EnumVehicleTripTrigger.Places, this).await()!!.first)
        }
    }

    @Test
    fun thePlacesTriggerIsRefusedWhereTheServerDoesNotAllowItAndManualIsKept() {
        // The RepositorySetup works on the same database, so it sees the inserted vehicle v1.
        val setup = RepositorySetup(db, context)
        val vehicle = setup.getAppSetupVehicle("v1")!!
        val manager = SetupManager(context)
        val errors = arrayListOf<String>()
        // The listener records only the heading of each setup error, so the test can assert the
        // exact errors that were reported.
        manager.setSetupListener(object : VehicleSetupListener {
            override fun onSetupError(infoTechnical: String, userInfoHeading: String, userInfoText: String) { errors.add(userInfoHeading) }
        })
        // The request for the Places trigger must be refused, which shows as exactly one error
        // headed "Places Trip Trigger" and no setup process left running.
        manager.changeTripTrigger(SetupChangeTripTrigger(EnumVehicleTripTrigger.Places, true, vehicle, setup.getCurrentAppSetupState(), EnumTripTriggerCallingSource.Vehicles))
        assertEquals(listOf("Places Trip Trigger"), errors)
        assertEquals(false, manager.isProcessRunning())

        // Switching to manual must store the None trigger for v1, which the test confirms by
        // reading the vehicle again.
        manager.switchToManual(vehicle, EnumTripTriggerCallingSource.Vehicles)
        assertEquals(EnumVehicleTripTrigger.None, setup.getAppSetupVehicle("v1")!!.vehicleTripTrigger)
        manager.release()
    }

    @Test
    fun automaticLoggingIsOnWhenTheLoggingModeIsAutomatic() {
        // The value AutomaticPlus under settingsKeyLoggingMode is enough for isAutomaticLoggingOn
        // to return true.
        db.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO LocalSetting (settingKey, settingValue) VALUES ('settingsKeyLoggingMode', 'AutomaticPlus')")
        val manager = SetupManager(context)
        assertEquals(true, manager.isAutomaticLoggingOn())
        manager.release()
    }
}
