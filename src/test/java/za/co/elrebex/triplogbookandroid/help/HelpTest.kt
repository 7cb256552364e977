package za.co.elrebex.triplogbookandroid.help

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentNotice
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughButtonIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewIdentifier
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParent
import za.co.elrebex.triplogbookandroid.views.ActivityWalkthroughParentArgs
import za.co.elrebex.triplogbookandroid.views.FragmentFAQ
import za.co.elrebex.triplogbookandroid.views.FragmentFAQDetail
import za.co.elrebex.triplogbookandroid.views.FragmentNotice
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityWalkthroughParentViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel

/** Help (J19): the FAQ from the drawer, the walkthrough overlay and the privacy notice. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private val server = AppStartSupport.startStandIn()

    @After
    fun stop() {
        AppStartSupport.resetApp()
        server.stop()
    }

    private fun <T> shown(activity: FragmentActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()

    @Test
    fun theDrawersFaqListsSearchesAndOpensAnAnswer() {
        AppStartSupport.signedIn(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), "faq@example.com", "Secret123!")
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(2131296577, 0)
        lateinit var faq: FragmentFAQ
        AppStartSupport.waitFor("the FAQ list") { shown(activity, FragmentFAQ::class.java)?.also { faq = it }?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
        val model = faq.viewModel as FragmentFAQViewModel
        val all = model.filteredItemsLive.value!!.size

        model.searchText = "bluetooth"
        AppStartSupport.waitFor("the search") { model.filteredItemsLive.value?.size in 1 until all }
        model.selectItem(model.filteredItemsLive.value!!.first())
        AppStartSupport.waitFor("the answer") { shown(activity, FragmentFAQDetail::class.java) != null }
    }

    @Test
    fun theWalkthroughBlocksWhileNoVehicleHasBluetoothAndClosesOnClose() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWalkthroughParent::class.java)
            .putExtra("extraNavToWalkthroughParent", ActivityWalkthroughParentArgs(EnumWalkthroughType.BluetoothSetup, "no-such-vehicle").toBundle())
        val controller = Robolectric.buildActivity(ActivityWalkthroughParent::class.java, intent).setup()
        val model = ViewModelProvider(controller.get())[ActivityWalkthroughParentViewModel::class.java]
        var view: EnumWalkthroughViewIdentifier? = null
        model.view.observeForever { view = it.peekContent().identifier }
        // The launch view follows the one-moment view after the walkthrough's 2 s check
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppStartSupport.waitFor("the launch view") { view != null && view != EnumWalkthroughViewIdentifier.OneMoment }
        assertTrue(view.toString(), view!!.name.startsWith("BluetoothSetupFailDependency"))

        model.onButtonClicked(EnumWalkthroughButtonIdentifier.Close, null)
        AppStartSupport.waitFor("the walkthrough to close") { controller.get().isFinishing }
    }

    @Test
    fun thePrivacyNoticeAcceptedClosesWithoutLoggingOut() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        var logout: Boolean? = null
        CommunicationFragmentNotice.events.observeForever { event -> event.peekContent()?.let { logout = it.navigateToBackupRestore } }
        val notice = FragmentNotice()
        notice.show(activity.supportFragmentManager, "notice")
        AppStartSupport.waitFor("the notice") { notice.dialog?.isShowing == true }

        notice.dialog!!.findViewById<android.view.View>(R.id.positiveButton).performClick()
        AppStartSupport.waitFor("the answer") { logout != null }
        assertEquals(false, logout)
        assertTrue(notice.dialog == null || !notice.dialog!!.isShowing)
    }
}
