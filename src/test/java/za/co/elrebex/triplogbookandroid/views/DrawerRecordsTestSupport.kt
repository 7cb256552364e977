package za.co.elrebex.triplogbookandroid.views

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.model.LocalAuthentication
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import ui.snackbar.SnackBarText
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * For the Places, Route Attributes and Trip Reasons tests: a user signed in on the server stand-in
 * and kept on the device, the running app's drawer, and full access set by the test itself (the
 * stand-in and billing answer unpaid).
 */
class DrawerRecordsTestSupport {
    val server = StandInServer(null, null)
    val database: ProjectDatabase = ProjectDatabase.getDatabase(RuntimeEnvironment.getApplication())
    lateinit var activity: ActivityNavigationManager

    fun start(): DrawerRecordsTestSupport {
        server.start(0)
        val base = "http://127.0.0.1:${server.port}"
        System.setProperty("server_base_url", base)
        val email = "places@example.com"
        call(base, "Register", JsonObject().apply {
            addProperty("Email", email); addProperty("Password", "Secret#123"); addProperty("FirstName", "Dana")
        })
        val signedIn = call(base, "VerifyEmailAndSignIn", JsonObject().apply {
            addProperty("email", email); addProperty("Email", email); addProperty("otp", server.findAccount(email).code)
            addProperty("Password", "Secret#123")
        })
        val account = server.findAccount(email)
        // The row is kept as a sign-in keeps it (toLocalModel): obfuscated, with the server's entitlement
        // code; Room refuses its DAOs on the main thread, as on a device
        val entitlementCode = signedIn.getAsJsonObject("theAuthInfo").get("authEntitlementInfo").asString
        val kept = app.device.DeviceHelper.instance.let { LocalAuthentication(it.obfuscateString(account.userId, false), it.obfuscateString("Dana", false),
            it.obfuscateString(email, false), it.obfuscateString(account.token, false), entitlementCode, false, null) }
        thread { database.authenticationDao().insert(kept) }.join()
        // The app read its (absent) sign-in and the server setting when it started, before both were
        // set: a new start loads this sign-in as the app keeps it, its server client with the user
        za.co.elrebex.triplogbookandroid.start.AppStartSupport.forgetSignInInMemory()
        DataApi.getInstance(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        // Paid, set here in the test: the app itself never gets there against the stand-in
        idleUntil { DataApi.getAuthInfo() }.apply {
            isEntitled = true
            isEntitlementChargedFor = true
            isEntitlementSubscriber = true
            entitledExpiryDateUtc = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000
        }
        return this
    }

    fun stop() {
        database.close()
        ProjectDatabase.setInstance(null)
        // A new process builds its repository on its own database: the next test's app must not get this one's
        za.co.elrebex.triplogbookandroid.start.AppStartSupport.forgetRepository()
        server.stop()
        System.clearProperty("server_base_url")
        // Robolectric gives each test its own cache folder, but FileProvider keeps the first test's roots for the whole JVM
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Opens the drawer item and hands back its screen once shown. */
    inline fun <reified T : Fragment> open(drawerItem: Int): T {
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(drawerItem, 0)
        return shown()
    }

    /** The screen of this type that the current drawer item's host shows. */
    inline fun <reified T : Fragment> shown(): T = idleUntil {
        (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? T
    }

    /** The message a view model last showed, as its resource or its text. */
    fun lastMessage(model: BoilerplateViewModel): Any? {
        idle()
        val message: SnackBarText? = model.messageLive.value?.peekContent()
        return message?.textRes ?: message?.text
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T> idleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The screen never got there")
    }

    private fun call(base: String, action: String, body: JsonObject): JsonObject {
        val connection = URL("$base/api/$action").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()).asJsonObject }
    }
}

/** A row with every NOT NULL column filled (0 or empty text) and the given values. */
fun ProjectDatabase.insertRow(table: String, vararg values: Pair<String, Any>) {
    val row = ContentValues()
    openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
        while (it.moveToNext()) if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
            val column = it.getString(it.getColumnIndexOrThrow("name"))
            if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
        }
    }
    for ((column, value) in values) row.put(column, value.toString())
    openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
}
