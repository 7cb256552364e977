/*
 * Tests FragmentBackupsViewModel against the app's Room database. A vehicle row is seeded, text
 * that is JSON but not a backup is loaded, and the test waits until restoreError is set. A restore
 * is then requested anyway, and the test checks that no backup date was taken and the seeded row
 * remains. Before and After both clear ProjectDatabase's shared instance, so the test opens its
 * own database and leaves none behind.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.views.insertRow

/** Backups: the view model's rule that a file that isn't a backup is refused (the job itself: views/FragmentBackupsTest). */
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
    fun aFileThatIsNotABackupIsRefusedAndTheDataStays() {
        db.insertRow("LocalVehicle", "vehicleId" to "v1")
        val model = FragmentBackupsViewModel(app)

        model.loadBackupFile("{\"vehicles\":[]}")
        // Loading must have ended in an error before the restore is asked for. Otherwise the
        // restore could run before loading finishes.
        awaitValue(model.restoreError)
        model.restoreFromFile("user-1")

        // No date is read from a file that was refused.
        assertNull(model.restoreFileDate.value)
        assertEquals(1, count("LocalVehicle"))
    }

    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Polls for up to 30 s, idling the main looper so that posted values reach the LiveData. It
     * throws AssertionError if none arrives.
     */
    private fun <T> awaitValue(live: LiveData<T>): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No value")
    }
}
