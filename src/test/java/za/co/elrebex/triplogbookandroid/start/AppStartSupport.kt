package za.co.elrebex.triplogbookandroid.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import results.Result2
import standin.StandInServer
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

/**
 * What the start tests share: the server stand-in on a free port with the app's server setting
 * pointed at it, a clean app between tests (Robolectric keeps static state), waiting on the app's
 * background work, and reading screens.
 */
object AppStartSupport {

    /** The next service the app started; the libraries' own (Firebase's sessions) are passed over. */
    fun nextAppService(app: Application): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className.startsWith("za.co.elrebex.") }

    /** Runs the foreground service the app started last, as the system would. */
    fun runStartedService(app: Application): Service {
        val started = nextAppService(app)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(started.component!!.className) as Class<Service>, started).create().startCommand(0, 1).get()
    }

    /** Starts the stand-in; the app reads the address through its server_base_url setting. */
    fun startStandIn(): StandInServer {
        val server = StandInServer(null, null)
        server.start(0)
        System.setProperty("server_base_url", "http://127.0.0.1:${server.port}")
        // The application made its DataApi at start, before the address was set: the next one reads it
        forgetSignInInMemory()
        return server
    }

    /** Forgets the signed-in state held in memory, as a new start of the app does. */
    fun forgetSignInInMemory() {
        for ((owner, name) in listOf(DataApi::class.java to "instance", DataApi::class.java to "authInfoLoaded")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, if (name == "instance") null else false)
        }
        DataApi.authInfo = null
    }

    /** Drops the app's singletons and its database, so the next test starts from a new install. */
    fun resetApp() {
        forgetSignInInMemory()
        forgetRepository()
        ProjectDatabase.getInstance()?.close()
        ProjectDatabase.setInstance(null)
    }

    /** Drops the app's repository, which keeps the database it was built on. */
    fun forgetRepository() {
        DataRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper and lets background work go on until the condition holds. */
    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            Thread.sleep(50)
        }
    }

    /**
     * An account on the server, registered and verified through the app's own account calls with
     * the code the stand-in sent, and signed in: the auth info the server answers with.
     */
    fun signedUpAccount(server: StandInServer, repository: DataRepository, email: String, password: String): UserAuthenticationInfo = runBlocking {
        val form = JsonObject().apply {
            addProperty("Email", email)
            addProperty("Password", password)
            addProperty("FirstName", "Test")
        }
        val registered = repository.createAccount(form)
        assertTrue("register: $registered", registered is Result2.Success && registered.data!!.theBooleanResult)
        val verify = JsonObject().apply {
            addProperty("email", email)
            addProperty("otp", server.findAccount(email).code)
            addProperty("password", password)
        }
        val signedIn = repository.verifyEmailAndSignIn(verify)
        (signedIn as Result2.Success).data!!.authInfo!!
    }

    /** An account as signedUpAccount makes it, kept on the device as the app keeps a sign-in. */
    fun signedIn(server: StandInServer, repository: DataRepository, email: String, password: String): UserAuthenticationInfo {
        val authInfo = signedUpAccount(server, repository, email, password)
        var kept = false
        repository.processUserAuthInfo(authInfo) { kept = it == null }
        waitFor("the sign-in to be kept") { kept }
        return authInfo
    }

    /** The fragment the activity's navigation host shows. */
    fun currentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** The texts of the shown text views under the view, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    fun texts(dialog: Dialog): List<String> = visibleTexts(dialog.window!!.decorView)

    /** The first shown view of the type under the view, such as a screen's save button. */
    inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    fun <T : View> find(view: View, type: Class<T>): T? = when {
        !view.isShown -> null
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * The shown box a user knows by its name: its hint (its TextInputLayout's, or its own), or a
     * label in the row that holds it and no other box. It has a size, as a user needs to type into it.
     */
    fun boxNamed(view: View, name: String): EditText {
        fun boxes(view: View): List<EditText> = when {
            !view.isShown -> emptyList()
            view is EditText -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun hint(box: EditText): String? = generateSequence(box.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint?.toString()
            ?: box.hint?.toString()
        fun labelled(box: EditText): Boolean = generateSequence(box.parent as? ViewGroup) { it.parent as? ViewGroup }.take(4)
            .takeWhile { boxes(it).size == 1 }
            .any { row -> visibleTexts(row).contains(name) && withText(row, name) !is EditText }
        val named = boxes(view).filter { hint(it) == name }.ifEmpty { boxes(view).filter(::labelled) }
        val box = named.singleOrNull() ?: throw AssertionError("No single box named $name among ${boxes(view).map { hint(it) }}")
        assertTrue("$name is ${box.width}x${box.height}", box.width > 0 && box.height > 0)
        return box
    }

    /** The shown view whose text is exactly the text. */
    fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
