/*
 * Holds the Room migrations that carry the app's SQLite schema from version 22 to version 64, one
 * Migration object per single version step. Room runs the steps in ascending order, so each
 * migrate body assumes the tables exactly as the step before left them. Most steps either add
 * columns with ALTER TABLE or rebuild a table: they create a _TMP copy in the new shape, copy rows
 * across with INSERT ... SELECT, drop the old table and rename the copy. Only the 55 to 56 step
 * queries values back into Java, and only the 40 to 41 and 55 to 56 steps call DeviceHelper for
 * generated values.
 */
package app.database;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHelper;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SimpleSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.Cursor;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Final class holding only static migration constants plus one shared instance, so no per-call
 * state exists, and every migrate body works only through the SupportSQLiteDatabase that Room
 * hands it. Each constant carries its start and end version in its constructor arguments, and Room
 * chains the steps by those two numbers, not by the field names.
 */
public final class DatabaseMigrations {
    /**
     * Shared instance through which the getters at the end are reached; they add no behaviour and
     * return the same static objects as the public fields, so either route yields identical
     * Migration instances.
     */
    public static final DatabaseMigrations INSTANCE = new DatabaseMigrations();
    /**
     * Adds a table keyed on one timestamp column, so it can hold at most one row for each distinct
     * lastLocationRelatedActivityDateTimeUTCLong value.
     */
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Plain CREATE TABLE without IF NOT EXISTS, so the step throws and Room's upgrade
            // fails if a table of this name is already present.
            db.execSQL("CREATE TABLE LocalLastLocationRelatedActivity (lastLocationRelatedActivityDateTimeUTCLong INTEGER NOT NULL, lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong INTEGER NOT NULL, lastLocationRelatedActivityLatitude REAL NOT NULL,lastLocationRelatedActivityLongitude REAL NOT NULL, PRIMARY KEY (lastLocationRelatedActivityDateTimeUTCLong))");
        }
    };
    /**
     * Adds a nullable accuracy column in place; no rebuild is needed because a nullable column
     * without a default can be appended directly.
     */
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // SQLite accepts ADD without the COLUMN keyword. With no default given, every existing
            // polyline row reads NULL in the new column.
            db.execSQL("ALTER TABLE LocalTripInProgressPolyline ADD logAccuracyRadiusInMeters INTEGER NULL");
        }
    };
    /**
     * Reshapes LocalVehicle through a copy rather than ALTER TABLE, so the full column list,
     * nullability and primary key are set by one CREATE statement.
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The target shape is created under a temporary name first, because the old table
            // still holds the name LocalVehicle and the rows that must be copied.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalVehicle_TMP").append(" (vehicleId TEXT NOT NULL, vehicleMake TEXT NOT NULL, vehicleModel TEXT NOT NULL,vehicleRegistration TEXT NOT NULL, vehicleCurrentOdometer REAL NOT NULL, vehicleLastModifiedUTCLong INTEGER NOT NULL, vehicleLastModifiedById TEXT NOT NULL,vehicleLastModifiedByName TEXT NOT NULL, vehicleUpdatedToCloud INTEGER NOT NULL, vehicleIsLastSelected INTEGER NOT NULL,vehicleImageMainLocalUriAbsolutePath TEXT NULL, vehicleImageMainLocalUriFileName TEXT NULL, vehicleImageMainCloudURL TEXT NULL, vehicleImageThumbLocalUriAbsolutePath TEXT NULL,vehicleImageThumbLocalUriFileName TEXT NULL, vehicleImageThumbCloudURL TEXT NULL, localRelatedTableModifiedUTCLong INTEGER NOT NULL, PRIMARY KEY (vehicleId))").toString());
            // Columns are matched by position, not by name: vehicleOpeningOdometer, fifth in the
            // SELECT, fills vehicleCurrentOdometer, fifth in the insert list. Any old column not
            // named in the SELECT is not carried over. A NULL in a source column mapped to a NOT
            // NULL target makes this insert, and so the whole step, fail.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalVehicle_TMP").append(" (vehicleId, vehicleMake, vehicleModel,vehicleRegistration, vehicleCurrentOdometer, vehicleLastModifiedUTCLong, vehicleLastModifiedById,vehicleLastModifiedByName, vehicleUpdatedToCloud, vehicleIsLastSelected,vehicleImageMainLocalUriAbsolutePath, vehicleImageMainLocalUriFileName, vehicleImageMainCloudURL, vehicleImageThumbLocalUriAbsolutePath, vehicleImageThumbLocalUriFileName, vehicleImageThumbCloudURL, localRelatedTableModifiedUTCLong ) SELECT vehicleId, vehicleMake, vehicleModel,vehicleRegistration, vehicleOpeningOdometer, vehicleLastModifiedUTCLong, vehicleLastModifiedById,vehicleLastModifiedByName, vehicleUpdatedToCloud, vehicleIsLastSelected,vehicleImageMainLocalUriAbsolutePath, vehicleImageMainLocalUriFileName, vehicleImageMainCloudURL, vehicleImageThumbLocalUriAbsolutePath, vehicleImageThumbLocalUriFileName, vehicleImageThumbCloudURL , " + " localRelatedTableModifiedUTCLong " + " FROM LocalVehicle").toString());
            // The drop has to come after the copy has finished; swapping these two statements
            // would lose every vehicle row.
            db.execSQL("DROP TABLE LocalVehicle");
            // The rename must follow the drop, since the name stays taken until then; afterwards
            // the rebuilt table answers to LocalVehicle.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalVehicle_TMP").append(" RENAME TO LocalVehicle").toString());
        }
    };
    /**
     * Replaces the last-known distance table with a route distance table and reshapes both the
     * in-progress trip table and the trip log table through the copy, drop and rename sequence.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // LocalLastKnownDistance is dropped outright; none of its rows are copied, so
            // LocalRouteDistance starts empty. Without IF EXISTS, an absent table makes this
            // statement throw and aborts the step.
            db.execSQL("DROP TABLE LocalLastKnownDistance");
            // Keyed on routeDistanceId only; the place A and place B columns carry no uniqueness
            // of their own, so the same pair could be stored under two ids.
            db.execSQL("CREATE TABLE LocalRouteDistance (routeDistanceId TEXT NOT NULL, routeDistancePlaceAId TEXT NOT NULL, routeDistancePlaceBId TEXT NOT NULL,routeDistanceInMeters REAL NOT NULL, routeDistanceModifiedUTCLong INTEGER NOT NULL, routeDistanceLastModifiedById TEXT NOT NULL, routeDistanceLastModifiedByName TEXT NOT NULL,routeDistanceUpdatedToCloud INTEGER NOT NULL, PRIMARY KEY (routeDistanceId))");
            // In the new in-progress shape, the id, start time, starter and user columns are
            // required, while the place, reason, odometer and vehicle columns may be NULL.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgress_TMP").append(" (tripInProgressId TEXT NOT NULL, tripFromPlaceId TEXT NULL, tripFromPlaceManualDescription TEXT NULL,tripODOOpen REAL NULL, tripReasonId TEXT NULL, tripStartDateTimeUTCLong INTEGER NOT NULL, tripStartedBy TEXT NOT NULL,tripToPlaceId TEXT NULL, tripToPlaceManualDescription TEXT NULL, tripUserId TEXT NOT NULL,tripVehicleId TEXT NULL, PRIMARY KEY (tripInProgressId))").toString());
            // Eleven columns are listed in the same order on both sides. A row whose tripStartedBy
            // or tripUserId is NULL would break the NOT NULL rule and fail the step.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgress_TMP").append(" (tripInProgressId, tripFromPlaceId, tripFromPlaceManualDescription,tripODOOpen, tripReasonId, tripStartDateTimeUTCLong, tripStartedBy,tripToPlaceId, tripToPlaceManualDescription, tripUserId," + "tripVehicleId ) SELECT tripInProgressId, tripFromPlaceId, tripFromPlaceManualDescription," + "tripODOOpen, tripReasonId, tripStartDateTimeUTCLong, tripStartedBy," + "tripToPlaceId, tripToPlaceManualDescription, tripUserId," + "tripVehicleId " + " FROM LocalTripInProgress").toString());
            db.execSQL("DROP TABLE LocalTripInProgress");
            // Once this rename is done the _TMP suffix is free again, which the trip log rebuild
            // below depends on for its own temporary table.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgress_TMP").append(" RENAME TO LocalTripInProgress").toString());
            // Target trip log shape with twenty-two columns keyed on tripId; route data is held as
            // two nullable text columns.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalDraraRex_TMP").append(" (tripId TEXT NOT NULL, tripDateTimeUTCLong INTEGER NOT NULL, tripVehicleId TEXT NOT NULL,tripTypeId INTEGER NOT NULL, tripTypeDescription TEXT NOT NULL, tripODOOpening REAL NOT NULL, tripODOClosing REAL NOT NULL,tripTravelFromPlaceId TEXT NULL, tripTravelFromDescriptionManual TEXT NULL, tripTravelToPlaceId TEXT NULL,tripTravelToDescriptionManual TEXT NULL, tripReasonId TEXT NULL, tripReasonOwnDescription TEXT NULL, tripFuelAmount REAL NULL,tripRepairMaintenanceAmount REAL NULL, tripLastModifiedUTCLong INTEGER NOT NULL, tripLastModifiedById TEXT NOT NULL,tripLastModifiedByName TEXT NOT NULL, tripUpdatedToCloud INTEGER NOT NULL,tripConfirmed INTEGER NOT NULL, tripRouteDataString TEXT NULL,tripRouteFromToDataString TEXT NULL, PRIMARY KEY (tripId))").toString());
            // Both lists name the same twenty-two columns in the same order, so each value keeps
            // its column. The + joins only split the text for layout and form a single statement.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalDraraRex_TMP").append(" (tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing,tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString " + ") SELECT tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing," + "tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString " + " FROM LocalDraraRex").toString());
            db.execSQL("DROP TABLE LocalDraraRex");
            // Same drop-then-rename order as above, so the rows are already safe in the copy when
            // the original table goes.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalDraraRex_TMP").append(" RENAME TO LocalDraraRex").toString());
        }
    };
    /**
     * Folds route distances into a broader route attributes table, then rebuilds LocalPlace into a
     * fifteen-column shape.
     */
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // routeDefaultTripReasonId and routeDefaultTripTypeId are nullable, which is what
            // allows the copy below to leave them out.
            db.execSQL("CREATE TABLE LocalRouteAttributes (routeId TEXT NOT NULL, routePlaceAId TEXT NOT NULL, routePlaceBId TEXT NOT NULL,routeDistanceInMeters REAL NOT NULL, routeDefaultTripReasonId TEXT NULL, routeDefaultTripTypeId INTEGER NULL, routeLastModifiedUTCLong INTEGER NOT NULL,routeLastModifiedById TEXT NOT NULL, routeLastModifiedByName TEXT NOT NULL, routeUpdatedToCloud INTEGER NOT NULL,PRIMARY KEY (routeId))");
            // Maps each routeDistance column onto a route column by position; for example
            // routeDistanceModifiedUTCLong fills routeLastModifiedUTCLong. The two default columns
            // are not listed, so every carried route gets NULL there. This copy must finish before
            // LocalRouteDistance is dropped on the next line.
            db.execSQL("INSERT INTO LocalRouteAttributes (routeId, routePlaceAId, routePlaceBId," + "routeDistanceInMeters, routeLastModifiedUTCLong, routeLastModifiedById, routeLastModifiedByName," + "routeUpdatedToCloud " + ") SELECT routeDistanceId, routeDistancePlaceAId, routeDistancePlaceBId," + "routeDistanceInMeters, routeDistanceModifiedUTCLong, routeDistanceLastModifiedById, routeDistanceLastModifiedByName," + "routeDistanceUpdatedToCloud " + " FROM LocalRouteDistance");
            // After this drop, the distances written since step 25 to 26 exist only in
            // LocalRouteAttributes.
            db.execSQL("DROP TABLE LocalRouteDistance");
            // Place shape keyed on placeId, with the three thumbnail columns nullable and every
            // other column required.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalPlace_TMP").append(" (placeId TEXT NOT NULL, placeDescription TEXT NOT NULL, placeLastModifiedById TEXT NOT NULL,placeLastModifiedByName TEXT NOT NULL, placeLastUpdatedTimeLongUTC INTEGER NOT NULL, placeLatitude REAL NOT NULL, placeLongitude REAL NOT NULL,placeRadiusMeters INTEGER NOT NULL, placeType TEXT NOT NULL, placeTypeId INTEGER NOT NULL,placeUpdatedToCloud INTEGER NOT NULL, placeUsedInTripLogs INTEGER NOT NULL, placeImageThumbLocalUriAbsolutePath TEXT NULL, placeImageThumbLocalUriFileName TEXT NULL,placeImageThumbCloudURL TEXT NULL, PRIMARY KEY (placeId))").toString());
            // Fifteen columns are copied in matching order, so no place value changes column.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalPlace_TMP").append(" (placeId, placeDescription, placeLastModifiedById,placeLastModifiedByName, placeLastUpdatedTimeLongUTC, placeLatitude, placeLongitude,placeRadiusMeters, placeType, placeTypeId,placeUpdatedToCloud, placeUsedInTripLogs,placeImageThumbLocalUriAbsolutePath, placeImageThumbLocalUriFileName, placeImageThumbCloudURL " + ") SELECT placeId, placeDescription, placeLastModifiedById,placeLastModifiedByName, placeLastUpdatedTimeLongUTC, placeLatitude, placeLongitude,placeRadiusMeters, placeType, placeTypeId,placeUpdatedToCloud, placeUsedInTripLogs,placeImageThumbLocalUriAbsolutePath, placeImageThumbLocalUriFileName, placeImageThumbCloudURL " + " FROM LocalPlace").toString());
            db.execSQL("DROP TABLE LocalPlace");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalPlace_TMP").append(" RENAME TO LocalPlace").toString());
        }
    };
    /**
     * Adds an owning user id column to five tables and rebuilds LocalAuthentication into a
     * six-column shape.
     */
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-NULL default is supplied.
            // The empty-string default meets that rule and is what every existing vehicle row
            // receives; the next four statements apply the same rule to places, trip reasons,
            // routes and trips.
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleConnectedToUserId TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE LocalPlace ADD COLUMN placeConnectedToUserId TEXT NOT NULL DEFAULT ''");
            // None of the steps here creates LocalTripReason, so it has to be present in the
            // version 22 schema for this statement to succeed.
            db.execSQL("ALTER TABLE LocalTripReason ADD COLUMN tripReasonConnectedToUserId TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE LocalRouteAttributes ADD COLUMN routeConnectedToUserId TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE LocalDraraRex ADD COLUMN tripConnectedToUserId TEXT NOT NULL DEFAULT ''");
            // Six columns, all NOT NULL, keyed on userId.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalAuthentication_TMP").append(" (userId TEXT NOT NULL, userFirstName TEXT NOT NULL, userEmailAddress TEXT NOT NULL,userApiToken TEXT NOT NULL, userCode TEXT NOT NULL, userInDebugMode INTEGER NOT NULL, PRIMARY KEY (userId))").toString());
            // Only these six columns survive the rebuild; any other column the old table had is
            // lost when it is dropped next.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalAuthentication_TMP").append(" (userId, userFirstName, userEmailAddress," + "userApiToken, userCode, userInDebugMode " + ") SELECT userId, userFirstName, userEmailAddress," + "userApiToken, userCode, userInDebugMode " + " FROM LocalAuthentication").toString());
            db.execSQL("DROP TABLE LocalAuthentication");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalAuthentication_TMP").append(" RENAME TO LocalAuthentication").toString());
        }
    };
    /**
     * Adds a product table keyed on productId.
     */
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Unlike the plain CREATE TABLE steps above, IF NOT EXISTS lets this run without error
            // when LocalProduct is already there; such a table keeps whatever columns it has.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalProduct (productId TEXT NOT NULL, productIsRepurchasable INTEGER NOT NULL, PRIMARY KEY (productId))");
        }
    };
    /**
     * Adds a one-column table for a single timestamp.
     */
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The timestamp is both the only column and the primary key, so a second insert with
            // the same value conflicts on the key.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalLastPriceChangeAsked (lastPriceChangeAskedDateTimeUTCLong INTEGER NOT NULL, PRIMARY KEY (lastPriceChangeAskedDateTimeUTCLong))");
        }
    };
    /**
     * Adds a one-column table keyed on its only column.
     */
    public static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Because ident is the whole row and the key, the table stores a set of distinct ident
            // strings.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalDVI (ident TEXT NOT NULL, PRIMARY KEY (ident))");
        }
    };
    /**
     * Rebuilds LocalVehicle again to add a NOT NULL flag column.
     */
    public static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The new shape includes vehicleConnectedToUserId and
            // vehicleIsDefaultForNoConnectionLogging, both NOT NULL and neither with a DEFAULT
            // clause.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalVehicle_TMP").append(" (vehicleId TEXT NOT NULL, vehicleMake TEXT NOT NULL, vehicleModel TEXT NOT NULL,vehicleRegistration TEXT NOT NULL, vehicleCurrentOdometer REAL NOT NULL, vehicleLastModifiedUTCLong INTEGER NOT NULL, vehicleLastModifiedById TEXT NOT NULL,vehicleLastModifiedByName TEXT NOT NULL, vehicleUpdatedToCloud INTEGER NOT NULL, vehicleIsLastSelected INTEGER NOT NULL,vehicleImageMainLocalUriAbsolutePath TEXT NULL, vehicleImageMainLocalUriFileName TEXT NULL, vehicleImageMainCloudURL TEXT NULL, vehicleImageThumbLocalUriAbsolutePath TEXT NULL,vehicleImageThumbLocalUriFileName TEXT NULL, vehicleImageThumbCloudURL TEXT NULL, localRelatedTableModifiedUTCLong INTEGER NOT NULL, vehicleConnectedToUserId TEXT NOT NULL, vehicleIsDefaultForNoConnectionLogging INTEGER NOT NULL, PRIMARY KEY (vehicleId))").toString());
            // vehicleConnectedToUserId is copied from the column step 27 to 28 added, and the
            // literal 0 at the end of the SELECT fills vehicleIsDefaultForNoConnectionLogging, so
            // no existing vehicle starts as the default. The rebuild drops the empty-string
            // default the column had before, so later inserts must supply a value.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalVehicle_TMP").append(" (vehicleId, vehicleMake, vehicleModel,vehicleRegistration, vehicleCurrentOdometer, vehicleLastModifiedUTCLong, vehicleLastModifiedById,vehicleLastModifiedByName, vehicleUpdatedToCloud, vehicleIsLastSelected,vehicleImageMainLocalUriAbsolutePath, vehicleImageMainLocalUriFileName, vehicleImageMainCloudURL, vehicleImageThumbLocalUriAbsolutePath, vehicleImageThumbLocalUriFileName, vehicleImageThumbCloudURL, localRelatedTableModifiedUTCLong, vehicleConnectedToUserId, vehicleIsDefaultForNoConnectionLogging ) SELECT vehicleId, vehicleMake, vehicleModel,vehicleRegistration, vehicleCurrentOdometer, vehicleLastModifiedUTCLong, vehicleLastModifiedById,vehicleLastModifiedByName, vehicleUpdatedToCloud, vehicleIsLastSelected,vehicleImageMainLocalUriAbsolutePath, vehicleImageMainLocalUriFileName, vehicleImageMainCloudURL, vehicleImageThumbLocalUriAbsolutePath, vehicleImageThumbLocalUriFileName, vehicleImageThumbCloudURL , " + " localRelatedTableModifiedUTCLong, vehicleConnectedToUserId" + ", 0 " + " FROM LocalVehicle").toString());
            db.execSQL("DROP TABLE LocalVehicle");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalVehicle_TMP").append(" RENAME TO LocalVehicle").toString());
        }
    };
    /**
     * Adds one row slot per geofence id for its last transition.
     */
    public static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Keyed on geoFenceId, so a newer transition for the same fence has to replace the row
            // rather than add another one.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalGeoFenceTransitionStatus (geoFenceId TEXT NOT NULL, geoFenceTransition TEXT NOT NULL, geoFenceTransitionDateTimeUTCLong INTEGER NOT NULL, PRIMARY KEY (geoFenceId))");
        }
    };
    /**
     * Rebuilds the trip log table to add two coordinate text columns, then adds matching columns
     * to in-progress trips in place.
     */
    public static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The two coordinate columns are nullable; the insert below does not list them, so
            // each carried trip starts with NULL there.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalDraraRex_TMP").append(" (tripId TEXT NOT NULL, tripDateTimeUTCLong INTEGER NOT NULL, tripVehicleId TEXT NOT NULL,tripTypeId INTEGER NOT NULL, tripTypeDescription TEXT NOT NULL, tripODOOpening REAL NOT NULL, tripODOClosing REAL NOT NULL,tripTravelFromPlaceId TEXT NULL, tripTravelFromDescriptionManual TEXT NULL, tripTravelFromPlaceCoordsWithInfoDataString TEXT NULL, tripTravelToPlaceId TEXT NULL,tripTravelToDescriptionManual TEXT NULL, tripTravelToPlaceCoordsWithInfoDataString TEXT NULL, tripReasonId TEXT NULL, tripReasonOwnDescription TEXT NULL, tripFuelAmount REAL NULL,tripRepairMaintenanceAmount REAL NULL, tripLastModifiedUTCLong INTEGER NOT NULL, tripLastModifiedById TEXT NOT NULL,tripLastModifiedByName TEXT NOT NULL, tripUpdatedToCloud INTEGER NOT NULL,tripConfirmed INTEGER NOT NULL, tripRouteDataString TEXT NULL,tripRouteFromToDataString TEXT NULL, tripConnectedToUserId TEXT NOT NULL, PRIMARY KEY (tripId))").toString());
            // Twenty-three columns match position by position, including tripConnectedToUserId
            // from step 27 to 28.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalDraraRex_TMP").append(" (tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing,tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString, tripConnectedToUserId " + ") SELECT tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing," + "tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString, tripConnectedToUserId " + " FROM LocalDraraRex").toString());
            db.execSQL("DROP TABLE LocalDraraRex");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalDraraRex_TMP").append(" RENAME TO LocalDraraRex").toString());
            // LocalTripInProgress gets its two coordinate columns with plain ADD COLUMN, since
            // nullable columns with no default need no rebuild; existing rows read NULL.
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN tripFromPlaceCoordsWithInfoDataString TEXT");
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN tripToPlaceCoordsWithInfoDataString TEXT");
        }
    };
    /**
     * Adds two backup tables, each keyed on a timestamp.
     */
    public static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Both tables key on their timestamp column, so each distinct time can be stored once
            // per table.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalBackupLastDone (lastBackupDateTimeUTCLong INTEGER NOT NULL, lastBackupFileName TEXT NOT NULL, PRIMARY KEY (lastBackupDateTimeUTCLong))");
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalBackupReminder (backupReminderLastDoneDateTimeUTCLong INTEGER NOT NULL, backupReminderInterval INTEGER NOT NULL, PRIMARY KEY (backupReminderLastDoneDateTimeUTCLong))");
        }
    };
    /**
     * Changes backupReminderInterval from INTEGER to TEXT, which SQLite can only do by rebuilding
     * the table.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalBackupReminder_temp (backupReminderLastDoneDateTimeUTCLong INTEGER NOT NULL, backupReminderInterval TEXT NOT NULL, PRIMARY KEY (backupReminderLastDoneDateTimeUTCLong))");
            // The target column has TEXT affinity, so an integer interval such as 7 is stored as
            // the text '7'. A NULL interval would break NOT NULL and fail the step.
            db.execSQL("INSERT INTO LocalBackupReminder_temp (backupReminderLastDoneDateTimeUTCLong, backupReminderInterval ) SELECT backupReminderLastDoneDateTimeUTCLong, backupReminderInterval  FROM LocalBackupReminder");
            db.execSQL("DROP TABLE LocalBackupReminder");
            // This step uses a _temp suffix instead of _TMP; the name only has to be unused, since
            // the rename removes it.
            db.execSQL("ALTER TABLE LocalBackupReminder_temp RENAME TO LocalBackupReminder");
        }
    };
    /**
     * Adds a table for trip initialisation data.
     */
    public static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Keyed on the init timestamp; only the starter and vehicle id are required, and every
            // place, coordinate, info and odometer column may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalTripInitialize (initDateTimeUTCLong INTEGER NOT NULL, initFromPlaceDescription TEXT NULL, initFromPlaceId TEXT NULL, initFromPlaceLatitude REAL NULL, initFromPlaceLongitude REAL NULL, initLocationInfoDataString TEXT NULL, initStartedBy TEXT NOT NULL, initVehicleId TEXT NOT NULL, initVehicleOdo REAL NULL, PRIMARY KEY (initDateTimeUTCLong))");
        }
    };
    /**
     * Rebuilds the trip log table to add a fuel quantity column and a live-tracking flag.
     */
    public static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // tripFuelQuantityMilliliters is nullable while tripIsLiveTracked is NOT NULL, so the
            // copy below must supply a value for the flag.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalDraraRex_TMP").append(" (tripId TEXT NOT NULL, tripDateTimeUTCLong INTEGER NOT NULL, tripVehicleId TEXT NOT NULL,tripTypeId INTEGER NOT NULL, tripTypeDescription TEXT NOT NULL, tripODOOpening REAL NOT NULL, tripODOClosing REAL NOT NULL,tripTravelFromPlaceId TEXT NULL, tripTravelFromDescriptionManual TEXT NULL, tripTravelFromPlaceCoordsWithInfoDataString TEXT NULL, tripTravelToPlaceId TEXT NULL,tripTravelToDescriptionManual TEXT NULL, tripTravelToPlaceCoordsWithInfoDataString TEXT NULL, tripReasonId TEXT NULL, tripReasonOwnDescription TEXT NULL, tripFuelAmount REAL NULL,tripFuelQuantityMilliliters REAL NULL,tripRepairMaintenanceAmount REAL NULL, tripLastModifiedUTCLong INTEGER NOT NULL, tripLastModifiedById TEXT NOT NULL,tripLastModifiedByName TEXT NOT NULL, tripUpdatedToCloud INTEGER NOT NULL,tripConfirmed INTEGER NOT NULL, tripRouteDataString TEXT NULL,tripRouteFromToDataString TEXT NULL, tripConnectedToUserId TEXT NOT NULL, tripIsLiveTracked INTEGER NOT NULL," + "PRIMARY KEY (tripId))").toString());
            // The SELECT supplies NULL for tripFuelQuantityMilliliters and 0 for tripIsLiveTracked
            // at their matching positions, so every existing trip is stored with no fuel quantity
            // and a live-tracking value of 0.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalDraraRex_TMP").append(" (tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing,tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripFuelQuantityMilliliters, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString, tripConnectedToUserId, tripIsLiveTracked " + ") SELECT tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing," + "tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, NULL, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteDataString, tripRouteFromToDataString, tripConnectedToUserId, 0 " + " FROM LocalDraraRex").toString());
            db.execSQL("DROP TABLE LocalDraraRex");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalDraraRex_TMP").append(" RENAME TO LocalDraraRex").toString());
        }
    };
    /**
     * Rebuilds the in-progress trip table to add the live-tracking column there as well.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Fourteen columns keyed on tripInProgressId, with tripIsLiveTracked NOT NULL and no
            // default.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgress_TMP").append(" (tripInProgressId TEXT NOT NULL, tripFromPlaceId TEXT NULL, tripFromPlaceManualDescription TEXT NULL,tripFromPlaceCoordsWithInfoDataString TEXT NULL,tripODOOpen REAL NULL, tripReasonId TEXT NULL, tripStartDateTimeUTCLong INTEGER NOT NULL, tripStartedBy TEXT NOT NULL,tripToPlaceId TEXT NULL, tripToPlaceManualDescription TEXT NULL, tripToPlaceCoordsWithInfoDataString TEXT NULL, tripUserId TEXT NOT NULL,tripVehicleId TEXT NULL, tripIsLiveTracked INTEGER NOT NULL, PRIMARY KEY (tripInProgressId))").toString());
            // The trailing 0 in the SELECT fills tripIsLiveTracked; the two coordinate columns
            // added in step 33 to 34 are carried across by name and position.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgress_TMP").append(" (tripInProgressId, tripFromPlaceId, tripFromPlaceManualDescription,tripFromPlaceCoordsWithInfoDataString,tripODOOpen, tripReasonId, tripStartDateTimeUTCLong, tripStartedBy," + "tripToPlaceId, tripToPlaceManualDescription, tripToPlaceCoordsWithInfoDataString, tripUserId," + "tripVehicleId, tripIsLiveTracked " + ") SELECT tripInProgressId, tripFromPlaceId, tripFromPlaceManualDescription," + "tripFromPlaceCoordsWithInfoDataString," + "tripODOOpen, tripReasonId, tripStartDateTimeUTCLong, tripStartedBy," + "tripToPlaceId, tripToPlaceManualDescription, tripToPlaceCoordsWithInfoDataString, tripUserId," + "tripVehicleId, 0 " + " FROM LocalTripInProgress").toString());
            db.execSQL("DROP TABLE LocalTripInProgress");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgress_TMP").append(" RENAME TO LocalTripInProgress").toString());
        }
    };
    /**
     * Rebuilds the polyline table to add bearing and bearing accuracy columns.
     */
    public static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Both new columns are NOT NULL, so the copy below has to give old rows a value for
            // each.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgressPolyline_TMP").append(" (logDateTimeUTCLong INTEGER NOT NULL, logLatitude REAL NOT NULL, logLongitude REAL NOT NULL,logDistanceToPrevious REAL NOT NULL,logAccuracyRadiusInMeters INTEGER NULL, logBearingInDegrees REAL NOT NULL, logBearingInDegreesAccuracy REAL NOT NULL, PRIMARY KEY (logDateTimeUTCLong))").toString());
            // Existing points get the fixed value -500.0 for logBearingInDegrees and 0 for
            // logBearingInDegreesAccuracy. No bearing was ever stored for these rows, so code that
            // reads these columns sees exactly these values for them.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgressPolyline_TMP").append(" (logDateTimeUTCLong, logLatitude, logLongitude,logDistanceToPrevious,logAccuracyRadiusInMeters, logBearingInDegrees, logBearingInDegreesAccuracy " + ") SELECT logDateTimeUTCLong, logLatitude, logLongitude,logDistanceToPrevious,logAccuracyRadiusInMeters, -500.0, 0 " + " FROM LocalTripInProgressPolyline").toString());
            db.execSQL("DROP TABLE LocalTripInProgressPolyline");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgressPolyline_TMP").append(" RENAME TO LocalTripInProgressPolyline").toString());
        }
    };
    /**
     * Links in-progress route and polyline points to waypoint ids, then adds the waypoint,
     * live-track and Temp tables and rebuilds the trip log table.
     */
    public static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Same route columns as before plus a required routeWaypointId, still keyed on
            // logDateTimeUTCLong.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgressRoute_TMP").append(" (logDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, locationLatitude REAL NOT NULL,locationLongitude REAL NOT NULL,locationDistanceFromPreviousLocationInMeters INTEGER NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))").toString());
            // randomUuid is called once while the SQL string is built, and its result is embedded
            // as a quoted literal, so every row copied by this statement gets that same
            // routeWaypointId. The key is logDateTimeUTCLong, so repeating the id across rows
            // causes no key conflict.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgressRoute_TMP").append(" (logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, routeWaypointId " + ") SELECT logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, '" + DeviceHelper.INSTANCE.randomUuid() + "' " + " FROM LocalTripInProgressRoute").toString());
            db.execSQL("DROP TABLE LocalTripInProgressRoute");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgressRoute_TMP").append(" RENAME TO LocalTripInProgressRoute").toString());
            // The polyline table gains two required text ids, logPolylineId and routeWaypointId.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgressPolyline_TMP").append(" (logDateTimeUTCLong INTEGER NOT NULL, logLatitude REAL NOT NULL, logLongitude REAL NOT NULL,logDistanceToPrevious REAL NOT NULL,logAccuracyRadiusInMeters INTEGER NULL, logPolylineId TEXT NOT NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))").toString());
            // The two separate randomUuid calls give logPolylineId and routeWaypointId different
            // values from each other, but each is still one literal shared by all rows this
            // statement copies.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgressPolyline_TMP").append(" (logDateTimeUTCLong, logLatitude, logLongitude,logDistanceToPrevious,logAccuracyRadiusInMeters, logPolylineId, routeWaypointId " + ") SELECT logDateTimeUTCLong, logLatitude, logLongitude,logDistanceToPrevious,logAccuracyRadiusInMeters, '" + DeviceHelper.INSTANCE.randomUuid() + "', '" + DeviceHelper.INSTANCE.randomUuid() + "' " + " FROM LocalTripInProgressPolyline").toString());
            db.execSQL("DROP TABLE LocalTripInProgressPolyline");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgressPolyline_TMP").append(" RENAME TO LocalTripInProgressPolyline").toString());
            // Waypoints are keyed on tripRouteWaypointId and grouped by tripId; IF NOT EXISTS
            // leaves an existing table untouched.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalDraraRexRouteWaypoint (tripRouteWaypointId TEXT NOT NULL, tripId TEXT NOT NULL, locationLogDateTimeUTCLong INTEGER NOT NULL,locationDateTimeUTCLong INTEGER NOT NULL,locationLatitude REAL NOT NULL, locationLongitude REAL NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, locationDistanceFromPreviousLocationInMeters INTEGER NOT NULL, PRIMARY KEY (tripRouteWaypointId))");
            // Polyline points for stored trips, keyed on tripPolylineId and tied to both a
            // waypoint id and a trip id.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalDraraRexRouteWaypointPolyline (tripPolylineId TEXT NOT NULL, tripRouteWaypointId TEXT NOT NULL, tripId TEXT NOT NULL,locationOrderDateUTCLong INTEGER NOT NULL,locationLatitude REAL NOT NULL, locationLongitude REAL NOT NULL, PRIMARY KEY (tripPolylineId))");
            // Live-track points use the same column set as the polyline table had before this
            // step, keyed on the log timestamp.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalTripInProgressLiveTrack (logDateTimeUTCLong INTEGER NOT NULL, logLatitude REAL NOT NULL, logLongitude REAL NOT NULL,logDistanceToPrevious REAL NOT NULL,logAccuracyRadiusInMeters INTEGER NULL, PRIMARY KEY (logDateTimeUTCLong))");
            // Same columns as the rebuilt LocalTripInProgressRoute under a separate name, created
            // empty.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalTripInProgressRouteTemp (logDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, locationLatitude REAL NOT NULL,locationLongitude REAL NOT NULL,locationDistanceFromPreviousLocationInMeters INTEGER NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))");
            // Same columns as the rebuilt LocalTripInProgressPolyline under a separate name,
            // created empty.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalTripInProgressPolylineTemp (logDateTimeUTCLong INTEGER NOT NULL, logLatitude REAL NOT NULL, logLongitude REAL NOT NULL,logDistanceToPrevious REAL NOT NULL,logAccuracyRadiusInMeters INTEGER NULL, logPolylineId TEXT NOT NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))");
            // tripRouteDataString is absent from the new LocalDraraRex, so its stored values are
            // dropped. tripRouteNumberOfWaypoints is NOT NULL and is filled with 0 below.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalDraraRex_TMP").append(" (tripId TEXT NOT NULL, tripDateTimeUTCLong INTEGER NOT NULL, tripVehicleId TEXT NOT NULL,tripTypeId INTEGER NOT NULL, tripTypeDescription TEXT NOT NULL, tripODOOpening REAL NOT NULL, tripODOClosing REAL NOT NULL,tripTravelFromPlaceId TEXT NULL, tripTravelFromDescriptionManual TEXT NULL, tripTravelFromPlaceCoordsWithInfoDataString TEXT NULL, tripTravelToPlaceId TEXT NULL,tripTravelToDescriptionManual TEXT NULL, tripTravelToPlaceCoordsWithInfoDataString TEXT NULL, tripReasonId TEXT NULL, tripReasonOwnDescription TEXT NULL, tripFuelAmount REAL NULL,tripFuelQuantityMilliliters REAL NULL,tripRepairMaintenanceAmount REAL NULL, tripLastModifiedUTCLong INTEGER NOT NULL, tripLastModifiedById TEXT NOT NULL,tripLastModifiedByName TEXT NOT NULL, tripUpdatedToCloud INTEGER NOT NULL,tripConfirmed INTEGER NOT NULL, tripRouteFromToDataString TEXT NULL, tripConnectedToUserId TEXT NOT NULL, tripIsLiveTracked INTEGER NOT NULL,tripRouteNumberOfWaypoints INTEGER NOT NULL,PRIMARY KEY (tripId))").toString());
            // Both lists hold twenty-five entries in the same order. Adding a column to one list
            // but not the other either shifts every later value by one slot or makes the statement
            // fail on a count mismatch.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalDraraRex_TMP").append(" (tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing,tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripFuelQuantityMilliliters, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteFromToDataString, tripConnectedToUserId, tripIsLiveTracked, tripRouteNumberOfWaypoints " + ") SELECT tripId, tripDateTimeUTCLong, tripVehicleId,tripTypeId, tripTypeDescription, tripODOOpening, tripODOClosing," + "tripTravelFromPlaceId, tripTravelFromDescriptionManual, tripTravelToPlaceId,tripTravelToDescriptionManual, tripReasonId," + "tripReasonOwnDescription, tripFuelAmount, tripFuelQuantityMilliliters, tripRepairMaintenanceAmount, tripLastModifiedUTCLong," + "tripLastModifiedById, tripLastModifiedByName, tripUpdatedToCloud," + "tripConfirmed, tripRouteFromToDataString, tripConnectedToUserId, tripIsLiveTracked, 0 " + " FROM LocalDraraRex").toString());
            db.execSQL("DROP TABLE LocalDraraRex");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalDraraRex_TMP").append(" RENAME TO LocalDraraRex").toString());
        }
    };
    /**
     * Changes locationDistanceFromPreviousLocationInMeters from INTEGER to REAL in three tables,
     * each by the copy, drop and rename sequence.
     */
    public static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The distance column is the only change here. With REAL affinity, an integer 12 is
            // stored as 12.0, so existing distances keep their value.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgressRouteTemp_TEMP").append(" (logDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, locationLatitude REAL NOT NULL,locationLongitude REAL NOT NULL,locationDistanceFromPreviousLocationInMeters REAL NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))").toString());
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalTripInProgressRouteTemp_TEMP").append(" (logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, routeWaypointId " + ") SELECT logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, routeWaypointId " + " FROM LocalTripInProgressRouteTemp").toString());
            db.execSQL("DROP TABLE LocalTripInProgressRouteTemp");
            // The rename runs only after the drop, so the Temp table's name is free when the copy
            // takes it.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgressRouteTemp_TEMP").append(" RENAME TO LocalTripInProgressRouteTemp").toString());
            // Same REAL change for the main route table, built under the _TMP name step 40 to 41
            // also used; that earlier table was renamed away, so the name is free.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalTripInProgressRoute_TMP").append(" (logDateTimeUTCLong INTEGER NOT NULL, locationDateTimeUTCLong INTEGER NOT NULL, locationLatitude REAL NOT NULL,locationLongitude REAL NOT NULL,locationDistanceFromPreviousLocationInMeters REAL NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, routeWaypointId TEXT NOT NULL, PRIMARY KEY (logDateTimeUTCLong))").toString());
            // Like the Temp table above, this copy keeps each row's stored routeWaypointId, so the
            // links to waypoint ids held in other tables stay.
            db.execSQL("INSERT INTO LocalTripInProgressRoute_TMP (logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, routeWaypointId " + ") SELECT logDateTimeUTCLong, locationDateTimeUTCLong, locationLatitude,locationLongitude,locationDistanceFromPreviousLocationInMeters, locationHorizontalAccuracyMeters, routeWaypointId " + " FROM LocalTripInProgressRoute");
            // Dropping only after the copy above has run is what keeps the route rows.
            db.execSQL("DROP TABLE LocalTripInProgressRoute");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalTripInProgressRoute_TMP").append(" RENAME TO LocalTripInProgressRoute").toString());
            // The waypoint table gets the same INTEGER to REAL change; its tripRouteWaypointId key
            // and tripId values are copied unchanged.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalDraraRexRouteWaypoint_TEMP").append(" (tripRouteWaypointId TEXT NOT NULL, tripId TEXT NOT NULL, locationLogDateTimeUTCLong INTEGER NOT NULL,locationDateTimeUTCLong INTEGER NOT NULL,locationLatitude REAL NOT NULL, locationLongitude REAL NOT NULL, locationHorizontalAccuracyMeters INTEGER NULL, locationDistanceFromPreviousLocationInMeters REAL NOT NULL, PRIMARY KEY (tripRouteWaypointId))").toString());
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalDraraRexRouteWaypoint_TEMP").append(" (tripRouteWaypointId, tripId, locationLogDateTimeUTCLong,locationDateTimeUTCLong,locationLatitude, locationLongitude, locationHorizontalAccuracyMeters, locationDistanceFromPreviousLocationInMeters " + ") SELECT tripRouteWaypointId, tripId, locationLogDateTimeUTCLong,locationDateTimeUTCLong,locationLatitude, locationLongitude, locationHorizontalAccuracyMeters, locationDistanceFromPreviousLocationInMeters " + " FROM LocalDraraRexRouteWaypoint").toString());
            db.execSQL("DROP TABLE LocalDraraRexRouteWaypoint");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalDraraRexRouteWaypoint_TEMP").append(" RENAME TO LocalDraraRexRouteWaypoint").toString());
        }
    };
    /**
     * Removes a geofence registration table without copying its rows anywhere.
     */
    public static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // IF EXISTS makes this drop do nothing when the table is absent, so the step succeeds
            // either way.
            db.execSQL("DROP TABLE IF EXISTS LocalGeoFencesRegisteredWithGeoFenceApi");
        }
    };
    /**
     * Adds a table recording geofence registrations.
     */
    public static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Only the timestamp and forceRegistration are required; the location and distance
            // threshold may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalGeoFenceRegistration (registrationDateTimeUTCLong INTEGER NOT NULL, forceRegistration INTEGER NOT NULL, registrationLocationLatitude REAL NULL,registrationLocationLongitude REAL NULL, registrationLocationDistanceThreshold REAL NULL, PRIMARY KEY (registrationDateTimeUTCLong))");
        }
    };
    /**
     * Adds a table of single rating timestamps.
     */
    public static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Keyed on its only column, so each timestamp value is stored at most once.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalLastRating (lastRatingDateTimeUTCLong INTEGER NOT NULL, PRIMARY KEY (lastRatingDateTimeUTCLong))");
        }
    };
    /**
     * Adds an index only; no table or row changes.
     */
    public static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Composite index ordered by trip date, then opening odometer. SQLite can use it for
            // lookups or sorting on tripDateTimeUTCLong alone or on both columns, but not on
            // tripODOOpening alone.
            db.execSQL("CREATE INDEX IF NOT EXISTS ixLocalDraraRexDateOdoOpen ON LocalDraraRex (tripDateTimeUTCLong, tripODOOpening)");
        }
    };
    /**
     * Adds an event log table.
     */
    public static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Events are keyed on eventId, and all four columns are required.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalLogEvent (eventId TEXT NOT NULL, eventDateTimeUTCLong INTEGER NOT NULL, eventType TEXT NOT NULL, eventInfo TEXT NOT NULL, PRIMARY KEY (eventId))");
        }
    };
    /**
     * Rebuilds LocalAuthentication to add a nullable settings code column.
     */
    public static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // userSettingsCode has no NOT NULL, so the copy below does not need to give it a
            // value.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalAuthentication_TMP").append(" (userId TEXT NOT NULL, userFirstName TEXT NOT NULL, userEmailAddress TEXT NOT NULL,userApiToken TEXT NOT NULL, userCode TEXT NOT NULL, userInDebugMode INTEGER NOT NULL, userSettingsCode TEXT, PRIMARY KEY (userId))").toString());
            // Copies the same six columns as step 27 to 28, so userSettingsCode is NULL for every
            // existing user.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalAuthentication_TMP").append(" (userId, userFirstName, userEmailAddress," + "userApiToken, userCode, userInDebugMode " + ") SELECT userId, userFirstName, userEmailAddress," + "userApiToken, userCode, userInDebugMode " + " FROM LocalAuthentication").toString());
            db.execSQL("DROP TABLE LocalAuthentication");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalAuthentication_TMP").append(" RENAME TO LocalAuthentication").toString());
        }
    };
    /**
     * Rebuilds LocalPlace to add a nullable address column.
     */
    public static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The rebuilt shape declares placeConnectedToUserId as NOT NULL without a DEFAULT
            // clause, and adds placeAddress as nullable.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalPlace_TMP").append(" (placeId TEXT NOT NULL, placeDescription TEXT NOT NULL, placeLastModifiedById TEXT NOT NULL,placeLastModifiedByName TEXT NOT NULL, placeLastUpdatedTimeLongUTC INTEGER NOT NULL, placeLatitude REAL NOT NULL, placeLongitude REAL NOT NULL,placeRadiusMeters INTEGER NOT NULL, placeType TEXT NOT NULL, placeTypeId INTEGER NOT NULL,placeUpdatedToCloud INTEGER NOT NULL, placeUsedInTripLogs INTEGER NOT NULL, placeImageThumbLocalUriAbsolutePath TEXT NULL, placeImageThumbLocalUriFileName TEXT NULL,placeImageThumbCloudURL TEXT NULL, placeConnectedToUserId TEXT NOT NULL, placeAddress TEXT NULL, PRIMARY KEY (placeId))").toString());
            // Sixteen columns are copied in matching order. placeAddress is left out, so existing
            // places get NULL there, and placeConnectedToUserId keeps the values step 27 to 28
            // gave it.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalPlace_TMP").append(" (placeId, placeDescription, placeLastModifiedById,placeLastModifiedByName, placeLastUpdatedTimeLongUTC, placeLatitude, placeLongitude,placeRadiusMeters, placeType, placeTypeId,placeUpdatedToCloud, placeUsedInTripLogs,placeImageThumbLocalUriAbsolutePath, placeImageThumbLocalUriFileName, placeImageThumbCloudURL, placeConnectedToUserId " + ") SELECT placeId, placeDescription, placeLastModifiedById,placeLastModifiedByName, placeLastUpdatedTimeLongUTC, placeLatitude, placeLongitude,placeRadiusMeters, placeType, placeTypeId,placeUpdatedToCloud, placeUsedInTripLogs," + "placeImageThumbLocalUriAbsolutePath, placeImageThumbLocalUriFileName, placeImageThumbCloudURL ," + "placeConnectedToUserId " + " FROM LocalPlace").toString());
            db.execSQL("DROP TABLE LocalPlace");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalPlace_TMP").append(" RENAME TO LocalPlace").toString());
        }
    };
    /**
     * Adds vehicle ownership and cost columns, plus two finance tables.
     */
    public static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Nullable with no default, so existing vehicles read NULL for ownership type.
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleOwnershipType TEXT NULL");
            // This column and the next are NOT NULL with DEFAULT 0, so every existing vehicle
            // reads 0 for both cost price and purchase date.
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleCostPrice REAL NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleDateOfPurchaseUTCLong REAL NOT NULL DEFAULT 0");
            // Composite key of vehicle, country key and year id, giving one row of property data
            // per vehicle for each country and year pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalVehicleFinancialYearly (vehicleId TEXT NOT NULL, financialCountryKey TEXT NOT NULL, financialYearId TEXT NOT NULL, financialYearSortOrder INTEGER NOT NULL, financialPropertyData TEXT NOT NULL, PRIMARY KEY (vehicleId, financialCountryKey, financialYearId))");
            // Keyed on tripTypeId alone at this version; the next two steps widen that key.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalRPDUEntry (tripTypeId INTEGER NOT NULL, rpduFixedRateInLowestCurrencyDenominator REAL NOT NULL, rpduRangesDataString TEXT NOT NULL, PRIMARY KEY (tripTypeId))");
        }
    };
    /**
     * Adds a required vehicleId to LocalRPDUEntry and makes it part of the key.
     */
    public static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The key becomes the pair of tripTypeId and vehicleId.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalRPDUEntry_TMP").append(" (tripTypeId INTEGER NOT NULL, rpduFixedRateInLowestCurrencyDenominator REAL NOT NULL, rpduRangesDataString TEXT NOT NULL, vehicleId TEXT NOT NULL, PRIMARY KEY (tripTypeId,vehicleId))").toString());
            // Every existing entry gets the literal 'defaultString' as its vehicleId. Because
            // tripTypeId was already unique, each pair stays unique: rows with tripTypeId 1 and 2
            // become (1, 'defaultString') and (2, 'defaultString'), so the copy cannot hit a key
            // conflict.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalRPDUEntry_TMP").append(" (tripTypeId, rpduFixedRateInLowestCurrencyDenominator, rpduRangesDataString,vehicleId " + ") SELECT tripTypeId, rpduFixedRateInLowestCurrencyDenominator, rpduRangesDataString,'defaultString'" + " FROM LocalRPDUEntry").toString());
            db.execSQL("DROP TABLE LocalRPDUEntry");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalRPDUEntry_TMP").append(" RENAME TO LocalRPDUEntry").toString());
        }
    };
    /**
     * Widens the LocalRPDUEntry key again, this time with country and year columns.
     */
    public static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Four-column key of trip type, vehicle, country key and year id.
            db.execSQL(new StringBuilder().append("CREATE TABLE ").append("LocalRPDUEntry_TMP").append(" (tripTypeId INTEGER NOT NULL, rpduFixedRateInLowestCurrencyDenominator REAL NOT NULL, rpduRangesDataString TEXT NOT NULL, vehicleId TEXT NOT NULL, financialCountryKey TEXT NOT NULL, financialYearId TEXT NOT NULL, PRIMARY KEY (tripTypeId,vehicleId,financialCountryKey,financialYearId))").toString());
            // Both new columns are filled with 'defaultString'. Since (tripTypeId, vehicleId) was
            // already unique, adding two constant values keeps every row's key distinct.
            db.execSQL(new StringBuilder().append("INSERT INTO ").append("LocalRPDUEntry_TMP").append(" (tripTypeId, rpduFixedRateInLowestCurrencyDenominator, rpduRangesDataString,vehicleId, financialCountryKey, financialYearId " + ") SELECT tripTypeId, rpduFixedRateInLowestCurrencyDenominator, rpduRangesDataString,vehicleId,'defaultString','defaultString'" + " FROM LocalRPDUEntry").toString());
            db.execSQL("DROP TABLE LocalRPDUEntry");
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append("LocalRPDUEntry_TMP").append(" RENAME TO LocalRPDUEntry").toString());
        }
    };
    /**
     * Adds one cost recovery record per vehicle.
     */
    public static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Keyed on vehicleId, with the info text allowed to be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalVehicleCostRecoveryInfo (vehicleId TEXT NOT NULL, vehicleCostRecoveryInfo TEXT NULL, PRIMARY KEY (vehicleId))");
        }
    };
    /**
     * Adds two keyed counter and date tables.
     */
    public static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Each conductKey has one row carrying a count and a last date; step 55 to 56 sums
            // conductCount from this table.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalConduct (conductCount INTEGER NOT NULL, conductKey TEXT NOT NULL, conductLastDateUTCLong INTEGER NOT NULL, PRIMARY KEY (conductKey))");
            // Each whenLastKey has one row with a date and an opt-out value.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalWhenLast (whenLastDateUTCLong INTEGER NOT NULL, whenLastKey TEXT NOT NULL, whenLastOptedOut INTEGER NOT NULL, PRIMARY KEY (whenLastKey))");
        }
    };
    /**
     * Adds trip type and long-running-trip columns, and a recommendations table.
     */
    public static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Nullable, so every existing trip reads NULL for its start time.
            db.execSQL("ALTER TABLE LocalDraraRex ADD COLUMN tripStartDateTimeUTCLong INTEGER NULL");
            // The enum value is read when migrate runs and is written into the SQL text as a
            // column default.
            ProjectConstants.EnumDraraRexType unknownDraraRexType = ProjectConstants.EnumDraraRexType.Unknown;
            // The Unknown value from getValue() is wrapped in single quotes to form an SQL string
            // literal, with the closing quote appended as a char. Every existing trip then reads
            // that value as draraRexType.
            db.execSQL(new StringBuilder().append("ALTER TABLE LocalDraraRex ADD COLUMN draraRexType TEXT NOT NULL DEFAULT '").append(unknownDraraRexType.getValue()).append('\'').toString());
            // Same default for in-progress trips, so both tables start from the same draraRexType
            // value.
            db.execSQL(new StringBuilder().append("ALTER TABLE LocalTripInProgress ADD COLUMN draraRexType TEXT NOT NULL DEFAULT '").append(unknownDraraRexType.getValue()).append('\'').toString());
            // Nullable, so existing in-progress trips start with no notification time.
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN lastNotifiedUserAboutLongRunningTripDateTimeUTCLong INTEGER NULL");
            // NOT NULL with DEFAULT 0, so existing in-progress trips start at 0.
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN talkToUserAboutLongRunningTrip INTEGER NOT NULL DEFAULT 0");
            // One recommendation row per recommendationTypeKey, with nullable parameter JSON.
            db.execSQL("CREATE TABLE IF NOT EXISTS LocalRecommendation (recommendationTypeKey TEXT NOT NULL, recommendationDateTimeUTCLong INTEGER NOT NULL, recommendationIsStillValid INTEGER NOT NULL, recommendationParameterJson TEXT NULL, PRIMARY KEY (recommendationTypeKey))");
        }
    };
    /**
     * Adds trip-trigger tracking columns to LocalVehicle and seeds the received counts from
     * recorded conduct totals.
     */
    public static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The default is EnumVehicleTripTrigger.None's value, quoted as an SQL string literal,
            // so existing vehicles start with that trigger.
            db.execSQL(new StringBuilder().append("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTrigger TEXT NOT NULL DEFAULT '").append(ProjectConstants.EnumVehicleTripTrigger.None.getValue()).append('\'').toString());
            // This statement and the seven that follow add NOT NULL integer columns with DEFAULT
            // 0, so every vehicle starts with zero counts and zero dates before the update below
            // raises some of them.
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerChosenDateTimeUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerExplainDependencyDateUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerReceivedInCount INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerReceivedInDateUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerReceivedOutCount INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerReceivedOutDateUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleTripTriggerWarnedNoInOutDateUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalVehicle ADD COLUMN vehicleBusyWithOnboarding INTEGER NOT NULL DEFAULT 0");
            // Only the data carry-over is inside the try. The ALTERs above sit outside it, so a
            // failure there still aborts the step, while an exception in here is recorded and
            // swallowed; the new columns then keep their defaults and the migration still
            // completes.
            try {
                // Carry over the recorded bluetooth trip start/stop counts to the vehicles with a bluetooth device
                Cursor startCursor = db.query(new SimpleSQLiteQuery("SELECT SUM(conductCount) FROM LocalConduct WHERE conductKey = 'btconnecttripstart'"));
                // An aggregate query returns a single row, and moveToFirst positions the cursor on
                // it before the value is read.
                startCursor.moveToFirst();
                // SUM over no matching rows gives NULL instead of 0; only a startCount above zero
                // leads to an update below.
                int startCount = startCursor.getInt(0);
                startCursor.close();
                // Same total as above, but for the stop key.
                Cursor stopCursor = db.query(new SimpleSQLiteQuery("SELECT SUM(conductCount) FROM LocalConduct WHERE conductKey = 'btconnecttripstop'"));
                stopCursor.moveToFirst();
                int stopCount = stopCursor.getInt(0);
                stopCursor.close();
                // The time is taken once, so the In and Out date columns of every updated vehicle
                // get the same value.
                long nowUtcMillis = DeviceHelper.INSTANCE.utcNowMillis();
                // A count of zero or less skips the update and leaves the defaults. For example,
                // with conductCount rows of 3 and 4 under the start key, startCount is 7, and
                // every vehicle with a Bluetooth connected device gets an In count of 7; the total
                // is not split between vehicles.
                if (startCount > 0) {
                    // The count and timestamp are appended as bare numbers into the SQL text. The
                    // subquery picks vehicle ids from LocalVehicleConnectedDevice rows whose
                    // device type equals the Bluetooth enum value.
                    db.execSQL(new StringBuilder().append("UPDATE LocalVehicle SET vehicleTripTriggerReceivedInCount = ").append(startCount).append(", vehicleTripTriggerReceivedInDateUTCLong = ").append(nowUtcMillis).append(" WHERE vehicleId IN (SELECT connectedVehicleId FROM LocalVehicleConnectedDevice WHERE connectedDeviceTypeId = '").append(ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth.getValue()).append("')").toString());
                }
                // The same rule applies to stop events, filling the Out count and date.
                if (stopCount > 0) {
                    db.execSQL(new StringBuilder().append("UPDATE LocalVehicle SET vehicleTripTriggerReceivedOutCount = ").append(stopCount).append(", vehicleTripTriggerReceivedOutDateUTCLong = ").append(nowUtcMillis).append(" WHERE vehicleId IN (SELECT connectedVehicleId FROM LocalVehicleConnectedDevice WHERE connectedDeviceTypeId = '").append(ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth.getValue()).append("')").toString());
                }
            } catch (Exception exc) {
                // Reports the exception to Crashlytics instead of rethrowing it, so Room still
                // treats the step as successful.
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
    };
    /**
     * Adds a modification timestamp to trips.
     */
    public static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing trips read 0 for tripRelatedTableModifiedUTCLong.
            db.execSQL("ALTER TABLE LocalDraraRex ADD COLUMN tripRelatedTableModifiedUTCLong INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Adds a system-created column to places.
     */
    public static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Every existing place reads 0 in the new column.
            db.execSQL("ALTER TABLE LocalPlace ADD COLUMN placeIsSystemCreated INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Extends the auto-logging table and adds a vehicle link to recommendations.
     */
    public static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // LocalAutoLoggingError must already exist. Its existing rows take the fixed text
            // defaults 'Information', 'Exception' and 'TripDiscarded' for category, heading and
            // type.
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogCategory TEXT NOT NULL DEFAULT 'Information'");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogHeading TEXT NOT NULL DEFAULT 'Exception'");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogType TEXT NOT NULL DEFAULT 'TripDiscarded'");
            // The seen date and the two notification columns default to 0, while the parameter
            // JSON and buttons columns are nullable and start NULL.
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogSeenDateUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogParameterJson TEXT NULL");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogButtons TEXT NULL");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogHeaderNotificationNecessary INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalAutoLoggingError ADD COLUMN autoLogHeaderNotificationSeen INTEGER NOT NULL DEFAULT 0");
            // Nullable, so existing recommendations are linked to no vehicle.
            db.execSQL("ALTER TABLE LocalRecommendation ADD COLUMN recommendationVehicleId TEXT NULL");
        }
    };
    /**
     * Adds three long-running-trip evaluation columns to in-progress trips.
     */
    public static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // All three columns are NOT NULL with DEFAULT 0, so existing rows read time 0 and
            // coordinates 0, 0.
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN lastEvalutedLongRunningTripCreatePlaceLatitude REAL NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN lastEvalutedLongRunningTripCreatePlaceLongitude REAL NOT NULL DEFAULT 0");
        }
    };
    /**
     * Adds related-table modification timestamps to places and routes.
     */
    public static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Both columns default to 0 for existing places and routes.
            db.execSQL("ALTER TABLE LocalPlace ADD COLUMN placeRelatedTableModifiedUTCLong INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE LocalRouteAttributes ADD COLUMN routeRelatedTableModifiedUTCLong INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Adds accuracy and ground speed columns to the location tables.
     */
    public static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Nullable, so existing last-location rows read NULL for horizontal accuracy.
            db.execSQL("ALTER TABLE LocalLastLocationLog ADD COLUMN locationHorizontalAccuracy INTEGER NULL");
            // The same nullable speed and speed-accuracy pair is added to seven tables, including
            // the Temp and waypoint tables created in step 40 to 41. Each ALTER throws if its
            // table is absent, which aborts the step.
            db.execSQL("ALTER TABLE LocalTripInProgressLiveTrack ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressLiveTrack ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressPolyline ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressPolyline ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressPolylineTemp ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressPolylineTemp ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressRoute ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressRoute ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressRouteTemp ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalTripInProgressRouteTemp ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalDraraRexRouteWaypoint ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalDraraRexRouteWaypoint ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
            db.execSQL("ALTER TABLE LocalDraraRexRouteWaypointPolyline ADD COLUMN theSpeedInMetersPerSecondOverGround REAL NULL");
            db.execSQL("ALTER TABLE LocalDraraRexRouteWaypointPolyline ADD COLUMN theSpeedInMetersPerSecondOverGroundAccuracy REAL NULL");
        }
    };
    /**
     * Adds an upload key to logged events.
     */
    public static final Migration MIGRATION_62_63 = new Migration(62, 63) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing events read 0 for eventUploadKey.
            db.execSQL("ALTER TABLE LocalLogEvent ADD COLUMN eventUploadKey INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * Adds an odometer delta adjustment column to in-progress trips.
     */
    public static final Migration MIGRATION_63_64 = new Migration(63, 64) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Nullable, so existing in-progress trips read NULL for the adjustment.
            db.execSQL("ALTER TABLE LocalTripInProgress ADD COLUMN tripODODeltaAdjustmentInMeters REAL NULL");
        }
    };

    /**
     * Returns the static field itself, so repeated calls give the one shared object; every getter
     * below does the same for its own step.
     */
    public final Migration getMigration22To23() {
        return MIGRATION_22_23;
    }

    /**
     * Same object as MIGRATION_23_24; calling this runs nothing, because SQL only executes when
     * Room calls migrate.
     */
    public final Migration getMigration23To24() {
        return MIGRATION_23_24;
    }

    public final Migration getMigration24To25() {
        return MIGRATION_24_25;
    }

    public final Migration getMigration25To26() {
        return MIGRATION_25_26;
    }

    public final Migration getMigration26To27() {
        return MIGRATION_26_27;
    }

    public final Migration getMigration27To28() {
        return MIGRATION_27_28;
    }

    public final Migration getMigration28To29() {
        return MIGRATION_28_29;
    }

    public final Migration getMigration29To30() {
        return MIGRATION_29_30;
    }

    public final Migration getMigration30To31() {
        return MIGRATION_30_31;
    }

    /**
     * Returns the step whose rebuild drops the empty-string default on vehicleConnectedToUserId.
     */
    public final Migration getMigration31To32() {
        return MIGRATION_31_32;
    }

    public final Migration getMigration32To33() {
        return MIGRATION_32_33;
    }

    public final Migration getMigration33To34() {
        return MIGRATION_33_34;
    }

    public final Migration getMigration34To35() {
        return MIGRATION_34_35;
    }

    public final Migration getMigration35To36() {
        return MIGRATION_35_36;
    }

    public final Migration getMigration36To37() {
        return MIGRATION_36_37;
    }

    public final Migration getMigration37To38() {
        return MIGRATION_37_38;
    }

    public final Migration getMigration38To39() {
        return MIGRATION_38_39;
    }

    public final Migration getMigration39To40() {
        return MIGRATION_39_40;
    }

    /**
     * The waypoint ids this step writes are generated inside migrate when Room runs it, not when
     * this getter returns the object.
     */
    public final Migration getMigration40To41() {
        return MIGRATION_40_41;
    }

    /**
     * Returns the step that turns the distance columns of three tables to REAL.
     */
    public final Migration getMigration41To42() {
        return MIGRATION_41_42;
    }

    public final Migration getMigration42To43() {
        return MIGRATION_42_43;
    }

    public final Migration getMigration43To44() {
        return MIGRATION_43_44;
    }

    public final Migration getMigration44To45() {
        return MIGRATION_44_45;
    }

    public final Migration getMigration45To46() {
        return MIGRATION_45_46;
    }

    public final Migration getMigration46To47() {
        return MIGRATION_46_47;
    }

    public final Migration getMigration47To48() {
        return MIGRATION_47_48;
    }

    public final Migration getMigration48To49() {
        return MIGRATION_48_49;
    }

    public final Migration getMigration49To50() {
        return MIGRATION_49_50;
    }

    /**
     * Returns the first of the two steps that widen the LocalRPDUEntry key.
     */
    public final Migration getMigration50To51() {
        return MIGRATION_50_51;
    }

    public final Migration getMigration51To52() {
        return MIGRATION_51_52;
    }

    public final Migration getMigration52To53() {
        return MIGRATION_52_53;
    }

    public final Migration getMigration53To54() {
        return MIGRATION_53_54;
    }

    /**
     * The enum default values this step writes are read when migrate runs, not when the object is
     * fetched here.
     */
    public final Migration getMigration54To55() {
        return MIGRATION_54_55;
    }

    /**
     * The current time and conduct totals used by this step are also read only when migrate runs.
     */
    public final Migration getMigration55To56() {
        return MIGRATION_55_56;
    }

    public final Migration getMigration56To57() {
        return MIGRATION_56_57;
    }

    public final Migration getMigration57To58() {
        return MIGRATION_57_58;
    }

    public final Migration getMigration58To59() {
        return MIGRATION_58_59;
    }

    public final Migration getMigration59To60() {
        return MIGRATION_59_60;
    }

    public final Migration getMigration60To61() {
        return MIGRATION_60_61;
    }

    public final Migration getMigration61To62() {
        return MIGRATION_61_62;
    }

    public final Migration getMigration62To63() {
        return MIGRATION_62_63;
    }

    /**
     * Returns the last step; its target of 64 is the highest version any migration here reaches.
     */
    public final Migration getMigration63To64() {
        return MIGRATION_63_64;
    }
}
