/*
 * Drives the help screens end to end against a server started for each test. It covers the
 * drawer's FAQ list and its search, an answer's link into the Bluetooth walkthrough, the
 * walkthrough's steps as device broadcasts arrive, the video list's player page and the shell's
 * privacy notice. Rows are written straight into the app's database and activities are built with
 * controllers kept in two lists. Asynchronous results are awaited by polling
 * AppStartSupport.waitFor, and idleFor moves the main looper's clock forward where a step is
 * timed. stop() tears down every recorded activity before resetting the app and stopping the
 * server.
 */
package za.co.elrebex.triplogbookandroid.help

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import android.webkit.WebView
import app.data.ElreBexPreferences
import app.drararex.ui.QuickStartVideoAltHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.recyclers.viewholders.FAQItemViewHolder
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewIdentifier
import za.co.elrebex.triplogbookandroid.views.ActivityAuth
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager
import za.co.elrebex.triplogbookandroid.views.ActivityVideo
import za.co.elrebex.triplogbookandroid.views.ActivityVideoArgs
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParent
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParentArgs
import za.co.elrebex.triplogbookandroid.views.FragmentFAQ
import za.co.elrebex.triplogbookandroid.views.FragmentFAQDetail
import za.co.elrebex.triplogbookandroid.views.FragmentNotice
import za.co.elrebex.triplogbookandroid.views.FragmentQuickStartVideos
import za.co.elrebex.triplogbookandroid.views.chooseInSpinner
import za.co.elrebex.triplogbookandroid.views.insertRow
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityWalkthroughParentViewModel

