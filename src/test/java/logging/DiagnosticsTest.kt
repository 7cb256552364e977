/*
 * Each test starts a DrawerRecordsTestSupport app, which supplies the database, a local server and
 * idleUntil, marks the signed-in device as in debug mode, then drives RepositorySettings,
 * RepositoryDEEDS, RepositoryRegistrations or the LocalLogEvent helpers. Results are checked
 * through two readers: text, which runs raw SQL on the Room database, and upload, which picks the
 * server's latest recorded upload of one kind. With the looper paused, the tests do not read
 * results right away; they wait through app.idleUntil and use the value it returns.
 */
package logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent
import za.co.elrebex.triplogbookandroid.data.entities.deleteEvents
import za.co.elrebex.triplogbookandroid.data.entities.insertEvent
import za.co.elrebex.triplogbookandroid.data.entities.prepareEventsForUpload
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRegistrations
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.views.DrawerRecordsTestSupport

/**
 * A failed database operation lands in the local log (kept while an administrator has put the
 * account in debug mode) and the user's events (DEEDs) reach the server. The log upload: TroubleshootingTest.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiagnosticsTest {
    /**
     * The Robolectric application, handed to each repository together with the test app's
     * database.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built fresh before each test by start and torn down by stop, so no test sees another's
     * server or database.
     */
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        // Started before the debug flag is set, because the !! on the next line throws if no auth
        // info is present yet.
        app = DrawerRecordsTestSupport().start()
        // The administrator's debug flag, set here by the test
        DataApi.getAuthInfo()!!.deviceInDebugMode = true
    }

    @After
    fun stop() = app.stop()

    @Test
    fun anErrorLandsInTheLocalLogAndDeedsReachTheServer() {
        // A settings error should end up under the 'Local Data' component, with both the operation
        // name and the exception message in logInfo.
        RepositorySettings(app.database, context).logDbError("updateSetting", Exception("disk full"))
        val entry = app.idleUntil { text("SELECT logInfo FROM LocalLog WHERE logComponent = 'Local Data'") }
        // The entry is also the assertion message, so a failed check shows what was actually
        // logged.
        assertTrue(entry, entry.contains("updateSetting") && entry.contains("disk full"))

        RepositoryDEEDS(app.database, context).logDEED(EnumDEED.UTO, "Opened Trip Logging Control", true)
        // The app's start uploads its own DEEDs first: wait for the upload that carries this one
        val deeds = app.idleUntil { upload("UpdateUserInfoDEED")?.takeIf { it.toString().contains("Opened Trip Logging Control") } }
        assertTrue(deeds.toString().contains("Opened Trip Logging Control"))
    }

    @Test
    fun aDeedLoggedWhileTheServerCantBeReachedWaitsAndIsUploadedOnceItAnswers() {
        // Kept so the server can come back on the same address the client already uses.
        val port = app.server.port
        app.server.stop()
        RepositoryDEEDS(app.database, context).logDEED(EnumDEED.UTO, "Opened Vehicles offline", true)
        // The upload failed (the app logged it): the DEED waits in its table for the next one
        app.idleUntil { text("SELECT logId FROM LocalLog WHERE logComponent = 'Data Service'") }
        // An eventUploadKey of 0 is what this query treats as an event not yet claimed by any
        // upload.
        app.idleUntil { text("SELECT eventId FROM LocalLogEvent WHERE eventInfo = 'Opened Vehicles offline' AND eventUploadKey = 0") }

        app.server.start(port)
        // A second DEED triggers a new upload attempt. The wait passes once any recorded upload
        // carries the DEED logged while offline.
        RepositoryDEEDS(app.database, context).logDEED(EnumDEED.UTO, "Back online", true)
        app.idleUntil { app.server.uploads().firstOrNull { it.toString().contains("Opened Vehicles offline") } }
    }

    @Test
    fun anActivityRecognitionRegistrationIsLoggedUnderItsComponent() {
        RepositoryRegistrations(app.database, context).registerForActivityRecognitionTransitions("DiagnosticsTest", "Activity Recognition", null)
        // Matching either column finds the row wherever the name was stored. The assertion then
        // fixes "Activity Recognition" as the component and "DiagnosticsTest" as the heading.
        val row = app.idleUntil { text("SELECT logComponent || ' / ' || logHeading FROM LocalLog WHERE 'DiagnosticsTest' IN (logComponent, logHeading)") }
        assertEquals("Activity Recognition / DiagnosticsTest", row)
    }

    /**
     * Maps each recorded upload to a JSON object and returns the last one whose "kind" matches, or
     * null if there is none.
     */
    private fun upload(kind: String) = app.server.uploads().map { it.asJsonObject }.lastOrNull { it.get("kind").asString == kind }

    /**
     * Returns the first column of the first row, or null when there are no rows or the value is
     * SQL NULL. The use block closes the cursor.
     */
    private fun text(sql: String): String? =
        app.database.openHelper.readableDatabase.query(sql).use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

    @Test
    fun aDeedLoggedWhileTheUploadRunsIsKeptWhenTheUploadedOnesAreDeleted() {
        // Each helper returns a Job that is joined at once, so the four steps run strictly in
        // order.
        runBlocking(Dispatchers.IO) {
            LocalLogEvent.insertEvent(app.database, this, "UTO", "Uploaded").join()
            // Only "Uploaded" exists yet, so only it is tagged with key 42. The event inserted
            // next is not tagged, and deleting key 42 must remove "Uploaded" and keep it.
            LocalLogEvent.prepareEventsForUpload(42L, app.database, this).join()
            LocalLogEvent.insertEvent(app.database, this, "UTO", "Logged during the upload").join()
            LocalLogEvent.deleteEvents(42L, false, app.database, this).join()
        }
        assertNull(text("SELECT eventId FROM LocalLogEvent WHERE eventInfo = 'Uploaded'"))
        assertNotNull(text("SELECT eventId FROM LocalLogEvent WHERE eventInfo = 'Logged during the upload'"))
    }
}
