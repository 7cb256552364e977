/*
 * Robolectric tests check the ProjectDatabase singleton: opening, upgrading from the previous
 * schema, the trip DAO's vehicle, date and odometer queries, replace-on-save, and the
 * rate-per-distance entry key. Tests get the shared instance through getDatabase, and
 * closeDatabase, run after each test, closes it and clears the singleton so the next call opens it
 * anew. DAO tests run inside runBlocking on Dispatchers.IO, keeping database work off the main
 * thread. Migration tests skip Room: they open an empty in-memory SQLite at the old version,
 * create the old tables by hand and call one migration step directly.
 */
package za.co.elrebex.triplogbookandroid.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.DatabaseMigrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import za.co.elrebex.triplogbookandroid.data.LocalDataConstants.QueryCalcType
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry
import za.co.elrebex.triplogbookandroid.data.entities.getVehiclePreviousTripODOClosingAndTripDateAsync
import za.co.elrebex.triplogbookandroid.data.entities.mergeGapIntoPriorTrip

/**
 * The local database the trip jobs rest on: it opens fresh and from the last
 * schema version, and its trip queries keep to a vehicle and a date range, find the trips around an
 * odometer gap and replace a saved row rather than duplicate it; an old vehicle table upgrades whole,
 * and so does the route of a trip in progress, with its waypoint links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectDatabaseTripRulesTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Opens the singleton on first use, or after closeDatabase has cleared it.
     */
    private fun database(): ProjectDatabase = ProjectDatabase.getDatabase(context)

    /**
     * A trip that differs only in id, vehicle, date, opening and closing odometer and trip type (2
     * by default); the date also fills the constructor's other time arguments, and every other
     * field is fixed.
     */
    private fun trip(id: String, vehicleId: String, date: Long, opening: Double, closing: Double, tripTypeId: Int = 2) =
        LocalDraraRex(id, date, vehicleId, tripTypeId, "Business", opening, closing, null, "Home", null, null, "Office", null,
            null, null, null, null, null, date, "u1", "User", false, false, null, "u1", false, 0, null, "Unknown", date)

    @After
    fun closeDatabase() {
        // Also called mid-test, so the database file can be changed directly and then reopened.
        ProjectDatabase.getInstance()?.close()
        ProjectDatabase.setInstance(null)
    }

    @Test
    fun opensFreshAndAfterTheLastUpgradeAndClearsEveryTable() = runBlocking(Dispatchers.IO) {
        // Saves one trip so the upgrade can be shown to keep existing rows.
        database().localDraraRexDao().insert(trip("t1", "v1", 1_000L, 100.0, 150.0))
        closeDatabase()

        // Back to schema 63: the trip in progress had no odometer adjustment column.
        SQLiteDatabase.openDatabase(context.getDatabasePath("LocalDraraRex").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // Dropping the column and setting the version to 63 makes the file look like schema
            // 63.
            it.execSQL("ALTER TABLE LocalTripInProgress DROP COLUMN tripODODeltaAdjustmentInMeters")
            it.version = 63
        }
        // Reopening runs the upgrade from 63; the trip saved before must still be there.
        val upgraded = database()
        assertEquals(1, upgraded.localDraraRexDao().count())
        assertEquals(64, upgraded.openHelper.readableDatabase.version)

        // Safe to call here because runBlocking runs on Dispatchers.IO, not the main thread.
        upgraded.clearAllTables()
        assertEquals(0, upgraded.localDraraRexDao().count())
    }

    @Test
    fun tripQueriesKeepToTheVehicleAndDateRange() = runBlocking(Dispatchers.IO) {
        val dao = database().localDraraRexDao()
        dao.insert(trip("a", "v1", 1_000L, 100.0, 150.0))
        dao.insert(trip("b", "v1", 2_000L, 150.0, 230.0))
        dao.insert(trip("c", "v1", 3_000L, 230.0, 260.0, tripTypeId = 1))
        dao.insert(trip("d", "v2", 2_500L, 900.0, 990.0))

        // Only b (2,000) and c (3,000) fall in v1's range 1,500 to 3,500; a is before it and d
        // belongs to v2. So the first trip is b and the last is c.
        val first = dao.findLogByQuery(LocalDraraRex.buildBoundaryTripQuery("v1", 1_500L, 3_500L, isFirstTrip = true))
        val last = dao.findLogByQuery(LocalDraraRex.buildBoundaryTripQuery("v1", 1_500L, 3_500L, isFirstTrip = false))
        assertEquals("b", first?.tripId)
        assertEquals("c", last?.tripId)

        // Type 2 trips for v1 are a (150 - 100 = 50) and b (230 - 150 = 80), summing to 130; c is
        // type 1 and d is another vehicle, so both are left out.
        val business = LocalDraraRex.buildCalculationQuery(QueryCalcType.Sum, "tripODOClosing - tripODOOpening", "v1", 0L, 5_000L, 2)
        val businessCount = LocalDraraRex.buildCalculationQuery(QueryCalcType.Count, "tripId", "v1", 0L, 5_000L, 2)
        assertEquals(130.0, dao.sumByQuery(business), 0.0)
        assertEquals(2, dao.countByQuery(businessCount))

        // Before 2,000 the nearest v1 trip is a; after it, c.
        assertEquals("a", dao.getPreviousTrip("v1", 2_000L)?.tripId)
        assertEquals("c", dao.getNextTripAfterDate("v1", 2_000L)?.tripId)
        assertEquals("a", dao.getLastTripBeforeDateExcludingTrip("v1", 2_000L, "b").single().tripId)
        // The trip at 2,000 counts when another id is excluded and not when its own id, b, is.
        assertEquals(1, dao.countTripsForVehicleOnDateExcludingTrip("v1", 2_000L, "other"))
        assertEquals(0, dao.countTripsForVehicleOnDateExcludingTrip("v1", 2_000L, "b"))
        assertNull(dao.getPreviousTrip("v2", 2_500L))
        // The last v1 trip before 2,500 is b, so its date 2,000 is returned.
        assertEquals(2_000L, getVehiclePreviousTripODOClosingAndTripDateAsync("v1", 2_500L, null, database()).tripDateUTCLong)
    }

    @Test
    fun gapsAndOverlapsAreFoundByOdometer() = runBlocking(Dispatchers.IO) {
        val dao = database().localDraraRexDao()
        // a runs 1,000 to 1,200, b runs 1,250 to 1,300 (a gap of 50) and c runs 1,280 to 1,400
        // (overlapping b by 20).
        dao.insert(trip("a", "v1", 1_000L, 1_000.0, 1_200.0))
        dao.insert(trip("b", "v1", 2_000L, 1_250.0, 1_300.0))
        dao.insert(trip("c", "v1", 3_000L, 1_280.0, 1_400.0))

        // "b" opens 50 after "a" closes: the trip before the gap closes below b's opening.
        val beforeGap = dao.getSubsequentTripForGap("v1", 1_300.0)
        assertEquals("a", beforeGap?.tripId)
        // The gap is b's opening minus the closing of the trip found: 1,250 - 1,200.
        assertEquals(50.0, 1_250.0 - beforeGap!!.tripODOClosing, 0.0)

        // "c" opens before "b" closes: the trips around its opening overlap it.
        assertEquals("a", dao.getPriorDraraRex("v1", 1_280.0)?.tripId)
        // Queried at c's opening of 1,280: a is the trip before it and c the trip after.
        assertEquals("c", dao.getSubsequentDraraRex("v1", 1_280.0)?.tripId)

        // Merging the gap into "a" carries it on to b's opening, with the note on "a" itself.
        mergeGapIntoPriorTrip(database(), "a", 50.0, "Shop", "1 Main Rd", "Fuel stop")
        // a's closing of 1,200 plus the merged 50 is 1,250, exactly b's opening.
        assertEquals(1_250.0, dao.getTripById("a")!!.tripODOClosing, 0.0)
        assertEquals("Fuel stop", dao.getTripById("a")!!.tripReasonOwnDescription)
    }

    @Test
    fun savingAgainReplacesTheRow() = runBlocking(Dispatchers.IO) {
        val db = database()
        db.localDraraRexDao().insert(trip("a", "v1", 1_000L, 100.0, 150.0))
        // Same id with a new closing: the second insert replaces the row, so one row remains,
        // holding 175.
        db.localDraraRexDao().insert(trip("a", "v1", 1_000L, 100.0, 175.0))
        assertEquals(1, db.localDraraRexDao().count())
        assertEquals(175.0, db.localDraraRexDao().getTripById("a")!!.tripODOClosing, 0.0)

        // Rate-per-distance entries are kept once per trip type, vehicle, country and year.
        val rpdu = db.localRPDUEntryDao()
        // The first entry's insert returns row id 1; a second entry with the same key returns -1
        // and is not stored.
        assertEquals(1L, rpdu.insert(LocalRPDUEntry(2, 4.5, "[]", "v1", "2024", "ZA")))
        assertEquals(-1L, rpdu.insert(LocalRPDUEntry(2, 5.0, "[]", "v1", "2024", "ZA")))
        // Only update changes the stored rate, from 4.5 to 5.0.
        rpdu.update(LocalRPDUEntry(2, 5.0, "[]", "v1", "2024", "ZA"))
        assertEquals(5.0, rpdu.getForVehicleIdForCountryForFinancialYearId("v1", "ZA", "2024").single().rpduFixedRateInLowestCurrencyDenominator, 0.0)
    }

    @Test
    fun upgradeFromSchema31KeepsEachVehiclesOdometerAndOwner() {
        // The helper creates nothing, so the test builds schema 31's vehicle table itself.
        val helper = inMemoryAtSchema(31)
        val db = helper.writableDatabase
        // The vehicle table as schema 31 holds it.
        db.execSQL("CREATE TABLE LocalVehicle (vehicleId TEXT NOT NULL PRIMARY KEY, vehicleMake, vehicleModel, vehicleRegistration, vehicleCurrentOdometer, " +
            "vehicleLastModifiedUTCLong, vehicleLastModifiedById, vehicleLastModifiedByName, vehicleUpdatedToCloud, vehicleIsLastSelected, " +
            "vehicleImageMainLocalUriAbsolutePath, vehicleImageMainLocalUriFileName, vehicleImageMainCloudURL, vehicleImageThumbLocalUriAbsolutePath, " +
            "vehicleImageThumbLocalUriFileName, vehicleImageThumbCloudURL, localRelatedTableModifiedUTCLong, vehicleConnectedToUserId)")
        // One vehicle with odometer 12,345 and owner u1, the values the migration must carry over.
        db.execSQL("INSERT INTO LocalVehicle VALUES ('v1', 'Toyota', 'Corolla', 'CA 1', 12345.0, 1, 'u1', 'User', 0, 1, NULL, NULL, NULL, NULL, NULL, NULL, 0, 'u1')")

        // Runs one migration step directly on the raw database, without opening Room.
        DatabaseMigrations.MIGRATION_31_32.migrate(db)

        db.query("SELECT vehicleCurrentOdometer, vehicleConnectedToUserId FROM LocalVehicle").use {
            it.moveToFirst()
            assertEquals(12345.0, it.getDouble(0), 0.0)
            assertEquals("u1", it.getString(1))
        }
        helper.close()
    }

    @Test
    fun upgradeFromSchema41KeepsTheRouteOfTheTripInProgressLinkedToItsWaypoints() {
        val helper = inMemoryAtSchema(41)
        val db = helper.writableDatabase
        // The three tables that schema 42 changes, as schema 41 holds them.
        val route = "(logDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, locationLatitude REAL NOT NULL, locationLongitude REAL NOT NULL, " +
            "locationDistanceFromPreviousLocationInMeters INTEGER NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))"
        // The route table and its temp copy share the same schema 41 columns.
        db.execSQL("CREATE TABLE LocalTripInProgressRoute $route")
        db.execSQL("CREATE TABLE LocalTripInProgressRouteTemp $route")
        db.execSQL("CREATE TABLE LocalDraraRexRouteWaypoint (tripRouteWaypointId TEXT NOT NULL, tripId TEXT NOT NULL, locationLogDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, " +
            "locationLatitude REAL NOT NULL, locationLongitude REAL NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, locationDistanceFromPreviousLocationInMeters INTEGER NOT NULL, PRIMARY KEY (tripRouteWaypointId))")
        // Two route points, each linked to its own waypoint, w1 and w2.
        db.execSQL("INSERT INTO LocalTripInProgressRoute VALUES (1, 1, -33.9, 18.4, 0, 5, 'w1'), (2, 2, -33.8, 18.5, 1200, 5, 'w2')")

        DatabaseMigrations.MIGRATION_41_42.migrate(db)

        db.query("SELECT routeWaypointId FROM LocalTripInProgressRoute ORDER BY logDateTimeUTCLong").use {
            // Both links must survive the rebuild, read back in log-time order.
            assertEquals(listOf("w1", "w2"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
        helper.close()
    }

    /** An empty in-memory database that reports the given schema version, for a migration to start from. */
    private fun inMemoryAtSchema(version: Int): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                // Creates no tables: each test builds only the old tables its migration step
                // needs.
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
}
