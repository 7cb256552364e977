package za.co.elrebex.triplogbookandroid.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.start.AppStartSupport

/** A backup made on the drawer's Backups screen of the running app, shared, and restored from that file. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentBackupsTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport()
        // Every drawer screen is built when the shell starts: the records are there before it
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 123-456")
        app.database.insertRow("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "GP 77")
        app.database.insertRow("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripODOOpening" to 100.0, "tripODOClosing" to 120.5)
        app.database.insertRow("LocalDraraRex", "tripId" to "t2", "tripVehicleId" to "v2")
        app.database.insertRow("LocalPlace", "placeId" to "p1", "placeDescription" to "Home")
        app.database.insertRow("LocalPlace", "placeId" to "p2", "placeDescription" to "Depot")
        app.database.insertRow("LocalRouteAttributes", "routeId" to "r1", "routePlaceAId" to "p1", "routePlaceBId" to "p2", "routeDistanceInMeters" to 5000.0)
        app.start()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun aBackupSharedFromTheScreenBringsTheVehiclesAndTripsBackOnRestore() {
        val screen = app.open<FragmentBackups>(R.id.navFragmentBackups)
        // Below the buttons, the data summary counts the records
        val list = AppStartSupport.find<RecyclerView>(screen.requireView())!!
        app.idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); app.idle(); AppStartSupport.visibleTexts(list).windowed(2).takeIf { listOf("Trips", "2") in it } }
        list.scrollToPosition(0)
        click(app.idleUntil { AppStartSupport.withText(screen.requireView(), "BACKUP") })
        click(onDialog("BACKUP"))
        val share = startedForResult()
        val shared = share.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(shared.toString().endsWith(".trlbk"))
        shadowOf(app.activity).receiveResult(share.intent, Activity.RESULT_OK, null)
        onDialog("Success")
        click(onDialog("OK"))

        // The records go, in a transaction the open screens follow: the route attributes list empties
        val routes = app.open<FragmentRouteAttributes>(R.id.fragmentRouteAttributes).routeAttributesViewModel!!.items
        thread { app.database.runInTransaction { app.database.openHelper.writableDatabase.run { for (table in listOf("LocalDraraRex", "LocalVehicle", "LocalRouteAttributes")) delete(table, null, null) } } }.join()
        app.idleUntil { routes.value?.takeIf { it.isEmpty() } }
        app.open<FragmentBackups>(R.id.navFragmentBackups)

        // The restore picks the shared file and overwrites the data once the user confirms
        click(AppStartSupport.withText(screen.requireView(), "RESTORE")!!)
        val pick = startedForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The picker hands back the shared file
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shared))
        val restore = onDialog("RESTORE")
        restore.rootView.findViewById<CompoundButton>(R.id.dialog_library_alert_custom_confirm_check_box).performClick()
        click(restore)
        onDialog("Restore Complete")

        assertEquals("2", text("SELECT COUNT(*) FROM LocalVehicle"))
        assertEquals("2", text("SELECT COUNT(*) FROM LocalDraraRex"))
        assertEquals("CA 123-456", text("SELECT vehicleRegistration FROM LocalVehicle WHERE vehicleId = 'v1'"))
        assertEquals("120.5", text("SELECT tripODOClosing FROM LocalDraraRex WHERE tripId = 't1'"))
        // The settings were never seen cleared (one transaction): the list shows the route again
        app.open<FragmentRouteAttributes>(R.id.fragmentRouteAttributes)
        assertEquals(listOf("r1"), app.idleUntil { routes.value?.takeIf { it.isNotEmpty() } }.map { it.routeId })
    }

    private fun startedForResult(): IntentForResult = app.idleUntil { shadowOf(app.activity).nextStartedActivityForResult }

    /** The shown view with the text on the dialog on top, once that shows it. */
    private fun onDialog(text: String): View =
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, text) } }

    private fun click(view: View) {
        assertTrue("${(view as? android.widget.TextView)?.text} is enabled", view.isEnabled)
        view.performClick()
        app.idle()
    }

    private fun text(sql: String): String? = app.database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getString(0) }
}
