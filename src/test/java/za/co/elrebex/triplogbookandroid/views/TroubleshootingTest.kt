package za.co.elrebex.triplogbookandroid.views

import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel

/** J14: the trip logging alerts, the logging dependencies checklist and the local log, from the drawer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TroubleshootingTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
        val db = app.database.openHelper.writableDatabase
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "CA 2", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v3", "vehicleRegistration" to "CA 3", "vehicleMake" to "Ford", "vehicleModel" to "Ranger", "vehicleTripTrigger" to "None")
        for ((id, category, type) in listOf(Triple("a1", "Critical", "PlaceInOutNotWorking"), Triple("a2", "Warning", "LongRunningTrips"))) {
            db.execSQL("INSERT INTO LocalAutoLoggingError (autoLogErrorId, autoLogErrorDateTimeUTCLong, autoLogErrorDescription, autoLogCategory, autoLogHeading, " +
                "autoLogType, autoLogSeenDateUTCLong, autoLogParameterJson, autoLogHeaderNotificationNecessary, autoLogHeaderNotificationSeen) " +
                "VALUES (?, ?, '', ?, ?, ?, 0, ?, 0, 0)", arrayOf<Any>(id, System.currentTimeMillis(), category, type, type, """{"related_vehicle_id":"v1"}"""))
        }
    }

    @After
    fun stop() = app.stop()

    @Test
    fun alertsAreListedByCategoryTheirFixOpensTheChecklistAndDeleteRemovesOne() {
        val model = app.open<FragmentAutoLoggingErrors>(R.id.fragmentAutoLoggingErrors).errorsViewModel!!
        assertEquals(EnumAutoLoggingErrorCategory.entries.map { it.title() }, app.idleUntil { model.tabItems.value })
        assertEquals(setOf("a1", "a2"), alerts(model).map { it.errorId }.toSet())
        model.onCategorySelected(EnumAutoLoggingErrorCategory.Critical.ordinal, false)
        val critical = alerts(model)
        assertEquals(listOf("a1"), critical.map { it.errorId })

        // Troubleshooting the places alert opens the checklist of its vehicle
        model.onCellAutoLoggingButtonTapped(critical.single(), EnumAutoLoggingErrorButtonType.Troubleshoot)
        val checklist = app.shown<FragmentLoggingDependencies>().viewModel as FragmentLoggingDependenciesViewModel
        val items = app.idleUntil { checklist.getAdapterState().value?.listOfItems }
        assertEquals(EnumLoggingDependencyType.ChooseVehicle, items.first().type)
        assertTrue(items.any { it.type == EnumLoggingDependencyType.LocationPermission && it.vehicleTripTrigger == EnumVehicleTripTrigger.Places })
        // A Bluetooth vehicle while automatic logging is suspended: each item under its own type
        app.database.openHelper.writableDatabase.execSQL("UPDATE LocalSetting SET settingValue = 'Manual' WHERE settingKey = 'settingsKeyAutomaticLoggingMode'")
        chooseVehicle("VW Golf")
        val bluetoothItems = app.idleUntil { checklist.getAdapterState().value?.listOfItems?.takeIf { list -> list.any { it.vehicleTripTrigger == EnumVehicleTripTrigger.Bluetooth } } }
        assertEquals("Automatic Logging Is Suspended", bluetoothItems.single { it.type == EnumLoggingDependencyType.AutomaticLoggingSuspended }.heading)
        assertTrue(bluetoothItems.single { it.type == EnumLoggingDependencyType.Bluetooth }.heading.startsWith("Bluetooth"))
        // A manual vehicle receives no trigger events: its item names its trigger
        chooseVehicle("Ford Ranger")
        val manualItems = app.idleUntil { checklist.getAdapterState().value?.listOfItems?.takeIf { list -> list.any { it.vehicleTripTrigger == EnumVehicleTripTrigger.None } } }
        assertEquals("Trip Trigger: Manual", manualItems.single { it.type == EnumLoggingDependencyType.TripTriggers }.heading)
        app.activity.onBackPressedDispatcher.onBackPressed()

        model.deleteItem(critical.single())
        model.onCategorySelected(EnumAutoLoggingErrorCategory.All.ordinal, false)
        app.idleUntil { alerts(model).takeIf { list -> list.map { it.errorId } == listOf("a2") } }
    }

    @Test
    fun theChecklistUploadsTheLocalLogToTheServerAndClearsIt() {
        DataApi.getAuthInfo()!!.deviceInDebugMode = true
        app.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO LocalLog (logId, logComponent, logDateTimeUTCLong, logHeading, logInfo) VALUES ('l1', 'Geo Fences', 1, 'Register', 'done')")
        val model = app.open<FragmentAutoLoggingErrors>(R.id.fragmentAutoLoggingErrors).errorsViewModel!!
        model.onCellAutoLoggingButtonTapped(alerts(model).first { it.errorId == "a1" }, EnumAutoLoggingErrorButtonType.Troubleshoot)
        val checklist = app.shown<FragmentLoggingDependencies>().viewModel as FragmentLoggingDependenciesViewModel
        app.idleUntil { checklist.getAdapterState().value }

        // The local log, read from the checklist's menu
        shadowOf(app.activity).clickMenuItem(R.id.itemLocalLog)
        val log = app.shown<FragmentLocalLog>()
        app.idleUntil { log.requireView().findAll<TextView>().firstOrNull { it.isShown && it.text.toString() == "done" } }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.shown<FragmentLoggingDependencies>()

        // Upload: allowed by the administrator's debug flag, set above by the test
        tapChecklistButton("UPLOAD")
        val upload = app.idleUntil { app.server.uploads().map { it.asJsonObject }.lastOrNull { it.get("kind").asString == "UploadUserLog" } }.getAsJsonObject("body")
        assertEquals(DataApi.getAuthInfo()!!.userId, upload.get("userId").asString)
        assertTrue(upload.get("log").asString.contains("Geo Fences"))

        tapChecklistButton("CLEAR")
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, "YES") } }.performClick()
        app.idleUntil { logRows().takeIf { it == 0 } }
    }

    /** Taps the checklist's vehicle box open and taps the vehicle's row in its list. */
    private fun chooseVehicle(name: String) {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentLoggingDependencies>().requireView())!!
        app.idleUntil { list.scrollToPosition(0); app.idle(); AppStartSupport.boxNamed(list, "Vehicle") }.performClick()
        app.idle()
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findAll<ListView>().single()
        val row = (0 until rows.childCount).single { AppStartSupport.visibleTexts(rows.getChildAt(it)) == listOf(name) }
        rows.performItemClick(rows.getChildAt(row), row, rows.adapter.getItemId(row))
        app.idle()
    }

    /** Taps the checklist's button that reads [label], further down the list. */
    private fun tapChecklistButton(label: String) {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentLoggingDependencies>().requireView())!!
        app.idleUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            app.idle()
            list.findAll<ViewFabMiniWithText>().firstOrNull { it.isShown && it.textView.text.toString() == label }
        }.performClick()
        app.idle()
    }

    /** The alerts the screen shows for the chosen category. */
    private fun alerts(model: FragmentAutoLoggingErrorViewModel): List<AutoLoggingError> {
        var latest: List<AutoLoggingError>? = null
        val job = CoroutineScope(Dispatchers.Main).launch { model.alertFlow.collect { latest = it } }
        try {
            return app.idleUntil { latest?.takeIf { it.isNotEmpty() } }
        } finally {
            job.cancel()
        }
    }

    private fun logRows() = app.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM LocalLog").use { it.moveToFirst(); it.getInt(0) }
}
