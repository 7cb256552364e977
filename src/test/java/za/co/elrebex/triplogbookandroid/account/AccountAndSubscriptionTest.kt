/*
 * Drives the account and subscription screens end to end, with the app signed in against a local
 * server that each test starts and stops. Helpers sign in, open a drawer item on
 * ActivityNavigationManager, and find fragments inside its NavHostFragment. Editors are opened by
 * selecting a profile cell through FragmentProfileViewModel. Each step waits until both the
 * server's account and the app's own state have changed. The server's account records are also
 * edited directly, so the app's next fetch sees values that the app itself never sent.
 */
package za.co.elrebex.triplogbookandroid.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumProfileCellItemActionType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel
import za.co.elrebex.triplogbookandroid.viewmodels.billing
import za.co.elrebex.triplogbookandroid.views.ActivityFullScreen
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen
import za.co.elrebex.triplogbookandroid.views.FragmentForceSubscriptionDecision
import za.co.elrebex.triplogbookandroid.views.FragmentEntitlementSubscribe
import za.co.elrebex.triplogbookandroid.views.FragmentProfile
import za.co.elrebex.triplogbookandroid.views.FragmentProfileAddEdit
import za.co.elrebex.triplogbookandroid.views.FragmentProfileAddEditEmail
import za.co.elrebex.triplogbookandroid.views.FragmentProfileAddEditPassword

