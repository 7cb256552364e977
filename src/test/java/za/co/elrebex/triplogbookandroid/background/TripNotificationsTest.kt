/*
 * Posts trip started and trip logged notifications through TripNotificationHelper, then presses
 * Confirm and Delete on the logged trip and checks the trip rows in LocalDraraRex. Each action's
 * PendingIntent sends a broadcast, and runReceiver hands that broadcast to
 * NotificationActionsBroadcastReceiver. The looper is paused, so every wait idles it until a
 * notification or a row count is as expected.
 */
package za.co.elrebex.triplogbookandroid.background

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.notification2.TripNotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import za.co.elrebex.triplogbookandroid.views.DrawerRecordsTestSupport

/**
 * The trip started and trip logged notifications the automatic logging posts, and the
 * Confirm and Delete actions of a logged trip, through the receiver the manifest registers.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TripNotificationsTest {
    /**
     * The same application object is used to grant the permission, build the helper and read the
     * notifications.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: DrawerRecordsTestSupport
    /**
     * A getter, so every read takes a new shadow of the notification manager.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun start() {
        app = DrawerRecordsTestSupport().start()
        // Granted before anything is posted; on newer platforms, posting a notification requires
        // this permission.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two trips, so deleting t2 can be checked to leave t1 in place.
        for (trip in listOf("t1", "t2")) insertTrip(trip)
    }

    @After
    fun stop() = app.stop()

    @Test
    fun theLoggedTripReplacesTheStartedOneAndConfirmAndDeleteChangeTheTrip() {
        val helper = TripNotificationHelper(context)
        helper.showTripStartedNotification(true, "Main Road", true, "1000", false)
        // The started notification is read from the same tag and id as the logged one below.
        assertEquals("Trip Started Automatically", posted().extras.getString(Notification.EXTRA_TITLE))

        helper.showTripLoggedNotification("t1", "CA 1", "v1", 1012.0, true, "Work", "", System.currentTimeMillis(), "Business", "Delivery", false)
        val logged = posted()
        // Still one notification, so the logged one replaced the started one under the same tag
        // and id.
        assertEquals(1, notifications.allNotifications.size)
        // The action order matters: index 0 is Confirm and index 1 is Delete.
        assertEquals(listOf("Confirm", "Delete"), logged.actions.map { it.title.toString() })

        // Confirm marks the trip confirmed and takes the notification away
        logged.actions[0].actionIntent.send()
        runReceiver()
        // takeIf returns null until the value is 1, so idleUntil keeps idling until the trip is
        // confirmed.
        app.idleUntil { number("SELECT tripConfirmed FROM LocalDraraRex WHERE tripId = 't1'").takeIf { it == 1 } }
        assertTrue(notifications.allNotifications.isEmpty())

        // The second logged notification is for t2, so Delete acts on t2 alone.
        helper.showTripLoggedNotification("t2", "CA 1", "v1", 1020.0, false, null, "", System.currentTimeMillis(), "Private", "Home", true)
        posted().actions[1].actionIntent.send()
        runReceiver()
        app.idleUntil { number("SELECT COUNT(*) FROM LocalDraraRex WHERE tripId = 't2'").takeIf { it == 0 } }
        assertEquals(1, number("SELECT COUNT(*) FROM LocalDraraRex WHERE tripId = 't1'"))
    }

    /**
     * Both notifications use tag Trip Triggers and id 1010; this waits until one is posted under
     * them.
     */
    private fun posted(): Notification = app.idleUntil { notifications.getNotification("Trip Triggers", 1010) }

    /** The broadcast the action's PendingIntent sent reaches the receiver the manifest names. */
    private fun runReceiver() {
        // Takes the latest broadcast, which is the one the action just sent.
        val intent = shadowOf(context).broadcastIntents.last()
        // The broadcast must name the receiver's class explicitly.
        assertEquals(NotificationActionsBroadcastReceiver::class.java.name, intent.component!!.className)
        // The test delivers the broadcast itself by calling onReceive, then idles so the
        // receiver's work can run.
        NotificationActionsBroadcastReceiver().onReceive(context, intent)
        app.idle()
    }

    private fun insertTrip(tripId: String) {
        val db = app.database.openHelper.writableDatabase
        val row = ContentValues()
        db.query("PRAGMA table_info(`LocalDraraRex`)").use {
            while (it.moveToNext()) if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                val column = it.getString(it.getColumnIndexOrThrow("name"))
                if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
            }
        }
        row.put("tripId", tripId)
        row.put("tripVehicleId", "v1")
        row.put("draraRexType", "AutoLogged")
        db.insert("LocalDraraRex", SQLiteDatabase.CONFLICT_ABORT, row)
    }

    /**
     * Reads the first column of the first row as an Int.
     */
    private fun number(sql: String) = app.database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }
}
