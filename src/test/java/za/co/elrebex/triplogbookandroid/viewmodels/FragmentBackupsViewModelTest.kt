package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import kotlin.concurrent.thread

/** Backups (J18) through the Backups screen's view model, on the app's own database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentBackupsViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: ProjectDatabase

    @Before
    fun openDatabase() {
        ProjectDatabase.setInstance(null)
        db = ProjectDatabase.getDatabase(app)
    }

    @After
    fun closeDatabase() {
        db.close()
        ProjectDatabase.setInstance(null)
    }

    @Test
    fun backupThenClearThenRestoreBringsTheVehiclesAndTripsBack() {
        insert("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 123-456")
        insert("LocalVehicle", "vehicleId" to "v2", "vehicleRegistration" to "GP 77")
        insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripODOOpening" to 100.0, "tripODOClosing" to 120.5)
        insert("LocalDraraRex", "tripId" to "t2", "tripVehicleId" to "v2", "tripReasonOwnDescription" to null)
        val model = FragmentBackupsViewModel(app)

        model.createBackup("user-1")
        val backupFile = awaitValue(model.saveFile, model).peekContent().file
        assertTrue(backupFile.name.endsWith(".trlbk"))

        thread { db.clearAllTables() }.join()
        assertEquals(0, count("LocalVehicle"))

        model.loadBackupFile(backupFile.readText())
        awaitValue(model.restoreFileDate, model)
        model.restoreFromFile("user-1")
        awaitValue(model.restoreDone, model)

        assertEquals(2, count("LocalVehicle"))
        assertEquals(2, count("LocalDraraRex"))
        assertEquals("CA 123-456", text("SELECT vehicleRegistration FROM LocalVehicle WHERE vehicleId = 'v1'"))
        assertEquals("120.5", text("SELECT tripODOClosing FROM LocalDraraRex WHERE tripId = 't1'"))
        assertEquals(null, text("SELECT tripReasonOwnDescription FROM LocalDraraRex WHERE tripId = 't2'"))
    }

    @Test
    fun aFileThatIsNotABackupIsRefusedAndTheDataStays() {
        insert("LocalVehicle", "vehicleId" to "v1")
        val model = FragmentBackupsViewModel(app)

        model.loadBackupFile("{\"vehicles\":[]}")
        awaitValue(model.restoreError, model)
        model.restoreFromFile("user-1")

        assertNull(model.restoreFileDate.value)
        assertEquals(1, count("LocalVehicle"))
    }

    /** A row with every NOT NULL column filled (0 or empty text) and the given values. */
    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        db.openHelper.writableDatabase.query("PRAGMA table_info(`$table`)").use {
            while (it.moveToNext()) {
                if (it.getInt(it.getColumnIndexOrThrow("notnull")) == 1) {
                    val column = it.getString(it.getColumnIndexOrThrow("name"))
                    if (it.getString(it.getColumnIndexOrThrow("type")) == "TEXT") row.put(column, "") else row.put(column, 0)
                }
            }
        }
        for ((column, value) in values) {
            when (value) {
                null -> row.putNull(column)
                is Double -> row.put(column, value)
                else -> row.put(column, value.toString())
            }
        }
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, row)
    }

    private fun count(table: String) = text("SELECT COUNT(*) FROM `$table`")!!.toInt()

    private fun text(sql: String): String? =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); if (it.isNull(0)) null else it.getString(0) }

    private fun <T> awaitValue(live: LiveData<T>, model: FragmentBackupsViewModel): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No value; restore error: ${model.restoreError.value?.peekContent()}")
    }
}
