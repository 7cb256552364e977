/*
 * Stores and edits a trip record in the LocalTripInProgress table of a Room database, implementing
 * the abstract LocalTripInProgressDao. Whole-row writes go through insertion, update and deletion
 * adapters that bind the entity's 21 columns by position. Single-column or few-column edits use
 * shared prepared statements that are built once in the constructor, then acquired, bound, run in
 * a transaction and released on each call. Reads take the first row with LIMIT 1, map each column
 * by name into a LocalTripInProgress and give null when the table is empty; the LiveData read
 * re-runs that query whenever the table changes. Many setters have no WHERE clause and so change
 * every row at once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress;

/**
 * Holds no state besides the database handle and the adapters and statements built from it, so one
 * instance can serve every call once constructed; all SQL runs against the single table
 * LocalTripInProgress.
 */
public final class TripInProgressDaoImpl extends LocalTripInProgressDao {
    /**
     * Database every adapter, statement and query in this class is bound to; transactions opened
     * here by begin/end pairs nest inside any transaction the caller already holds.
     */
    public final RoomDatabase __db;

    /**
     * Used by insert; because its SQL is INSERT OR IGNORE, a row whose key already exists is left
     * untouched instead of raising an error.
     */
    public final EntityInsertionAdapter<LocalTripInProgress> __insertionAdapterOfLocalTripInProgress;

    /**
     * Same column list and binding as the adapter above, but INSERT OR REPLACE: a conflicting
     * existing row is deleted and the new values written in its place, so every column of that row
     * is overwritten.
     */
    public final EntityInsertionAdapter<LocalTripInProgress> __insertionAdapterOfLocalTripInProgress_1;

