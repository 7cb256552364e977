package za.co.elrebex.triplogbookandroid.data

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import za.co.elrebex.triplogbookandroid.views.DrawerRecordsTestSupport

/**
 * A signed-in start runs the once-off tasks: the backup reminder when a backup is due, and
 * the clean-up of pictures older than ten days.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartUpHousekeepingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = DrawerRecordsTestSupport()

    @After
    fun stop() = app.stop()

    @Test
    fun aDueBackupIsRemindedOnceAndOldPicturesAreCleanedAtStart() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val day = 24L * 60 * 60 * 1000
        // A weekly reminder last done eight days ago
        app.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO LocalBackupReminder (backupReminderLastDoneDateTimeUTCLong, backupReminderInterval) VALUES (?, 'W')",
            arrayOf<Any>(System.currentTimeMillis() - 8 * day))
        val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val old = File(pictures, "old.jpg").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 11 * day) }
        val recent = File(pictures, "recent.jpg").apply { writeText("x") }

        app.start()

        val reminder = app.idleUntil { shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("General Notification", 81638) }
        assertEquals("It's time to back up your data.", reminder.extras.getString(Notification.EXTRA_TITLE))
        app.idleUntil { old.takeIf { !it.exists() } }
        assertTrue(recent.exists())
        // The reminder starts its interval again, so it isn't due on the next start
        app.idleUntil {
            app.database.openHelper.readableDatabase.query("SELECT backupReminderLastDoneDateTimeUTCLong FROM LocalBackupReminder")
                .use { it.moveToFirst(); it.getLong(0) }.takeIf { System.currentTimeMillis() - it < day }
        }
    }
}
