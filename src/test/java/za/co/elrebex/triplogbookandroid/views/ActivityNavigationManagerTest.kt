/*
 * Tests run the signed-in shell, ActivityNavigationManager, against a StandInServer under
 * Robolectric's paused looper. signIn starts the server on a free port and points the app at it
 * through the server_base_url property. It then registers and verifies an account over HTTP,
 * stores the authentication row and clears the in-memory sign-in, so the activity loads that row
 * at start. The tests drive the drawer's menu, step the main looper and the drawer's scroll with
 * idle, and poll for asynchronous results with waitFor. After each test the server stops, the
 * property is cleared and the app is reset.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.model.LocalAuthentication
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import results.Result2
import standin.StandInServer
import za.co.brivevo.librarysurvey.LibrarySurveyActivity
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer
import za.co.brivevo.librarysurvey.LibrarySurveyResult
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The main shell of a signed-in user. The account is made on the server stand-in and kept on
 * the device as the app keeps it (its authentication row).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ActivityNavigationManagerTest {

    private lateinit var server: StandInServer

    // The drawer items that open a screen, each on its own host, with the title each screen gives itself
    private val destinations = linkedMapOf(
        R.id.elreBexHome to "Trip Logs", R.id.fragmentQuickSelectLoggingMode to "Trip Logging Control",
        R.id.fragmentVehicles to "Vehicles", R.id.fragmentPlaces to "Places", R.id.fragmentRouteAttributes to "Route Attributes",
        R.id.fragmentTripReasons to "Trip Reasons", R.id.fragmentReports to "Reports, Exports and Calculators",
        R.id.navMainProfile to "My Account", R.id.navFragmentBackups to "Backups", R.id.fragmentAutoLoggingErrors to "Trip Logging Alerts",
        R.id.fragmentRecommendation to "Recommendations for You", R.id.fragmentFAQ to "How can we help you?",
        R.id.fragmentQuickStartVideos to "Demo & Feature Videos", R.id.fragmentSettings to "Preferences and Settings"
    )

    @Before
    fun signIn() {
        server = StandInServer(null, null)
        // Port 0 lets the system choose a free port, which server.port then reports.
        server.start(0)
        val base = "http://127.0.0.1:${server.port}"
        System.setProperty("server_base_url", base)
        val email = "driver@example.com"
        // Registration creates the account. Verification needs the code the server holds for it,
        // read through findAccount.
        call(base, "Register", JsonObject().apply {
            addProperty("Email", email); addProperty("Password", "Secret#123"); addProperty("FirstName", "Dana")
        })
        val signedIn = call(base, "VerifyEmailAndSignIn", JsonObject().apply {
            // The email goes under both key spellings ("email" and "Email").
            addProperty("email", email); addProperty("Email", email); addProperty("otp", server.findAccount(email).code)
            addProperty("Password", "Secret#123")
        })
        val account = server.findAccount(email)
        val context = RuntimeEnvironment.getApplication()
        // Kept as a sign-in keeps it (obfuscated, with the server's entitlement code); Room refuses
        // the main thread; the app's start then loads this sign-in anew
        val entitlementCode = signedIn.getAsJsonObject("theAuthInfo").get("authEntitlementInfo").asString
        val kept = app.device.DeviceHelper.instance.let { LocalAuthentication(it.obfuscateString(account.userId, false), it.obfuscateString("Dana", false),
            it.obfuscateString(email, false), it.obfuscateString(account.token, false), entitlementCode, false, null) }
        // The insert runs on another thread, and join waits for it before the activity is built.
        kotlin.concurrent.thread { ProjectDatabase.getDatabase(context).authenticationDao().insert(kept) }.join()
        // Without this, a sign-in kept in memory would be used instead of the row just written.
        za.co.elrebex.triplogbookandroid.start.AppStartSupport.forgetSignInInMemory()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server_base_url")
        // The app's singletons keep the address of this test's server
        za.co.elrebex.triplogbookandroid.start.AppStartSupport.resetApp()
    }

    @Test
    fun drawerOpensEachScreenOnItsOwnHostAndRunsTheExtraItems() {
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        idle()
        // Kept in the field so idle() also steps this drawer's scroll.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout).also { this.drawer = it }
        val navigationView = activity.findViewById<NavigationView>(R.id.nav_view)

        drawer.open()
        idle()
        assertTrue(drawer.isOpen)

        val hosts = mutableSetOf<NavHostFragment>()
        // Each item must open its own destination on the host then made primary, unhidden, with
        // the drawer closed.
        for (item in destinations.keys.reversed()) {
            navigationView.menu.performIdentifierAction(item, 0)
            idle()
            val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
            assertEquals(item, host.navController.currentDestination?.id)
            assertFalse(host.isHidden)
            assertFalse(drawer.isOpen)
            hosts += host
        }
        // As many distinct hosts as items, so no two screens share a host.
        assertEquals(destinations.size, hosts.size)

        // Tell a Friend shares a text through the chooser
        navigationView.menu.performIdentifierAction(R.id.navItemTellAFriend, 0)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://"))

        // App Permissions opens the app's own settings page
        navigationView.menu.performIdentifierAction(R.id.navItemAppPermissions, 0)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Support writes to the support address
        navigationView.menu.performIdentifierAction(R.id.navItemSupport, 0)
        // The mail intent may arrive wrapped in a chooser or on its own.
        val email = shadowOf(activity).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        assertTrue(email.toUri(0).contains("support"))

        // App Feedback opens the survey; its answers reach the server
        navigationView.menu.performIdentifierAction(R.id.navItemAppFeedback, 0)
        val survey = shadowOf(activity).nextStartedActivity
        assertEquals(LibrarySurveyActivity::class.java.name, survey.component?.className)
        val result = LibrarySurveyResult(listOf(LibrarySurveyAnswer(1, "Tell us more:", "Works well", null)), false, false, null)
        // Hands the activity a result as the survey activity would return it, under the key the
        // app reads.
        shadowOf(activity).receiveResult(survey, android.app.Activity.RESULT_OK,
            Intent().putExtra("extraResultFromActivityLibrarySurveyActivity", result))
        // The upload is asynchronous, so the server's uploads are polled for the survey kind.
        waitFor("the survey at the server") { server.uploads().any { it.asJsonObject.get("kind").asString == "UploadSurvey" } }
    }

    @Test
    fun eachDrawerScreenHasTheToolbarToItselfKeepsItsBackStackAndTheHeaderShowsTheCurrentName() {
        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout).also { this.drawer = it }
        val items = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // The shell's toolbar binding, which each screen fills with its title and menu.
        val toolbar = activity.toolbarBinding!!
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // The title, and when given, the menu's entries and the tabs of the screen shown
        fun shows(item: Int, title: String, entries: List<String>? = null, tabCount: Int = 0) {
            items.performIdentifierAction(item, 0)
            idle()
            waitFor("the title $title") { toolbar.titleText.text.toString() == title }
            if (entries == null) return
            assertEquals(entries, (0 until toolbar.toolbar.menu.size()).map { toolbar.toolbar.menu.getItem(it).title.toString() })
            // Tabs that are not visible count as zero.
            assertEquals(tabCount, if (tabs.visibility == View.VISIBLE) tabs.tabCount else 0)
        }
        // Each screen sets its own title, also when shown again (its view made anew)
        repeat(2) { for ((item, title) in destinations) shows(item, title) }
        shows(R.id.fragmentReports, "Reports, Exports and Calculators", listOf("Currency"), 0)
        shows(R.id.fragmentAutoLoggingErrors, "Trip Logging Alerts", listOf("Guidance"), 4)
        shows(R.id.navMainProfile, "My Account", listOf("Refresh"), 0)

        // The account's editors, opened by their buttons, show their own titles; one opened inside an item
        // is still there, under its title, after another item was shown
        val profile = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        fun opens(button: String, title: String) {
            // Retries until the button exists and its click is handled, since the screen fills in
            // asynchronously.
            waitFor(button) { AppStartSupport.withText(activity.window.decorView, button)?.performClick() == true }
            waitFor("the title $title") { toolbar.titleText.text.toString() == title }
        }
        opens("Change Password", "Change Your Password")
        // Back leaves Change Password, so the next button is found on the profile screen.
        activity.onBackPressedDispatcher.onBackPressed()
        opens("Change Email Address", "Change Your Email Address")
        shows(R.id.fragmentReports, "Reports, Exports and Calculators", listOf("Currency"), 0)
        // Returning to My Account shows the editor left open on its host, not the profile's start.
        shows(R.id.navMainProfile, "Change Your Email Address")
        assertEquals(R.id.fragmentProfileAddEditEmail, profile.navController.currentDestination?.id)
        assertTrue(profile.childFragmentManager.primaryNavigationFragment!!.isResumed)

        // A name changed on the account, as the profile keeps it, is the one the header shows
        val api = DataApi.getInstance(RuntimeEnvironment.getApplication())
        val form = JsonObject().apply { addProperty("userId", DataApi.authInfo!!.userId); addProperty("firstName", "Dee") }
        // Updates the name on the server, then saves the returned auth info locally, off the main
        // thread. The cast fails the test if the update did not succeed.
        val changed = kotlin.concurrent.thread { runBlocking { api.updateAuthInfoLatestToLocalDB((api.updateUserDetails(form) as Result2.Success).data!!.authInfo!!, null) } }
        changed.join()
        // The header is checked only once DataApi holds the new name.
        waitFor("the new name") { DataApi.authInfo?.displayName == "Dee" }
        drawer.open()
        idle()
        assertEquals("Dee", activity.findViewById<TextView>(R.id.navHeaderUserNameText).text.toString())
    }

    private var drawer: DrawerLayout? = null

    // Robolectric draws no frames, so the drawer's slide is stepped here as each frame's draw would
    private fun idle() = repeat(100) {
        // Each call lets 100 × 50 ms, 5 s, of main-looper time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        drawer?.computeScroll()
    }

    /**
     * Checks the condition and idles until it holds. The assertion fails after 30 s, naming what
     * was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("never got $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(50)
        }
    }

    /**
     * POSTs the body as JSON to /api/<action> and parses the reply as a JSON object. Reading
     * inputStream throws on an error status.
     */
    private fun call(base: String, action: String, body: JsonObject): JsonObject {
        val connection = URL("$base/api/$action").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }
}