/** Account and subscription from the drawer, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountAndSubscriptionTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and stop() ends
     * it afterwards.
     */
    private val server = AppStartSupport.startStandIn()
    /**
     * Used to sign in, to look up the account on the server, and to tell when the profile's cells
     * show the signed-in user.
     */
    private val email = "account@example.com"

    /**
     * Resets the app first and then stops the server, so the next test's fresh server meets an app
     * with no leftover state.
     */
    @After
    fun stop() {
        AppStartSupport.resetApp()
        server.stop()
    }

    /**
     * Looks only one level down, among the children of each NavHostFragment in the activity's own
     * fragment manager, and returns null until a fragment of that type is there.
     */
    private fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()

    /**
     * Returns right after the menu item is triggered; callers must wait for whatever screen or
     * activity that item opens.
     */
    private fun openFromDrawer(itemId: Int): ActivityNavigationManager {
        // Signing in before the activity is built means the activity starts as a signed-in user.
        AppStartSupport.signedIn(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), email, "Secret123!")
        // setup() takes the activity through create, start and resume, so the drawer and its menu
        // exist before the item is triggered.
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        // Triggers the drawer's menu item as if it had been chosen, without opening the drawer.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        return activity
    }

    /** The drawer's account screen, once its cells show the signed-in user. */
    private fun openProfile(): Pair<ActivityNavigationManager, FragmentProfileViewModel> {
        // The caller waits for FragmentProfile because navigation may finish only after this
        // returns.
        val activity = openFromDrawer(2131296587)
        // Set inside the wait's lambda once the fragment appears; read before the wait succeeds,
        // it would throw.
        lateinit var profile: FragmentProfile
        AppStartSupport.waitFor("the profile") { shown(activity, FragmentProfile::class.java)?.also { profile = it } != null }
        // The cast fails if the fragment holds some other view model type.
        val model = profile.viewModel as FragmentProfileViewModel
        // Waiting for the email in a cell means the profile has loaded this user, not just shown
        // an empty list.
        AppStartSupport.waitFor("the profile's cells") { model.itemList().value.orEmpty().any { it?.profileItemStringDescription == email } }
        return activity to model
    }

    /**
     * Throws if the list is null or holds no cell of that type, so call it only after openProfile
     * has seen the cells.
     */
    private fun cell(model: FragmentProfileViewModel, type: EnumProfileCellItemActionType) =
        model.itemList().value!!.first { it?.profileItemActionType == type }!!

    /** An editor's boxes in layout order. */
    private fun boxes(view: View): List<TextInputEditTextValidated> = when (view) {
        is TextInputEditTextValidated -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The editor's round save button, shown once the editor is ready. */
    private fun save(editor: Fragment) = AppStartSupport.find<FloatingActionButton>(editor.requireView())!!.performClick()

    /**
     * Selecting the cell opens the editor, and this waits until a fragment of the given type is
     * shown, then returns it.
     */
    private fun <T : Fragment> editor(activity: FragmentActivity, model: FragmentProfileViewModel, action: EnumProfileCellItemActionType, type: Class<T>): T {
        model.onActionSelected(cell(model, action))
        lateinit var editor: T
        AppStartSupport.waitFor("the ${type.simpleName}") { shown(activity, type)?.also { editor = it } != null }
        return editor
    }

    /**
     * The steps run in order on one account: the email change moves the account to newEmail, and
     * the steps after it look the account up by that address.
     */
    @Test
    fun theDrawersAccountEditsNameEmailAndPasswordFromTheirSaveButtonsAndDeletingTheAccountSignsOut() {
        // The name editor is opened twice: first to show that leaving it untouched asks nothing,
        // then to change it.
        val (activity, model) = openProfile()

        // Each editor's save button reaches the server, and the profile shows what it answers
        // Left untouched, the name editor closes without asking; changed, it asks before it is left
        editor(activity, model, EnumProfileCellItemActionType.UpdateProfile, FragmentProfileAddEdit::class.java)
        // No dialog is dismissed here, so the wait below succeeds only if the editor closes
        // without asking.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStartSupport.waitFor("the name editor to close") { shown(activity, FragmentProfileAddEdit::class.java) == null }
        // Reopened from the same cell; the earlier instance is gone.
        val name = editor(activity, model, EnumProfileCellItemActionType.UpdateProfile, FragmentProfileAddEdit::class.java)
        // single() fails unless the name editor has exactly one validated box.
        boxes(name.requireView()).single().setText("Renamed")
        // After the edit, going back raises a dialog instead of closing the editor.
        activity.onBackPressedDispatcher.onBackPressed()
        // Retries until a showing dialog has a view with the text CONTINUE and it has been
        // clicked. The save below needs the editor's view, so choosing CONTINUE must leave the
        // editor open.
        AppStartSupport.waitFor("the question") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppStartSupport.withText(it.window!!.decorView, "CONTINUE") }?.performClick() != null }
        save(name)
        // Both the server's stored first name and a profile cell must show the new name.
        AppStartSupport.waitFor("the new name") { server.findAccount(email)?.firstName == "Renamed" && model.itemList().value.orEmpty().any { it?.profileItemStringDescription == "Renamed" } }

        val newEmail = "renamed@example.com"
        // Every box in this editor gets the same address.
        val changeEmail = editor(activity, model, EnumProfileCellItemActionType.ChangeEmail, FragmentProfileAddEditEmail::class.java)
        boxes(changeEmail.requireView()).forEach { it.setText(newEmail) }
        save(changeEmail)
        // The account is now found only by the new address; later lookups use newEmail.
        AppStartSupport.waitFor("the new email") { server.findAccount(newEmail) != null && model.itemList().value.orEmpty().any { it?.profileItemStringDescription == newEmail } }

        // The hash is read before the change so the wait below can tell that the server stored a
        // new one.
        val oldHash = server.findAccount(newEmail).passwordHash
        val password = editor(activity, model, EnumProfileCellItemActionType.ChangePassword, FragmentProfileAddEditPassword::class.java)
        boxes(password.requireView()).forEach { it.setText("Changed#2024") }
        save(password)
        // The new hash on the server and the editor closing together show the save completed.
        AppStartSupport.waitFor("the new password") { server.findAccount(newEmail).passwordHash != oldHash && shown(activity, FragmentProfileAddEditPassword::class.java) == null }

        // Deleting the account removes it from the server and signs the user out
        model.deleteAccount()
        // Deleting must both remove the server's account and clear the app's in-memory sign-in.
        AppStartSupport.waitFor("the sign-out") { server.findAccount(newEmail) == null && DataApi.authInfo == null }
    }

    @Test
    fun theUsageDataSwitchAndRefreshKeepTheServersAnswerOnTheDevice() {
        // Starts with the consent switch on, and the first step turns it off.
        val (activity, model) = openProfile()

        // Passes false as the new state of the consent cell's switch.
        model.onSwitchChanged(cell(model, EnumProfileCellItemActionType.ConsentForUsageData), false)
        // The withdrawal must show in three places: the server's account settings, the app's
        // DataApi.authInfo, and the cell's switch.
        AppStartSupport.waitFor("the consent withdrawn") {
            !server.findAccount(email).settings.get("HasConsentForUsageData").asBoolean && DataApi.authInfo?.hasConsentForUsageData == false &&
                !cell(model, EnumProfileCellItemActionType.ConsentForUsageData).profileItemSwitchIsOn
        }

        // A name changed on the server shows after Refresh
        server.findAccount(email).firstName = "Changed Elsewhere"
        // The server's record was changed behind the app's back, so only this refresh can bring
        // the new name into the profile.
        shadowOf(activity).clickMenuItem(R.id.menu_profile_action_refresh)
        AppStartSupport.waitFor("the refreshed name") { model.itemList().value.orEmpty().any { it?.profileItemStringDescription == "Changed Elsewhere" } }

        // Both are kept on the device: the next start reads them back
        AppStartSupport.forgetSignInInMemory()
        // Once the in-memory sign-in is forgotten, the checks below can pass only on what
        // getInstance reads back.
        DataApi.getInstance(RuntimeEnvironment.getApplication())
        assertEquals("Changed Elsewhere", DataApi.authInfo?.firstName)
        assertFalse(DataApi.authInfo!!.hasConsentForUsageData)
    }

    /** While the server asks for a decision and the stand-in answers unpaid, the home opens the forced decision at the app's start. */
    @Test
    fun theAppsStartOpensTheForcedSubscriptionDecisionWhileUnpaid() {
        // The setting is added after sign-in, so the app learns of it only on its next fetch from
        // the server.
        AppStartSupport.signedIn(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), email, "Secret123!")
        // Any check the app makes after this sees a decision requested on the server.
        server.findAccount(email).settings.addProperty("ForceSubscriptionDecision", true)
        // Forgetting the in-memory sign-in makes the splash screen start like a fresh launch.
        AppStartSupport.forgetSignInInMemory()
        // The splash screen's started intent builds the shell, as the system would launch it.
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        val shell = Robolectric.buildActivity(ActivityNavigationManager::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        var decision: Intent? = null
        AppStartSupport.waitFor("the forced decision") {
            // Takes started intents until one targets ActivityFullScreen; generateSequence ends at
            // the first null, and intents it passes over are consumed.
            decision = generateSequence { shadowOf(shell).nextStartedActivity }.firstOrNull { it.component?.className == ActivityFullScreen::class.java.name }
            decision != null
        }
        // Both checks must hold: the user is not entitled, and the forced decision still opened.
        assertFalse(DataRepository.getInstance(RuntimeEnvironment.getApplication()).isUserEntitled())
        // The decision intent is handed to ActivityFullScreen, which must then show
        // FragmentForceSubscriptionDecision.
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, decision).setup().get()
        AppStartSupport.waitFor("the decision screen") { shown(screen, FragmentForceSubscriptionDecision::class.java) != null }
        // The screen stays open rather than finishing straight away.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theDrawersSubscribeLoadsTheServersProductsAnswersUnpaidAndShowsPaidOnceTheTestSetsIt() {
        // This drawer item starts a new activity instead of navigating inside the shell, so the
        // started intent is read next.
        val activity = openFromDrawer(2131297847)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityFullScreen::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ActivityFullScreen::class.java, started).setup().get()
        lateinit var subscribe: FragmentEntitlementSubscribe
        AppStartSupport.waitFor("the subscribe screen") { shown(screen, FragmentEntitlementSubscribe::class.java)?.also { subscribe = it } != null }
        val model = subscribe.viewModel as FragmentEntitlementSubscribeViewModel

        // The server's catalogue loads; no store is reachable here, so the purchase options fail
        val repository = DataRepository.getInstance(RuntimeEnvironment.getApplication())
        // The product list comes from the server, even though the store part fails below.
        AppStartSupport.waitFor("the server's products") { repository.storeProducts?.any { it.productId == "sku_full_access" } == true }
        AppStartSupport.waitFor("the store's answer") { model.problemVisible.value == true }
        // billing() is not ready here, which matches the problem being shown.
        assertFalse(model.billing().isReady())

        // A tap on the restore prompt finds no subscription, and the user stays unpaid
        var feedback: String? = null
        // Records each feedback heading, so the restore's answer can be awaited.
        model.feedback.observeForever { feedback = it.peekContent().heading }
        // withText finds the view that shows this exact prompt; the !! fails if no view shows it.
        AppStartSupport.withText(subscribe.requireView(), "Already Subscribed? RESTORE PURCHASE")!!.performClick()
        AppStartSupport.waitFor("the restore's answer") { feedback != null }
        assertEquals("No Subscription Detected", feedback)
        assertFalse(model.billing().isEntitled())

        // Test-only: the server's account is made paid; the app's entitlement check then finds the user entitled
        server.findAccount(email).entitlement.apply {
            // The fields are written straight into the server's account; the app sees them only
            // after it fetches state again.
            addProperty("IsEntitled", true)
            // 30L makes the product a Long: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, which is
            // past Int's largest value of 2,147,483,647.
            addProperty("IsEntitledExpiryDateUTCLong", System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
            addProperty("EntitlementReasonHeading", "Subscribed")
        }
        // Makes the app fetch its state again, so the entitlement set above reaches billing().
        repository.initialiseState()
        AppStartSupport.waitFor("the paid state") { model.billing().isEntitled() }
    }

    @Test
    fun theSubscribeScreensPropositionStillShowsWhenTheSystemMakesTheScreenAgain() {
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(ActivityFullScreen::class.java, shadowOf(openFromDrawer(2131297847)).nextStartedActivity).setup()
        // Both local functions look the fragment up again on each call, because recreation
        // replaces the fragment and its view.
        fun subscribe() = shown(controller.get(), FragmentEntitlementSubscribe::class.java)
        // True only once the pager has an adapter and some visible text contains Affordable.
        fun pageShows() = subscribe()?.view?.findViewById<ViewPager2>(R.id.valuePropositionViewPager)?.takeIf { it.adapter != null }
            ?.let { pager -> AppStartSupport.visibleTexts(pager).any { "Affordable" in it } } == true
        AppStartSupport.waitFor("the first proposition") { pageShows() }
        // This same model object is read after recreation, in the last assertion.
        val model = subscribe()!!.viewModel as FragmentEntitlementSubscribeViewModel
        model.selectValueProposition(null)

        // Turned, the screen is made again: its page shows the same proposition, and the screen hears which
        controller.recreate()
        // The wait succeeds only if the recreated screen's pager shows the proposition again.
        AppStartSupport.waitFor("the proposition again") { pageShows() }
        // Checked on the model taken before recreation.
        assertEquals("Affordable", model.selectedValueProposition?.propositionIdentifier)
    }
}
