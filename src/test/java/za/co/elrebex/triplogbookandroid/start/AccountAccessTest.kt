package za.co.elrebex.triplogbookandroid.start

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding2.AuthVerifyEmailBinding
import app.databinding2.FragmentAuthResetPasswordOTPBinding
import app.databinding2.FragmentAuthRegisterBinding
import app.databinding2.FragmentAuthSignInBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication
import za.co.elrebex.triplogbookandroid.views.ActivityAuth
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager
import za.co.elrebex.triplogbookandroid.views.FragmentAuthResetPasswordOTP
import za.co.elrebex.triplogbookandroid.views.FragmentAuthSignIn
import za.co.elrebex.triplogbookandroid.views.FragmentAuthVerifyEmail

/** Account access through the auth screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountAccessTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppStartSupport.startStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Each test ends with resetApp, so the next one starts signed out with a new database and
     * repository.
     */
    @After
    fun newInstall() = AppStartSupport.resetApp()

    /** An account of the email on the server, signed out on the device, and the auth screen on its sign-in page. */
    private fun signInScreen(email: String, password: String): ActivityAuth {
        // The account is created and verified through the repository's own calls, but it is not
        // kept on the device.
        AppStartSupport.signedUpAccount(server, DataRepository.getInstance(RuntimeEnvironment.getApplication()), email, password)
        // Forgetting the sign-in held in memory makes the auth activity start signed out.
        AppStartSupport.forgetSignInInMemory()
        val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
        // waitFor keeps running the main looper until the condition holds. If it still does not
        // hold after 20 seconds by default, it fails the test with this label.
        AppStartSupport.waitFor("the welcome screen") { AppStartSupport.withText(activity.window.decorView, "Existing User? Sign In here.") != null }
        AppStartSupport.withText(activity.window.decorView, "Existing User? Sign In here.")!!.performClick()
        // The test checks the binding type as well as the fragment class, because the binding is
        // only found once the page's validated text box is shown.
        AppStartSupport.waitFor("the sign-in screen") { AppStartSupport.currentFragment(activity) is FragmentAuthSignIn && binding(activity) is FragmentAuthSignInBinding }
        return activity
    }

    /**
     * This returns the data binding of the first shown validated text box, or null if the current
     * fragment has none. Its class tells the tests which auth screen is showing.
     */
    private fun binding(activity: ActivityAuth): Any? =
        AppStartSupport.find<TextInputEditTextValidated>(AppStartSupport.currentFragment(activity)!!.requireView())
            ?.let { DataBindingUtil.findBinding(it) }

    /** The box a user finds by its label. */
    private fun box(activity: ActivityAuth, hint: String) =
        AppStartSupport.boxNamed(AppStartSupport.currentFragment(activity)!!.requireView(), hint) as TextInputEditTextValidated

    /**
     * The save action is the first shown floating action button under the current fragment.
     */
    private fun save(activity: ActivityAuth) {
        AppStartSupport.find<FloatingActionButton>(AppStartSupport.currentFragment(activity)!!.requireView())!!.performClick()
    }

    @Test
    fun registerVerifyWithTheEmailedCodeSignsInAndSignOutSignsOut() {
        // Each test uses its own email address, because the server and the accounts on it last for
        // the whole class.
        val email = "j2@trip.example"
        val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
        AppStartSupport.waitFor("the welcome screen") { AppStartSupport.withText(activity.window.decorView, "New User? Create Account here.") != null }
        AppStartSupport.withText(activity.window.decorView, "New User? Create Account here.")!!.performClick()

        AppStartSupport.waitFor("the sign-up screen") { binding(activity) is FragmentAuthRegisterBinding }
        box(activity, "First Name").setText("Jo")
        box(activity, "Email Address").setText(email)
        box(activity, "Confirm Email Address").setText(email)
        box(activity, "Password").setText("Trip#2024")
        // "Create Account" is matched by its exact text, and only among the shown views of the
        // current fragment.
        AppStartSupport.withText(AppStartSupport.currentFragment(activity)!!.requireView(), "Create Account")!!.performClick()

        AppStartSupport.waitFor("the verify screen") { AppStartSupport.currentFragment(activity) is FragmentAuthVerifyEmail && binding(activity) is AuthVerifyEmailBinding }
        // The toolbar's shown texts must equal this single title, which rules out a stale title
        // from the sign-up page.
        AppStartSupport.waitFor("the verify screen's title") { AppStartSupport.visibleTexts(AppStartSupport.find<Toolbar>(activity.window.decorView)!!) == listOf("Confirm Your Email") }
        // The verify page should arrive with the email address already filled in from sign-up.
        assertEquals(email, box(activity, "Email Address").text.toString())
        box(activity, "One Time Pin").setText(server.findAccount(email).code)
        save(activity)

        // peekNextStartedActivity leaves the intent in the queue, so the check can be polled until
        // the main shell has been started.
        AppStartSupport.waitFor("the main shell") { shadowOf(activity).peekNextStartedActivity()?.component?.className == ActivityNavigationManager::class.java.name }
        assertEquals(email, DataApi.authInfo?.emailAddress)

        val app = RuntimeEnvironment.getApplication() as DraraRexAndroidApplication
        // The queue is cleared so that the next started activity read below is the one the logout
        // starts.
        shadowOf(activity).clearNextStartedActivities()
        app.logout(activity)
        AppStartSupport.waitFor("the sign-out") { DataApi.authInfo == null }
        // After signing out, the app should start the auth activity again.
        assertEquals(ActivityAuth::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun signInShowsTheAppsMessagesForAnEmptyFieldAndAWrongPassword() {
        val email = "j2b@trip.example"
        val activity = signInScreen(email, "Right#2024")
        val emailBox = box(activity, "Email Address")

        // The email box is left empty while the right password is typed.
        box(activity, "Password").setText("Right#2024")
        save(activity)
        // The message appears as the error on the email box itself.
        AppStartSupport.waitFor("the empty field's message") { emailBox.error != null }
        assertEquals("The Email Address field is required.", emailBox.error.toString())
        // No dialog is shown for an empty field.
        assertNull(ShadowDialog.getLatestDialog())

        emailBox.setText(email)
        box(activity, "Password").setText("Wrong#2024")
        save(activity)
        // A wrong password produces a dialog, unlike the empty field.
        AppStartSupport.waitFor("the sign-in answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = AppStartSupport.texts(ShadowDialog.getLatestDialog())
        // The dialog's shown texts are passed as the assertion message, so a failure shows what
        // actually appeared.
        assertTrue(shown.toString(), "Sign In Failed" in shown && "The email address or password is incorrect." in shown)
        // The failed sign-in leaves the app signed out.
        assertNull(DataApi.authInfo)
    }

    @Test
    fun forgotPasswordTakesTheEmailedCodeAndANewPasswordAndSignsInWithIt() {
        val email = "j2c@trip.example"
        val activity = signInScreen(email, "Old#2024")
        box(activity, "Email Address").setText(email)
        // The email is typed before tapping the link, and the reset page must carry it over.
        AppStartSupport.withText(activity.window.decorView, "I forgot my password")!!.performClick()

        AppStartSupport.waitFor("the reset screen") { AppStartSupport.currentFragment(activity) is FragmentAuthResetPasswordOTP && binding(activity) is FragmentAuthResetPasswordOTPBinding }
        assertEquals(email, box(activity, "Email Address").text.toString())
        box(activity, "One Time Pin").setText(server.findAccount(email).code)
        box(activity, "Password").setText("New#2024")
        box(activity, "Confirm Password").setText("New#2024")
        save(activity)
        // The account was last used on another device: the user confirms this one and signs in with the new password
        AppStartSupport.waitFor("the device question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's "SIGN IN" button is matched by its exact text in the dialog's own view
        // tree.
        AppStartSupport.withText(ShadowDialog.getLatestDialog().window!!.decorView, "SIGN IN")!!.performClick()
        AppStartSupport.waitFor("the main shell") { shadowOf(activity).peekNextStartedActivity()?.component?.className == ActivityNavigationManager::class.java.name }
        assertEquals(email, DataApi.authInfo?.emailAddress)
    }
}
