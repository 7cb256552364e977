/*
 * Drives the automatic-logging alerts screen, the logging dependencies checklist its fix buttons
 * lead to, and the local log, on an app started by DrawerRecordsTestSupport with three vehicles
 * (Places, Bluetooth, None) and two alerts written straight into LocalAutoLoggingError. Each test
 * opens the alerts screen by its navigation id, finds cards by scrolling the RecyclerView one
 * position at a time and reading each bound view, then taps a fix or delete control on a card.
 * Every read of view or view-model state is wrapped in app.idleUntil, since the main looper is
 * paused and queued work runs only when the test idles it.
 */
package za.co.elrebex.triplogbookandroid.views

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentAutoLoggingErrorBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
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
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel

/** The trip logging alerts, the logging dependencies checklist and the local log, from the drawer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TroubleshootingTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        // start() runs before the rows are written, so vehicles and alerts are added after the app
        // is up, and the screens read them when opened.
        app = DrawerRecordsTestSupport().start()
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "CA 2", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v3", "vehicleRegistration" to "CA 3", "vehicleMake" to "Ford", "vehicleModel" to "Ranger", "vehicleTripTrigger" to "None")
        // a1 is Critical and a2 a Warning, so the first test can tell the category tabs apart by
        // which heading remains.
        alert("a1", "Critical", "PlaceInOutNotWorking", "Troubleshoot|DoNotShowAgain")
        alert("a2", "Warning", "LongRunningTrips", "FixThis|Places")
    }

    /** An alert as the app writes it: its type's title and its fix buttons. */
    private fun alert(id: String, category: String, type: String, buttons: String) {
        // All columns are written in SQL with bound values; the heading is the app's own title for
        // the type, so tests find cards through the same getTitleForType call. Seen time and both
        // notification flags are 0, the parameter JSON names v1, and buttons joins the button
        // kinds with '|'.
        app.database.openHelper.writableDatabase.execSQL("INSERT INTO LocalAutoLoggingError (autoLogErrorId, autoLogErrorDateTimeUTCLong, autoLogErrorDescription, autoLogCategory, autoLogHeading, " +
                "autoLogType, autoLogSeenDateUTCLong, autoLogParameterJson, autoLogButtons, autoLogHeaderNotificationNecessary, autoLogHeaderNotificationSeen) " +
                "VALUES (?, ?, '', ?, ?, ?, 0, ?, ?, 0, 0)", arrayOf<Any>(id, System.currentTimeMillis(), category,
                AutoLoggingError.getTitleForType(EnumAutoLoggingErrorType.valueOf(type)), type, """{"related_vehicle_id":"v1"}""", buttons))
    }

    @After
    fun stop() = app.stop()

    @Test
    fun alertsAreListedByCategoryTheirFixOpensTheChecklistAndDeleteRemovesOne() {
        app.open<FragmentAutoLoggingErrors>(R.id.fragmentAutoLoggingErrors)
        val tabs = app.activity.findViewById<TabLayout>(R.id.tabs)!!
        // The tabs must be exactly the category enum's titles in declaration order; ifEmpty
        // returns null so idleUntil keeps waiting until the tabs have been added.
        assertEquals(EnumAutoLoggingErrorCategory.entries.map { it.title() }, app.idleUntil { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.ifEmpty { null } })
        // Before a tab is picked both alerts show; the set comparison ignores their order.
        app.idleUntil { headings().takeIf { it.toSet() == setOf(PLACES, LONG_TRIP) } }
        // The tab index comes from Critical's ordinal, which is valid because the tabs follow the
        // enum order checked above; after the tap only a1's card remains.
        tabs.getTabAt(EnumAutoLoggingErrorCategory.Critical.ordinal)!!.view.performClick()
        app.idleUntil { headings().takeIf { it == listOf(PLACES) } }

        // Troubleshooting the places alert opens the checklist of its vehicle, with no alert tabs over it
        tapOnAlert(PLACES, "FIX THIS")
        val checklist = app.shown<FragmentLoggingDependencies>().viewModel as FragmentLoggingDependenciesViewModel
        // The TabLayout is looked up on the activity, so it is the same view after navigating to
        // the checklist, which hides it.
        assertEquals(View.GONE, tabs.visibility)
        // ChooseVehicle comes first, and a Places location-permission item shows the checklist
        // opened on v1, the one Places vehicle.
        val items = app.idleUntil { checklist.getAdapterState().value?.listOfItems }
        assertEquals(EnumLoggingDependencyType.ChooseVehicle, items.first().type)
        assertTrue(items.any { it.type == EnumLoggingDependencyType.LocationPermission && it.vehicleTripTrigger == EnumVehicleTripTrigger.Places })
        // A Bluetooth vehicle while automatic logging is suspended: each item under its own type
        app.database.openHelper.writableDatabase.execSQL("UPDATE LocalSetting SET settingValue = 'Manual' WHERE settingKey = 'settingsKeyAutomaticLoggingMode'")
        // The suspended mode is written before the Golf is chosen, so the list rebuilt for it
        // reflects the change.
        chooseVehicle("VW Golf")
        // Waiting for a Bluetooth item tells the list was rebuilt for the Golf rather than still
        // showing the Polo's items.
        val bluetoothItems = app.idleUntil { checklist.getAdapterState().value?.listOfItems?.takeIf { list -> list.any { it.vehicleTripTrigger == EnumVehicleTripTrigger.Bluetooth } } }
        assertEquals("Automatic Logging Is Suspended", bluetoothItems.single { it.type == EnumLoggingDependencyType.AutomaticLoggingSuspended }.heading)
        assertTrue(bluetoothItems.single { it.type == EnumLoggingDependencyType.Bluetooth }.heading.startsWith("Bluetooth"))
        // A manual vehicle receives no trigger events: its item names its trigger
        chooseVehicle("Ford Ranger")
        val manualItems = app.idleUntil { checklist.getAdapterState().value?.listOfItems?.takeIf { list -> list.any { it.vehicleTripTrigger == EnumVehicleTripTrigger.None } } }
        assertEquals("Trip Trigger: Manual", manualItems.single { it.type == EnumLoggingDependencyType.TripTriggers }.heading)
        app.activity.onBackPressedDispatcher.onBackPressed()

        // Deleting a1 leaves only a2's card, the long-trip alert.
        tapOnAlert(PLACES, "Delete")
        app.idleUntil { headings().takeIf { it == listOf(LONG_TRIP) } }
    }

    @Test
    fun theBluetoothAlertsFixStartsTheWalkthroughForTheOneBluetoothVehicle() {
        // Its JSON names v1, yet the walkthrough must open on v2, the only Bluetooth vehicle.
        alert("a3", "Critical", "BTInOutNotWorking", "FixThis|DoNotShowAgain")
        app.open<FragmentAutoLoggingErrors>(R.id.fragmentAutoLoggingErrors)
        tapOnAlert(AutoLoggingError.getTitleForType(EnumAutoLoggingErrorType.BTInOutNotWorking), "FIX THIS")
        // The walkthrough is an activity: nextStartedActivity takes the next intent the shadow
        // recorded, and the loop waits until one targets ActivityWalkthroughParent.
        val started = app.idleUntil { shadowOf(app.activity).nextStartedActivity?.takeIf { it.component?.className == ActivityWalkthroughParent::class.java.name } }
        // The walkthrough's arguments are read back from the intent's bundle with the Args class,
        // and the item identifier is the vehicle id.
        assertEquals("v2", ActivityWalkthroughParentArgs.fromBundle(started.getBundleExtra("extraNavToWalkthroughParent")!!).walkthroughItemIdentifier)
    }

    @Test
    fun theChecklistUploadsTheLocalLogToTheServerAndClearsIt() {
        DataApi.getAuthInfo()!!.deviceInDebugMode = true
        // One log row in the Geo Fences component: the upload's log text must contain it, and
        // CLEAR must bring the count to 0.
        app.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO LocalLog (logId, logComponent, logDateTimeUTCLong, logHeading, logInfo) VALUES ('l1', 'Geo Fences', 1, 'Register', 'done')")
        app.open<FragmentAutoLoggingErrors>(R.id.fragmentAutoLoggingErrors)
        tapOnAlert(PLACES, "FIX THIS")
        val checklist = app.shown<FragmentLoggingDependencies>().viewModel as FragmentLoggingDependenciesViewModel
        // Waits for the checklist's first state before its menu is used.
        app.idleUntil { checklist.getAdapterState().value }

        // The local log, read from the checklist's menu
        shadowOf(app.activity).clickMenuItem(R.id.itemLocalLog)
        // clickMenuItem runs the activity's options-menu handling, which leaves the log screen
        // shown.
        val log = app.shown<FragmentLocalLog>()
        // The row's info text shows once the log has been read and bound.
        app.idleUntil { log.requireView().findAll<TextView>().firstOrNull { it.isShown && it.text.toString() == "done" } }
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.shown<FragmentLoggingDependencies>()
        // The log's component tabs went with it
        app.idleUntil { app.activity.findViewById<TabLayout>(R.id.tabs)!!.takeIf { it.visibility == View.GONE } }

        // Upload: allowed by the administrator's debug flag, set above by the test
        tapChecklistButton("UPLOAD")
        // app.server records what it receives; the last UploadUserLog is taken, and its body must
        // carry the signed-in user's id and the log text.
        val upload = app.idleUntil { app.server.uploads().map { it.asJsonObject }.lastOrNull { it.get("kind").asString == "UploadUserLog" } }.getAsJsonObject("body")
        assertEquals(DataApi.getAuthInfo()!!.userId, upload.get("userId").asString)
        assertTrue(upload.get("log").asString.contains("Geo Fences"))

        tapChecklistButton("CLEAR")
        // CLEAR asks first: YES is pressed on the topmost showing dialog.
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, "YES") } }.performClick()
        app.idleUntil { logRows().takeIf { it == 0 } }
    }

    /** Taps the checklist's vehicle box open and taps the vehicle's row in its list. */
    private fun chooseVehicle(name: String) {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentLoggingDependencies>().requireView())!!
        // The vehicle box sits at position 0, so the list is scrolled there before it is looked
        // up.
        app.idleUntil { list.scrollToPosition(0); app.idle(); AppStartSupport.boxNamed(list, "Vehicle") }.performClick()
        app.idle()
        // The box's choices show in a popup, the latest the shadow application recorded, holding a
        // single ListView.
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findAll<ListView>().single()
        // The row whose only visible text is the name is picked; single fails the test on none or
        // several.
        val row = (0 until rows.childCount).single { AppStartSupport.visibleTexts(rows.getChildAt(it)) == listOf(name) }
        // performItemClick gives the list's item listener the row's view, position and id, as a
        // tap would.
        rows.performItemClick(rows.getChildAt(row), row, rows.adapter.getItemId(row))
        app.idle()
    }

    /** Taps the checklist's button that reads [label], further down the list. */
    private fun tapChecklistButton(label: String) {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentLoggingDependencies>().requireView())!!
        app.idleUntil {
            // The buttons sit at the end of the list; the last position is read again each round,
            // so rows added meanwhile are reached.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            app.idle()
            list.findAll<ViewFabMiniWithText>().firstOrNull { it.isShown && it.textView.text.toString() == label }
        }.performClick()
        app.idle()
    }

    /** The alert cards of the screen's list, in order, each as it shows once scrolled into sight. */
    private fun alertCards(): Sequence<View?> {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentAutoLoggingErrors>().requireView())!!
        // Lazy: a card is scrolled to, and the looper idled, only when the sequence reaches it, so
        // firstOrNull stops scrolling at a match. A position the recycler has not laid out yields
        // null.
        return (0 until list.adapter!!.itemCount).asSequence().map { list.scrollToPosition(it); app.idle(); list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The headings the alert cards show, in order. */
    private fun headings() = alertCards().map { it?.let { DataBindingUtil.getBinding<FragmentAutoLoggingErrorBinding>(it)!!.primaryText.text.toString() } }.toList()

    /** Taps the button that reads [label] (a fix button, or the delete button above its word) on the card of the alert headed [heading]. */
    private fun tapOnAlert(heading: String, label: String) {
        app.idleUntil {
            // null makes idleUntil try again. Fix buttons are ViewFabMiniWithText matched by their
            // text; the delete control is the only FloatingActionButton in the parent of its
            // label, and either must be enabled before it is tapped.
            val card = alertCards().firstOrNull { it != null && AppStartSupport.visibleTexts(it).contains(heading) } ?: return@idleUntil null
            card.findAll<ViewFabMiniWithText>().firstOrNull { it.isShown && it.textView.text.toString() == label }
                ?: (AppStartSupport.withText(card, label)?.parent as? ViewGroup)?.findAll<FloatingActionButton>()?.singleOrNull()
        }.also { assertTrue(it.isEnabled) }.performClick()
        app.idle()
    }

    private companion object {
        /**
         * Headings as the app titles them, so tests compare with the same text the cards show.
         */
        val PLACES = AutoLoggingError.getTitleForType(EnumAutoLoggingErrorType.PlaceInOutNotWorking)
        val LONG_TRIP = AutoLoggingError.getTitleForType(EnumAutoLoggingErrorType.LongRunningTrips)
    }

    /**
     * Counts the LocalLog rows straight from the database, whatever the screen shows.
     */
    private fun logRows() = app.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM LocalLog").use { it.moveToFirst(); it.getInt(0) }
}
