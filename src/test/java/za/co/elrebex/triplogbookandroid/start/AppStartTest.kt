package za.co.elrebex.triplogbookandroid.start

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.views.ActivityAuth
import za.co.elrebex.triplogbookandroid.views.ActivityNavigationManager
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen
import za.co.elrebex.triplogbookandroid.views.BackupsFragmentArgs

/** The launcher opens the auth screen when signed out, the main shell when signed in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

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

    @After
    fun newInstall() = AppStartSupport.resetApp()

    @Test
    fun signedOutLaunchOpensTheAuthScreen() {
        // No sign-in exists here, because the server start and each test's reset clear the
        // in-memory sign-in and the database.
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()

        // nextStartedActivity takes the intent the splash started off the queue.
        assertEquals(ActivityAuth::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The splash finishes itself after handing over.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aFreshStartWritesTheSettingsDefaultsBeforeTheShellsScreensReadThem() {
        val app = RuntimeEnvironment.getApplication()
        // The shell's start (ActivityNavigationManager builds every drawer screen right after it)
        DataRepository.getInstance(app).finaliseState()
        val metric = ProjectDatabase.getDatabase(app).openHelper.readableDatabase
            .query("SELECT settingValue FROM LocalSetting WHERE settingKey = 'settingsKeyDistanceMeasuringMetric'").use { if (it.moveToFirst()) it.getString(0) else null }
        // Either unit passes, so the test only requires that some default was written before the
        // screens read it.
        assertTrue("$metric", metric == "KM" || metric == "MI")
    }

    @Test
    fun signedInLaunchOpensTheMainShellAndABackupFileItsBackupsScreen() {
        val repository = DataRepository.getInstance(RuntimeEnvironment.getApplication())
        val authInfo = AppStartSupport.signedUpAccount(server, repository, "j1@trip.example", "Start#2024")
        var kept = false
        // The callback receives null when keeping the sign-in on the device succeeded, so kept
        // turns true only on success.
        repository.processUserAuthInfo(authInfo) { kept = it == null }
        AppStartSupport.waitFor("the sign-in to be kept") { kept }
        // The in-memory sign-in is cleared so the splash can only find the sign-in kept on the
        // device.
        AppStartSupport.forgetSignInInMemory()

        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        assertEquals(ActivityNavigationManager::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // A file path ending in .trlbk stands for the backup file the user opens with the app.
        val backupFile = Uri.parse("file:///sdcard/Download/trips.trlbk")
        // Opening the file arrives at the splash as an ACTION_VIEW intent carrying its URI.
        val opened = Robolectric.buildActivity(ActivitySplashScreen::class.java, Intent(Intent.ACTION_VIEW, backupFile)).setup().get()
        val navigation = shadowOf(opened).nextStartedActivity
        assertEquals(ActivityNavigationManager::class.java.name, navigation.component?.className)
        // The destination id is read with 0 as the default, so a missing extra fails the test, not
        // just a wrong destination.
        assertEquals(R.id.navFragmentBackups, navigation.getIntExtra("LibraryNavigationConstants:DeepLinkDestinationId", 0))
        // The fragment arguments come from the deep-link bundle extra, and must hold the same URI
        // with the external-source flag set.
        val args = BackupsFragmentArgs.Companion().fromBundle(navigation.getBundleExtra("LibraryNavigationConstants:DeepLinkBundleArgs")!!)
        assertEquals(backupFile, args.backupFromExternalSourceFileUri)
        assertTrue(args.backupFromExternalSource)
    }
}