/** Help: the FAQ and the videos from the drawer, the walkthrough overlay and the shell's privacy notice. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     * AppStartSupport.signedIn signs users in through it, and stop() ends it.
     */
    private val server = AppStartSupport.startStandIn()

    /** The shells a test starts; each is closed after it, so none acts on the next test's notice. */
    private val shells = mutableListOf<ActivityController<ActivityNavigationManager>>()

    /** The walkthroughs a test starts, closed after it, so none acts on the next test's Bluetooth. */
    private val walkthroughs = mutableListOf<ActivityController<ActivityWalkthroughParent>>()

    /**
     * setup() takes the activity through create, start and resume. The controller is recorded so
     * that stop() can tear the activity down.
     */
    private fun shell() = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().also { shells += it }.get()

    @After
    fun stop() {
        (shells + walkthroughs).forEach { it.pause().stop().destroy() }
        // The app is reset only after every recorded activity has gone through pause, stop and
        // destroy, in the order the platform uses.
        AppStartSupport.resetApp()
        server.stop()
    }

    /**
     * Looks only in the child managers of NavHostFragments, where navigation places screens. It
     * returns null until the fragment is there, which lets a waitFor condition poll it. Dialogs
     * added to the activity's own manager, such as the notice, are not found here.
     */
    private fun <T> shown(activity: FragmentActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()

    @Test
    fun theDrawersFaqSearchesFromItsOneSearchReadsRightOnceClearedAndAnAnswerStartsTheWalkthroughThatFollowsTheVehiclesBluetooth() {
        // Two vehicles use the Bluetooth trigger, but only v2 gets a device, so the picker must
        // list both while the walkthrough for v2 has a device to wait for.
        val app = RuntimeEnvironment.getApplication()
        AppStartSupport.signedIn(server, DataRepository.getInstance(app), "faq@example.com", "Secret123!")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleMake" to "Ford", "vehicleModel" to "Focus", "vehicleTripTrigger" to "Bluetooth")
        carKit(app, "v2", "00:11:22:33:44:55")
        val activity = shell()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(2131296577, 0)
        lateinit var faq: FragmentFAQ
        // The elvis operator binds tighter than the comparison, so a null anywhere along the chain
        // counts as 0 rows and the wait goes on.
        AppStartSupport.waitFor("the FAQ list") { shown(activity, FragmentFAQ::class.java)?.also { faq = it }?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        // The full count is kept so the test can check that clearing the search brings every row
        // back.
        val rows = faq.recyclerView.adapter!!.itemCount

        // The toolbar's one search filters the list; cleared, every row reads its own question
        val menu = AppStartSupport.find<Toolbar>(activity.window.decorView)!!.menu
        // single() fails if the toolbar shows no visible Search item or more than one. Expanding
        // the item is what creates its SearchView.
        val search = (0 until menu.size()).map { menu.getItem(it) }.single { it.isVisible && it.title == "Search" }.apply { expandActionView() }.actionView as SearchView
        search.setQuery("disconnect", false)
        // The range 2 until rows needs at least two hits and fewer than the full list, so the
        // filter both matched and narrowed. A null count is never in the range.
        AppStartSupport.waitFor("the search") { faq.recyclerView.adapter?.itemCount in 2 until rows }
        search.setQuery("", false)
        AppStartSupport.waitFor("the whole list") { faq.recyclerView.adapter?.itemCount == rows }
        // A RecyclerView binds holders only for rows it lays out. A 20000 px tall layout lets the
        // rows below a normal screen be bound as well.
        faq.recyclerView.measure(0, 0); faq.recyclerView.layout(0, 0, 1080, 20000)
        // mapNotNull skips any position that has no bound holder or whose holder is another type.
        val questions = (0 until rows).mapNotNull { faq.recyclerView.findViewHolderForAdapterPosition(it) as? FAQItemViewHolder }
        // After filtering and clearing, each title view must show the item's spannable title if it
        // has one, and otherwise its plain title.
        questions.forEach { assertEquals((it.binding.item!!.titleSpannable ?: it.binding.item!!.title).toString(), it.binding.title.text.toString()) }

        // The Bluetooth test's answer: a touch on its walkthrough link asks for the vehicle, and starts the walkthrough for the one chosen
        questions.first { it.binding.title.text.startsWith("How do I test") }.itemView.performClick()
        lateinit var link: TextView
        // The wait ends once the detail fragment is shown and its view holds a text view reading
        // the link's words.
        AppStartSupport.waitFor("the answer") { shown(activity, FragmentFAQDetail::class.java)?.view?.let { AppStartSupport.withText(it, "Begin the Walkthrough") as TextView? }?.also { link = it } != null }
        // A touch on the window where the link is drawn: the middle of its text
        val at = IntArray(2).also { link.getLocationInWindow(it) }
        // getLocationInWindow gives the view's corner. Adding the left padding and half the first
        // line's width lands in the middle of that line's text. For example, a view at x 40 with
        // 16 px padding and a 300 px line is touched at 40 + 16 + 150 = 206.
        val x = at[0] + link.totalPaddingLeft + link.layout.getLineWidth(0) / 2
        val time = SystemClock.uptimeMillis()
        // A down and an up with the same time and position are sent to the decor view, so the
        // touch travels the normal touch path to whatever is drawn at that point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, at[1] + link.height / 2f, 0)) }
        lateinit var picker: Dialog
        // getLatestDialog may return a dialog that is closed or unrelated, so the wait also
        // requires it to be showing with the picker's title.
        AppStartSupport.waitFor("Choose Vehicle") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Choose Vehicle" in AppStartSupport.texts(it) }?.also { picker = it } != null }
        // chooseInSpinner returns the spinner's entries in order and selects the named one. The
        // entries follow the order the vehicles were inserted.
        assertEquals(listOf("VW Golf", "Ford Focus"), chooseInSpinner(picker.findViewById(R.id.spinner), "Ford Focus"))
        picker.findViewById<View>(R.id.buttonBottomSingle).performClick()
        lateinit var started: Intent
        // Each nextStartedActivity call removes one intent from the shadow's queue, so intents for
        // other activities are passed over while waiting.
        AppStartSupport.waitFor("the walkthrough") { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ActivityWalkthroughParent::class.java.name }?.also { started = it } != null }
        // The walkthrough's arguments travel as a bundle under this extra key, and their
        // identifier must be the id of the vehicle chosen in the picker.
        assertEquals("v2", ActivityWalkthroughParentArgs.fromBundle(started.getBundleExtra("extraNavToWalkthroughParent")!!).walkthroughItemIdentifier)

        // The vehicle's device connects: the trip-in-progress step, its trip started by the service the receiver started
        val (walkthrough, view) = walkthroughShown(started)
        // v2 has a linked device, so its walkthrough opens at the connect step.
        AppStartSupport.waitFor("the connect step") { view() == EnumWalkthroughViewIdentifier.BluetoothSetupConnect }
        // The address is the one linked to v2, so this connect belongs to the vehicle under test.
        bluetooth(app, BluetoothDevice.ACTION_ACL_CONNECTED, "00:11:22:33:44:55")
        AppStartSupport.waitFor("the trip-in-progress step") { view() == EnumWalkthroughViewIdentifier.BluetoothSetupConnectedSuccessTripInProgress }
        // The connect broadcast's receiver starts a service. Running that service is what starts
        // the trip the next message reports.
        AppStartSupport.runStartedService(app)
        AppStartSupport.waitFor("its trip") { "Success! A trip started for Ford Focus. See the Trip In Progress on the Trips screen." in AppStartSupport.texts(walkthrough) }

        // It disconnects: the countdown step counts the disconnect check down, and ends once the trip is logged
        bluetooth(app, BluetoothDevice.ACTION_ACL_DISCONNECTED, "00:11:22:33:44:55")
        AppStartSupport.waitFor("the countdown step") { view() == EnumWalkthroughViewIdentifier.BluetoothSetupDisconnectSuccessCountdown }
        val waiting = "Success! See the countdown on the Trips screen. WAIT for the countdown to end."
        // idleFor moves the main looper's clock forward and runs whatever fell due. After 1 s the
        // text reads 25 remaining, and 24 s later it reads 1, so the count drops by one each
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppStartSupport.waitFor("25 seconds") { "$waiting 25 seconds remaining." in AppStartSupport.texts(walkthrough) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24))
        AppStartSupport.waitFor("1 second") { "$waiting 1 seconds remaining." in AppStartSupport.texts(walkthrough) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Once the countdown has run out, running the started service again is what logs the trip.
        AppStartSupport.runStartedService(app)
        AppStartSupport.waitFor("the trip logged") { "Success! The trip for Ford Focus has ended. Tap Show Me to see it." in AppStartSupport.texts(walkthrough) }
        // Exactly one trip row must exist for v2 after the connect and disconnect.
        assertEquals(1, count(app, "LocalDraraRex WHERE tripVehicleId = 'v2'"))
    }

    /**
     * tableAndWhere is placed after FROM as given, and the count is read from the first column of
     * the one row.
     */
    private fun count(app: Application, tableAndWhere: String) =
        ProjectDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM $tableAndWhere").use { it.moveToFirst(); it.getInt(0) }

    /** A vehicle's Bluetooth device, linked to it as the vehicle screen links it, with the user's permissions and Bluetooth on. */
    private fun carKit(app: Application, vehicleId: String, address: String) {
        // The device row is written straight into the table, with its JSON data repeating the
        // address and name.
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicleConnectedDevice", "connectedVehicleId" to vehicleId, "connectedDeviceName" to "Car Kit",
            "connectedDeviceTypeId" to "Bluetooth", "connectedDeviceUniqueIdentifier" to address,
            "connectedDeviceData" to """{"bluetoothDeviceAddress":"$address","bluetoothDeviceName":"Car Kit"}""")
        // On SDK 35 the user grants BLUETOOTH_CONNECT; BLUETOOTH comes with the install where the manifest asks for it
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // Only the permissions the built manifest requests are granted, so the same call fits
        // whichever of the two it declares.
        shadowOf(app).grantPermissions(*listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT).filter { it in declared }.toTypedArray())
        // The adapter is read from BluetoothManager and its shadow is switched on.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    /** The walkthrough started by the intent, and the step it shows once its 2 s check has passed. */
    private fun walkthroughShown(intent: Intent): Pair<ActivityWalkthroughParent, () -> EnumWalkthroughViewIdentifier?> {
        // The walkthrough is built from the given intent, so its arguments come from that intent's
        // extra. The controller is recorded for stop().
        val activity = Robolectric.buildActivity(ActivityWalkthroughParent::class.java, intent).setup().also { walkthroughs += it }.get()
        var view: EnumWalkthroughViewIdentifier? = null
        // observeForever needs no lifecycle owner, so the variable keeps following the activity's
        // view for the rest of the test.
        ViewModelProvider(activity)[ActivityWalkthroughParentViewModel::class.java].view.observeForever { view = it.peekContent().identifier }
        // Three seconds of looper time covers the walkthrough's two-second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // OneMoment is the view shown until that check ends, so the wait requires a view that is
        // not null and not OneMoment.
        AppStartSupport.waitFor("the launch view") { view != null && view != EnumWalkthroughViewIdentifier.OneMoment }
        // A lambda is returned so that each call reads the latest view rather than a copy taken
        // now.
        return activity to { view }
    }

    /** The platform's broadcast of a device's ACL connect or disconnect, to the receivers registered for it. */
    private fun bluetooth(app: Application, action: String, address: String) =
        app.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)))

    @Test
    fun withTheUsersPermissionsTheWalkthroughBlocksAVehicleWithoutItsBluetoothCountsDownForOneWithItInTheWindowAndNamesAnotherVehiclesConnect() {
        val app = RuntimeEnvironment.getApplication()
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleMake" to "Ford", "vehicleModel" to "Focus", "vehicleTripTrigger" to "Bluetooth")
        carKit(app, "v1", "00:11:22:33:44:55")
        carKit(app, "v2", "66:77:88:99:AA:BB")
        // The intent carries the arguments under the same extra key the FAQ link uses, naming the
        // BluetoothSetup walkthrough and a vehicle id.
        fun walkthrough(vehicleId: String) = walkthroughShown(Intent(app, ActivityWalkthroughParent::class.java)
            .putExtra("extraNavToWalkthroughParent", ActivityWalkthroughParentArgs(EnumWalkthroughType.BluetoothSetup, vehicleId).toBundle()))
        // An id that matches no vehicle leads straight to the no-connection-configured step.
        assertEquals(EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured, walkthrough("no-such-vehicle").second())

        val (activity, view) = walkthrough("v1")
        // v1 has a device linked, so its walkthrough stops at the connect step.
        assertEquals(EnumWalkthroughViewIdentifier.BluetoothSetupConnect, view())
        // The step in the window: its numbers (the spacers between them show nothing), title, text, countdown, CLOSE and NEXT
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val window = activity.window.decorView
        // visibleTexts lists the window's visible texts in order, which is why the expected list
        // can be compared element by element.
        val shown = AppStartSupport.visibleTexts(window)
        // The countdown's number changes over time, so it is filtered out here and only its
        // presence is checked afterwards.
        assertEquals(listOf("1", "2", "3", "4", "5", "6", "Connect", "Turn on your vehicle. Wait for Bluetooth to connect.", "CLOSE", "NEXT"), shown.filterNot { it.endsWith(" seconds remaining.") })
        assertTrue(shown.toString(), shown.any { it.endsWith(" seconds remaining.") })
        // Each text is looked up again to get its view. It must have a size and end within the
        // window's height, so nothing is clipped below the window. The failure message gives the
        // text, its top and its size.
        shown.map { AppStartSupport.withText(window, it)!! }.forEach {
            val at = IntArray(2).also { xy -> it.getLocationInWindow(xy) }
            assertTrue("${(it as TextView).text} at ${at[1]} is ${it.width}x${it.height}", it.width > 0 && it.height > 0 && at[1] + it.height <= window.height)
        }

        // Another vehicle's device connects: the walkthrough names it, not its own vehicle
        bluetooth(app, BluetoothDevice.ACTION_ACL_CONNECTED, "66:77:88:99:AA:BB")
        // The connected address belongs to v2 while the walkthrough is testing v1, so it moves to
        // the failing step, which names the other vehicle.
        AppStartSupport.waitFor("the not-correct-vehicle step") { view() == EnumWalkthroughViewIdentifier.BluetoothSetupConnectFailDependency }
        assertTrue("Bluetooth connected for the Ford Focus, but this walkthrough is testing the VW Golf." in AppStartSupport.visibleTexts(window))

        AppStartSupport.withText(window, "CLOSE")!!.performClick()
        // CLOSE finishes the walkthrough activity.
        AppStartSupport.waitFor("the walkthrough to close") { activity.isFinishing }
    }

    @Test
    fun aVideoFromTheListPlaysInThePlayerPage() {
        // The video list is opened for a signed-in user.
        AppStartSupport.signedIn(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), "videos@example.com", "Secret123!")
        val activity = shell()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.fragmentQuickStartVideos, 0)
        lateinit var list: FragmentQuickStartVideos
        // The same elvis rule as the FAQ wait applies: a null chain counts as 0 rows.
        AppStartSupport.waitFor("the video list") { shown(activity, FragmentQuickStartVideos::class.java)?.also { list = it }?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        // The list is laid out so that position 0 has a bound holder whose play button can be
        // clicked.
        list.recyclerView.measure(0, 0); list.recyclerView.layout(0, 0, 1080, 1920)
        (list.recyclerView.findViewHolderForAdapterPosition(0) as QuickStartVideoAltHolder).binding.playButton.performClick()

        lateinit var started: Intent
        AppStartSupport.waitFor("the player") { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ActivityVideo::class.java.name }?.also { started = it } != null }
        // The video played is read from the intent's arguments so that the page can be matched to
        // it.
        val video = ActivityVideoArgs.fromBundle(started.getBundleExtra("extraNavToVideo")!!).video
        // The player activity is built from the captured intent, as the platform would start it.
        val player = Robolectric.buildActivity(ActivityVideo::class.java, started).setup().get()
        // The shadow records the last HTML given to loadDataWithBaseURL.
        val page = shadowOf(player.findViewById<WebView>(R.id.youtubePlayerView)).lastLoadDataWithBaseURL
        // The page must set videoId from the chosen video's identifier name.
        assertTrue(page.data.contains("videoId: \"placeholder${video.identifier.name}\""))
    }

    @Test
    fun theShellsPrivacyNoticeIsAcceptedOnceAndItsLogOutSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSupport.signedIn(server, DataRepository.getInstance(app), "notice@example.com", "Secret123!")
        // The notice is a dialog fragment tagged "notice" in the activity's own manager, not in
        // the nav host.
        fun notice(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("notice") as FragmentNotice?
        val first = shell()
        AppStartSupport.waitFor("the notice") { notice(first)?.dialog?.isShowing == true }
        // Its window is clear: the notice draws its own background, so the shell does not show through its text
        assertEquals(PixelFormat.OPAQUE, notice(first)!!.requireView().background?.opacity)
        // The positive button accepts the terms, which is stored in preferences.
        notice(first)!!.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        AppStartSupport.waitFor("the acceptance") { ElreBexPreferences.instance.isUserAcceptedTerms(app) }
        // The check runs right after setup(), so a new shell must not add the notice once the
        // terms are accepted.
        assertNull(notice(shell()))

        // Clearing the acceptance makes the next shell show the notice again.
        ElreBexPreferences.instance.setUserAcceptedTerms(false, app)
        val later = shell()
        AppStartSupport.waitFor("the notice again") { notice(later)?.dialog?.isShowing == true }
        // The negative button is the log out choice.
        notice(later)!!.dialog!!.findViewById<View>(R.id.negativeButton).performClick()
        // Signing out clears DataApi.authInfo.
        AppStartSupport.waitFor("the sign-out") { DataApi.authInfo == null }
        // After signing out the shell starts the sign-in activity.
        assertEquals(ActivityAuth::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
    }
}
