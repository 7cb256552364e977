package za.co.elrebex.triplogbookandroid.help

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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

/** Help (J19): the FAQ and the videos from the drawer, the walkthrough overlay and the shell's privacy notice. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private val server = AppStartSupport.startStandIn()

    /** The shells a test starts; each is closed after it, so none acts on the next test's notice. */
    private val shells = mutableListOf<ActivityController<ActivityNavigationManager>>()

    private fun shell() = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().also { shells += it }.get()

    @After
    fun stop() {
        shells.forEach { it.pause().stop().destroy() }
        AppStartSupport.resetApp()
        server.stop()
    }

    private fun <T> shown(activity: FragmentActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()

    @Test
    fun theDrawersFaqSearchesFromItsOneSearchReadsRightOnceClearedAndAnAnswerStartsTheWalkthrough() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSupport.signedIn(server, DataRepository.getInstance(app), "faq@example.com", "Secret123!")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleMake" to "Ford", "vehicleModel" to "Focus", "vehicleTripTrigger" to "Bluetooth")
        val activity = shell()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(2131296577, 0)
        lateinit var faq: FragmentFAQ
        AppStartSupport.waitFor("the FAQ list") { shown(activity, FragmentFAQ::class.java)?.also { faq = it }?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        val rows = faq.recyclerView.adapter!!.itemCount

        // The toolbar's one search filters the list; cleared, every row reads its own question
        val menu = AppStartSupport.find<Toolbar>(activity.window.decorView)!!.menu
        val search = (0 until menu.size()).map { menu.getItem(it) }.single { it.isVisible && it.title == "Search" }.apply { expandActionView() }.actionView as SearchView
        search.setQuery("disconnect", false)
        AppStartSupport.waitFor("the search") { faq.recyclerView.adapter?.itemCount in 2 until rows }
        search.setQuery("", false)
        AppStartSupport.waitFor("the whole list") { faq.recyclerView.adapter?.itemCount == rows }
        faq.recyclerView.measure(0, 0); faq.recyclerView.layout(0, 0, 1080, 20000)
        val questions = (0 until rows).mapNotNull { faq.recyclerView.findViewHolderForAdapterPosition(it) as? FAQItemViewHolder }
        questions.forEach { assertEquals((it.binding.item!!.titleSpannable ?: it.binding.item!!.title).toString(), it.binding.title.text.toString()) }

        // The Bluetooth test's answer: a touch on its walkthrough link asks for the vehicle, and starts the walkthrough for the one chosen
        questions.first { it.binding.title.text.startsWith("How do I test") }.itemView.performClick()
        lateinit var link: TextView
        AppStartSupport.waitFor("the answer") { shown(activity, FragmentFAQDetail::class.java)?.view?.let { AppStartSupport.withText(it, "Begin the Walkthrough") as TextView? }?.also { link = it } != null }
        // A touch on the window where the link is drawn: the middle of its text
        val at = IntArray(2).also { link.getLocationInWindow(it) }
        val x = at[0] + link.totalPaddingLeft + link.layout.getLineWidth(0) / 2
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, at[1] + link.height / 2f, 0)) }
        lateinit var picker: Dialog
        AppStartSupport.waitFor("Choose Vehicle") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Choose Vehicle" in AppStartSupport.texts(it) }?.also { picker = it } != null }
        assertEquals(listOf("VW Golf", "Ford Focus"), chooseInSpinner(picker.findViewById(R.id.spinner), "Ford Focus"))
        picker.findViewById<View>(R.id.buttonBottomSingle).performClick()
        lateinit var started: Intent
        AppStartSupport.waitFor("the walkthrough") { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ActivityWalkthroughParent::class.java.name }?.also { started = it } != null }
        assertEquals("v2", ActivityWalkthroughParentArgs.fromBundle(started.getBundleExtra("extraNavToWalkthroughParent")!!).walkthroughItemIdentifier)
    }

    @Test
    fun withTheUsersPermissionsTheWalkthroughBlocksAVehicleWithoutItsBluetoothAndCountsDownForOneWithItInTheWindow() {
        val app = RuntimeEnvironment.getApplication()
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "VW", "vehicleModel" to "Golf", "vehicleTripTrigger" to "Bluetooth")
        ProjectDatabase.getDatabase(app).insertRow("LocalVehicleConnectedDevice", "connectedVehicleId" to "v1", "connectedDeviceName" to "Car Kit",
            "connectedDeviceTypeId" to "Bluetooth", "connectedDeviceUniqueIdentifier" to "00:11:22:33:44:55",
            "connectedDeviceData" to """{"bluetoothDeviceAddress":"00:11:22:33:44:55","bluetoothDeviceName":"Car Kit"}""")
        // On SDK 35 the user grants BLUETOOTH_CONNECT; BLUETOOTH comes with the install where the manifest asks for it
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        shadowOf(app).grantPermissions(*listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT).filter { it in declared }.toTypedArray())
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        fun walkthrough(vehicleId: String): Pair<ActivityWalkthroughParent, EnumWalkthroughViewIdentifier> {
            val intent = Intent(app, ActivityWalkthroughParent::class.java)
                .putExtra("extraNavToWalkthroughParent", ActivityWalkthroughParentArgs(EnumWalkthroughType.BluetoothSetup, vehicleId).toBundle())
            val activity = Robolectric.buildActivity(ActivityWalkthroughParent::class.java, intent).setup().get()
            var view: EnumWalkthroughViewIdentifier? = null
            ViewModelProvider(activity)[ActivityWalkthroughParentViewModel::class.java].view.observeForever { view = it.peekContent().identifier }
            // The launch view follows the one-moment view after the walkthrough's 2 s check
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            AppStartSupport.waitFor("the launch view") { view != null && view != EnumWalkthroughViewIdentifier.OneMoment }
            return activity to view!!
        }
        assertEquals(EnumWalkthroughViewIdentifier.BluetoothSetupFailDependencyBluetoothNoConnectionConfigured, walkthrough("no-such-vehicle").second)

        val (activity, view) = walkthrough("v1")
        assertEquals(EnumWalkthroughViewIdentifier.BluetoothSetupConnect, view)
        // The step in the window: its numbers (the spacers between them show nothing), title, text, countdown, CLOSE and NEXT
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val window = activity.window.decorView
        val shown = AppStartSupport.visibleTexts(window)
        assertEquals(listOf("1", "2", "3", "4", "5", "6", "Connect", "Turn on your vehicle. Wait for Bluetooth to connect.", "CLOSE", "NEXT"), shown.filterNot { it.endsWith(" seconds remaining.") })
        assertTrue(shown.toString(), shown.any { it.endsWith(" seconds remaining.") })
        shown.map { AppStartSupport.withText(window, it)!! }.forEach {
            val at = IntArray(2).also { xy -> it.getLocationInWindow(xy) }
            assertTrue("${(it as TextView).text} at ${at[1]} is ${it.width}x${it.height}", it.width > 0 && it.height > 0 && at[1] + it.height <= window.height)
        }

        AppStartSupport.withText(window, "CLOSE")!!.performClick()
        AppStartSupport.waitFor("the walkthrough to close") { activity.isFinishing }
    }

    @Test
    fun aVideoFromTheListPlaysInThePlayerPage() {
        AppStartSupport.signedIn(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), "videos@example.com", "Secret123!")
        val activity = shell()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.fragmentQuickStartVideos, 0)
        lateinit var list: FragmentQuickStartVideos
        AppStartSupport.waitFor("the video list") { shown(activity, FragmentQuickStartVideos::class.java)?.also { list = it }?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        list.recyclerView.measure(0, 0); list.recyclerView.layout(0, 0, 1080, 1920)
        (list.recyclerView.findViewHolderForAdapterPosition(0) as QuickStartVideoAltHolder).binding.playButton.performClick()

        lateinit var started: Intent
        AppStartSupport.waitFor("the player") { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ActivityVideo::class.java.name }?.also { started = it } != null }
        val video = ActivityVideoArgs.fromBundle(started.getBundleExtra("extraNavToVideo")!!).video
        val player = Robolectric.buildActivity(ActivityVideo::class.java, started).setup().get()
        val page = shadowOf(player.findViewById<WebView>(R.id.youtubePlayerView)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("videoId: \"placeholder${video.identifier.name}\""))
    }

    @Test
    fun theShellsPrivacyNoticeIsAcceptedOnceAndItsLogOutSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSupport.signedIn(server, DataRepository.getInstance(app), "notice@example.com", "Secret123!")
        fun notice(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("notice") as FragmentNotice?
        val first = shell()
        AppStartSupport.waitFor("the notice") { notice(first)?.dialog?.isShowing == true }
        notice(first)!!.dialog!!.findViewById<View>(R.id.positiveButton).performClick()
        AppStartSupport.waitFor("the acceptance") { ElreBexPreferences.instance.isUserAcceptedTerms(app) }
        assertNull(notice(shell()))

        ElreBexPreferences.instance.setUserAcceptedTerms(false, app)
        val later = shell()
        AppStartSupport.waitFor("the notice again") { notice(later)?.dialog?.isShowing == true }
        notice(later)!!.dialog!!.findViewById<View>(R.id.negativeButton).performClick()
        AppStartSupport.waitFor("the sign-out") { DataApi.authInfo == null }
        assertEquals(ActivityAuth::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
    }
}