    /**
     * Deletes by tripInProgressId alone; the other fields of the entity passed in play no part in
     * which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<LocalTripInProgress> __deletionAdapterOfLocalTripInProgress;

    /**
     * Rewrites all 21 columns of the row whose tripInProgressId matches the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<LocalTripInProgress> __updateAdapterOfLocalTripInProgress;

    /**
     * Each SharedSQLiteStatement below compiles its SQL lazily and hands out a reused statement
     * through acquire; every caller must pair acquire with release in a finally block, or later
     * callers compile fresh statements instead of sharing one.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfSetLocationPair;

    /**
     * Despite the field name, its SQL writes the from-place manual description, guarded the same
     * way as the location-pair statement above.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetStartTime;

    /**
     * Its SQL sets tripFromPlaceId, guarded so it only fills a from-place that is still wholly
     * empty.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetEndTime;

    /**
     * Its SQL sets tripIsLiveTracked to 1 on every row; no column is cleared.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearTrip;

    /**
     * Its SQL writes tripODODeltaAdjustmentInMeters on every row, the same column getDistance
     * reads back.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetOdometer;

    public final SharedSQLiteStatement __preparedStmtOfSetStartDate;

    public final SharedSQLiteStatement __preparedStmtOfSetDriverName;

    /**
     * Its SQL writes the to-place description and coordinate string and nulls tripToPlaceId, the
     * to-place counterpart of the location pair.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetRouteNames;

    public final SharedSQLiteStatement __preparedStmtOfSetNotes;

    /**
     * Its SQL writes tripToPlaceId and nulls the to-place description and coordinate string.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetReason;

    public final SharedSQLiteStatement __preparedStmtOfFinishTrip;

    public final SharedSQLiteStatement __preparedStmtOfSetStartLocation;

    public final SharedSQLiteStatement __preparedStmtOfSetEndLocation;

    /**
     * Its SQL nulls tripReasonId on rows whose reason id equals the bound value.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetVehicleName;

    public final SharedSQLiteStatement __preparedStmtOfSetDistanceFor;

    public final SharedSQLiteStatement __preparedStmtOfSetActive;

    /**
     * Its SQL writes tripVehicleId on every row.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetStatus;

    public final SharedSQLiteStatement __preparedStmtOfSetLongRunningCheck;

    public final SharedSQLiteStatement __preparedStmtOfSetLongRunningNotification;

    /**
     * Builds every adapter and statement up front against the given database; none of them runs
     * SQL here, they only supply query text and binding logic for later calls.
     */
    public TripInProgressDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalTripInProgress = new EntityInsertionAdapter<LocalTripInProgress>(__db) {
            @Override
            public String createQuery() {
                // Placeholder count (21) and column order must stay in step with the positional
                // binds in bind below; adding a column means adding it here, in the two other
                // full-row adapters and in both row readers.
                return "INSERT OR IGNORE INTO `LocalTripInProgress` (`tripInProgressId`,`tripFromPlaceId`,`tripFromPlaceManualDescription`,`tripFromPlaceCoordsWithInfoDataString`,`tripODOOpen`,`tripODODeltaAdjustmentInMeters`,`tripReasonId`,`tripStartDateTimeUTCLong`,`tripStartedBy`,`tripToPlaceId`,`tripToPlaceManualDescription`,`tripToPlaceCoordsWithInfoDataString`,`tripUserId`,`tripVehicleId`,`tripIsLiveTracked`,`draraRexType`,`lastNotifiedUserAboutLongRunningTripDateTimeUTCLong`,`talkToUserAboutLongRunningTrip`,`lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong`,`lastEvalutedLongRunningTripCreatePlaceLatitude`,`lastEvalutedLongRunningTripCreatePlaceLongitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalTripInProgress entity) {
                // Nullable reference fields bind SQL NULL when null, since bindString and
                // bindDouble take no null; for example a trip with no reason id stores NULL in
                // column 7.
                if (entity.getTripInProgressId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripInProgressId());
                }
                if (entity.getTripFromPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripFromPlaceId());
                }
                if (entity.getTripFromPlaceManualDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripFromPlaceManualDescription());
                }
                if (entity.getTripFromPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripFromPlaceCoordsWithInfoDataString());
                }
                // The odometer value and its delta are boxed Doubles, so each is checked for null
                // before bindDouble unboxes it.
                if (entity.getTripODOOpen() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getTripODOOpen());
                }
                if (entity.getTripODODeltaAdjustmentInMeters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTripODODeltaAdjustmentInMeters());
                }
                if (entity.getTripReasonId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTripReasonId());
                }
                // Start time is a primitive long and so is bound unconditionally; an unset value
                // reaches the table as 0, not NULL.
                statement.bindLong(8, entity.getTripStartDateTimeUTCLong());
                if (entity.getTripStartedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTripStartedBy());
                }
                if (entity.getTripToPlaceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTripToPlaceId());
                }
                if (entity.getTripToPlaceManualDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTripToPlaceManualDescription());
                }
                if (entity.getTripToPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTripToPlaceCoordsWithInfoDataString());
                }
                if (entity.getTripUserId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTripUserId());
                }
                if (entity.getTripVehicleId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTripVehicleId());
                }
                // SQLite has no boolean type, so live tracking is stored as 1 for true and 0 for
                // false; the readers turn any nonzero value back into true.
                final int _tmp = entity.getTripIsLiveTracked() ? 1 : 0;
                statement.bindLong(15, _tmp);
                if (entity.getDraraRexType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getDraraRexType());
                }
                // The last-notified time is a boxed Long, so a trip that has never notified keeps
                // NULL here rather than 0.
                if (entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong());
                }
                // The talk-to-user flag is stored as 1 or 0, the same encoding
                // setLongRunningNotification and setLongRunningCheck write directly.
                final int _tmp_1 = entity.getTalkToUserAboutLongRunningTrip() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                // The last evaluated time and coordinates are primitives and are always bound; a
                // never-evaluated trip stores 0, 0.0 and 0.0.
                statement.bindLong(19, entity.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong());
                statement.bindDouble(20, entity.getLastEvalutedLongRunningTripCreatePlaceLatitude());
                statement.bindDouble(21, entity.getLastEvalutedLongRunningTripCreatePlaceLongitude());
            }
        };
        // Differs from the adapter above only in its conflict clause, so any change to the column
        // list or bind order has to be made in both.
        this.__insertionAdapterOfLocalTripInProgress_1 = new EntityInsertionAdapter<LocalTripInProgress>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE a key clash deletes the old row first, so values the new entity
                // leaves null overwrite what the old row held.
                return "INSERT OR REPLACE INTO `LocalTripInProgress` (`tripInProgressId`,`tripFromPlaceId`,`tripFromPlaceManualDescription`,`tripFromPlaceCoordsWithInfoDataString`,`tripODOOpen`,`tripODODeltaAdjustmentInMeters`,`tripReasonId`,`tripStartDateTimeUTCLong`,`tripStartedBy`,`tripToPlaceId`,`tripToPlaceManualDescription`,`tripToPlaceCoordsWithInfoDataString`,`tripUserId`,`tripVehicleId`,`tripIsLiveTracked`,`draraRexType`,`lastNotifiedUserAboutLongRunningTripDateTimeUTCLong`,`talkToUserAboutLongRunningTrip`,`lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong`,`lastEvalutedLongRunningTripCreatePlaceLatitude`,`lastEvalutedLongRunningTripCreatePlaceLongitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalTripInProgress entity) {
                // Bind positions 1 to 21 follow the column list in createQuery exactly; a shifted
                // position would write values into the wrong columns without any error.
                if (entity.getTripInProgressId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripInProgressId());
                }
                if (entity.getTripFromPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripFromPlaceId());
                }
                if (entity.getTripFromPlaceManualDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripFromPlaceManualDescription());
                }
                if (entity.getTripFromPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripFromPlaceCoordsWithInfoDataString());
                }
                if (entity.getTripODOOpen() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getTripODOOpen());
                }
                if (entity.getTripODODeltaAdjustmentInMeters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTripODODeltaAdjustmentInMeters());
                }
                if (entity.getTripReasonId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTripReasonId());
                }
                statement.bindLong(8, entity.getTripStartDateTimeUTCLong());
                if (entity.getTripStartedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTripStartedBy());
                }
                if (entity.getTripToPlaceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTripToPlaceId());
                }
                if (entity.getTripToPlaceManualDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTripToPlaceManualDescription());
                }
                if (entity.getTripToPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTripToPlaceCoordsWithInfoDataString());
                }
                if (entity.getTripUserId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTripUserId());
                }
                if (entity.getTripVehicleId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTripVehicleId());
                }
                final int _tmp = entity.getTripIsLiveTracked() ? 1 : 0;
                statement.bindLong(15, _tmp);
                if (entity.getDraraRexType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getDraraRexType());
                }
                if (entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong());
                }
                final int _tmp_1 = entity.getTalkToUserAboutLongRunningTrip() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                statement.bindLong(19, entity.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong());
                statement.bindDouble(20, entity.getLastEvalutedLongRunningTripCreatePlaceLatitude());
                statement.bindDouble(21, entity.getLastEvalutedLongRunningTripCreatePlaceLongitude());
            }
        };
        this.__deletionAdapterOfLocalTripInProgress = new EntityDeletionOrUpdateAdapter<LocalTripInProgress>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and because "= NULL" is never true in SQL, such an entity
                // deletes nothing.
                return "DELETE FROM `LocalTripInProgress` WHERE `tripInProgressId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalTripInProgress entity) {
                if (entity.getTripInProgressId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripInProgressId());
                }
            }
        };
        this.__updateAdapterOfLocalTripInProgress = new EntityDeletionOrUpdateAdapter<LocalTripInProgress>(__db) {
            @Override
            public String createQuery() {
                // Has 22 placeholders: 21 for the SET list and a final one for the WHERE key. OR
                // ABORT makes a constraint failure abort this statement and raise an error instead
                // of skipping the row.
                return "UPDATE OR ABORT `LocalTripInProgress` SET `tripInProgressId` = ?,`tripFromPlaceId` = ?,`tripFromPlaceManualDescription` = ?,`tripFromPlaceCoordsWithInfoDataString` = ?,`tripODOOpen` = ?,`tripODODeltaAdjustmentInMeters` = ?,`tripReasonId` = ?,`tripStartDateTimeUTCLong` = ?,`tripStartedBy` = ?,`tripToPlaceId` = ?,`tripToPlaceManualDescription` = ?,`tripToPlaceCoordsWithInfoDataString` = ?,`tripUserId` = ?,`tripVehicleId` = ?,`tripIsLiveTracked` = ?,`draraRexType` = ?,`lastNotifiedUserAboutLongRunningTripDateTimeUTCLong` = ?,`talkToUserAboutLongRunningTrip` = ?,`lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong` = ?,`lastEvalutedLongRunningTripCreatePlaceLatitude` = ?,`lastEvalutedLongRunningTripCreatePlaceLongitude` = ? WHERE `tripInProgressId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final LocalTripInProgress entity) {
                // Slot 1 rewrites the key itself to the same id that slot 22 matches on, so the
                // key column does not change.
                if (entity.getTripInProgressId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTripInProgressId());
                }
                if (entity.getTripFromPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTripFromPlaceId());
                }
                if (entity.getTripFromPlaceManualDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTripFromPlaceManualDescription());
                }
                if (entity.getTripFromPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTripFromPlaceCoordsWithInfoDataString());
                }
                if (entity.getTripODOOpen() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getTripODOOpen());
                }
                if (entity.getTripODODeltaAdjustmentInMeters() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getTripODODeltaAdjustmentInMeters());
                }
                if (entity.getTripReasonId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTripReasonId());
                }
                statement.bindLong(8, entity.getTripStartDateTimeUTCLong());
                if (entity.getTripStartedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTripStartedBy());
                }
                if (entity.getTripToPlaceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTripToPlaceId());
                }
                if (entity.getTripToPlaceManualDescription() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTripToPlaceManualDescription());
                }
                if (entity.getTripToPlaceCoordsWithInfoDataString() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTripToPlaceCoordsWithInfoDataString());
                }
                if (entity.getTripUserId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTripUserId());
                }
                if (entity.getTripVehicleId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTripVehicleId());
                }
                final int _tmp = entity.getTripIsLiveTracked() ? 1 : 0;
                statement.bindLong(15, _tmp);
                if (entity.getDraraRexType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getDraraRexType());
                }
                if (entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong());
                }
                final int _tmp_1 = entity.getTalkToUserAboutLongRunningTrip() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                statement.bindLong(19, entity.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong());
                statement.bindDouble(20, entity.getLastEvalutedLongRunningTripCreatePlaceLatitude());
                statement.bindDouble(21, entity.getLastEvalutedLongRunningTripCreatePlaceLongitude());
                // The key is bound again for the WHERE clause; a null id binds NULL, matches no
                // row, and the update changes nothing without failing.
                if (entity.getTripInProgressId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getTripInProgressId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed, not only one trip.
                final String _query = "DELETE FROM LocalTripInProgress";
                return _query;
            }
        };
        this.__preparedStmtOfSetLocationPair = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both SET values come from the caller, but the WHERE clause only matches rows
                // whose from-place id and manual description are both NULL. For example, after the
                // first call stores "Depot", a second call with "Office" finds no matching row and
                // changes nothing.
                final String _query = "UPDATE LocalTripInProgress SET tripFromPlaceManualDescription = ?, tripFromPlaceCoordsWithInfoDataString = ? WHERE tripFromPlaceId IS NULL AND tripFromPlaceManualDescription IS NULL";
                return _query;
            }
        };
        this.__preparedStmtOfSetStartTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same guard as the location-pair query, but it writes only the description and
                // forces the coordinate string to NULL, so a from-place set this way never carries
                // coordinates.
                final String _query = "UPDATE LocalTripInProgress SET tripFromPlaceManualDescription = ?, tripFromPlaceCoordsWithInfoDataString = NULL WHERE tripFromPlaceId IS NULL AND tripFromPlaceManualDescription IS NULL";
                return _query;
            }
        };
        this.__preparedStmtOfSetEndTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same empty-from-place guard, so it competes with the two queries above:
                // whichever of them runs first fills the from-place and the others then match no
                // row.
                final String _query = "UPDATE LocalTripInProgress SET tripFromPlaceId = ? WHERE tripFromPlaceId IS NULL AND tripFromPlaceManualDescription IS NULL";
                return _query;
            }
        };
        this.__preparedStmtOfClearTrip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches one column only; no trip data is removed and the row stays in the table.
                final String _query = "UPDATE LocalTripInProgress SET tripIsLiveTracked = 1";
                return _query;
            }
        };
        this.__preparedStmtOfSetOdometer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so the value lands on every row of the table.
                final String _query = "UPDATE LocalTripInProgress SET tripODODeltaAdjustmentInMeters = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetStartDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE LocalTripInProgress SET tripStartDateTimeUTCLong = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetDriverName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE LocalTripInProgress SET tripStartedBy = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetRouteNames = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The to-place is held either as description plus coordinates or as a place id;
                // this query writes the first form and nulls the id so the two forms are never set
                // together.
                final String _query = "UPDATE LocalTripInProgress SET tripToPlaceManualDescription = ?, tripToPlaceCoordsWithInfoDataString = ?, tripToPlaceId = NULL";
                return _query;
            }
        };
        this.__preparedStmtOfSetNotes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes a to-place description with no coordinates and nulls the place id, so a
                // description set here wipes any earlier coordinates.
                final String _query = "UPDATE LocalTripInProgress SET tripToPlaceManualDescription = ?, tripToPlaceCoordsWithInfoDataString = NULL, tripToPlaceId = NULL";
                return _query;
            }
        };
        this.__preparedStmtOfSetReason = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The reverse of the two queries above: sets the place id and nulls both
                // description columns, e.g. an earlier description "Client site" is erased when an
                // id is set.
                final String _query = "UPDATE LocalTripInProgress SET tripToPlaceId = ?, tripToPlaceManualDescription = NULL, tripToPlaceCoordsWithInfoDataString = NULL";
                return _query;
            }
        };
        this.__preparedStmtOfFinishTrip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears only the to-place id; a description or coordinate string stored in the
                // to-place columns survives.
                final String _query = "UPDATE LocalTripInProgress SET tripToPlaceId = NULL";
                return _query;
            }
        };
        this.__preparedStmtOfSetStartLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose from-place id equals the bound value are touched; other trips
                // keep their from-place.
                final String _query = "UPDATE LocalTripInProgress SET tripFromPlaceId = NULL WHERE tripFromPlaceId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetEndLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose to-place id equals the bound value are cleared.
                final String _query = "UPDATE LocalTripInProgress SET tripToPlaceId = NULL WHERE tripToPlaceId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetVehicleName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose reason id equals the bound value lose it; rows with another
                // reason or none are untouched.
                final String _query = "UPDATE LocalTripInProgress SET tripReasonId = NULL WHERE tripReasonId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetDistanceFor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SET comes before WHERE in the SQL, so the amount is placeholder 1 and the
                // vehicle id placeholder 2; setDistanceFor binds in that order even though its
                // parameters run the other way.
                final String _query = "UPDATE LocalTripInProgress SET tripODOOpen = ? WHERE tripVehicleId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetActive = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the clearTrip query, which writes a fixed 1, this one takes the flag as a
                // bound 1 or 0.
                final String _query = "UPDATE LocalTripInProgress SET tripIsLiveTracked = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: the given vehicle id is written to every row.
                final String _query = "UPDATE LocalTripInProgress SET tripVehicleId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetLongRunningCheck = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The talk-to-user flag is forced to 1 here, while the evaluated time and
                // coordinates come from the three bound values, in that order.
                final String _query = "UPDATE LocalTripInProgress SET talkToUserAboutLongRunningTrip = 1,  lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = ?, lastEvalutedLongRunningTripCreatePlaceLatitude = ?, lastEvalutedLongRunningTripCreatePlaceLongitude = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetLongRunningNotification = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the notified time and placeholder 2 the talk-to-user flag as 1
                // or 0; both apply to every row.
                final String _query = "UPDATE LocalTripInProgress SET lastNotifiedUserAboutLongRunningTripDateTimeUTCLong = ?,  talkToUserAboutLongRunningTrip = ?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList gives an immutable shared list, so callers can read it but not add
        // to it.
        return Collections.emptyList();
    }

    /**
     * Runs the ignore-on-conflict insert in its own transaction and returns the new SQLite rowid;
     * when the insert is skipped because the key already exists, the returned id is -1.
     */
    @Override
    public long insert(final LocalTripInProgress log) {
        // Throws when called from inside a coroutine-based Room transaction, where this blocking
        // path must not be used; every blocking method here starts with this check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfLocalTripInProgress.insertAndReturnId(log);
            // Marking the transaction successful before endTransaction is what commits it; if
            // insertAndReturnId throws, this line is skipped and the finally block rolls the
            // insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the stored row whose id matches the argument, inside its own transaction; handle's
     * count of changed rows is discarded, so an entity with no matching row changes nothing and
     * raises no error.
     */
    @Override
    public void update(final LocalTripInProgress LocalTripInProgress) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLocalTripInProgress.handle(LocalTripInProgress);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction; the statement is acquired before the transaction so
     * it can be released in the outer finally even if beginTransaction throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Gives the first row of the table as an entity, or null when the table is empty; with no
     * ORDER BY, which row comes first is SQLite's choice whenever more than one row exists.
     */
    @Override
    public LocalTripInProgress getTripInProgress() {
        final String _sql = "SELECT * FROM LocalTripInProgress LIMIT 1";
        // The 0 is the number of bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the table's physical column order does not matter;
            // a missing column throws here instead of yielding wrong data.
            final int _cursorIndexOfTripInProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripInProgressId");
            final int _cursorIndexOfTripFromPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceId");
            final int _cursorIndexOfTripFromPlaceManualDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceManualDescription");
            final int _cursorIndexOfTripFromPlaceCoordsWithInfoDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceCoordsWithInfoDataString");
            final int _cursorIndexOfTripODOOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tripODOOpen");
            final int _cursorIndexOfTripODODeltaAdjustmentInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "tripODODeltaAdjustmentInMeters");
            final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
            final int _cursorIndexOfTripStartDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDateTimeUTCLong");
            final int _cursorIndexOfTripStartedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartedBy");
            final int _cursorIndexOfTripToPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceId");
            final int _cursorIndexOfTripToPlaceManualDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceManualDescription");
            final int _cursorIndexOfTripToPlaceCoordsWithInfoDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceCoordsWithInfoDataString");
            final int _cursorIndexOfTripUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripUserId");
            final int _cursorIndexOfTripVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripVehicleId");
            final int _cursorIndexOfTripIsLiveTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tripIsLiveTracked");
            final int _cursorIndexOfDraraRexType = CursorUtil.getColumnIndexOrThrow(_cursor, "draraRexType");
            final int _cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotifiedUserAboutLongRunningTripDateTimeUTCLong");
            final int _cursorIndexOfTalkToUserAboutLongRunningTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "talkToUserAboutLongRunningTrip");
            final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong");
            final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceLatitude");
            final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceLongitude");
            final LocalTripInProgress _result;
            // moveToFirst returns false on an empty result, which sends control to the null branch
            // below.
            if (_cursor.moveToFirst()) {
                final String _tmpTripInProgressId;
                // Each nullable column is tested with isNull first, because getString and
                // getDouble cannot tell SQL NULL apart from a real value for boxed fields.
                if (_cursor.isNull(_cursorIndexOfTripInProgressId)) {
                    _tmpTripInProgressId = null;
                } else {
                    _tmpTripInProgressId = _cursor.getString(_cursorIndexOfTripInProgressId);
                }
                final String _tmpTripFromPlaceId;
                if (_cursor.isNull(_cursorIndexOfTripFromPlaceId)) {
                    _tmpTripFromPlaceId = null;
                } else {
                    _tmpTripFromPlaceId = _cursor.getString(_cursorIndexOfTripFromPlaceId);
                }
                final String _tmpTripFromPlaceManualDescription;
                if (_cursor.isNull(_cursorIndexOfTripFromPlaceManualDescription)) {
                    _tmpTripFromPlaceManualDescription = null;
                } else {
                    _tmpTripFromPlaceManualDescription = _cursor.getString(_cursorIndexOfTripFromPlaceManualDescription);
                }
                final String _tmpTripFromPlaceCoordsWithInfoDataString;
                if (_cursor.isNull(_cursorIndexOfTripFromPlaceCoordsWithInfoDataString)) {
                    _tmpTripFromPlaceCoordsWithInfoDataString = null;
                } else {
                    _tmpTripFromPlaceCoordsWithInfoDataString = _cursor.getString(_cursorIndexOfTripFromPlaceCoordsWithInfoDataString);
                }
                final Double _tmpTripODOOpen;
                if (_cursor.isNull(_cursorIndexOfTripODOOpen)) {
                    _tmpTripODOOpen = null;
                } else {
                    _tmpTripODOOpen = _cursor.getDouble(_cursorIndexOfTripODOOpen);
                }
                final Double _tmpTripODODeltaAdjustmentInMeters;
                if (_cursor.isNull(_cursorIndexOfTripODODeltaAdjustmentInMeters)) {
                    _tmpTripODODeltaAdjustmentInMeters = null;
                } else {
                    _tmpTripODODeltaAdjustmentInMeters = _cursor.getDouble(_cursorIndexOfTripODODeltaAdjustmentInMeters);
                }
                final String _tmpTripReasonId;
                if (_cursor.isNull(_cursorIndexOfTripReasonId)) {
                    _tmpTripReasonId = null;
                } else {
                    _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                }
                final long _tmpTripStartDateTimeUTCLong;
                // Read without a null check: a NULL start time comes back as 0 from getLong.
                _tmpTripStartDateTimeUTCLong = _cursor.getLong(_cursorIndexOfTripStartDateTimeUTCLong);
                final String _tmpTripStartedBy;
                if (_cursor.isNull(_cursorIndexOfTripStartedBy)) {
                    _tmpTripStartedBy = null;
                } else {
                    _tmpTripStartedBy = _cursor.getString(_cursorIndexOfTripStartedBy);
                }
                final String _tmpTripToPlaceId;
                if (_cursor.isNull(_cursorIndexOfTripToPlaceId)) {
                    _tmpTripToPlaceId = null;
                } else {
                    _tmpTripToPlaceId = _cursor.getString(_cursorIndexOfTripToPlaceId);
                }
                final String _tmpTripToPlaceManualDescription;
                if (_cursor.isNull(_cursorIndexOfTripToPlaceManualDescription)) {
                    _tmpTripToPlaceManualDescription = null;
                } else {
                    _tmpTripToPlaceManualDescription = _cursor.getString(_cursorIndexOfTripToPlaceManualDescription);
                }
                final String _tmpTripToPlaceCoordsWithInfoDataString;
                if (_cursor.isNull(_cursorIndexOfTripToPlaceCoordsWithInfoDataString)) {
                    _tmpTripToPlaceCoordsWithInfoDataString = null;
                } else {
                    _tmpTripToPlaceCoordsWithInfoDataString = _cursor.getString(_cursorIndexOfTripToPlaceCoordsWithInfoDataString);
                }
                final String _tmpTripUserId;
                if (_cursor.isNull(_cursorIndexOfTripUserId)) {
                    _tmpTripUserId = null;
                } else {
                    _tmpTripUserId = _cursor.getString(_cursorIndexOfTripUserId);
                }
                final String _tmpTripVehicleId;
                if (_cursor.isNull(_cursorIndexOfTripVehicleId)) {
                    _tmpTripVehicleId = null;
                } else {
                    _tmpTripVehicleId = _cursor.getString(_cursorIndexOfTripVehicleId);
                }
                final boolean _tmpTripIsLiveTracked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTripIsLiveTracked);
                // Any nonzero stored value reads as true, mirroring the 1/0 written by the
                // adapters.
                _tmpTripIsLiveTracked = _tmp != 0;
                final String _tmpDraraRexType;
                if (_cursor.isNull(_cursorIndexOfDraraRexType)) {
                    _tmpDraraRexType = null;
                } else {
                    _tmpDraraRexType = _cursor.getString(_cursorIndexOfDraraRexType);
                }
                final Long _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong;
                if (_cursor.isNull(_cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong)) {
                    _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = null;
                } else {
                    // Kept as a boxed Long so a never-notified trip returns null, not 0.
                    _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong);
                }
                final boolean _tmpTalkToUserAboutLongRunningTrip;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTalkToUserAboutLongRunningTrip);
                _tmpTalkToUserAboutLongRunningTrip = _tmp_1 != 0;
                final long _tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong;
                // These three primitives are read without null checks, so NULL in the table comes
                // back as 0 or 0.0.
                _tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong);
                final double _tmpLastEvalutedLongRunningTripCreatePlaceLatitude;
                _tmpLastEvalutedLongRunningTripCreatePlaceLatitude = _cursor.getDouble(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLatitude);
                final double _tmpLastEvalutedLongRunningTripCreatePlaceLongitude;
                _tmpLastEvalutedLongRunningTripCreatePlaceLongitude = _cursor.getDouble(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLongitude);
                // The constructor takes all 21 values positionally, in the same order as the
                // table's column list; reordering either side swaps values silently.
                _result = new LocalTripInProgress(_tmpTripInProgressId,_tmpTripFromPlaceId,_tmpTripFromPlaceManualDescription,_tmpTripFromPlaceCoordsWithInfoDataString,_tmpTripODOOpen,_tmpTripODODeltaAdjustmentInMeters,_tmpTripReasonId,_tmpTripStartDateTimeUTCLong,_tmpTripStartedBy,_tmpTripToPlaceId,_tmpTripToPlaceManualDescription,_tmpTripToPlaceCoordsWithInfoDataString,_tmpTripUserId,_tmpTripVehicleId,_tmpTripIsLiveTracked,_tmpDraraRexType,_tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong,_tmpTalkToUserAboutLongRunningTrip,_tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong,_tmpLastEvalutedLongRunningTripCreatePlaceLatitude,_tmpLastEvalutedLongRunningTripCreatePlaceLongitude);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released in finally, so both are freed on
            // the empty path and when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads tripODODeltaAdjustmentInMeters from the first row. It returns 0.0 when the table is
     * empty and also when the column holds NULL, because getDouble reads NULL as 0.0; for example,
     * after setOdometer(null) this returns 0.0.
     */
    @Override
    public double getDistance() {
        final String _sql = "SELECT tripODODeltaAdjustmentInMeters FROM LocalTripInProgress LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                // Index 0 is safe because the query selects exactly one column.
                _result = _cursor.getDouble(0);
            } else {
                _result = 0.0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that re-runs the first-row query each time the LocalTripInProgress table
     * is reported changed, giving null while the table is empty.
     */
    @Override
    public LiveData<LocalTripInProgress> getTripInProgressLive() {
        final String _sql = "SELECT * FROM LocalTripInProgress LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells the invalidation tracker which writes trigger a reload; the
        // false flag means the query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalTripInProgress"}, false, new Callable<LocalTripInProgress>() {
                @Override
                public LocalTripInProgress call() throws Exception {
                    // Runs on every reload with the same acquired query object, which is why that
                    // object is not released here but only in finalize.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfTripInProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripInProgressId");
                        final int _cursorIndexOfTripFromPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceId");
                        final int _cursorIndexOfTripFromPlaceManualDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceManualDescription");
                        final int _cursorIndexOfTripFromPlaceCoordsWithInfoDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "tripFromPlaceCoordsWithInfoDataString");
                        final int _cursorIndexOfTripODOOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tripODOOpen");
                        final int _cursorIndexOfTripODODeltaAdjustmentInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "tripODODeltaAdjustmentInMeters");
                        final int _cursorIndexOfTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReasonId");
                        final int _cursorIndexOfTripStartDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDateTimeUTCLong");
                        final int _cursorIndexOfTripStartedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartedBy");
                        final int _cursorIndexOfTripToPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceId");
                        final int _cursorIndexOfTripToPlaceManualDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceManualDescription");
                        final int _cursorIndexOfTripToPlaceCoordsWithInfoDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "tripToPlaceCoordsWithInfoDataString");
                        final int _cursorIndexOfTripUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripUserId");
                        final int _cursorIndexOfTripVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripVehicleId");
                        final int _cursorIndexOfTripIsLiveTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tripIsLiveTracked");
                        final int _cursorIndexOfDraraRexType = CursorUtil.getColumnIndexOrThrow(_cursor, "draraRexType");
                        final int _cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotifiedUserAboutLongRunningTripDateTimeUTCLong");
                        final int _cursorIndexOfTalkToUserAboutLongRunningTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "talkToUserAboutLongRunningTrip");
                        final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong");
                        final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceLatitude");
                        final int _cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEvalutedLongRunningTripCreatePlaceLongitude");
                        final LocalTripInProgress _result;
                        // Maps the row exactly as getTripInProgress does; any change to the column
                        // mapping has to be made in both readers.
                        if (_cursor.moveToFirst()) {
                            final String _tmpTripInProgressId;
                            if (_cursor.isNull(_cursorIndexOfTripInProgressId)) {
                                _tmpTripInProgressId = null;
                            } else {
                                _tmpTripInProgressId = _cursor.getString(_cursorIndexOfTripInProgressId);
                            }
                            final String _tmpTripFromPlaceId;
                            if (_cursor.isNull(_cursorIndexOfTripFromPlaceId)) {
                                _tmpTripFromPlaceId = null;
                            } else {
                                _tmpTripFromPlaceId = _cursor.getString(_cursorIndexOfTripFromPlaceId);
                            }
                            final String _tmpTripFromPlaceManualDescription;
                            if (_cursor.isNull(_cursorIndexOfTripFromPlaceManualDescription)) {
                                _tmpTripFromPlaceManualDescription = null;
                            } else {
                                _tmpTripFromPlaceManualDescription = _cursor.getString(_cursorIndexOfTripFromPlaceManualDescription);
                            }
                            final String _tmpTripFromPlaceCoordsWithInfoDataString;
                            if (_cursor.isNull(_cursorIndexOfTripFromPlaceCoordsWithInfoDataString)) {
                                _tmpTripFromPlaceCoordsWithInfoDataString = null;
                            } else {
                                _tmpTripFromPlaceCoordsWithInfoDataString = _cursor.getString(_cursorIndexOfTripFromPlaceCoordsWithInfoDataString);
                            }
                            final Double _tmpTripODOOpen;
                            if (_cursor.isNull(_cursorIndexOfTripODOOpen)) {
                                _tmpTripODOOpen = null;
                            } else {
                                _tmpTripODOOpen = _cursor.getDouble(_cursorIndexOfTripODOOpen);
                            }
                            final Double _tmpTripODODeltaAdjustmentInMeters;
                            if (_cursor.isNull(_cursorIndexOfTripODODeltaAdjustmentInMeters)) {
                                _tmpTripODODeltaAdjustmentInMeters = null;
                            } else {
                                _tmpTripODODeltaAdjustmentInMeters = _cursor.getDouble(_cursorIndexOfTripODODeltaAdjustmentInMeters);
                            }
                            final String _tmpTripReasonId;
                            if (_cursor.isNull(_cursorIndexOfTripReasonId)) {
                                _tmpTripReasonId = null;
                            } else {
                                _tmpTripReasonId = _cursor.getString(_cursorIndexOfTripReasonId);
                            }
                            final long _tmpTripStartDateTimeUTCLong;
                            _tmpTripStartDateTimeUTCLong = _cursor.getLong(_cursorIndexOfTripStartDateTimeUTCLong);
                            final String _tmpTripStartedBy;
                            if (_cursor.isNull(_cursorIndexOfTripStartedBy)) {
                                _tmpTripStartedBy = null;
                            } else {
                                _tmpTripStartedBy = _cursor.getString(_cursorIndexOfTripStartedBy);
                            }
                            final String _tmpTripToPlaceId;
                            if (_cursor.isNull(_cursorIndexOfTripToPlaceId)) {
                                _tmpTripToPlaceId = null;
                            } else {
                                _tmpTripToPlaceId = _cursor.getString(_cursorIndexOfTripToPlaceId);
                            }
                            final String _tmpTripToPlaceManualDescription;
                            if (_cursor.isNull(_cursorIndexOfTripToPlaceManualDescription)) {
                                _tmpTripToPlaceManualDescription = null;
                            } else {
                                _tmpTripToPlaceManualDescription = _cursor.getString(_cursorIndexOfTripToPlaceManualDescription);
                            }
                            final String _tmpTripToPlaceCoordsWithInfoDataString;
                            if (_cursor.isNull(_cursorIndexOfTripToPlaceCoordsWithInfoDataString)) {
                                _tmpTripToPlaceCoordsWithInfoDataString = null;
                            } else {
                                _tmpTripToPlaceCoordsWithInfoDataString = _cursor.getString(_cursorIndexOfTripToPlaceCoordsWithInfoDataString);
                            }
                            final String _tmpTripUserId;
                            if (_cursor.isNull(_cursorIndexOfTripUserId)) {
                                _tmpTripUserId = null;
                            } else {
                                _tmpTripUserId = _cursor.getString(_cursorIndexOfTripUserId);
                            }
                            final String _tmpTripVehicleId;
                            if (_cursor.isNull(_cursorIndexOfTripVehicleId)) {
                                _tmpTripVehicleId = null;
                            } else {
                                _tmpTripVehicleId = _cursor.getString(_cursorIndexOfTripVehicleId);
                            }
                            final boolean _tmpTripIsLiveTracked;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfTripIsLiveTracked);
                            _tmpTripIsLiveTracked = _tmp != 0;
                            final String _tmpDraraRexType;
                            if (_cursor.isNull(_cursorIndexOfDraraRexType)) {
                                _tmpDraraRexType = null;
                            } else {
                                _tmpDraraRexType = _cursor.getString(_cursorIndexOfDraraRexType);
                            }
                            final Long _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong;
                            if (_cursor.isNull(_cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong)) {
                                _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = null;
                            } else {
                                _tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastNotifiedUserAboutLongRunningTripDateTimeUTCLong);
                            }
                            final boolean _tmpTalkToUserAboutLongRunningTrip;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfTalkToUserAboutLongRunningTrip);
                            _tmpTalkToUserAboutLongRunningTrip = _tmp_1 != 0;
                            final long _tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong;
                            _tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = _cursor.getLong(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong);
                            final double _tmpLastEvalutedLongRunningTripCreatePlaceLatitude;
                            _tmpLastEvalutedLongRunningTripCreatePlaceLatitude = _cursor.getDouble(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLatitude);
                            final double _tmpLastEvalutedLongRunningTripCreatePlaceLongitude;
                            _tmpLastEvalutedLongRunningTripCreatePlaceLongitude = _cursor.getDouble(_cursorIndexOfLastEvalutedLongRunningTripCreatePlaceLongitude);
                            _result = new LocalTripInProgress(_tmpTripInProgressId,_tmpTripFromPlaceId,_tmpTripFromPlaceManualDescription,_tmpTripFromPlaceCoordsWithInfoDataString,_tmpTripODOOpen,_tmpTripODODeltaAdjustmentInMeters,_tmpTripReasonId,_tmpTripStartDateTimeUTCLong,_tmpTripStartedBy,_tmpTripToPlaceId,_tmpTripToPlaceManualDescription,_tmpTripToPlaceCoordsWithInfoDataString,_tmpTripUserId,_tmpTripVehicleId,_tmpTripIsLiveTracked,_tmpDraraRexType,_tmpLastNotifiedUserAboutLongRunningTripDateTimeUTCLong,_tmpTalkToUserAboutLongRunningTrip,_tmpLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong,_tmpLastEvalutedLongRunningTripCreatePlaceLatitude,_tmpLastEvalutedLongRunningTripCreatePlaceLongitude);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Only the cursor is closed per run; the shared query object outlives each
                        // run.
                        _cursor.close();
                    }
                }

                @Override
                public void finalize() {
                    // Releases the query object only when the callable is finalized, since every
                    // reload of the LiveData reuses it until then.
                    _statement.release();
                }
            });
    }

    /**
     * Writes the live-tracked flag to every row, as 1 for true and 0 for false, in its own
     * transaction.
     */
    @Override
    public void setActive(final boolean isLive) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetActive.acquire();
        int _argIndex = 1;
        final int _tmp = isLive ? 1 : 0;
        // Binding happens before the transaction opens; the outer finally still releases the
        // statement if a later step throws.
        _stmt.bindLong(_argIndex, _tmp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetActive.release(_stmt);
        }
    }

    /**
     * Sets the from-place description and coordinate string, but only on rows whose from-place id
     * and description are both still NULL; once any from-place is stored, further calls leave the
     * row as it is.
     */
    @Override
    public void setLocationPair(final String description, final String data) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocationPair.acquire();
        int _argIndex = 1;
        // A null description binds NULL, which leaves the guard's condition still true, so a later
        // call can still fill the from-place.
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        if (data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, data);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetLocationPair.release(_stmt);
        }
    }

    /**
     * Writes the given text into the from-place manual description and nulls its coordinate
     * string, only where the from-place is still wholly empty; passing null leaves the from-place
     * empty.
     */
    @Override
    public void setStartTime(final String description) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStartTime.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetStartTime.release(_stmt);
        }
    }

    /**
     * Stores the given id as the from-place id, only on rows with no from-place id and no
     * from-place description yet; with null the row stays eligible for a later fill.
     */
    @Override
    public void setEndTime(final String fromId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEndTime.acquire();
        int _argIndex = 1;
        if (fromId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetEndTime.release(_stmt);
        }
    }

    /**
     * Sets tripIsLiveTracked to 1 on every row, inside its own transaction; no other column and no
     * row is removed.
     */
    @Override
    public void clearTrip() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTrip.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearTrip.release(_stmt);
        }
    }

    /**
     * Records when the user was last notified and whether to keep talking to them about a
     * long-running trip, on every row in one transaction.
     */
    @Override
    public void setLongRunningNotification(final long notifiedDateTime, final boolean talkToUser) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLongRunningNotification.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, notifiedDateTime);
        _argIndex = 2;
        // The flag goes in as 1 or 0, so it reads back as true for 1 and false for 0.
        final int _tmp = talkToUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetLongRunningNotification.release(_stmt);
        }
    }

    /**
     * Writes the given delta to tripODODeltaAdjustmentInMeters on every row; null stores NULL,
     * which getDistance then reports as 0.0.
     */
    @Override
    public void setOdometer(final Double delta) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetOdometer.acquire();
        int _argIndex = 1;
        // The Double is checked before bindDouble unboxes it, so a null delta binds SQL NULL
        // rather than throwing.
        if (delta == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, delta);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetOdometer.release(_stmt);
        }
    }

    /**
     * Writes the name to tripStartedBy on every row, in its own transaction; null clears it.
     */
    @Override
    public void setDriverName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDriverName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetDriverName.release(_stmt);
        }
    }

    /**
     * Stores a to-place as description plus coordinate string and nulls tripToPlaceId on every
     * row, so a place id set earlier by setReason is lost.
     */
    @Override
    public void setRouteNames(final String description, final String data) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetRouteNames.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 2;
        if (data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, data);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetRouteNames.release(_stmt);
        }
    }

    /**
     * Stores a to-place description with no coordinates and no place id on every row, wiping
     * coordinates an earlier setRouteNames stored.
     */
    @Override
    public void setNotes(final String description) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotes.acquire();
        int _argIndex = 1;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetNotes.release(_stmt);
        }
    }

    /**
     * Writes the given value as tripToPlaceId on every row and nulls both to-place description
     * columns; null here leaves all three to-place columns empty.
     */
    @Override
    public void setReason(final String fromId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetReason.acquire();
        int _argIndex = 1;
        if (fromId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetReason.release(_stmt);
        }
    }

    /**
     * Nulls tripToPlaceId on every row in its own transaction; the to-place description and
     * coordinates are kept.
     */
    @Override
    public void finishTrip() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfFinishTrip.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfFinishTrip.release(_stmt);
        }
    }

    /**
     * Clears the from-place id only on rows whose current id equals the argument. A null argument
     * matches no row, since "= NULL" is never true.
     */
    @Override
    public void setStartLocation(final String fromId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStartLocation.acquire();
        int _argIndex = 1;
        // Binding NULL here makes the call a no-op rather than an error.
        if (fromId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetStartLocation.release(_stmt);
        }
    }

    /**
     * Clears the to-place id only where it equals the argument; a null argument matches nothing
     * and changes no row.
     */
    @Override
    public void setEndLocation(final String fromId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEndLocation.acquire();
        int _argIndex = 1;
        if (fromId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fromId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetEndLocation.release(_stmt);
        }
    }

    /**
     * Nulls tripReasonId on rows whose reason id equals the given value; rows with another reason
     * are untouched, and null matches nothing.
     */
    @Override
    public void setVehicleName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetVehicleName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetVehicleName.release(_stmt);
        }
    }

    /**
     * Writes the given id to tripVehicleId on every row, in its own transaction.
     */
    @Override
    public void setStatus(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatus.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetStatus.release(_stmt);
        }
    }

    /**
     * Sets tripODOOpen to the amount on rows whose vehicle id equals id. For example,
     * setDistanceFor("v1", 1200.0) binds 1200.0 to slot 1 and "v1" to slot 2, changing only rows
     * whose vehicle is v1.
     */
    @Override
    public void setDistanceFor(final String id, final Double amount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDistanceFor.acquire();
        int _argIndex = 1;
        if (amount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, amount);
        }
        _argIndex = 2;
        // A null id binds NULL, which matches no row, so nothing changes.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetDistanceFor.release(_stmt);
        }
    }

    /**
     * Stores the time and coordinates of the last long-running check and forces the talk-to-user
     * flag to 1 on every row, in one transaction.
     */
    @Override
    public void setLongRunningCheck(final long dateTime, final double latitude,
                                    final double longitude) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLongRunningCheck.acquire();
        int _argIndex = 1;
        // Placeholders are filled in the order the SQL lists them: time, then latitude, then
        // longitude; swapping two of these binds would store the values in the wrong columns.
        _stmt.bindLong(_argIndex, dateTime);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, longitude);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetLongRunningCheck.release(_stmt);
        }
    }

    /**
     * Hands the database, an UPDATE that nulls tripReasonId where it equals the bound value, and
     * tripReasonId to DaoSupport.write; of the five parameters, only tripReasonId reaches the SQL.
     */
    @Override
    public void clearTripReason(String tripReasonId, String tripReasonDescription, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        DaoSupport.write(__db, "UPDATE LocalTripInProgress SET tripReasonId = NULL WHERE tripReasonId = ?", tripReasonId);
    }
}
