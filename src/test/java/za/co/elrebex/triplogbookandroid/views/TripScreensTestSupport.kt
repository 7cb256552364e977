/*
 * Sets up and tears down what the trip screens' tests run against: a local server with a
 * registered account made paid there, the signed-in row kept in the database and handed to
 * DataApi, and a vehicle, two trip types and a distance unit as rows.
 * signInWithFullAccessAndAVehicle runs before the screens read their data, and stop undoes the
 * server, the base-URL property and the database instance. idleUntil drives the paused main looper
 * until a probe answers, and insert fills every NOT NULL column with a default so a test names
 * only the columns it needs. The findAll extensions walk a view tree depth first.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.model.LocalAuthentication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import java.net.HttpURLConnection
import java.net.URL

/** What the trip screens' tests share: a signed-in driver with full access and a vehicle, rows, waiting. */
internal class TripScreensTestSupport {

    val context = RuntimeEnvironment.getApplication()
    val db: ProjectDatabase get() = ProjectDatabase.getDatabase(context)
    /**
     * Created with each support object but started only by signInWithFullAccessAndAVehicle.
     */
    private val server = StandInServer(null, null)

    /** Paid is set here, by the tests alone: the stand-in itself always answers unpaid. */
    fun signInWithFullAccessAndAVehicle() {
        server.start(0)
        // The base URL is built from server.port read after start, so it names the port the server
        // actually listens on.
        val base = "http://127.0.0.1:${server.port}"
        // stop clears this property, so later tests in the same JVM do not see it.
        System.setProperty("server_base_url", base)
        val email = "driver@example.com"
        call(base, "Register", JsonObject().apply {
            addProperty("Email", email); addProperty("Password", "Secret#123"); addProperty("FirstName", "Dana")
        })
        // The entitlement is edited on the server's account before sign-in is called; its expiry
        // is 30 days ahead: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, computed as a Long because
        // of 30L.
        server.findAccount(email).entitlement.apply {
            addProperty("IsEntitled", true); addProperty("IsEntitlementChargedFor", true)
            addProperty("IsEntitledExpiryDateUTCLong", System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        }
        // The email is sent under both key casings, with the code the server holds for the
        // account.
        val signedIn = call(base, "VerifyEmailAndSignIn", JsonObject().apply {
            addProperty("email", email); addProperty("Email", email); addProperty("otp", server.findAccount(email).code)
            addProperty("Password", "Secret#123")
        })
        // Read again after sign-in, for its userId and token.
        val account = server.findAccount(email)
        // Room refuses its DAOs on the main thread
        // The row is kept as a sign-in keeps it (toLocalModel): obfuscated, with the server's entitlement code
        val entitlementCode = signedIn.getAsJsonObject("theAuthInfo").get("authEntitlementInfo").asString
        // Each personal field goes through DeviceHelper's string conversion, while the entitlement
        // code is taken unchanged from the sign-in response's theAuthInfo.authEntitlementInfo.
        val kept = app.device.DeviceHelper.instance.let { LocalAuthentication(it.obfuscateString(account.userId, false), it.obfuscateString("Dana", false),
            it.obfuscateString(email, false), it.obfuscateString(account.token, false), entitlementCode, false, null) }
        // join waits for the thread, so the row is stored before the next statement hands it to
        // DataApi.
        kotlin.concurrent.thread { db.authenticationDao().insert(kept) }.join()
        // The app read its sign-in when it started, before this one was kept
        za.co.elrebex.triplogbookandroid.data.api.DataApi.setAuthInfo(
            za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo.FACTORY.fromLocalModel(kept, za.co.elrebex.triplogbookandroid.data.api.DataApi.getInstance(context).gson, context))
        // Through insert, which ignores conflicts: a row already present under the same key is
        // left as it is.
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleMake" to "Toyota", "vehicleModel" to "Corolla", "vehicleCurrentOdometer" to 1000.0)
        insert("LocalTripType", "tripTypeId" to 1, "tripTypeDescription" to "Business")
        insert("LocalTripType", "tripTypeId" to 2, "tripTypeDescription" to "Private")
        insert("LocalSetting", "settingKey" to "settingsKeyDistanceMeasuringMetric", "settingValue" to "KM")
    }

    /**
     * The database is closed before its held instance is set to null.
     */
    fun stop() {
        server.stop()
        System.clearProperty("server_base_url")
        db.close()
        ProjectDatabase.setInstance(null)
    }

    /**
     * Only fragments directly inside a NavHostFragment are returned: fragments placed straight on
     * the activity, or nested deeper, are left out.
     */
    fun shownFragments(activity: androidx.fragment.app.FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 30 s of wall time: each round runs every due main-looper task, then asks
     * value; the first non-null answer is returned, otherwise it sleeps 10 ms, which gives work on
     * other threads time to progress, since idle runs only the main looper. After 30 s it throws
     * AssertionError.
     */
    fun <T> idleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The screen never got there")
    }

    fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        db.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        // Caller values then replace those defaults, each put as its string, such as 1000.0 as
        // "1000.0", leaving SQLite's column affinity to decide the stored type.
        for ((column, value) in values) row.put(column, value.toString())
        // With CONFLICT_IGNORE a row clashing with a unique or primary key is skipped without an
        // exception.
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_IGNORE, row)
    }

    /**
     * Reads the first column of the first row as an int, so sql must return at least one row, such
     * as a COUNT(*).
     */
    fun count(sql: String) = db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Posts body as JSON to base/api/action and parses the reply as an object; HttpURLConnection
     * throws IOException when reading inputStream after an error status, so a failed call fails
     * the test.
     */
    private fun call(base: String, action: String, body: JsonObject): JsonObject {
        val connection = URL("$base/api/$action").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
}

/** The views of a kind under this one, in layout order. */
internal inline fun <reified T : View> View.findAll(): List<T> = findAll(T::class.java)

/** The views of a class under this one, in layout order. */
internal fun <T : View> View.findAll(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findAll(type) } } ?: emptyList())
