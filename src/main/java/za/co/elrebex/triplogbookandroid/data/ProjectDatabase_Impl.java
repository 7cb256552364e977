/*
 * Implements ProjectDatabase on Room for 47 SQLite tables, none with a foreign key and only
 * LocalDraraRex with an extra index. createOpenHelper gives Room a RoomOpenHelper whose delegate
 * creates the tables, drops them on a destructive migration, checks their layout in
 * onValidateSchema, and on open records the connection and starts invalidation tracking. The 47
 * table names recur in the create, drop, validate, tracker and clear lists, which must change
 * together. Each DAO getter builds its class once and caches it in a volatile field.
 * getRequiredTypeConverters pairs each DAO type with the converter list of that class.
 */
package za.co.elrebex.triplogbookandroid.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.AuthenticationBaseDao;
import app.data.dao.BaseTripDao;
import app.data.dao.BaseWaypointDao;
import app.data.dao.ConductDao;
import app.data.dao.ConductDaoImpl;
import app.data.dao.ConnectedDeviceDaoImpl;
import app.data.dao.ConstantDaoBase;
import app.data.dao.CostRecoveryInfoDao;
import app.data.dao.CostRecoveryInfoDaoImpl;
import app.data.dao.DeleteAllCountDao;
import app.data.dao.DeleteAllGetAllDao;
import app.data.dao.GeoFenceDao;
import app.data.dao.GeoFenceDaoImpl;
import app.data.dao.GeoFenceLastTriggeredDao;
import app.data.dao.GeoFenceLastTriggeredDaoImpl;
import app.data.dao.GeoFenceRegistrationDao;
import dao.GeoFenceRegistrationDao_Impl;
import app.data.dao.GeoFenceTriggerDaoImpl;
import app.data.dao.LastLocationDao;
import app.data.dao.LastLocationLogDao;
import app.data.dao.LastLocationLogDaoImpl;
import app.data.dao.LastPriceChangeAskedDao;
import app.data.dao.LastPriceChangeAskedDaoImpl;
import app.data.dao.LastRatingDao;
import app.data.dao.LastRatingDaoImpl;
import app.data.dao.LiveDataDao;
import app.data.dao.LiveTrackBaseDao;
import app.data.dao.LocalAuthenticationDao;
import app.data.dao.LocalAutoLoggingErrorDao;
import app.data.dao.LocalAutoLoggingErrorDaoImpl;
import app.data.dao.LocalBackupLastDoneDao;
import app.data.dao.LocalBackupLastDoneDaoImpl;
import app.data.dao.LocalBackupReminderDao;
import app.data.dao.LocalBackupReminderDaoImpl;
import app.data.dao.LocalBeaconBaseDao;
import app.data.dao.LocalBeaconDao;
import app.data.dao.LocalConstantDao;
import app.data.dao.LocalDataDaoBase;
import app.data.dao.LocalDviDao;
import app.data.dao.LocalDviDaoImpl;
import app.data.dao.LocalGeoFenceTransitionStatusDao;
import app.data.dao.LocalLastLocationRelatedActivityDao;
import app.data.dao.LocalNotificationLastSoundedDao;
import app.data.dao.LocalPlaceDaoBase;
import app.data.dao.LocalPlaceDaoImpl;
import app.data.dao.LocalPlaceTypeDao;
import app.data.dao.LocalPlaceTypeDaoBase;
import app.data.dao.LocalProductDao;
import app.data.dao.LocalProductDaoBase;
import app.data.dao.LocalRecommendationDao;
import app.data.dao.LocalRecommendationDaoImpl;
import app.data.dao.LocalRouteAttributesDao_Impl;
import app.data.dao.LocalSettingDao;
import app.data.dao.LocalSettingDaoImpl;
import app.data.dao.LocalTripInitializeDao;
import app.data.dao.LocalTripInProgressDao;
import app.data.dao.LocalTripInProgressLiveTrackDao;
import app.data.dao.LocalTripInProgressPolylineTempDao;
import app.data.dao.LocalDraraRexDao;
import app.data.dao.LocalDraraRexDaoImpl;
import app.data.dao.LocalDraraRexRouteWaypointDao;
import app.data.dao.LocalDraraRexRouteWaypointPolylineDao;
import app.data.dao.LocalTripReasonDao;
import app.data.dao.LocalTripRouteDaoImpl;
import app.data.dao.LocalTripTypeDao;
import app.data.dao.LocalVehicleDaoImpl;
import app.data.dao.LocalWhenLastDao;
import app.data.dao.LogDaoImpl;
import app.data.dao.LogEventDao;
import app.data.dao.LogEventDaoImpl;
import app.data.dao.PolylineDao;
import app.data.dao.PolylineDaoImpl;
import app.data.dao.RecordDao;
import app.data.dao.RoomFinancialYearlyDao;
import app.data.dao.RoomMotionActivityDao;
import app.data.dao.RoomTriggeredInDao;
import app.data.dao.RouteAttributesDao;
import app.data.dao.RouteDao;
import app.data.dao.RouteTempDao;
import app.data.dao.RouteWaypointDao;
import app.data.dao.RpduEntryDaoImpl;
import app.data.dao.TripInProgressDaoImpl;
import app.data.dao.TripInProgressLiveTrackDao;
import app.data.dao.TripInProgressRouteDao;
import app.data.dao.TripPossibleFromDao;
import app.data.dao.TripPossibleFromDaoImpl;
import app.data.dao.TripReasonDao;
import app.data.dao.TripRouteDaoBase;
import app.data.dao.TripRouteTempDaoImpl;
import app.data.dao.TripTypeDao;
import app.data.dao.TriggeredInDao;
import app.data.dao.VehicleConnectedDeviceDao;
import app.data.dao.VehicleDao;
import app.data.dao.WhenLastDao;

/**
 * Room.databaseBuilder finds this class by appending _Impl to the ProjectDatabase class name in
 * the same package, so renaming or moving it stops the builder from locating it. Callers get DAOs
 * through the overridden getters. Each getter fills one of the fields below on its first
 * successful call and returns that same object afterwards.
 */
public final class ProjectDatabase_Impl extends ProjectDatabase {

    /**
     * Each DAO field is written only by its getter, inside synchronized(this). volatile means a
     * thread that reads a non-null value outside the lock also sees the fully constructed DAO.
     * Without it, the getter's unlocked fast path could hand another thread a reference before
     * that thread sees the constructor's writes. Nothing in this class sets a field back to null,
     * so each holds its DAO for the life of this database object.
     */
    public volatile GeoFenceLastTriggeredDao geoFenceLastTriggeredDao;
    /**
     * Holds a GeoFenceRegistrationDao_Impl. It is the one DAO class here imported from the dao
     * package rather than from app.data.dao.
     */
    public volatile GeoFenceRegistrationDao geoFenceRegistrationDao;
    /**
     * Declared as BaseTripDao, but baseTripDao() fills it with a LocalGeoFenceTransitionStatusDao.
     * Fields and the classes they hold pair up through the getters, not by name.
     */
    public volatile BaseTripDao baseTripDao;
    /**
     * Filled with a GeoFenceTriggerDaoImpl by tripRouteDaoBase().
     */
    public volatile TripRouteDaoBase tripRouteDaoBase;
    public volatile LastLocationLogDao lastLocationLogDao;
    /**
     * Filled with a LocalLastLocationRelatedActivityDao by lastLocationDao().
     */
    public volatile LastLocationDao lastLocationDao;
    public volatile LastPriceChangeAskedDao lastPriceChangeAskedDao;
    public volatile LastRatingDao lastRatingDao;
    /**
     * Filled with a LogDaoImpl by liveDataDao(); callers see only the LiveDataDao type.
     */
    public volatile LiveDataDao liveDataDao;
    public volatile LogEventDao logEventDao;
    /**
     * Filled with a RoomMotionActivityDao by deleteAllGetAllDao().
     */
    public volatile DeleteAllGetAllDao deleteAllGetAllDao;
    /**
     * Filled with a LocalNotificationLastSoundedDao by deleteAllCountDao().
     */
    public volatile DeleteAllCountDao deleteAllCountDao;
    public volatile LocalPlaceDaoBase localPlaceDaoBase;
    public volatile LocalPlaceTypeDaoBase localPlaceTypeDaoBase;
    public volatile LocalProductDaoBase localProductDaoBase;
    public volatile LocalRecommendationDao localRecommendationDao;
    /**
     * Filled with an RpduEntryDaoImpl by localDataDaoBase().
     */
    public volatile LocalDataDaoBase localDataDaoBase;
    public volatile RouteAttributesDao routeAttributesDao;
    public volatile LocalSettingDao localSettingDao;
    /**
     * Filled with a LocalTripInitializeDao by routeTempDao().
     */
    public volatile RouteTempDao routeTempDao;
    public volatile LocalTripInProgressDao localTripInProgressDao;
    public volatile LocalTripInProgressLiveTrackDao localTripInProgressLiveTrackDao;
    /**
     * Filled with a PolylineDaoImpl by liveTrackBaseDao(). The polylineDao field after it holds a
     * LocalTripInProgressPolylineTempDao instead.
     */
    public volatile LiveTrackBaseDao liveTrackBaseDao;
    public volatile PolylineDao polylineDao;
    /**
     * Filled with a LocalTripRouteDaoImpl by tripInProgressRouteDao().
     */
    public volatile TripInProgressRouteDao tripInProgressRouteDao;
    /**
     * Filled with a TripRouteTempDaoImpl by routeDao().
     */
    public volatile RouteDao routeDao;
    public volatile LocalDraraRexDao localDraraRexDao;
    public volatile RouteWaypointDao routeWaypointDao;
    /**
     * Filled with a LocalDraraRexRouteWaypointPolylineDao by baseWaypointDao().
     */
    public volatile BaseWaypointDao baseWaypointDao;
    public volatile TripPossibleFromDao tripPossibleFromDao;
    public volatile TripReasonDao tripReasonDao;
    public volatile TripTypeDao tripTypeDao;
    public volatile VehicleDao vehicleDao;
    public volatile VehicleConnectedDeviceDao vehicleConnectedDeviceDao;
    public volatile CostRecoveryInfoDao costRecoveryInfoDao;
    /**
     * Filled with a RoomFinancialYearlyDao by recordDao().
     */
    public volatile RecordDao recordDao;
    /**
     * Filled with a RoomTriggeredInDao by triggeredInDao().
     */
    public volatile TriggeredInDao triggeredInDao;
    public volatile WhenLastDao whenLastDao;
    public volatile AuthenticationBaseDao authenticationBaseDao;
    public volatile LocalAutoLoggingErrorDao localAutoLoggingErrorDao;
    public volatile LocalBackupLastDoneDao localBackupLastDoneDao;
    public volatile LocalBackupReminderDao localBackupReminderDao;
    public volatile LocalBeaconBaseDao localBeaconBaseDao;
    /**
     * Filled with a ConductDaoImpl by conductDao().
     */
    public volatile ConductDao conductDao;
    public volatile ConstantDaoBase constantDaoBase;
    public volatile LocalDviDao localDviDao;
    public volatile GeoFenceDao geoFenceDao;

    /**
     * RoomDatabase calls this while it initialises from the builder's configuration. Nothing is
     * read from or written to the file here. The returned helper opens the file when a database is
     * first requested. Only then does RoomOpenHelper call the delegate's methods below, choosing
     * create, upgrade, downgrade or a plain open from the version stored in the file.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 64 is the schema version given to the delegate, and RoomOpenHelper compares it with the
        // version in the file. When the file is older, it runs the configuration's migrations and
        // then onValidateSchema. With no migration path it throws, or, when the builder allows it,
        // calls dropAllTables and then createAllTables. The two strings after the delegate are the
        // identity hash, which must equal the value inserted into room_master_table, and a second
        // hash that RoomOpenHelper also accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(64) {
            // Runs on a brand-new file, and again after dropAllTables during a destructive
            // migration. IF NOT EXISTS on every statement lets it run over a file where some
            // tables are still present. A table that survives with an old layout is then caught by
            // onValidateSchema, not here. The LocalDraraRex index must come after its table,
            // because CREATE INDEX needs the table to exist.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Keyed by userId, so the table holds at most one row per user id;
                // userSettingsCode is its only nullable column. Any change to this statement needs
                // the same change in the LocalAuthentication block of onValidateSchema. Otherwise
                // a file created by it fails whenever Room validates the schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalAuthentication` (`userId` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `userEmailAddress` TEXT NOT NULL, `userApiToken` TEXT NOT NULL, `userCode` TEXT NOT NULL, `userInDebugMode` INTEGER NOT NULL, `userSettingsCode` TEXT, PRIMARY KEY(`userId`))");
                // Keyed by autoLogErrorId. Of its 11 columns only autoLogParameterJson and
                // autoLogButtons accept NULL. An insert that leaves out any other column, for
                // example autoLogSeenDateUTCLong, is rejected by its NOT NULL constraint.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalAutoLoggingError` (`autoLogErrorId` TEXT NOT NULL, `autoLogErrorDateTimeUTCLong` INTEGER NOT NULL, `autoLogErrorDescription` TEXT NOT NULL, `autoLogCategory` TEXT NOT NULL, `autoLogHeading` TEXT NOT NULL, `autoLogType` TEXT NOT NULL, `autoLogSeenDateUTCLong` INTEGER NOT NULL, `autoLogParameterJson` TEXT, `autoLogButtons` TEXT, `autoLogHeaderNotificationNecessary` INTEGER NOT NULL, `autoLogHeaderNotificationSeen` INTEGER NOT NULL, PRIMARY KEY(`autoLogErrorId`))");
                // Keyed by lastBackupDateTimeUTCLong alone. Two records with the same value in
                // that column share a key and cannot both be stored, whatever lastBackupFileName
                // each carries.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalBackupLastDone` (`lastBackupDateTimeUTCLong` INTEGER NOT NULL, `lastBackupFileName` TEXT NOT NULL, PRIMARY KEY(`lastBackupDateTimeUTCLong`))");
                // Keyed by backupReminderLastDoneDateTimeUTCLong. backupReminderInterval is TEXT
                // NOT NULL, so every row carries an interval value beside its time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalBackupReminder` (`backupReminderLastDoneDateTimeUTCLong` INTEGER NOT NULL, `backupReminderInterval` TEXT NOT NULL, PRIMARY KEY(`backupReminderLastDoneDateTimeUTCLong`))");
                // The key is beaconUniqueIdentifier, not the beaconMajor and beaconMinor pair. Two
                // rows with equal major and minor but different identifiers coexist, while a
                // second row with an identifier already present collides with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalBeacon` (`beaconMajor` INTEGER NOT NULL, `beaconMinor` INTEGER NOT NULL, `beaconName` TEXT NOT NULL, `beaconUniqueIdentifier` TEXT NOT NULL, `beaconProximityUUID` TEXT NOT NULL, PRIMARY KEY(`beaconUniqueIdentifier`))");
                // One row per conductKey. conductCount and conductLastDateUTCLong are both NOT
                // NULL, so a row cannot exist without a count and a date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalConduct` (`conductCount` INTEGER NOT NULL, `conductKey` TEXT NOT NULL, `conductLastDateUTCLong` INTEGER NOT NULL, PRIMARY KEY(`conductKey`))");
                // A key-value table with both columns NOT NULL. An absent constant is an absent
                // row, never a NULL constantValue.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalConstant` (`constantKey` TEXT NOT NULL, `constantValue` TEXT NOT NULL, PRIMARY KEY(`constantKey`))");
                // ident is the only column and also the key, so the table is a set of distinct
                // ident values and holds nothing else.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDVI` (`ident` TEXT NOT NULL, PRIMARY KEY(`ident`))");
                // Keyed by geoFencePlaceId. Coordinates are REAL, while geoFenceRadius and
                // geoFenceDistanceFromUserLastLocation are INTEGER, all NOT NULL, so a fence
                // cannot be stored without a position and a radius.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGeoFence` (`geoFencePlaceId` TEXT NOT NULL, `geoFenceName` TEXT NOT NULL, `geoFenceDistanceFromUserLastLocation` INTEGER NOT NULL, `geoFenceLatitude` REAL NOT NULL, `geoFenceLongitude` REAL NOT NULL, `geoFenceRadius` INTEGER NOT NULL, PRIMARY KEY(`geoFencePlaceId`))");
                // Two-column key: lastTriggeredGeoFencePlaceId first, lastTriggeredTransition
                // second. One place can hold one row per transition value, for example rows for
                // place P with transitions A and B. A repeat of P with A collides with the
                // existing row. onValidateSchema records the same order as key positions 1 and 2.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGeoFenceLastTriggered` (`lastTriggeredDateTimeUTCLong` INTEGER NOT NULL, `lastTriggeredGeoFencePlaceId` TEXT NOT NULL, `lastTriggeredTransition` TEXT NOT NULL, `lastTriggeredWasFalseAlarm` INTEGER NOT NULL, PRIMARY KEY(`lastTriggeredGeoFencePlaceId`, `lastTriggeredTransition`))");
                // Keyed by registrationDateTimeUTCLong. The three registrationLocation columns are
                // nullable REAL, so a row can record a registration with no location at all;
                // forceRegistration is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGeoFenceRegistration` (`registrationDateTimeUTCLong` INTEGER NOT NULL, `forceRegistration` INTEGER NOT NULL, `registrationLocationLatitude` REAL, `registrationLocationLongitude` REAL, `registrationLocationDistanceThreshold` REAL, PRIMARY KEY(`registrationDateTimeUTCLong`))");
                // Keyed by geoFenceId alone, unlike LocalGeoFenceLastTriggered, which keys by
                // place and transition. Here a fence keeps a single transition row, and a new
                // transition for the same fence shares the old row's key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGeoFenceTransitionStatus` (`geoFenceId` TEXT NOT NULL, `geoFenceTransition` TEXT NOT NULL, `geoFenceTransitionDateTimeUTCLong` INTEGER NOT NULL, PRIMARY KEY(`geoFenceId`))");
                // Keyed by triggeredDateTimeUTCLong only, so two triggers with the same time value
                // but different places or transitions share a key. triggeredLocationObject may be
                // NULL while triggeredHasLocationObject is NOT NULL, and the schema does not tie
                // the two together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalGeoFencesTriggeredTempHoldBeforeProcess` (`triggeredDateTimeUTCLong` INTEGER NOT NULL, `triggeredGeoFencePlaceId` TEXT NOT NULL, `triggeredTransition` TEXT NOT NULL, `triggeredHasLocationObject` INTEGER NOT NULL, `triggeredLocationObject` TEXT, `processingBatchTime` INTEGER NOT NULL, PRIMARY KEY(`triggeredDateTimeUTCLong`))");
                // Keyed by lastLocationDateTimeUTCLong; lastLocationLogDateTimeUTCLong is a second
                // time column outside the key. locationHorizontalAccuracy is the only nullable
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLastLocationLog` (`lastLocationDateTimeUTCLong` INTEGER NOT NULL, `lastLocationLatitude` REAL NOT NULL, `lastLocationLongitude` REAL NOT NULL, `lastLocationLogDateTimeUTCLong` INTEGER NOT NULL, `locationHorizontalAccuracy` INTEGER, PRIMARY KEY(`lastLocationDateTimeUTCLong`))");
                // All four columns are NOT NULL and the first is the key. The long second column
                // name must be spelt the same in the matching onValidateSchema entry, because
                // TableInfo matches columns by name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLastLocationRelatedActivity` (`lastLocationRelatedActivityDateTimeUTCLong` INTEGER NOT NULL, `lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong` INTEGER NOT NULL, `lastLocationRelatedActivityLatitude` REAL NOT NULL, `lastLocationRelatedActivityLongitude` REAL NOT NULL, PRIMARY KEY(`lastLocationRelatedActivityDateTimeUTCLong`))");
                // A single-column table: each distinct lastPriceChangeAskedDateTimeUTCLong value
                // is one row, and the table carries nothing besides those values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLastPriceChangeAsked` (`lastPriceChangeAskedDateTimeUTCLong` INTEGER NOT NULL, PRIMARY KEY(`lastPriceChangeAskedDateTimeUTCLong`))");
                // Same shape as LocalLastPriceChangeAsked: one INTEGER key column and no other
                // data.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLastRating` (`lastRatingDateTimeUTCLong` INTEGER NOT NULL, PRIMARY KEY(`lastRatingDateTimeUTCLong`))");
                // Keyed by logId, with all five columns NOT NULL. No index names
                // logDateTimeUTCLong; the only index SQLite keeps for this table is the one behind
                // the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLog` (`logId` TEXT NOT NULL, `logComponent` TEXT NOT NULL, `logDateTimeUTCLong` INTEGER NOT NULL, `logHeading` TEXT NOT NULL, `logInfo` TEXT NOT NULL, PRIMARY KEY(`logId`))");
                // Keyed by eventId. eventUploadKey is INTEGER NOT NULL, so every event row carries
                // a value there from the moment it is inserted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLogEvent` (`eventId` TEXT NOT NULL, `eventDateTimeUTCLong` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `eventInfo` TEXT NOT NULL, `eventUploadKey` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
                // Another single-column table, keyed by lastNotificationSoundDateTimeUTCLong, with
                // one row per distinct value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalNotificationLastSounded` (`lastNotificationSoundDateTimeUTCLong` INTEGER NOT NULL, PRIMARY KEY(`lastNotificationSoundDateTimeUTCLong`))");
                // Keyed by motionActivityId. motionActivityJsonString is plain NOT NULL TEXT, so
                // SQLite stores whatever string it is given without checking it as JSON.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMotionActivity` (`motionActivityId` TEXT NOT NULL, `motionActivityJsonString` TEXT NOT NULL, `motionActivityDateTimeUTCLong` INTEGER NOT NULL, PRIMARY KEY(`motionActivityId`))");
                // 19 columns, keyed by placeId. placeTypeId is INTEGER like LocalPlaceType's key,
                // but no FOREIGN KEY ties them, so a place can name a type id that LocalPlaceType
                // lacks. placeAddress and the three placeImageThumb columns are the only nullable
                // ones.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPlace` (`placeId` TEXT NOT NULL, `placeDescription` TEXT NOT NULL, `placeLastModifiedById` TEXT NOT NULL, `placeLastModifiedByName` TEXT NOT NULL, `placeLastUpdatedTimeLongUTC` INTEGER NOT NULL, `placeLatitude` REAL NOT NULL, `placeLongitude` REAL NOT NULL, `placeRadiusMeters` INTEGER NOT NULL, `placeType` TEXT NOT NULL, `placeTypeId` INTEGER NOT NULL, `placeUpdatedToCloud` INTEGER NOT NULL, `placeUsedInTripLogs` INTEGER NOT NULL, `placeImageThumbLocalUriAbsolutePath` TEXT, `placeImageThumbLocalUriFileName` TEXT, `placeImageThumbCloudURL` TEXT, `placeConnectedToUserId` TEXT NOT NULL, `placeAddress` TEXT, `placeIsSystemCreated` INTEGER NOT NULL, `placeRelatedTableModifiedUTCLong` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
                // Integer key. LocalPlace.placeTypeId holds values of this key without a declared
                // reference.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPlaceType` (`placeTypeId` INTEGER NOT NULL, `placeTypeDescription` TEXT NOT NULL, PRIMARY KEY(`placeTypeId`))");
                // Keyed by productId; productIsRepurchasable is NOT NULL INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalProduct` (`productId` TEXT NOT NULL, `productIsRepurchasable` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
                // Four-column key in the order tripTypeId, vehicleId, financialCountryKey,
                // financialYearId, which differs from the order the columns are declared in. One
                // row exists per combination, so the same trip type and vehicle can hold one row
                // per country and financial year.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalRPDUEntry` (`tripTypeId` INTEGER NOT NULL, `rpduFixedRateInLowestCurrencyDenominator` REAL NOT NULL, `rpduRangesDataString` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `financialYearId` TEXT NOT NULL, `financialCountryKey` TEXT NOT NULL, PRIMARY KEY(`tripTypeId`, `vehicleId`, `financialCountryKey`, `financialYearId`))");
                // Keyed by recommendationTypeKey alone, so the table keeps one row per type. A
                // recommendation of the same type for another recommendationVehicleId shares the
                // key of the existing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalRecommendation` (`recommendationTypeKey` TEXT NOT NULL, `recommendationDateTimeUTCLong` INTEGER NOT NULL, `recommendationIsStillValid` INTEGER NOT NULL, `recommendationParameterJson` TEXT, `recommendationVehicleId` TEXT, PRIMARY KEY(`recommendationTypeKey`))");
                // Keyed by routeId. routePlaceAId and routePlaceBId are NOT NULL TEXT with no
                // foreign key to LocalPlace, and only the two routeDefault columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteAttributes` (`routeId` TEXT NOT NULL, `routePlaceAId` TEXT NOT NULL, `routePlaceBId` TEXT NOT NULL, `routeDistanceInMeters` REAL NOT NULL, `routeDefaultTripTypeId` INTEGER, `routeDefaultTripReasonId` TEXT, `routeLastModifiedUTCLong` INTEGER NOT NULL, `routeLastModifiedById` TEXT NOT NULL, `routeLastModifiedByName` TEXT NOT NULL, `routeUpdatedToCloud` INTEGER NOT NULL, `routeConnectedToUserId` TEXT NOT NULL, `routeRelatedTableModifiedUTCLong` INTEGER NOT NULL, PRIMARY KEY(`routeId`))");
                // Key-value table like LocalConstant. settingValue is NOT NULL, so an unset
                // setting is an absent row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalSetting` (`settingKey` TEXT NOT NULL, `settingValue` TEXT NOT NULL, PRIMARY KEY(`settingKey`))");
                // Keyed by initDateTimeUTCLong. initVehicleId is NOT NULL but initVehicleOdo is
                // nullable, so a row can name a vehicle without an odometer reading. The four
                // initFromPlace columns and initLocationInfoDataString are nullable too.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInitialize` (`initDateTimeUTCLong` INTEGER NOT NULL, `initFromPlaceDescription` TEXT, `initFromPlaceId` TEXT, `initFromPlaceLatitude` REAL, `initFromPlaceLongitude` REAL, `initLocationInfoDataString` TEXT, `initStartedBy` TEXT NOT NULL, `initVehicleId` TEXT NOT NULL, `initVehicleOdo` REAL, PRIMARY KEY(`initDateTimeUTCLong`))");
                // Keyed by tripInProgressId. Nothing in the schema limits the table to one trip in
                // progress. tripVehicleId and tripODOOpen are nullable here, but their
                // counterparts in LocalDraraRex (tripVehicleId, tripODOOpening) are NOT NULL. A row
                // carried over into the log needs both values by then.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgress` (`tripInProgressId` TEXT NOT NULL, `tripFromPlaceId` TEXT, `tripFromPlaceManualDescription` TEXT, `tripFromPlaceCoordsWithInfoDataString` TEXT, `tripODOOpen` REAL, `tripODODeltaAdjustmentInMeters` REAL, `tripReasonId` TEXT, `tripStartDateTimeUTCLong` INTEGER NOT NULL, `tripStartedBy` TEXT NOT NULL, `tripToPlaceId` TEXT, `tripToPlaceManualDescription` TEXT, `tripToPlaceCoordsWithInfoDataString` TEXT, `tripUserId` TEXT NOT NULL, `tripVehicleId` TEXT, `tripIsLiveTracked` INTEGER NOT NULL, `draraRexType` TEXT NOT NULL, `lastNotifiedUserAboutLongRunningTripDateTimeUTCLong` INTEGER, `talkToUserAboutLongRunningTrip` INTEGER NOT NULL, `lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong` INTEGER NOT NULL, `lastEvalutedLongRunningTripCreatePlaceLatitude` REAL NOT NULL, `lastEvalutedLongRunningTripCreatePlaceLongitude` REAL NOT NULL, PRIMARY KEY(`tripInProgressId`))");
                // Keyed by logDateTimeUTCLong, so two points with the same time value collide.
                // Shares its first five columns and the two speed columns with
                // LocalTripInProgressPolyline, which adds logPolylineId and routeWaypointId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgressLiveTrack` (`logDateTimeUTCLong` INTEGER NOT NULL, `logLatitude` REAL NOT NULL, `logLongitude` REAL NOT NULL, `logDistanceToPrevious` REAL NOT NULL, `logAccuracyRadiusInMeters` INTEGER, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`logDateTimeUTCLong`))");
                // Same nine columns as LocalTripInProgressPolylineTemp. Each table has its own
                // block in onValidateSchema, so a column change must reach both tables and both
                // blocks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgressPolyline` (`logDateTimeUTCLong` INTEGER NOT NULL, `logLatitude` REAL NOT NULL, `logLongitude` REAL NOT NULL, `logDistanceToPrevious` REAL NOT NULL, `logAccuracyRadiusInMeters` INTEGER, `logPolylineId` TEXT NOT NULL, `routeWaypointId` TEXT NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`logDateTimeUTCLong`))");
                // A column-for-column copy of LocalTripInProgressPolyline, keyed the same way by
                // logDateTimeUTCLong.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgressPolylineTemp` (`logDateTimeUTCLong` INTEGER NOT NULL, `logLatitude` REAL NOT NULL, `logLongitude` REAL NOT NULL, `logDistanceToPrevious` REAL NOT NULL, `logAccuracyRadiusInMeters` INTEGER, `logPolylineId` TEXT NOT NULL, `routeWaypointId` TEXT NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`logDateTimeUTCLong`))");
                // Keyed by logDateTimeUTCLong, separate from locationDateTimeUTCLong. Two rows may
                // carry the same location time as long as their log times differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgressRoute` (`logDateTimeUTCLong` INTEGER NOT NULL, `locationDateTimeUTCLong` INTEGER NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `locationDistanceFromPreviousLocationInMeters` REAL NOT NULL, `locationHorizontalAccuracyMeters` INTEGER, `routeWaypointId` TEXT NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`logDateTimeUTCLong`))");
                // Same columns and key as LocalTripInProgressRoute. A change to one needs the same
                // change to the other and to both validation blocks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripInProgressRouteTemp` (`logDateTimeUTCLong` INTEGER NOT NULL, `locationDateTimeUTCLong` INTEGER NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `locationDistanceFromPreviousLocationInMeters` REAL NOT NULL, `locationHorizontalAccuracyMeters` INTEGER, `routeWaypointId` TEXT NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`logDateTimeUTCLong`))");
                // 30 columns keyed by tripId. tripODOOpening and tripODOClosing are NOT NULL REAL.
                // The from and to place columns, tripReasonId, tripReasonOwnDescription, the three
                // fuel and repair columns and tripRouteFromToDataString accept NULL. tripTypeId is
                // an INTEGER like LocalTripType's key, and tripTypeDescription stores text beside
                // it with no constraint linking them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDraraRex` (`tripId` TEXT NOT NULL, `tripDateTimeUTCLong` INTEGER NOT NULL, `tripVehicleId` TEXT NOT NULL, `tripTypeId` INTEGER NOT NULL, `tripTypeDescription` TEXT NOT NULL, `tripODOOpening` REAL NOT NULL, `tripODOClosing` REAL NOT NULL, `tripTravelFromPlaceId` TEXT, `tripTravelFromDescriptionManual` TEXT, `tripTravelFromPlaceCoordsWithInfoDataString` TEXT, `tripTravelToPlaceId` TEXT, `tripTravelToDescriptionManual` TEXT, `tripTravelToPlaceCoordsWithInfoDataString` TEXT, `tripReasonId` TEXT, `tripReasonOwnDescription` TEXT, `tripFuelAmount` REAL, `tripFuelQuantityMilliliters` REAL, `tripRepairMaintenanceAmount` REAL, `tripLastModifiedUTCLong` INTEGER NOT NULL, `tripLastModifiedById` TEXT NOT NULL, `tripLastModifiedByName` TEXT NOT NULL, `tripUpdatedToCloud` INTEGER NOT NULL, `tripConfirmed` INTEGER NOT NULL, `tripRouteFromToDataString` TEXT, `tripConnectedToUserId` TEXT NOT NULL, `tripIsLiveTracked` INTEGER NOT NULL, `tripRouteNumberOfWaypoints` INTEGER NOT NULL, `tripStartDateTimeUTCLong` INTEGER, `draraRexType` TEXT NOT NULL, `tripRelatedTableModifiedUTCLong` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
                // Not unique, so trips may share a date and an opening odometer. With
                // tripDateTimeUTCLong as the leading column, SQLite can use the index for
                // conditions or ordering on tripDateTimeUTCLong alone or on both columns. It
                // cannot use it for tripODOOpening alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS `ixLocalDraraRexDateOdoOpen` ON `LocalDraraRex` (`tripDateTimeUTCLong`, `tripODOOpening`)");
                // Keyed by tripRouteWaypointId. tripId is NOT NULL but declares no FOREIGN KEY.
                // SQLite therefore neither checks that the trip exists nor removes these rows when
                // a LocalDraraRex row is deleted; they stay until deleted separately.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDraraRexRouteWaypoint` (`tripRouteWaypointId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `locationLogDateTimeUTCLong` INTEGER NOT NULL, `locationDateTimeUTCLong` INTEGER NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `locationHorizontalAccuracyMeters` INTEGER, `locationDistanceFromPreviousLocationInMeters` REAL NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`tripRouteWaypointId`))");
                // Keyed by tripPolylineId. It links to waypoints and trips through
                // tripRouteWaypointId and tripId, both plain NOT NULL TEXT columns with no
                // enforced reference.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalDraraRexRouteWaypointPolyline` (`tripPolylineId` TEXT NOT NULL, `tripRouteWaypointId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `locationOrderDateUTCLong` INTEGER NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `theSpeedInMetersPerSecondOverGround` REAL, `theSpeedInMetersPerSecondOverGroundAccuracy` REAL, PRIMARY KEY(`tripPolylineId`))");
                // Keyed by fromDateUTCLong, so each date value maps to exactly one fromPlaceId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripPossibleFrom` (`fromDateUTCLong` INTEGER NOT NULL, `fromPlaceId` TEXT NOT NULL, PRIMARY KEY(`fromDateUTCLong`))");
                // Keyed by tripReasonId, with all eight columns NOT NULL.
                // localRelatedTableModifiedUTCLong is also a LocalVehicle column name; TableInfo
                // compares each table on its own, so the shared name causes no clash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripReason` (`tripReasonId` TEXT NOT NULL, `tripReasonDescription` TEXT NOT NULL, `tripReasonLastModifiedById` TEXT NOT NULL, `tripReasonLastModifiedByName` TEXT NOT NULL, `tripReasonLastModifiedUTCLong` INTEGER NOT NULL, `tripReasonUpdatedToCloud` INTEGER NOT NULL, `localRelatedTableModifiedUTCLong` INTEGER NOT NULL, `tripReasonConnectedToUserId` TEXT NOT NULL, PRIMARY KEY(`tripReasonId`))");
                // Integer key. LocalDraraRex and LocalRPDUEntry refer to tripTypeId without a
                // FOREIGN KEY clause.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTripType` (`tripTypeId` INTEGER NOT NULL, `tripTypeDescription` TEXT NOT NULL, PRIMARY KEY(`tripTypeId`))");
                // 31 columns keyed by vehicleId, the widest table in this schema. Only
                // vehicleOwnershipType and the six vehicleImage columns accept NULL. The trigger
                // counters and dates are NOT NULL, so every insert must supply all of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVehicle` (`vehicleId` TEXT NOT NULL, `vehicleMake` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `vehicleRegistration` TEXT NOT NULL, `vehicleCurrentOdometer` REAL NOT NULL, `vehicleLastModifiedUTCLong` INTEGER NOT NULL, `vehicleLastModifiedById` TEXT NOT NULL, `vehicleLastModifiedByName` TEXT NOT NULL, `vehicleUpdatedToCloud` INTEGER NOT NULL, `vehicleIsLastSelected` INTEGER NOT NULL, `vehicleImageMainLocalUriAbsolutePath` TEXT, `vehicleImageMainLocalUriFileName` TEXT, `vehicleImageMainCloudURL` TEXT, `vehicleImageThumbLocalUriAbsolutePath` TEXT, `vehicleImageThumbLocalUriFileName` TEXT, `vehicleImageThumbCloudURL` TEXT, `localRelatedTableModifiedUTCLong` INTEGER NOT NULL, `vehicleConnectedToUserId` TEXT NOT NULL, `vehicleIsDefaultForNoConnectionLogging` INTEGER NOT NULL, `vehicleOwnershipType` TEXT, `vehicleCostPrice` REAL NOT NULL, `vehicleDateOfPurchaseUTCLong` REAL NOT NULL, `vehicleTripTrigger` TEXT NOT NULL, `vehicleTripTriggerChosenDateTimeUTCLong` INTEGER NOT NULL, `vehicleTripTriggerExplainDependencyDateUTCLong` INTEGER NOT NULL, `vehicleTripTriggerReceivedInCount` INTEGER NOT NULL, `vehicleTripTriggerReceivedInDateUTCLong` INTEGER NOT NULL, `vehicleTripTriggerReceivedOutCount` INTEGER NOT NULL, `vehicleTripTriggerReceivedOutDateUTCLong` INTEGER NOT NULL, `vehicleTripTriggerWarnedNoInOutDateUTCLong` INTEGER NOT NULL, `vehicleBusyWithOnboarding` INTEGER NOT NULL, PRIMARY KEY(`vehicleId`))");
                // Keyed by connectedVehicleId, so a vehicle has at most one connected-device row.
                // connectedDeviceUniqueIdentifier is not unique, so one device identifier can
                // appear under several vehicles.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVehicleConnectedDevice` (`connectedVehicleId` TEXT NOT NULL, `connectedDeviceData` TEXT NOT NULL, `connectedDeviceName` TEXT NOT NULL, `connectedDeviceTypeId` TEXT NOT NULL, `connectedDeviceUniqueIdentifier` TEXT NOT NULL, PRIMARY KEY(`connectedVehicleId`))");
                // Keyed by vehicleId. vehicleCostRecoveryInfo is nullable, so a vehicle can have a
                // row here that holds no information.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVehicleCostRecoveryInfo` (`vehicleId` TEXT NOT NULL, `vehicleCostRecoveryInfo` TEXT, PRIMARY KEY(`vehicleId`))");
                // Three-column key of vehicleId, financialCountryKey and financialYearId, giving
                // one row per vehicle, country and year. financialYearSortOrder is a separate NOT
                // NULL column outside the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVehicleFinancialYearly` (`vehicleId` TEXT NOT NULL, `financialCountryKey` TEXT NOT NULL, `financialYearId` TEXT NOT NULL, `financialYearSortOrder` INTEGER NOT NULL, `financialPropertyData` TEXT NOT NULL, PRIMARY KEY(`vehicleId`, `financialCountryKey`, `financialYearId`))");
                // Keyed by triggeredDeviceIdentifier, not by time. The table keeps one row per
                // device, and a later trigger from the same device shares the existing row's key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalVehicleTriggeredIn` (`triggeredDateTimeUTCLong` INTEGER NOT NULL, `triggeredDeviceIdentifier` TEXT NOT NULL, PRIMARY KEY(`triggeredDeviceIdentifier`))");
                // Keyed by whenLastKey. whenLastOptedOut is NOT NULL, so every key carries an
                // opted-out value along with its date.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalWhenLast` (`whenLastDateUTCLong` INTEGER NOT NULL, `whenLastKey` TEXT NOT NULL, `whenLastOptedOut` INTEGER NOT NULL, PRIMARY KEY(`whenLastKey`))");
                // Room's bookkeeping table, outside the entity list. dropAllTables,
                // onValidateSchema, createInvalidationTracker and clearAllTables all leave it
                // alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under a fixed id; INSERT OR REPLACE keeps it a single
                // row however often createAllTables runs. This literal must equal the first hash
                // given to RoomOpenHelper. RoomOpenHelper reads the row back on open and refuses a
                // file whose stored hash matches neither of its two hashes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd8b744045612cb535f8c55a1017c6e1')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this on a destructive migration and calls createAllTables
                // right after it returns. Every statement uses IF EXISTS, so a file that lacks
                // some tables does not stop the remaining drops. With no foreign keys declared,
                // the drop order carries no constraint.
                db.execSQL("DROP TABLE IF EXISTS `LocalAuthentication`");
                db.execSQL("DROP TABLE IF EXISTS `LocalAutoLoggingError`");
                db.execSQL("DROP TABLE IF EXISTS `LocalBackupLastDone`");
                db.execSQL("DROP TABLE IF EXISTS `LocalBackupReminder`");
                db.execSQL("DROP TABLE IF EXISTS `LocalBeacon`");
                db.execSQL("DROP TABLE IF EXISTS `LocalConduct`");
                db.execSQL("DROP TABLE IF EXISTS `LocalConstant`");
                db.execSQL("DROP TABLE IF EXISTS `LocalDVI`");
                db.execSQL("DROP TABLE IF EXISTS `LocalGeoFence`");
                db.execSQL("DROP TABLE IF EXISTS `LocalGeoFenceLastTriggered`");
                db.execSQL("DROP TABLE IF EXISTS `LocalGeoFenceRegistration`");
                db.execSQL("DROP TABLE IF EXISTS `LocalGeoFenceTransitionStatus`");
                db.execSQL("DROP TABLE IF EXISTS `LocalGeoFencesTriggeredTempHoldBeforeProcess`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLastLocationLog`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLastLocationRelatedActivity`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLastPriceChangeAsked`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLastRating`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLog`");
                db.execSQL("DROP TABLE IF EXISTS `LocalLogEvent`");
                db.execSQL("DROP TABLE IF EXISTS `LocalNotificationLastSounded`");
                db.execSQL("DROP TABLE IF EXISTS `LocalMotionActivity`");
                db.execSQL("DROP TABLE IF EXISTS `LocalPlace`");
                db.execSQL("DROP TABLE IF EXISTS `LocalPlaceType`");
                db.execSQL("DROP TABLE IF EXISTS `LocalProduct`");
                db.execSQL("DROP TABLE IF EXISTS `LocalRPDUEntry`");
                db.execSQL("DROP TABLE IF EXISTS `LocalRecommendation`");
                db.execSQL("DROP TABLE IF EXISTS `LocalRouteAttributes`");
                db.execSQL("DROP TABLE IF EXISTS `LocalSetting`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInitialize`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgress`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgressLiveTrack`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgressPolyline`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgressPolylineTemp`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgressRoute`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripInProgressRouteTemp`");
                // Dropping LocalDraraRex also removes ixLocalDraraRexDateOdoOpen, because SQLite
                // drops a table's indexes with it. createAllTables recreates both.
                db.execSQL("DROP TABLE IF EXISTS `LocalDraraRex`");
                // Dropping LocalDraraRex leaves this table and the polyline table until their own
                // statements run, since nothing in the schema links them to it.
                db.execSQL("DROP TABLE IF EXISTS `LocalDraraRexRouteWaypoint`");
                db.execSQL("DROP TABLE IF EXISTS `LocalDraraRexRouteWaypointPolyline`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripPossibleFrom`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripReason`");
                db.execSQL("DROP TABLE IF EXISTS `LocalTripType`");
                db.execSQL("DROP TABLE IF EXISTS `LocalVehicle`");
                db.execSQL("DROP TABLE IF EXISTS `LocalVehicleConnectedDevice`");
                db.execSQL("DROP TABLE IF EXISTS `LocalVehicleCostRecoveryInfo`");
                db.execSQL("DROP TABLE IF EXISTS `LocalVehicleFinancialYearly`");
                db.execSQL("DROP TABLE IF EXISTS `LocalVehicleTriggeredIn`");
                db.execSQL("DROP TABLE IF EXISTS `LocalWhenLast`");
                // The callbacks run after the last DROP. An onDestructiveMigration handler
                // therefore sees the file with every entity table gone and none recreated yet.
                final List<? extends RoomDatabase.Callback> dropCallbacks = mCallbacks;
                // mCallbacks holds the callbacks registered on the builder; the null check covers
                // a database built without any.
                if (dropCallbacks != null) {
                    for (final RoomDatabase.Callback callback : dropCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> createCallbacks = mCallbacks;
                if (createCallbacks != null) {
                    for (final RoomDatabase.Callback callback : createCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Stores the connection in RoomDatabase's mDatabase before anything else in
                // onOpen, so the tracker setup and the callbacks that follow see it as the open
                // database.
                mDatabase = db;
                // Prepares, on this connection, the invalidation tracker that
                // createInvalidationTracker built. Change notifications for observed tables depend
                // on this step.
                internalInitInvalidationTracker(db);
                // Open callbacks run last, after the connection is recorded and tracking is
                // prepared. The list is read once into a local, so the loop works on a single
                // snapshot of the field.
                final List<? extends RoomDatabase.Callback> openCallbacks = mCallbacks;
                if (openCallbacks != null) {
                    for (final RoomDatabase.Callback callback : openCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Drops any trigger whose name carries Room's FTS content-sync prefix.
                // RoomOpenHelper calls it once migrations have run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each expected table layout with the one found on disk.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each block builds the expected TableInfo for one table, reads the file's version
                // with TableInfo.read, and returns a failing result at the first table that
                // differs. Later tables are never checked, so the message names just one. Column
                // arguments are name, declared type, NOT NULL flag and position in the primary
                // key, 0 meaning not in it. A table absent from the file reads back with no
                // columns and fails too. Map capacities equal each table's column count.
                final HashMap<String, TableInfo.Column> _columnsLocalAuthentication = new HashMap<String, TableInfo.Column>(7);
                _columnsLocalAuthentication.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsLocalAuthentication.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", true, 0, null, 1));
                _columnsLocalAuthentication.put("userEmailAddress", new TableInfo.Column("userEmailAddress", "TEXT", true, 0, null, 1));
                _columnsLocalAuthentication.put("userApiToken", new TableInfo.Column("userApiToken", "TEXT", true, 0, null, 1));
                _columnsLocalAuthentication.put("userCode", new TableInfo.Column("userCode", "TEXT", true, 0, null, 1));
                _columnsLocalAuthentication.put("userInDebugMode", new TableInfo.Column("userInDebugMode", "INTEGER", true, 0, null, 1));
                _columnsLocalAuthentication.put("userSettingsCode", new TableInfo.Column("userSettingsCode", "TEXT", false, 0, null, 1));
                // The foreign-key set is empty for every table, and the index set is empty for all
                // but LocalDraraRex. An empty expected foreign-key set means a foreign key present
                // in the file makes the table fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAuthentication = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalAuthentication = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalAuthentication = new TableInfo("LocalAuthentication", _columnsLocalAuthentication, _foreignKeysLocalAuthentication, _indicesLocalAuthentication);
                // TableInfo.read builds the found layout from what SQLite reports for
                // LocalAuthentication in this file. It uses the same column, foreign-key and index
                // structure as the expected layout, so the two can be compared directly.
                final TableInfo _existingLocalAuthentication = TableInfo.read(db, "LocalAuthentication");
                // equals compares the two layouts as a whole. One column that differs in type
                // affinity, NOT NULL or key membership is enough to fail.
                if (!_infoLocalAuthentication.equals(_existingLocalAuthentication)) {
                    // On failure RoomOpenHelper throws an IllegalStateException carrying this
                    // text: the table name, the entity class in parentheses, then the expected and
                    // found layouts one after the other.
                    return new RoomOpenHelper.ValidationResult(false, "LocalAuthentication(za.co.elrebex.triplogbookandroid.data.entities.LocalAuthentication).\n"
                            + " Expected:\n" + _infoLocalAuthentication + "\n"
                            + " Found:\n" + _existingLocalAuthentication);
                }
                // Two columns, autoLogParameterJson and autoLogButtons, carry false for NOT NULL,
                // as in the CREATE statement. Flipping either flag here alone makes this table
                // fail validation.
                final HashMap<String, TableInfo.Column> _columnsLocalAutoLoggingError = new HashMap<String, TableInfo.Column>(11);
                _columnsLocalAutoLoggingError.put("autoLogErrorId", new TableInfo.Column("autoLogErrorId", "TEXT", true, 1, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogErrorDateTimeUTCLong", new TableInfo.Column("autoLogErrorDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogErrorDescription", new TableInfo.Column("autoLogErrorDescription", "TEXT", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogCategory", new TableInfo.Column("autoLogCategory", "TEXT", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogHeading", new TableInfo.Column("autoLogHeading", "TEXT", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogType", new TableInfo.Column("autoLogType", "TEXT", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogSeenDateUTCLong", new TableInfo.Column("autoLogSeenDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogParameterJson", new TableInfo.Column("autoLogParameterJson", "TEXT", false, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogButtons", new TableInfo.Column("autoLogButtons", "TEXT", false, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogHeaderNotificationNecessary", new TableInfo.Column("autoLogHeaderNotificationNecessary", "INTEGER", true, 0, null, 1));
                _columnsLocalAutoLoggingError.put("autoLogHeaderNotificationSeen", new TableInfo.Column("autoLogHeaderNotificationSeen", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAutoLoggingError = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalAutoLoggingError = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalAutoLoggingError = new TableInfo("LocalAutoLoggingError", _columnsLocalAutoLoggingError, _foreignKeysLocalAutoLoggingError, _indicesLocalAutoLoggingError);
                final TableInfo _existingLocalAutoLoggingError = TableInfo.read(db, "LocalAutoLoggingError");
                if (!_infoLocalAutoLoggingError.equals(_existingLocalAutoLoggingError)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalAutoLoggingError(za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError).\n"
                            + " Expected:\n" + _infoLocalAutoLoggingError + "\n"
                            + " Found:\n" + _existingLocalAutoLoggingError);
                }
                // A two-column table keyed by its time column at position 1. lastBackupFileName
                // has position 0, so it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsLocalBackupLastDone = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalBackupLastDone.put("lastBackupDateTimeUTCLong", new TableInfo.Column("lastBackupDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalBackupLastDone.put("lastBackupFileName", new TableInfo.Column("lastBackupFileName", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBackupLastDone = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalBackupLastDone = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalBackupLastDone = new TableInfo("LocalBackupLastDone", _columnsLocalBackupLastDone, _foreignKeysLocalBackupLastDone, _indicesLocalBackupLastDone);
                final TableInfo _existingLocalBackupLastDone = TableInfo.read(db, "LocalBackupLastDone");
                if (!_infoLocalBackupLastDone.equals(_existingLocalBackupLastDone)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalBackupLastDone(za.co.elrebex.triplogbookandroid.data.entities.LocalBackupLastDone).\n"
                            + " Expected:\n" + _infoLocalBackupLastDone + "\n"
                            + " Found:\n" + _existingLocalBackupLastDone);
                }
                // Expects backupReminderLastDoneDateTimeUTCLong to be the whole key. A file whose
                // key also included backupReminderInterval would not match.
                final HashMap<String, TableInfo.Column> _columnsLocalBackupReminder = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalBackupReminder.put("backupReminderLastDoneDateTimeUTCLong", new TableInfo.Column("backupReminderLastDoneDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalBackupReminder.put("backupReminderInterval", new TableInfo.Column("backupReminderInterval", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBackupReminder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalBackupReminder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalBackupReminder = new TableInfo("LocalBackupReminder", _columnsLocalBackupReminder, _foreignKeysLocalBackupReminder, _indicesLocalBackupReminder);
                final TableInfo _existingLocalBackupReminder = TableInfo.read(db, "LocalBackupReminder");
                if (!_infoLocalBackupReminder.equals(_existingLocalBackupReminder)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalBackupReminder(za.co.elrebex.triplogbookandroid.data.entities.LocalBackupReminder).\n"
                            + " Expected:\n" + _infoLocalBackupReminder + "\n"
                            + " Found:\n" + _existingLocalBackupReminder);
                }
                // beaconUniqueIdentifier carries key position 1 although it is the fourth entry
                // put into the map. The map is keyed by name and has no order, so positions alone
                // decide what counts as the key.
                final HashMap<String, TableInfo.Column> _columnsLocalBeacon = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalBeacon.put("beaconMajor", new TableInfo.Column("beaconMajor", "INTEGER", true, 0, null, 1));
                _columnsLocalBeacon.put("beaconMinor", new TableInfo.Column("beaconMinor", "INTEGER", true, 0, null, 1));
                _columnsLocalBeacon.put("beaconName", new TableInfo.Column("beaconName", "TEXT", true, 0, null, 1));
                _columnsLocalBeacon.put("beaconUniqueIdentifier", new TableInfo.Column("beaconUniqueIdentifier", "TEXT", true, 1, null, 1));
                _columnsLocalBeacon.put("beaconProximityUUID", new TableInfo.Column("beaconProximityUUID", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBeacon = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalBeacon = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalBeacon = new TableInfo("LocalBeacon", _columnsLocalBeacon, _foreignKeysLocalBeacon, _indicesLocalBeacon);
                final TableInfo _existingLocalBeacon = TableInfo.read(db, "LocalBeacon");
                if (!_infoLocalBeacon.equals(_existingLocalBeacon)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalBeacon(za.co.elrebex.triplogbookandroid.data.entities.LocalBeacon).\n"
                            + " Expected:\n" + _infoLocalBeacon + "\n"
                            + " Found:\n" + _existingLocalBeacon);
                }
                // Three columns, all NOT NULL; only conductKey is in the key.
                final HashMap<String, TableInfo.Column> _columnsLocalConduct = new HashMap<String, TableInfo.Column>(3);
                _columnsLocalConduct.put("conductCount", new TableInfo.Column("conductCount", "INTEGER", true, 0, null, 1));
                _columnsLocalConduct.put("conductKey", new TableInfo.Column("conductKey", "TEXT", true, 1, null, 1));
                _columnsLocalConduct.put("conductLastDateUTCLong", new TableInfo.Column("conductLastDateUTCLong", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalConduct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalConduct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalConduct = new TableInfo("LocalConduct", _columnsLocalConduct, _foreignKeysLocalConduct, _indicesLocalConduct);
                final TableInfo _existingLocalConduct = TableInfo.read(db, "LocalConduct");
                if (!_infoLocalConduct.equals(_existingLocalConduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalConduct(za.co.elrebex.triplogbookandroid.data.entities.LocalConduct).\n"
                            + " Expected:\n" + _infoLocalConduct + "\n"
                            + " Found:\n" + _existingLocalConduct);
                }
                // Both columns are NOT NULL TEXT, and constantKey is the key.
                final HashMap<String, TableInfo.Column> _columnsLocalConstant = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalConstant.put("constantKey", new TableInfo.Column("constantKey", "TEXT", true, 1, null, 1));
                _columnsLocalConstant.put("constantValue", new TableInfo.Column("constantValue", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalConstant = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalConstant = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalConstant = new TableInfo("LocalConstant", _columnsLocalConstant, _foreignKeysLocalConstant, _indicesLocalConstant);
                final TableInfo _existingLocalConstant = TableInfo.read(db, "LocalConstant");
                if (!_infoLocalConstant.equals(_existingLocalConstant)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalConstant(za.co.elrebex.triplogbookandroid.data.entities.LocalConstant).\n"
                            + " Expected:\n" + _infoLocalConstant + "\n"
                            + " Found:\n" + _existingLocalConstant);
                }
                // A single entry: ident, TEXT, NOT NULL, key position 1. A LocalDVI table in the
                // file with any further column would not match.
                final HashMap<String, TableInfo.Column> _columnsLocalDVI = new HashMap<String, TableInfo.Column>(1);
                _columnsLocalDVI.put("ident", new TableInfo.Column("ident", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDVI = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalDVI = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalDVI = new TableInfo("LocalDVI", _columnsLocalDVI, _foreignKeysLocalDVI, _indicesLocalDVI);
                final TableInfo _existingLocalDVI = TableInfo.read(db, "LocalDVI");
                if (!_infoLocalDVI.equals(_existingLocalDVI)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalDVI(za.co.elrebex.triplogbookandroid.data.entities.LocalDVI).\n"
                            + " Expected:\n" + _infoLocalDVI + "\n"
                            + " Found:\n" + _existingLocalDVI);
                }
                // Types are compared by SQLite affinity: INTEGER for the radius and distance, REAL
                // for the coordinates. A column whose declared type in the file resolves to
                // another affinity fails the comparison.
                final HashMap<String, TableInfo.Column> _columnsLocalGeoFence = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalGeoFence.put("geoFencePlaceId", new TableInfo.Column("geoFencePlaceId", "TEXT", true, 1, null, 1));
                _columnsLocalGeoFence.put("geoFenceName", new TableInfo.Column("geoFenceName", "TEXT", true, 0, null, 1));
                _columnsLocalGeoFence.put("geoFenceDistanceFromUserLastLocation", new TableInfo.Column("geoFenceDistanceFromUserLastLocation", "INTEGER", true, 0, null, 1));
                _columnsLocalGeoFence.put("geoFenceLatitude", new TableInfo.Column("geoFenceLatitude", "REAL", true, 0, null, 1));
                _columnsLocalGeoFence.put("geoFenceLongitude", new TableInfo.Column("geoFenceLongitude", "REAL", true, 0, null, 1));
                _columnsLocalGeoFence.put("geoFenceRadius", new TableInfo.Column("geoFenceRadius", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalGeoFence = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalGeoFence = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalGeoFence = new TableInfo("LocalGeoFence", _columnsLocalGeoFence, _foreignKeysLocalGeoFence, _indicesLocalGeoFence);
                final TableInfo _existingLocalGeoFence = TableInfo.read(db, "LocalGeoFence");
                if (!_infoLocalGeoFence.equals(_existingLocalGeoFence)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalGeoFence(za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence).\n"
                            + " Expected:\n" + _infoLocalGeoFence + "\n"
                            + " Found:\n" + _existingLocalGeoFence);
                }
                // A composite key shows as positions 1 and 2, in the same order as PRIMARY KEY in
                // the CREATE statement. Swapping them in only one of the two places can make the
                // table fail.
                final HashMap<String, TableInfo.Column> _columnsLocalGeoFenceLastTriggered = new HashMap<String, TableInfo.Column>(4);
                _columnsLocalGeoFenceLastTriggered.put("lastTriggeredDateTimeUTCLong", new TableInfo.Column("lastTriggeredDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalGeoFenceLastTriggered.put("lastTriggeredGeoFencePlaceId", new TableInfo.Column("lastTriggeredGeoFencePlaceId", "TEXT", true, 1, null, 1));
                _columnsLocalGeoFenceLastTriggered.put("lastTriggeredTransition", new TableInfo.Column("lastTriggeredTransition", "TEXT", true, 2, null, 1));
                _columnsLocalGeoFenceLastTriggered.put("lastTriggeredWasFalseAlarm", new TableInfo.Column("lastTriggeredWasFalseAlarm", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalGeoFenceLastTriggered = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalGeoFenceLastTriggered = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalGeoFenceLastTriggered = new TableInfo("LocalGeoFenceLastTriggered", _columnsLocalGeoFenceLastTriggered, _foreignKeysLocalGeoFenceLastTriggered, _indicesLocalGeoFenceLastTriggered);
                final TableInfo _existingLocalGeoFenceLastTriggered = TableInfo.read(db, "LocalGeoFenceLastTriggered");
                if (!_infoLocalGeoFenceLastTriggered.equals(_existingLocalGeoFenceLastTriggered)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalGeoFenceLastTriggered(za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered).\n"
                            + " Expected:\n" + _infoLocalGeoFenceLastTriggered + "\n"
                            + " Found:\n" + _existingLocalGeoFenceLastTriggered);
                }
                // Three REAL columns pass false for NOT NULL, and registrationDateTimeUTCLong is
                // the key.
                final HashMap<String, TableInfo.Column> _columnsLocalGeoFenceRegistration = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalGeoFenceRegistration.put("registrationDateTimeUTCLong", new TableInfo.Column("registrationDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalGeoFenceRegistration.put("forceRegistration", new TableInfo.Column("forceRegistration", "INTEGER", true, 0, null, 1));
                _columnsLocalGeoFenceRegistration.put("registrationLocationLatitude", new TableInfo.Column("registrationLocationLatitude", "REAL", false, 0, null, 1));
                _columnsLocalGeoFenceRegistration.put("registrationLocationLongitude", new TableInfo.Column("registrationLocationLongitude", "REAL", false, 0, null, 1));
                _columnsLocalGeoFenceRegistration.put("registrationLocationDistanceThreshold", new TableInfo.Column("registrationLocationDistanceThreshold", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalGeoFenceRegistration = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalGeoFenceRegistration = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalGeoFenceRegistration = new TableInfo("LocalGeoFenceRegistration", _columnsLocalGeoFenceRegistration, _foreignKeysLocalGeoFenceRegistration, _indicesLocalGeoFenceRegistration);
                final TableInfo _existingLocalGeoFenceRegistration = TableInfo.read(db, "LocalGeoFenceRegistration");
                if (!_infoLocalGeoFenceRegistration.equals(_existingLocalGeoFenceRegistration)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalGeoFenceRegistration(za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceRegistration).\n"
                            + " Expected:\n" + _infoLocalGeoFenceRegistration + "\n"
                            + " Found:\n" + _existingLocalGeoFenceRegistration);
                }
                // geoFenceId alone carries position 1, so the file's key must be that single
                // column.
                final HashMap<String, TableInfo.Column> _columnsLocalGeoFenceTransitionStatus = new HashMap<String, TableInfo.Column>(3);
                _columnsLocalGeoFenceTransitionStatus.put("geoFenceId", new TableInfo.Column("geoFenceId", "TEXT", true, 1, null, 1));
                _columnsLocalGeoFenceTransitionStatus.put("geoFenceTransition", new TableInfo.Column("geoFenceTransition", "TEXT", true, 0, null, 1));
                _columnsLocalGeoFenceTransitionStatus.put("geoFenceTransitionDateTimeUTCLong", new TableInfo.Column("geoFenceTransitionDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalGeoFenceTransitionStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalGeoFenceTransitionStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalGeoFenceTransitionStatus = new TableInfo("LocalGeoFenceTransitionStatus", _columnsLocalGeoFenceTransitionStatus, _foreignKeysLocalGeoFenceTransitionStatus, _indicesLocalGeoFenceTransitionStatus);
                final TableInfo _existingLocalGeoFenceTransitionStatus = TableInfo.read(db, "LocalGeoFenceTransitionStatus");
                if (!_infoLocalGeoFenceTransitionStatus.equals(_existingLocalGeoFenceTransitionStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalGeoFenceTransitionStatus(za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceTransitionStatus).\n"
                            + " Expected:\n" + _infoLocalGeoFenceTransitionStatus + "\n"
                            + " Found:\n" + _existingLocalGeoFenceTransitionStatus);
                }
                // triggeredLocationObject is the only entry with NOT NULL false.
                // processingBatchTime is expected as NOT NULL INTEGER outside the key.
                final HashMap<String, TableInfo.Column> _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("triggeredDateTimeUTCLong", new TableInfo.Column("triggeredDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("triggeredGeoFencePlaceId", new TableInfo.Column("triggeredGeoFencePlaceId", "TEXT", true, 0, null, 1));
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("triggeredTransition", new TableInfo.Column("triggeredTransition", "TEXT", true, 0, null, 1));
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("triggeredHasLocationObject", new TableInfo.Column("triggeredHasLocationObject", "INTEGER", true, 0, null, 1));
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("triggeredLocationObject", new TableInfo.Column("triggeredLocationObject", "TEXT", false, 0, null, 1));
                _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess.put("processingBatchTime", new TableInfo.Column("processingBatchTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalGeoFencesTriggeredTempHoldBeforeProcess = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalGeoFencesTriggeredTempHoldBeforeProcess = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalGeoFencesTriggeredTempHoldBeforeProcess = new TableInfo("LocalGeoFencesTriggeredTempHoldBeforeProcess", _columnsLocalGeoFencesTriggeredTempHoldBeforeProcess, _foreignKeysLocalGeoFencesTriggeredTempHoldBeforeProcess, _indicesLocalGeoFencesTriggeredTempHoldBeforeProcess);
                final TableInfo _existingLocalGeoFencesTriggeredTempHoldBeforeProcess = TableInfo.read(db, "LocalGeoFencesTriggeredTempHoldBeforeProcess");
                if (!_infoLocalGeoFencesTriggeredTempHoldBeforeProcess.equals(_existingLocalGeoFencesTriggeredTempHoldBeforeProcess)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalGeoFencesTriggeredTempHoldBeforeProcess(za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFencesTriggeredTempHoldBeforeProcess).\n"
                            + " Expected:\n" + _infoLocalGeoFencesTriggeredTempHoldBeforeProcess + "\n"
                            + " Found:\n" + _existingLocalGeoFencesTriggeredTempHoldBeforeProcess);
                }
                // Five columns; locationHorizontalAccuracy is the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsLocalLastLocationLog = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalLastLocationLog.put("lastLocationDateTimeUTCLong", new TableInfo.Column("lastLocationDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalLastLocationLog.put("lastLocationLatitude", new TableInfo.Column("lastLocationLatitude", "REAL", true, 0, null, 1));
                _columnsLocalLastLocationLog.put("lastLocationLongitude", new TableInfo.Column("lastLocationLongitude", "REAL", true, 0, null, 1));
                _columnsLocalLastLocationLog.put("lastLocationLogDateTimeUTCLong", new TableInfo.Column("lastLocationLogDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalLastLocationLog.put("locationHorizontalAccuracy", new TableInfo.Column("locationHorizontalAccuracy", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLastLocationLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLastLocationLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLastLocationLog = new TableInfo("LocalLastLocationLog", _columnsLocalLastLocationLog, _foreignKeysLocalLastLocationLog, _indicesLocalLastLocationLog);
                final TableInfo _existingLocalLastLocationLog = TableInfo.read(db, "LocalLastLocationLog");
                if (!_infoLocalLastLocationLog.equals(_existingLocalLastLocationLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLastLocationLog(za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog).\n"
                            + " Expected:\n" + _infoLocalLastLocationLog + "\n"
                            + " Found:\n" + _existingLocalLastLocationLog);
                }
                // All four columns are NOT NULL, and the key is the first time column alone.
                final HashMap<String, TableInfo.Column> _columnsLocalLastLocationRelatedActivity = new HashMap<String, TableInfo.Column>(4);
                _columnsLocalLastLocationRelatedActivity.put("lastLocationRelatedActivityDateTimeUTCLong", new TableInfo.Column("lastLocationRelatedActivityDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalLastLocationRelatedActivity.put("lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong", new TableInfo.Column("lastLocationRelatedActivityLocationLastInsertedIntoLogTableAndUsedToRegisterFencesDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalLastLocationRelatedActivity.put("lastLocationRelatedActivityLatitude", new TableInfo.Column("lastLocationRelatedActivityLatitude", "REAL", true, 0, null, 1));
                _columnsLocalLastLocationRelatedActivity.put("lastLocationRelatedActivityLongitude", new TableInfo.Column("lastLocationRelatedActivityLongitude", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLastLocationRelatedActivity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLastLocationRelatedActivity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLastLocationRelatedActivity = new TableInfo("LocalLastLocationRelatedActivity", _columnsLocalLastLocationRelatedActivity, _foreignKeysLocalLastLocationRelatedActivity, _indicesLocalLastLocationRelatedActivity);
                final TableInfo _existingLocalLastLocationRelatedActivity = TableInfo.read(db, "LocalLastLocationRelatedActivity");
                if (!_infoLocalLastLocationRelatedActivity.equals(_existingLocalLastLocationRelatedActivity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLastLocationRelatedActivity(za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationRelatedActivity).\n"
                            + " Expected:\n" + _infoLocalLastLocationRelatedActivity + "\n"
                            + " Found:\n" + _existingLocalLastLocationRelatedActivity);
                }
                // A single key column. LocalLastRating and LocalNotificationLastSounded are
                // checked for the same one-column layout, each under its own table name.
                final HashMap<String, TableInfo.Column> _columnsLocalLastPriceChangeAsked = new HashMap<String, TableInfo.Column>(1);
                _columnsLocalLastPriceChangeAsked.put("lastPriceChangeAskedDateTimeUTCLong", new TableInfo.Column("lastPriceChangeAskedDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLastPriceChangeAsked = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLastPriceChangeAsked = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLastPriceChangeAsked = new TableInfo("LocalLastPriceChangeAsked", _columnsLocalLastPriceChangeAsked, _foreignKeysLocalLastPriceChangeAsked, _indicesLocalLastPriceChangeAsked);
                final TableInfo _existingLocalLastPriceChangeAsked = TableInfo.read(db, "LocalLastPriceChangeAsked");
                if (!_infoLocalLastPriceChangeAsked.equals(_existingLocalLastPriceChangeAsked)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLastPriceChangeAsked(za.co.elrebex.triplogbookandroid.data.entities.LocalLastPriceChangeAsked).\n"
                            + " Expected:\n" + _infoLocalLastPriceChangeAsked + "\n"
                            + " Found:\n" + _existingLocalLastPriceChangeAsked);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalLastRating = new HashMap<String, TableInfo.Column>(1);
                _columnsLocalLastRating.put("lastRatingDateTimeUTCLong", new TableInfo.Column("lastRatingDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLastRating = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLastRating = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLastRating = new TableInfo("LocalLastRating", _columnsLocalLastRating, _foreignKeysLocalLastRating, _indicesLocalLastRating);
                final TableInfo _existingLocalLastRating = TableInfo.read(db, "LocalLastRating");
                if (!_infoLocalLastRating.equals(_existingLocalLastRating)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLastRating(za.co.elrebex.triplogbookandroid.data.entities.LocalLastRating).\n"
                            + " Expected:\n" + _infoLocalLastRating + "\n"
                            + " Found:\n" + _existingLocalLastRating);
                }
                // logId is the TEXT key; the other four columns are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsLocalLog = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalLog.put("logId", new TableInfo.Column("logId", "TEXT", true, 1, null, 1));
                _columnsLocalLog.put("logComponent", new TableInfo.Column("logComponent", "TEXT", true, 0, null, 1));
                _columnsLocalLog.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalLog.put("logHeading", new TableInfo.Column("logHeading", "TEXT", true, 0, null, 1));
                _columnsLocalLog.put("logInfo", new TableInfo.Column("logInfo", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLog = new TableInfo("LocalLog", _columnsLocalLog, _foreignKeysLocalLog, _indicesLocalLog);
                final TableInfo _existingLocalLog = TableInfo.read(db, "LocalLog");
                if (!_infoLocalLog.equals(_existingLocalLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLog(za.co.elrebex.triplogbookandroid.data.entities.LocalLog).\n"
                            + " Expected:\n" + _infoLocalLog + "\n"
                            + " Found:\n" + _existingLocalLog);
                }
                // eventUploadKey is INTEGER NOT NULL with position 0, so it is not part of the
                // key.
                final HashMap<String, TableInfo.Column> _columnsLocalLogEvent = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalLogEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
                _columnsLocalLogEvent.put("eventDateTimeUTCLong", new TableInfo.Column("eventDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalLogEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
                _columnsLocalLogEvent.put("eventInfo", new TableInfo.Column("eventInfo", "TEXT", true, 0, null, 1));
                _columnsLocalLogEvent.put("eventUploadKey", new TableInfo.Column("eventUploadKey", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalLogEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalLogEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalLogEvent = new TableInfo("LocalLogEvent", _columnsLocalLogEvent, _foreignKeysLocalLogEvent, _indicesLocalLogEvent);
                final TableInfo _existingLocalLogEvent = TableInfo.read(db, "LocalLogEvent");
                if (!_infoLocalLogEvent.equals(_existingLocalLogEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalLogEvent(za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent).\n"
                            + " Expected:\n" + _infoLocalLogEvent + "\n"
                            + " Found:\n" + _existingLocalLogEvent);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalNotificationLastSounded = new HashMap<String, TableInfo.Column>(1);
                _columnsLocalNotificationLastSounded.put("lastNotificationSoundDateTimeUTCLong", new TableInfo.Column("lastNotificationSoundDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalNotificationLastSounded = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalNotificationLastSounded = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalNotificationLastSounded = new TableInfo("LocalNotificationLastSounded", _columnsLocalNotificationLastSounded, _foreignKeysLocalNotificationLastSounded, _indicesLocalNotificationLastSounded);
                final TableInfo _existingLocalNotificationLastSounded = TableInfo.read(db, "LocalNotificationLastSounded");
                if (!_infoLocalNotificationLastSounded.equals(_existingLocalNotificationLastSounded)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalNotificationLastSounded(za.co.elrebex.triplogbookandroid.data.entities.LocalNotificationLastSounded).\n"
                            + " Expected:\n" + _infoLocalNotificationLastSounded + "\n"
                            + " Found:\n" + _existingLocalNotificationLastSounded);
                }
                // motionActivityJsonString is expected as plain TEXT; SQLite has no JSON column
                // type to compare here.
                final HashMap<String, TableInfo.Column> _columnsLocalMotionActivity = new HashMap<String, TableInfo.Column>(3);
                _columnsLocalMotionActivity.put("motionActivityId", new TableInfo.Column("motionActivityId", "TEXT", true, 1, null, 1));
                _columnsLocalMotionActivity.put("motionActivityJsonString", new TableInfo.Column("motionActivityJsonString", "TEXT", true, 0, null, 1));
                _columnsLocalMotionActivity.put("motionActivityDateTimeUTCLong", new TableInfo.Column("motionActivityDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMotionActivity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalMotionActivity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalMotionActivity = new TableInfo("LocalMotionActivity", _columnsLocalMotionActivity, _foreignKeysLocalMotionActivity, _indicesLocalMotionActivity);
                final TableInfo _existingLocalMotionActivity = TableInfo.read(db, "LocalMotionActivity");
                if (!_infoLocalMotionActivity.equals(_existingLocalMotionActivity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalMotionActivity(za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity).\n"
                            + " Expected:\n" + _infoLocalMotionActivity + "\n"
                            + " Found:\n" + _existingLocalMotionActivity);
                }
                // 19 entries, one per column of the CREATE statement. Four have NOT NULL false:
                // placeAddress and the three placeImageThumb columns.
                final HashMap<String, TableInfo.Column> _columnsLocalPlace = new HashMap<String, TableInfo.Column>(19);
                _columnsLocalPlace.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, 1));
                _columnsLocalPlace.put("placeDescription", new TableInfo.Column("placeDescription", "TEXT", true, 0, null, 1));
                _columnsLocalPlace.put("placeLastModifiedById", new TableInfo.Column("placeLastModifiedById", "TEXT", true, 0, null, 1));
                _columnsLocalPlace.put("placeLastModifiedByName", new TableInfo.Column("placeLastModifiedByName", "TEXT", true, 0, null, 1));
                _columnsLocalPlace.put("placeLastUpdatedTimeLongUTC", new TableInfo.Column("placeLastUpdatedTimeLongUTC", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeLatitude", new TableInfo.Column("placeLatitude", "REAL", true, 0, null, 1));
                _columnsLocalPlace.put("placeLongitude", new TableInfo.Column("placeLongitude", "REAL", true, 0, null, 1));
                _columnsLocalPlace.put("placeRadiusMeters", new TableInfo.Column("placeRadiusMeters", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeType", new TableInfo.Column("placeType", "TEXT", true, 0, null, 1));
                _columnsLocalPlace.put("placeTypeId", new TableInfo.Column("placeTypeId", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeUpdatedToCloud", new TableInfo.Column("placeUpdatedToCloud", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeUsedInTripLogs", new TableInfo.Column("placeUsedInTripLogs", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeImageThumbLocalUriAbsolutePath", new TableInfo.Column("placeImageThumbLocalUriAbsolutePath", "TEXT", false, 0, null, 1));
                _columnsLocalPlace.put("placeImageThumbLocalUriFileName", new TableInfo.Column("placeImageThumbLocalUriFileName", "TEXT", false, 0, null, 1));
                _columnsLocalPlace.put("placeImageThumbCloudURL", new TableInfo.Column("placeImageThumbCloudURL", "TEXT", false, 0, null, 1));
                _columnsLocalPlace.put("placeConnectedToUserId", new TableInfo.Column("placeConnectedToUserId", "TEXT", true, 0, null, 1));
                _columnsLocalPlace.put("placeAddress", new TableInfo.Column("placeAddress", "TEXT", false, 0, null, 1));
                _columnsLocalPlace.put("placeIsSystemCreated", new TableInfo.Column("placeIsSystemCreated", "INTEGER", true, 0, null, 1));
                _columnsLocalPlace.put("placeRelatedTableModifiedUTCLong", new TableInfo.Column("placeRelatedTableModifiedUTCLong", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPlace = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalPlace = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalPlace = new TableInfo("LocalPlace", _columnsLocalPlace, _foreignKeysLocalPlace, _indicesLocalPlace);
                final TableInfo _existingLocalPlace = TableInfo.read(db, "LocalPlace");
                if (!_infoLocalPlace.equals(_existingLocalPlace)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalPlace(za.co.elrebex.triplogbookandroid.data.entities.LocalPlace).\n"
                            + " Expected:\n" + _infoLocalPlace + "\n"
                            + " Found:\n" + _existingLocalPlace);
                }
                // The INTEGER key placeTypeId and a NOT NULL description.
                final HashMap<String, TableInfo.Column> _columnsLocalPlaceType = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalPlaceType.put("placeTypeId", new TableInfo.Column("placeTypeId", "INTEGER", true, 1, null, 1));
                _columnsLocalPlaceType.put("placeTypeDescription", new TableInfo.Column("placeTypeDescription", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPlaceType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalPlaceType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalPlaceType = new TableInfo("LocalPlaceType", _columnsLocalPlaceType, _foreignKeysLocalPlaceType, _indicesLocalPlaceType);
                final TableInfo _existingLocalPlaceType = TableInfo.read(db, "LocalPlaceType");
                if (!_infoLocalPlaceType.equals(_existingLocalPlaceType)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalPlaceType(za.co.elrebex.triplogbookandroid.data.entities.LocalPlaceType).\n"
                            + " Expected:\n" + _infoLocalPlaceType + "\n"
                            + " Found:\n" + _existingLocalPlaceType);
                }
                // productId is the TEXT key; productIsRepurchasable is NOT NULL INTEGER.
                final HashMap<String, TableInfo.Column> _columnsLocalProduct = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
                _columnsLocalProduct.put("productIsRepurchasable", new TableInfo.Column("productIsRepurchasable", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalProduct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalProduct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalProduct = new TableInfo("LocalProduct", _columnsLocalProduct, _foreignKeysLocalProduct, _indicesLocalProduct);
                final TableInfo _existingLocalProduct = TableInfo.read(db, "LocalProduct");
                if (!_infoLocalProduct.equals(_existingLocalProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalProduct(za.co.elrebex.triplogbookandroid.data.entities.LocalProduct).\n"
                            + " Expected:\n" + _infoLocalProduct + "\n"
                            + " Found:\n" + _existingLocalProduct);
                }
                // Key positions follow the composite key's order, not the column order: tripTypeId
                // 1, vehicleId 2, financialCountryKey 3, financialYearId 4, matching PRIMARY KEY
                // in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsLocalRPDUEntry = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalRPDUEntry.put("tripTypeId", new TableInfo.Column("tripTypeId", "INTEGER", true, 1, null, 1));
                _columnsLocalRPDUEntry.put("rpduFixedRateInLowestCurrencyDenominator", new TableInfo.Column("rpduFixedRateInLowestCurrencyDenominator", "REAL", true, 0, null, 1));
                _columnsLocalRPDUEntry.put("rpduRangesDataString", new TableInfo.Column("rpduRangesDataString", "TEXT", true, 0, null, 1));
                _columnsLocalRPDUEntry.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 2, null, 1));
                // financialYearId is put before financialCountryKey yet carries position 4; only
                // the numbers, not the put order, count.
                _columnsLocalRPDUEntry.put("financialYearId", new TableInfo.Column("financialYearId", "TEXT", true, 4, null, 1));
                _columnsLocalRPDUEntry.put("financialCountryKey", new TableInfo.Column("financialCountryKey", "TEXT", true, 3, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalRPDUEntry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalRPDUEntry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalRPDUEntry = new TableInfo("LocalRPDUEntry", _columnsLocalRPDUEntry, _foreignKeysLocalRPDUEntry, _indicesLocalRPDUEntry);
                final TableInfo _existingLocalRPDUEntry = TableInfo.read(db, "LocalRPDUEntry");
                if (!_infoLocalRPDUEntry.equals(_existingLocalRPDUEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalRPDUEntry(za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry).\n"
                            + " Expected:\n" + _infoLocalRPDUEntry + "\n"
                            + " Found:\n" + _existingLocalRPDUEntry);
                }
                // recommendationTypeKey alone is the key; recommendationParameterJson and
                // recommendationVehicleId may both be NULL.
                final HashMap<String, TableInfo.Column> _columnsLocalRecommendation = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalRecommendation.put("recommendationTypeKey", new TableInfo.Column("recommendationTypeKey", "TEXT", true, 1, null, 1));
                _columnsLocalRecommendation.put("recommendationDateTimeUTCLong", new TableInfo.Column("recommendationDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalRecommendation.put("recommendationIsStillValid", new TableInfo.Column("recommendationIsStillValid", "INTEGER", true, 0, null, 1));
                _columnsLocalRecommendation.put("recommendationParameterJson", new TableInfo.Column("recommendationParameterJson", "TEXT", false, 0, null, 1));
                _columnsLocalRecommendation.put("recommendationVehicleId", new TableInfo.Column("recommendationVehicleId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalRecommendation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalRecommendation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalRecommendation = new TableInfo("LocalRecommendation", _columnsLocalRecommendation, _foreignKeysLocalRecommendation, _indicesLocalRecommendation);
                final TableInfo _existingLocalRecommendation = TableInfo.read(db, "LocalRecommendation");
                if (!_infoLocalRecommendation.equals(_existingLocalRecommendation)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalRecommendation(za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation).\n"
                            + " Expected:\n" + _infoLocalRecommendation + "\n"
                            + " Found:\n" + _existingLocalRecommendation);
                }
                // Twelve columns. Only routeDefaultTripTypeId and routeDefaultTripReasonId pass
                // false for NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsLocalRouteAttributes = new HashMap<String, TableInfo.Column>(12);
                _columnsLocalRouteAttributes.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 1, null, 1));
                _columnsLocalRouteAttributes.put("routePlaceAId", new TableInfo.Column("routePlaceAId", "TEXT", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routePlaceBId", new TableInfo.Column("routePlaceBId", "TEXT", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeDistanceInMeters", new TableInfo.Column("routeDistanceInMeters", "REAL", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeDefaultTripTypeId", new TableInfo.Column("routeDefaultTripTypeId", "INTEGER", false, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeDefaultTripReasonId", new TableInfo.Column("routeDefaultTripReasonId", "TEXT", false, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeLastModifiedUTCLong", new TableInfo.Column("routeLastModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeLastModifiedById", new TableInfo.Column("routeLastModifiedById", "TEXT", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeLastModifiedByName", new TableInfo.Column("routeLastModifiedByName", "TEXT", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeUpdatedToCloud", new TableInfo.Column("routeUpdatedToCloud", "INTEGER", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeConnectedToUserId", new TableInfo.Column("routeConnectedToUserId", "TEXT", true, 0, null, 1));
                _columnsLocalRouteAttributes.put("routeRelatedTableModifiedUTCLong", new TableInfo.Column("routeRelatedTableModifiedUTCLong", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalRouteAttributes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalRouteAttributes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalRouteAttributes = new TableInfo("LocalRouteAttributes", _columnsLocalRouteAttributes, _foreignKeysLocalRouteAttributes, _indicesLocalRouteAttributes);
                final TableInfo _existingLocalRouteAttributes = TableInfo.read(db, "LocalRouteAttributes");
                if (!_infoLocalRouteAttributes.equals(_existingLocalRouteAttributes)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalRouteAttributes(za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes).\n"
                            + " Expected:\n" + _infoLocalRouteAttributes + "\n"
                            + " Found:\n" + _existingLocalRouteAttributes);
                }
                // Two NOT NULL TEXT columns with settingKey as the key.
                final HashMap<String, TableInfo.Column> _columnsLocalSetting = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalSetting.put("settingKey", new TableInfo.Column("settingKey", "TEXT", true, 1, null, 1));
                _columnsLocalSetting.put("settingValue", new TableInfo.Column("settingValue", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalSetting = new TableInfo("LocalSetting", _columnsLocalSetting, _foreignKeysLocalSetting, _indicesLocalSetting);
                final TableInfo _existingLocalSetting = TableInfo.read(db, "LocalSetting");
                if (!_infoLocalSetting.equals(_existingLocalSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalSetting(za.co.elrebex.triplogbookandroid.data.entities.LocalSetting).\n"
                            + " Expected:\n" + _infoLocalSetting + "\n"
                            + " Found:\n" + _existingLocalSetting);
                }
                // initVehicleId is expected NOT NULL and initVehicleOdo nullable. A file with
                // these flags the other way round fails.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInitialize = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalTripInitialize.put("initDateTimeUTCLong", new TableInfo.Column("initDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInitialize.put("initFromPlaceDescription", new TableInfo.Column("initFromPlaceDescription", "TEXT", false, 0, null, 1));
                _columnsLocalTripInitialize.put("initFromPlaceId", new TableInfo.Column("initFromPlaceId", "TEXT", false, 0, null, 1));
                _columnsLocalTripInitialize.put("initFromPlaceLatitude", new TableInfo.Column("initFromPlaceLatitude", "REAL", false, 0, null, 1));
                _columnsLocalTripInitialize.put("initFromPlaceLongitude", new TableInfo.Column("initFromPlaceLongitude", "REAL", false, 0, null, 1));
                _columnsLocalTripInitialize.put("initLocationInfoDataString", new TableInfo.Column("initLocationInfoDataString", "TEXT", false, 0, null, 1));
                _columnsLocalTripInitialize.put("initStartedBy", new TableInfo.Column("initStartedBy", "TEXT", true, 0, null, 1));
                _columnsLocalTripInitialize.put("initVehicleId", new TableInfo.Column("initVehicleId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInitialize.put("initVehicleOdo", new TableInfo.Column("initVehicleOdo", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInitialize = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInitialize = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInitialize = new TableInfo("LocalTripInitialize", _columnsLocalTripInitialize, _foreignKeysLocalTripInitialize, _indicesLocalTripInitialize);
                final TableInfo _existingLocalTripInitialize = TableInfo.read(db, "LocalTripInitialize");
                if (!_infoLocalTripInitialize.equals(_existingLocalTripInitialize)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInitialize(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInitialize).\n"
                            + " Expected:\n" + _infoLocalTripInitialize + "\n"
                            + " Found:\n" + _existingLocalTripInitialize);
                }
                // 21 entries. tripStartDateTimeUTCLong is expected NOT NULL here, while the
                // LocalDraraRex column of the same name is expected nullable.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgress = new HashMap<String, TableInfo.Column>(21);
                _columnsLocalTripInProgress.put("tripInProgressId", new TableInfo.Column("tripInProgressId", "TEXT", true, 1, null, 1));
                _columnsLocalTripInProgress.put("tripFromPlaceId", new TableInfo.Column("tripFromPlaceId", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripFromPlaceManualDescription", new TableInfo.Column("tripFromPlaceManualDescription", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripFromPlaceCoordsWithInfoDataString", new TableInfo.Column("tripFromPlaceCoordsWithInfoDataString", "TEXT", false, 0, null, 1));
                // Nullable here, while tripODOOpening in LocalDraraRex is NOT NULL.
                _columnsLocalTripInProgress.put("tripODOOpen", new TableInfo.Column("tripODOOpen", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripODODeltaAdjustmentInMeters", new TableInfo.Column("tripODODeltaAdjustmentInMeters", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripReasonId", new TableInfo.Column("tripReasonId", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripStartDateTimeUTCLong", new TableInfo.Column("tripStartDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgress.put("tripStartedBy", new TableInfo.Column("tripStartedBy", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgress.put("tripToPlaceId", new TableInfo.Column("tripToPlaceId", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripToPlaceManualDescription", new TableInfo.Column("tripToPlaceManualDescription", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripToPlaceCoordsWithInfoDataString", new TableInfo.Column("tripToPlaceCoordsWithInfoDataString", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripUserId", new TableInfo.Column("tripUserId", "TEXT", true, 0, null, 1));
                // Nullable here, while tripVehicleId in LocalDraraRex is NOT NULL.
                _columnsLocalTripInProgress.put("tripVehicleId", new TableInfo.Column("tripVehicleId", "TEXT", false, 0, null, 1));
                _columnsLocalTripInProgress.put("tripIsLiveTracked", new TableInfo.Column("tripIsLiveTracked", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgress.put("draraRexType", new TableInfo.Column("draraRexType", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgress.put("lastNotifiedUserAboutLongRunningTripDateTimeUTCLong", new TableInfo.Column("lastNotifiedUserAboutLongRunningTripDateTimeUTCLong", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgress.put("talkToUserAboutLongRunningTrip", new TableInfo.Column("talkToUserAboutLongRunningTrip", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgress.put("lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong", new TableInfo.Column("lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgress.put("lastEvalutedLongRunningTripCreatePlaceLatitude", new TableInfo.Column("lastEvalutedLongRunningTripCreatePlaceLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgress.put("lastEvalutedLongRunningTripCreatePlaceLongitude", new TableInfo.Column("lastEvalutedLongRunningTripCreatePlaceLongitude", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgress = new TableInfo("LocalTripInProgress", _columnsLocalTripInProgress, _foreignKeysLocalTripInProgress, _indicesLocalTripInProgress);
                final TableInfo _existingLocalTripInProgress = TableInfo.read(db, "LocalTripInProgress");
                if (!_infoLocalTripInProgress.equals(_existingLocalTripInProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgress(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress).\n"
                            + " Expected:\n" + _infoLocalTripInProgress + "\n"
                            + " Found:\n" + _existingLocalTripInProgress);
                }
                // Seven columns; the accuracy column and both speed columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgressLiveTrack = new HashMap<String, TableInfo.Column>(7);
                _columnsLocalTripInProgressLiveTrack.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("logLatitude", new TableInfo.Column("logLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("logLongitude", new TableInfo.Column("logLongitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("logDistanceToPrevious", new TableInfo.Column("logDistanceToPrevious", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("logAccuracyRadiusInMeters", new TableInfo.Column("logAccuracyRadiusInMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgressLiveTrack.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgressLiveTrack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgressLiveTrack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgressLiveTrack = new TableInfo("LocalTripInProgressLiveTrack", _columnsLocalTripInProgressLiveTrack, _foreignKeysLocalTripInProgressLiveTrack, _indicesLocalTripInProgressLiveTrack);
                final TableInfo _existingLocalTripInProgressLiveTrack = TableInfo.read(db, "LocalTripInProgressLiveTrack");
                if (!_infoLocalTripInProgressLiveTrack.equals(_existingLocalTripInProgressLiveTrack)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgressLiveTrack(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack).\n"
                            + " Expected:\n" + _infoLocalTripInProgressLiveTrack + "\n"
                            + " Found:\n" + _existingLocalTripInProgressLiveTrack);
                }
                // Nine columns. logPolylineId and routeWaypointId are NOT NULL TEXT outside the
                // key.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgressPolyline = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalTripInProgressPolyline.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInProgressPolyline.put("logLatitude", new TableInfo.Column("logLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("logLongitude", new TableInfo.Column("logLongitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("logDistanceToPrevious", new TableInfo.Column("logDistanceToPrevious", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("logAccuracyRadiusInMeters", new TableInfo.Column("logAccuracyRadiusInMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("logPolylineId", new TableInfo.Column("logPolylineId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("routeWaypointId", new TableInfo.Column("routeWaypointId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgressPolyline.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgressPolyline = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgressPolyline = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgressPolyline = new TableInfo("LocalTripInProgressPolyline", _columnsLocalTripInProgressPolyline, _foreignKeysLocalTripInProgressPolyline, _indicesLocalTripInProgressPolyline);
                final TableInfo _existingLocalTripInProgressPolyline = TableInfo.read(db, "LocalTripInProgressPolyline");
                if (!_infoLocalTripInProgressPolyline.equals(_existingLocalTripInProgressPolyline)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgressPolyline(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline).\n"
                            + " Expected:\n" + _infoLocalTripInProgressPolyline + "\n"
                            + " Found:\n" + _existingLocalTripInProgressPolyline);
                }
                // The same expectations as LocalTripInProgressPolyline under another table name.
                // Editing one block without the other makes the file fail on whichever table no
                // longer matches.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgressPolylineTemp = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalTripInProgressPolylineTemp.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("logLatitude", new TableInfo.Column("logLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("logLongitude", new TableInfo.Column("logLongitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("logDistanceToPrevious", new TableInfo.Column("logDistanceToPrevious", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("logAccuracyRadiusInMeters", new TableInfo.Column("logAccuracyRadiusInMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("logPolylineId", new TableInfo.Column("logPolylineId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("routeWaypointId", new TableInfo.Column("routeWaypointId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgressPolylineTemp.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgressPolylineTemp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgressPolylineTemp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgressPolylineTemp = new TableInfo("LocalTripInProgressPolylineTemp", _columnsLocalTripInProgressPolylineTemp, _foreignKeysLocalTripInProgressPolylineTemp, _indicesLocalTripInProgressPolylineTemp);
                final TableInfo _existingLocalTripInProgressPolylineTemp = TableInfo.read(db, "LocalTripInProgressPolylineTemp");
                if (!_infoLocalTripInProgressPolylineTemp.equals(_existingLocalTripInProgressPolylineTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgressPolylineTemp(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp).\n"
                            + " Expected:\n" + _infoLocalTripInProgressPolylineTemp + "\n"
                            + " Found:\n" + _existingLocalTripInProgressPolylineTemp);
                }
                // Nine columns keyed by logDateTimeUTCLong. locationDateTimeUTCLong is NOT NULL
                // but not in the key.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgressRoute = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalTripInProgressRoute.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInProgressRoute.put("locationDateTimeUTCLong", new TableInfo.Column("locationDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("locationLatitude", new TableInfo.Column("locationLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("locationLongitude", new TableInfo.Column("locationLongitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("locationDistanceFromPreviousLocationInMeters", new TableInfo.Column("locationDistanceFromPreviousLocationInMeters", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("locationHorizontalAccuracyMeters", new TableInfo.Column("locationHorizontalAccuracyMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("routeWaypointId", new TableInfo.Column("routeWaypointId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgressRoute.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgressRoute = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgressRoute = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgressRoute = new TableInfo("LocalTripInProgressRoute", _columnsLocalTripInProgressRoute, _foreignKeysLocalTripInProgressRoute, _indicesLocalTripInProgressRoute);
                final TableInfo _existingLocalTripInProgressRoute = TableInfo.read(db, "LocalTripInProgressRoute");
                if (!_infoLocalTripInProgressRoute.equals(_existingLocalTripInProgressRoute)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgressRoute(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute).\n"
                            + " Expected:\n" + _infoLocalTripInProgressRoute + "\n"
                            + " Found:\n" + _existingLocalTripInProgressRoute);
                }
                // The same expectations as LocalTripInProgressRoute, checked separately under this
                // table's name.
                final HashMap<String, TableInfo.Column> _columnsLocalTripInProgressRouteTemp = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalTripInProgressRouteTemp.put("logDateTimeUTCLong", new TableInfo.Column("logDateTimeUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("locationDateTimeUTCLong", new TableInfo.Column("locationDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("locationLatitude", new TableInfo.Column("locationLatitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("locationLongitude", new TableInfo.Column("locationLongitude", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("locationDistanceFromPreviousLocationInMeters", new TableInfo.Column("locationDistanceFromPreviousLocationInMeters", "REAL", true, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("locationHorizontalAccuracyMeters", new TableInfo.Column("locationHorizontalAccuracyMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("routeWaypointId", new TableInfo.Column("routeWaypointId", "TEXT", true, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalTripInProgressRouteTemp.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripInProgressRouteTemp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripInProgressRouteTemp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripInProgressRouteTemp = new TableInfo("LocalTripInProgressRouteTemp", _columnsLocalTripInProgressRouteTemp, _foreignKeysLocalTripInProgressRouteTemp, _indicesLocalTripInProgressRouteTemp);
                final TableInfo _existingLocalTripInProgressRouteTemp = TableInfo.read(db, "LocalTripInProgressRouteTemp");
                if (!_infoLocalTripInProgressRouteTemp.equals(_existingLocalTripInProgressRouteTemp)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripInProgressRouteTemp(za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp).\n"
                            + " Expected:\n" + _infoLocalTripInProgressRouteTemp + "\n"
                            + " Found:\n" + _existingLocalTripInProgressRouteTemp);
                }
                // 30 entries, checked together with the index set below. The key is tripId alone.
                final HashMap<String, TableInfo.Column> _columnsLocalDraraRex = new HashMap<String, TableInfo.Column>(30);
                _columnsLocalDraraRex.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1, null, 1));
                _columnsLocalDraraRex.put("tripDateTimeUTCLong", new TableInfo.Column("tripDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripVehicleId", new TableInfo.Column("tripVehicleId", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripTypeId", new TableInfo.Column("tripTypeId", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripTypeDescription", new TableInfo.Column("tripTypeDescription", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripODOOpening", new TableInfo.Column("tripODOOpening", "REAL", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripODOClosing", new TableInfo.Column("tripODOClosing", "REAL", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelFromPlaceId", new TableInfo.Column("tripTravelFromPlaceId", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelFromDescriptionManual", new TableInfo.Column("tripTravelFromDescriptionManual", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelFromPlaceCoordsWithInfoDataString", new TableInfo.Column("tripTravelFromPlaceCoordsWithInfoDataString", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelToPlaceId", new TableInfo.Column("tripTravelToPlaceId", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelToDescriptionManual", new TableInfo.Column("tripTravelToDescriptionManual", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripTravelToPlaceCoordsWithInfoDataString", new TableInfo.Column("tripTravelToPlaceCoordsWithInfoDataString", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripReasonId", new TableInfo.Column("tripReasonId", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripReasonOwnDescription", new TableInfo.Column("tripReasonOwnDescription", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripFuelAmount", new TableInfo.Column("tripFuelAmount", "REAL", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripFuelQuantityMilliliters", new TableInfo.Column("tripFuelQuantityMilliliters", "REAL", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripRepairMaintenanceAmount", new TableInfo.Column("tripRepairMaintenanceAmount", "REAL", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripLastModifiedUTCLong", new TableInfo.Column("tripLastModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripLastModifiedById", new TableInfo.Column("tripLastModifiedById", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripLastModifiedByName", new TableInfo.Column("tripLastModifiedByName", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripUpdatedToCloud", new TableInfo.Column("tripUpdatedToCloud", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripConfirmed", new TableInfo.Column("tripConfirmed", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripRouteFromToDataString", new TableInfo.Column("tripRouteFromToDataString", "TEXT", false, 0, null, 1));
                _columnsLocalDraraRex.put("tripConnectedToUserId", new TableInfo.Column("tripConnectedToUserId", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripIsLiveTracked", new TableInfo.Column("tripIsLiveTracked", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripRouteNumberOfWaypoints", new TableInfo.Column("tripRouteNumberOfWaypoints", "INTEGER", true, 0, null, 1));
                // The only nullable time column in LocalDraraRex.
                _columnsLocalDraraRex.put("tripStartDateTimeUTCLong", new TableInfo.Column("tripStartDateTimeUTCLong", "INTEGER", false, 0, null, 1));
                _columnsLocalDraraRex.put("draraRexType", new TableInfo.Column("draraRexType", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRex.put("tripRelatedTableModifiedUTCLong", new TableInfo.Column("tripRelatedTableModifiedUTCLong", "INTEGER", true, 0, null, 1));
                // No foreign keys are expected, so nothing here ties LocalDraraRex to
                // LocalDraraRexRouteWaypoint or to LocalTripType.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDraraRex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalDraraRex = new HashSet<TableInfo.Index>(1);
                // Must mirror the CREATE INDEX statement for LocalDraraRex: name
                // ixLocalDraraRexDateOdoOpen, not unique, columns tripDateTimeUTCLong then
                // tripODOOpening, both ascending. A missing, renamed, reordered or unique index
                // fails validation even when every column matches.
                _indicesLocalDraraRex.add(new TableInfo.Index("ixLocalDraraRexDateOdoOpen", false, Arrays.asList("tripDateTimeUTCLong", "tripODOOpening"), Arrays.asList("ASC","ASC")));
                final TableInfo _infoLocalDraraRex = new TableInfo("LocalDraraRex", _columnsLocalDraraRex, _foreignKeysLocalDraraRex, _indicesLocalDraraRex);
                final TableInfo _existingLocalDraraRex = TableInfo.read(db, "LocalDraraRex");
                if (!_infoLocalDraraRex.equals(_existingLocalDraraRex)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalDraraRex(za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex).\n"
                            + " Expected:\n" + _infoLocalDraraRex + "\n"
                            + " Found:\n" + _existingLocalDraraRex);
                }
                // tripRouteWaypointId is the key; tripId is expected NOT NULL and outside the key.
                final HashMap<String, TableInfo.Column> _columnsLocalDraraRexRouteWaypoint = new HashMap<String, TableInfo.Column>(10);
                _columnsLocalDraraRexRouteWaypoint.put("tripRouteWaypointId", new TableInfo.Column("tripRouteWaypointId", "TEXT", true, 1, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationLogDateTimeUTCLong", new TableInfo.Column("locationLogDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationDateTimeUTCLong", new TableInfo.Column("locationDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationLatitude", new TableInfo.Column("locationLatitude", "REAL", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationLongitude", new TableInfo.Column("locationLongitude", "REAL", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationHorizontalAccuracyMeters", new TableInfo.Column("locationHorizontalAccuracyMeters", "INTEGER", false, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("locationDistanceFromPreviousLocationInMeters", new TableInfo.Column("locationDistanceFromPreviousLocationInMeters", "REAL", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalDraraRexRouteWaypoint.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDraraRexRouteWaypoint = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalDraraRexRouteWaypoint = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalDraraRexRouteWaypoint = new TableInfo("LocalDraraRexRouteWaypoint", _columnsLocalDraraRexRouteWaypoint, _foreignKeysLocalDraraRexRouteWaypoint, _indicesLocalDraraRexRouteWaypoint);
                final TableInfo _existingLocalDraraRexRouteWaypoint = TableInfo.read(db, "LocalDraraRexRouteWaypoint");
                if (!_infoLocalDraraRexRouteWaypoint.equals(_existingLocalDraraRexRouteWaypoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalDraraRexRouteWaypoint(za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint).\n"
                            + " Expected:\n" + _infoLocalDraraRexRouteWaypoint + "\n"
                            + " Found:\n" + _existingLocalDraraRexRouteWaypoint);
                }
                // locationOrderDateUTCLong is NOT NULL INTEGER and not part of the key, whose only
                // column is tripPolylineId.
                final HashMap<String, TableInfo.Column> _columnsLocalDraraRexRouteWaypointPolyline = new HashMap<String, TableInfo.Column>(8);
                _columnsLocalDraraRexRouteWaypointPolyline.put("tripPolylineId", new TableInfo.Column("tripPolylineId", "TEXT", true, 1, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("tripRouteWaypointId", new TableInfo.Column("tripRouteWaypointId", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("locationOrderDateUTCLong", new TableInfo.Column("locationOrderDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("locationLatitude", new TableInfo.Column("locationLatitude", "REAL", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("locationLongitude", new TableInfo.Column("locationLongitude", "REAL", true, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("theSpeedInMetersPerSecondOverGround", new TableInfo.Column("theSpeedInMetersPerSecondOverGround", "REAL", false, 0, null, 1));
                _columnsLocalDraraRexRouteWaypointPolyline.put("theSpeedInMetersPerSecondOverGroundAccuracy", new TableInfo.Column("theSpeedInMetersPerSecondOverGroundAccuracy", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDraraRexRouteWaypointPolyline = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalDraraRexRouteWaypointPolyline = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalDraraRexRouteWaypointPolyline = new TableInfo("LocalDraraRexRouteWaypointPolyline", _columnsLocalDraraRexRouteWaypointPolyline, _foreignKeysLocalDraraRexRouteWaypointPolyline, _indicesLocalDraraRexRouteWaypointPolyline);
                final TableInfo _existingLocalDraraRexRouteWaypointPolyline = TableInfo.read(db, "LocalDraraRexRouteWaypointPolyline");
                if (!_infoLocalDraraRexRouteWaypointPolyline.equals(_existingLocalDraraRexRouteWaypointPolyline)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalDraraRexRouteWaypointPolyline(za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline).\n"
                            + " Expected:\n" + _infoLocalDraraRexRouteWaypointPolyline + "\n"
                            + " Found:\n" + _existingLocalDraraRexRouteWaypointPolyline);
                }
                // Two NOT NULL columns keyed by fromDateUTCLong.
                final HashMap<String, TableInfo.Column> _columnsLocalTripPossibleFrom = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalTripPossibleFrom.put("fromDateUTCLong", new TableInfo.Column("fromDateUTCLong", "INTEGER", true, 1, null, 1));
                _columnsLocalTripPossibleFrom.put("fromPlaceId", new TableInfo.Column("fromPlaceId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripPossibleFrom = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripPossibleFrom = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripPossibleFrom = new TableInfo("LocalTripPossibleFrom", _columnsLocalTripPossibleFrom, _foreignKeysLocalTripPossibleFrom, _indicesLocalTripPossibleFrom);
                final TableInfo _existingLocalTripPossibleFrom = TableInfo.read(db, "LocalTripPossibleFrom");
                if (!_infoLocalTripPossibleFrom.equals(_existingLocalTripPossibleFrom)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripPossibleFrom(za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom).\n"
                            + " Expected:\n" + _infoLocalTripPossibleFrom + "\n"
                            + " Found:\n" + _existingLocalTripPossibleFrom);
                }
                // Eight NOT NULL columns keyed by tripReasonId.
                final HashMap<String, TableInfo.Column> _columnsLocalTripReason = new HashMap<String, TableInfo.Column>(8);
                _columnsLocalTripReason.put("tripReasonId", new TableInfo.Column("tripReasonId", "TEXT", true, 1, null, 1));
                _columnsLocalTripReason.put("tripReasonDescription", new TableInfo.Column("tripReasonDescription", "TEXT", true, 0, null, 1));
                _columnsLocalTripReason.put("tripReasonLastModifiedById", new TableInfo.Column("tripReasonLastModifiedById", "TEXT", true, 0, null, 1));
                _columnsLocalTripReason.put("tripReasonLastModifiedByName", new TableInfo.Column("tripReasonLastModifiedByName", "TEXT", true, 0, null, 1));
                _columnsLocalTripReason.put("tripReasonLastModifiedUTCLong", new TableInfo.Column("tripReasonLastModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripReason.put("tripReasonUpdatedToCloud", new TableInfo.Column("tripReasonUpdatedToCloud", "INTEGER", true, 0, null, 1));
                _columnsLocalTripReason.put("localRelatedTableModifiedUTCLong", new TableInfo.Column("localRelatedTableModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalTripReason.put("tripReasonConnectedToUserId", new TableInfo.Column("tripReasonConnectedToUserId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripReason = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripReason = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripReason = new TableInfo("LocalTripReason", _columnsLocalTripReason, _foreignKeysLocalTripReason, _indicesLocalTripReason);
                final TableInfo _existingLocalTripReason = TableInfo.read(db, "LocalTripReason");
                if (!_infoLocalTripReason.equals(_existingLocalTripReason)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripReason(za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason).\n"
                            + " Expected:\n" + _infoLocalTripReason + "\n"
                            + " Found:\n" + _existingLocalTripReason);
                }
                // The INTEGER key tripTypeId and a NOT NULL description.
                final HashMap<String, TableInfo.Column> _columnsLocalTripType = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalTripType.put("tripTypeId", new TableInfo.Column("tripTypeId", "INTEGER", true, 1, null, 1));
                _columnsLocalTripType.put("tripTypeDescription", new TableInfo.Column("tripTypeDescription", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalTripType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalTripType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalTripType = new TableInfo("LocalTripType", _columnsLocalTripType, _foreignKeysLocalTripType, _indicesLocalTripType);
                final TableInfo _existingLocalTripType = TableInfo.read(db, "LocalTripType");
                if (!_infoLocalTripType.equals(_existingLocalTripType)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalTripType(za.co.elrebex.triplogbookandroid.data.entities.LocalTripType).\n"
                            + " Expected:\n" + _infoLocalTripType + "\n"
                            + " Found:\n" + _existingLocalTripType);
                }
                // 31 entries, the largest map here. Seven have NOT NULL false:
                // vehicleOwnershipType and the six image columns.
                final HashMap<String, TableInfo.Column> _columnsLocalVehicle = new HashMap<String, TableInfo.Column>(31);
                _columnsLocalVehicle.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 1, null, 1));
                _columnsLocalVehicle.put("vehicleMake", new TableInfo.Column("vehicleMake", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleModel", new TableInfo.Column("vehicleModel", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleRegistration", new TableInfo.Column("vehicleRegistration", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleCurrentOdometer", new TableInfo.Column("vehicleCurrentOdometer", "REAL", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleLastModifiedUTCLong", new TableInfo.Column("vehicleLastModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleLastModifiedById", new TableInfo.Column("vehicleLastModifiedById", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleLastModifiedByName", new TableInfo.Column("vehicleLastModifiedByName", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleUpdatedToCloud", new TableInfo.Column("vehicleUpdatedToCloud", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleIsLastSelected", new TableInfo.Column("vehicleIsLastSelected", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageMainLocalUriAbsolutePath", new TableInfo.Column("vehicleImageMainLocalUriAbsolutePath", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageMainLocalUriFileName", new TableInfo.Column("vehicleImageMainLocalUriFileName", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageMainCloudURL", new TableInfo.Column("vehicleImageMainCloudURL", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageThumbLocalUriAbsolutePath", new TableInfo.Column("vehicleImageThumbLocalUriAbsolutePath", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageThumbLocalUriFileName", new TableInfo.Column("vehicleImageThumbLocalUriFileName", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleImageThumbCloudURL", new TableInfo.Column("vehicleImageThumbCloudURL", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("localRelatedTableModifiedUTCLong", new TableInfo.Column("localRelatedTableModifiedUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleConnectedToUserId", new TableInfo.Column("vehicleConnectedToUserId", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleIsDefaultForNoConnectionLogging", new TableInfo.Column("vehicleIsDefaultForNoConnectionLogging", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleOwnershipType", new TableInfo.Column("vehicleOwnershipType", "TEXT", false, 0, null, 1));
                _columnsLocalVehicle.put("vehicleCostPrice", new TableInfo.Column("vehicleCostPrice", "REAL", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleDateOfPurchaseUTCLong", new TableInfo.Column("vehicleDateOfPurchaseUTCLong", "REAL", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTrigger", new TableInfo.Column("vehicleTripTrigger", "TEXT", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerChosenDateTimeUTCLong", new TableInfo.Column("vehicleTripTriggerChosenDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerExplainDependencyDateUTCLong", new TableInfo.Column("vehicleTripTriggerExplainDependencyDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerReceivedInCount", new TableInfo.Column("vehicleTripTriggerReceivedInCount", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerReceivedInDateUTCLong", new TableInfo.Column("vehicleTripTriggerReceivedInDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerReceivedOutCount", new TableInfo.Column("vehicleTripTriggerReceivedOutCount", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerReceivedOutDateUTCLong", new TableInfo.Column("vehicleTripTriggerReceivedOutDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleTripTriggerWarnedNoInOutDateUTCLong", new TableInfo.Column("vehicleTripTriggerWarnedNoInOutDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicle.put("vehicleBusyWithOnboarding", new TableInfo.Column("vehicleBusyWithOnboarding", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVehicle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVehicle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalVehicle = new TableInfo("LocalVehicle", _columnsLocalVehicle, _foreignKeysLocalVehicle, _indicesLocalVehicle);
                final TableInfo _existingLocalVehicle = TableInfo.read(db, "LocalVehicle");
                if (!_infoLocalVehicle.equals(_existingLocalVehicle)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalVehicle(za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle).\n"
                            + " Expected:\n" + _infoLocalVehicle + "\n"
                            + " Found:\n" + _existingLocalVehicle);
                }
                // connectedVehicleId is the key; connectedDeviceUniqueIdentifier has position 0.
                final HashMap<String, TableInfo.Column> _columnsLocalVehicleConnectedDevice = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalVehicleConnectedDevice.put("connectedVehicleId", new TableInfo.Column("connectedVehicleId", "TEXT", true, 1, null, 1));
                _columnsLocalVehicleConnectedDevice.put("connectedDeviceData", new TableInfo.Column("connectedDeviceData", "TEXT", true, 0, null, 1));
                _columnsLocalVehicleConnectedDevice.put("connectedDeviceName", new TableInfo.Column("connectedDeviceName", "TEXT", true, 0, null, 1));
                _columnsLocalVehicleConnectedDevice.put("connectedDeviceTypeId", new TableInfo.Column("connectedDeviceTypeId", "TEXT", true, 0, null, 1));
                _columnsLocalVehicleConnectedDevice.put("connectedDeviceUniqueIdentifier", new TableInfo.Column("connectedDeviceUniqueIdentifier", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVehicleConnectedDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVehicleConnectedDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalVehicleConnectedDevice = new TableInfo("LocalVehicleConnectedDevice", _columnsLocalVehicleConnectedDevice, _foreignKeysLocalVehicleConnectedDevice, _indicesLocalVehicleConnectedDevice);
                final TableInfo _existingLocalVehicleConnectedDevice = TableInfo.read(db, "LocalVehicleConnectedDevice");
                if (!_infoLocalVehicleConnectedDevice.equals(_existingLocalVehicleConnectedDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalVehicleConnectedDevice(za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice).\n"
                            + " Expected:\n" + _infoLocalVehicleConnectedDevice + "\n"
                            + " Found:\n" + _existingLocalVehicleConnectedDevice);
                }
                // vehicleId is the key and vehicleCostRecoveryInfo is nullable.
                final HashMap<String, TableInfo.Column> _columnsLocalVehicleCostRecoveryInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalVehicleCostRecoveryInfo.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 1, null, 1));
                _columnsLocalVehicleCostRecoveryInfo.put("vehicleCostRecoveryInfo", new TableInfo.Column("vehicleCostRecoveryInfo", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVehicleCostRecoveryInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVehicleCostRecoveryInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalVehicleCostRecoveryInfo = new TableInfo("LocalVehicleCostRecoveryInfo", _columnsLocalVehicleCostRecoveryInfo, _foreignKeysLocalVehicleCostRecoveryInfo, _indicesLocalVehicleCostRecoveryInfo);
                final TableInfo _existingLocalVehicleCostRecoveryInfo = TableInfo.read(db, "LocalVehicleCostRecoveryInfo");
                if (!_infoLocalVehicleCostRecoveryInfo.equals(_existingLocalVehicleCostRecoveryInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalVehicleCostRecoveryInfo(za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleCostRecoveryInfo).\n"
                            + " Expected:\n" + _infoLocalVehicleCostRecoveryInfo + "\n"
                            + " Found:\n" + _existingLocalVehicleCostRecoveryInfo);
                }
                // A three-part key at positions 1 to 3 in the order vehicleId,
                // financialCountryKey, financialYearId.
                final HashMap<String, TableInfo.Column> _columnsLocalVehicleFinancialYearly = new HashMap<String, TableInfo.Column>(5);
                _columnsLocalVehicleFinancialYearly.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 1, null, 1));
                _columnsLocalVehicleFinancialYearly.put("financialCountryKey", new TableInfo.Column("financialCountryKey", "TEXT", true, 2, null, 1));
                _columnsLocalVehicleFinancialYearly.put("financialYearId", new TableInfo.Column("financialYearId", "TEXT", true, 3, null, 1));
                _columnsLocalVehicleFinancialYearly.put("financialYearSortOrder", new TableInfo.Column("financialYearSortOrder", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicleFinancialYearly.put("financialPropertyData", new TableInfo.Column("financialPropertyData", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVehicleFinancialYearly = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVehicleFinancialYearly = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalVehicleFinancialYearly = new TableInfo("LocalVehicleFinancialYearly", _columnsLocalVehicleFinancialYearly, _foreignKeysLocalVehicleFinancialYearly, _indicesLocalVehicleFinancialYearly);
                final TableInfo _existingLocalVehicleFinancialYearly = TableInfo.read(db, "LocalVehicleFinancialYearly");
                if (!_infoLocalVehicleFinancialYearly.equals(_existingLocalVehicleFinancialYearly)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalVehicleFinancialYearly(za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleFinancialYearly).\n"
                            + " Expected:\n" + _infoLocalVehicleFinancialYearly + "\n"
                            + " Found:\n" + _existingLocalVehicleFinancialYearly);
                }
                // triggeredDeviceIdentifier carries position 1 although triggeredDateTimeUTCLong
                // is declared first in the table.
                final HashMap<String, TableInfo.Column> _columnsLocalVehicleTriggeredIn = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalVehicleTriggeredIn.put("triggeredDateTimeUTCLong", new TableInfo.Column("triggeredDateTimeUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalVehicleTriggeredIn.put("triggeredDeviceIdentifier", new TableInfo.Column("triggeredDeviceIdentifier", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVehicleTriggeredIn = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalVehicleTriggeredIn = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalVehicleTriggeredIn = new TableInfo("LocalVehicleTriggeredIn", _columnsLocalVehicleTriggeredIn, _foreignKeysLocalVehicleTriggeredIn, _indicesLocalVehicleTriggeredIn);
                final TableInfo _existingLocalVehicleTriggeredIn = TableInfo.read(db, "LocalVehicleTriggeredIn");
                if (!_infoLocalVehicleTriggeredIn.equals(_existingLocalVehicleTriggeredIn)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalVehicleTriggeredIn(za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleTriggeredIn).\n"
                            + " Expected:\n" + _infoLocalVehicleTriggeredIn + "\n"
                            + " Found:\n" + _existingLocalVehicleTriggeredIn);
                }
                // whenLastKey carries position 1 although it is the second column declared.
                final HashMap<String, TableInfo.Column> _columnsLocalWhenLast = new HashMap<String, TableInfo.Column>(3);
                _columnsLocalWhenLast.put("whenLastDateUTCLong", new TableInfo.Column("whenLastDateUTCLong", "INTEGER", true, 0, null, 1));
                _columnsLocalWhenLast.put("whenLastKey", new TableInfo.Column("whenLastKey", "TEXT", true, 1, null, 1));
                _columnsLocalWhenLast.put("whenLastOptedOut", new TableInfo.Column("whenLastOptedOut", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalWhenLast = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalWhenLast = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalWhenLast = new TableInfo("LocalWhenLast", _columnsLocalWhenLast, _foreignKeysLocalWhenLast, _indicesLocalWhenLast);
                final TableInfo _existingLocalWhenLast = TableInfo.read(db, "LocalWhenLast");
                if (!_infoLocalWhenLast.equals(_existingLocalWhenLast)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalWhenLast(za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast).\n"
                            + " Expected:\n" + _infoLocalWhenLast + "\n"
                            + " Found:\n" + _existingLocalWhenLast);
                }
                // Reached only when all 47 tables matched; RoomOpenHelper then carries on with the
                // open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd8b744045612cb535f8c55a1017c6e1", "05b42b685ac3ff74d6e1e42f3c5fa88c");
        // configuration.name is the file name given to the builder. A null name, as an in-memory
        // builder passes, makes the helper keep the database in memory. The callback is the
        // RoomOpenHelper built above, so every open goes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder, and is Android's framework helper unless another was
        // supplied. It receives the configuration carrying the RoomOpenHelper callback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty. The shadow-table map would link FTS tables to their content tables, and this
        // schema has no FTS table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty, because no database views are declared, so there are no view-to-table links.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can name only tables listed here. The list carries the same 47 names as
        // createAllTables, and a new table must be added here too to be observable.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalAuthentication","LocalAutoLoggingError","LocalBackupLastDone","LocalBackupReminder","LocalBeacon","LocalConduct","LocalConstant","LocalDVI","LocalGeoFence","LocalGeoFenceLastTriggered","LocalGeoFenceRegistration","LocalGeoFenceTransitionStatus","LocalGeoFencesTriggeredTempHoldBeforeProcess","LocalLastLocationLog","LocalLastLocationRelatedActivity","LocalLastPriceChangeAsked","LocalLastRating","LocalLog","LocalLogEvent","LocalNotificationLastSounded","LocalMotionActivity","LocalPlace","LocalPlaceType","LocalProduct","LocalRPDUEntry","LocalRecommendation","LocalRouteAttributes","LocalSetting","LocalTripInitialize","LocalTripInProgress","LocalTripInProgressLiveTrack","LocalTripInProgressPolyline","LocalTripInProgressPolylineTemp","LocalTripInProgressRoute","LocalTripInProgressRouteTemp","LocalDraraRex","LocalDraraRexRouteWaypoint","LocalDraraRexRouteWaypointPolyline","LocalTripPossibleFrom","LocalTripReason","LocalTripType","LocalVehicle","LocalVehicleConnectedDevice","LocalVehicleCostRecoveryInfo","LocalVehicleFinancialYearly","LocalVehicleTriggeredIn","LocalWhenLast");
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and, outside a
     * transaction, compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException when called on the main thread, unless the builder allowed
        // main-thread queries.
        super.assertNotMainThread();
        // Requesting the writable database opens the file first if it is not yet open, which runs
        // the delegate's callbacks above.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Room's own beginTransaction rather than _db's keeps the invalidation tracker in
            // step. The matching super.endTransaction lets observers of the emptied tables refresh
            // once the deletes commit.
            super.beginTransaction();
            // room_master_table is not in this list, so the identity row survives and the next
            // open still passes the hash check. With no foreign keys, the delete order is free.
            for (String table : new String[] {"LocalAuthentication","LocalAutoLoggingError","LocalBackupLastDone","LocalBackupReminder","LocalBeacon","LocalConduct","LocalConstant","LocalDVI","LocalGeoFence","LocalGeoFenceLastTriggered","LocalGeoFenceRegistration","LocalGeoFenceTransitionStatus","LocalGeoFencesTriggeredTempHoldBeforeProcess","LocalLastLocationLog","LocalLastLocationRelatedActivity","LocalLastPriceChangeAsked","LocalLastRating","LocalLog","LocalLogEvent","LocalNotificationLastSounded","LocalMotionActivity","LocalPlace","LocalPlaceType","LocalProduct","LocalRPDUEntry","LocalRecommendation","LocalRouteAttributes","LocalSetting","LocalTripInitialize","LocalTripInProgress","LocalTripInProgressLiveTrack","LocalTripInProgressPolyline","LocalTripInProgressPolylineTemp","LocalTripInProgressRoute","LocalTripInProgressRouteTemp","LocalDraraRex","LocalDraraRexRouteWaypoint","LocalDraraRexRouteWaypointPolyline","LocalTripPossibleFrom","LocalTripReason","LocalTripType","LocalVehicle","LocalVehicleConnectedDevice","LocalVehicleCostRecoveryInfo","LocalVehicleFinancialYearly","LocalVehicleTriggeredIn","LocalWhenLast"}) {
                // DELETE without WHERE removes every row but keeps each table, the LocalDraraRex
                // index and the stored schema version, so the next open needs no re-creation.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks success only after every DELETE has run. If one throws, this is skipped and
            // endTransaction rolls all of them back, leaving every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, and the checkpoint and VACUUM below run
            // in both cases.
            super.endTransaction();
            // A FULL checkpoint waits for other writers, then copies the write-ahead log's frames
            // into the main file. The returned cursor is closed at once, and its result row is
            // never read.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If clearAllTables was called within an
            // outer transaction, endTransaction above closed only the nested level and
            // inTransaction() is still true. Compaction is then skipped instead of failing.
            if (!_db.inTransaction()) {
                // Rebuilds the database file, so the pages freed by the deletes are given back
                // instead of kept as free space.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Each call returns a new, empty list. No auto-migrations are declared, so a version
        // change relies on migrations added to the builder or on the destructive path.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: with no auto-migrations, Room needs no AutoMigrationSpec instances from
        // the builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Room reads this map when the database is initialised and throws IllegalArgumentException if
     * a converter class listed here was not supplied to the builder. It has 47 entries, one per
     * getter. Each key is the type a getter below returns, and each value comes from a static
     * method on the class that getter constructs.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AuthenticationBaseDao.class, LocalAuthenticationDao.getRequiredConverters());
        _typeConvertersMap.put(LocalAutoLoggingErrorDao.class, LocalAutoLoggingErrorDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalBackupLastDoneDao.class, LocalBackupLastDoneDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalBackupReminderDao.class, LocalBackupReminderDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalBeaconBaseDao.class, LocalBeaconDao.getRequiredConverters());
        // ConductDaoImpl provides its list through getEmptyList rather than getRequiredConverters;
        // the map stores whatever that method returns.
        _typeConvertersMap.put(ConductDao.class, ConductDaoImpl.getEmptyList());
        _typeConvertersMap.put(ConstantDaoBase.class, LocalConstantDao.getRequiredConverters());
        _typeConvertersMap.put(LocalDviDao.class, LocalDviDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GeoFenceDao.class, GeoFenceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GeoFenceLastTriggeredDao.class, GeoFenceLastTriggeredDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GeoFenceRegistrationDao.class, GeoFenceRegistrationDao_Impl.getRequiredConverters());
        // BaseTripDao maps to LocalGeoFenceTransitionStatusDao because baseTripDao() builds that
        // class. The key follows the getter's return type and the value follows the class the
        // getter builds.
        _typeConvertersMap.put(BaseTripDao.class, LocalGeoFenceTransitionStatusDao.getRequiredConverters());
        // TripRouteDaoBase pairs with GeoFenceTriggerDaoImpl.getConverters, matching what
        // tripRouteDaoBase() builds.
        _typeConvertersMap.put(TripRouteDaoBase.class, GeoFenceTriggerDaoImpl.getConverters());
        _typeConvertersMap.put(LastLocationLogDao.class, LastLocationLogDaoImpl.getConverters());
        _typeConvertersMap.put(LastLocationDao.class, LocalLastLocationRelatedActivityDao.getRequiredConverters());
        _typeConvertersMap.put(LastPriceChangeAskedDao.class, LastPriceChangeAskedDaoImpl.getRequiredConverters());
        // LastRatingDaoImpl's list comes from noRatings, and LastRatingDao is the type
        // lastRatingDao() returns.
        _typeConvertersMap.put(LastRatingDao.class, LastRatingDaoImpl.noRatings());
        // LogDaoImpl here and LogEventDaoImpl next both expose their lists as getRequiredTypes.
        _typeConvertersMap.put(LiveDataDao.class, LogDaoImpl.getRequiredTypes());
        _typeConvertersMap.put(LogEventDao.class, LogEventDaoImpl.getRequiredTypes());
        _typeConvertersMap.put(DeleteAllGetAllDao.class, RoomMotionActivityDao.getRequiredConverters());
        _typeConvertersMap.put(DeleteAllCountDao.class, LocalNotificationLastSoundedDao.getRequiredConverters());
        _typeConvertersMap.put(LocalPlaceDaoBase.class, LocalPlaceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalPlaceTypeDaoBase.class, LocalPlaceTypeDao.getRequiredConverters());
        _typeConvertersMap.put(LocalProductDaoBase.class, LocalProductDao.getRequiredConverters());
        _typeConvertersMap.put(LocalRecommendationDao.class, LocalRecommendationDaoImpl.getRequiredConverters());
        // LocalDataDaoBase is paired with RpduEntryDaoImpl, the class localDataDaoBase() builds.
        _typeConvertersMap.put(LocalDataDaoBase.class, RpduEntryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RouteAttributesDao.class, LocalRouteAttributesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocalSettingDao.class, LocalSettingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RouteTempDao.class, LocalTripInitializeDao.getRequiredConverters());
        _typeConvertersMap.put(LocalTripInProgressDao.class, TripInProgressDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalTripInProgressLiveTrackDao.class, TripInProgressLiveTrackDao.getRequiredConverters());
        // LiveTrackBaseDao pairs with PolylineDaoImpl, and PolylineDao, next, with
        // LocalTripInProgressPolylineTempDao. These pairings follow the getters, not the similar
        // names.
        _typeConvertersMap.put(LiveTrackBaseDao.class, PolylineDaoImpl.getEmptyList());
        _typeConvertersMap.put(PolylineDao.class, LocalTripInProgressPolylineTempDao.getRequiredConverters());
        _typeConvertersMap.put(TripInProgressRouteDao.class, LocalTripRouteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RouteDao.class, TripRouteTempDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(LocalDraraRexDao.class, LocalDraraRexDaoImpl.getRequiredConverters());
        // Same pairing as routeWaypointDao(), which builds a LocalDraraRexRouteWaypointDao.
        _typeConvertersMap.put(RouteWaypointDao.class, LocalDraraRexRouteWaypointDao.getRequiredConverters());
        // Same pairing as baseWaypointDao(), which builds a LocalDraraRexRouteWaypointPolylineDao.
        _typeConvertersMap.put(BaseWaypointDao.class, LocalDraraRexRouteWaypointPolylineDao.getRequiredConverters());
        _typeConvertersMap.put(TripPossibleFromDao.class, TripPossibleFromDaoImpl.getConverters());
        _typeConvertersMap.put(TripReasonDao.class, LocalTripReasonDao.getRequiredConverters());
        _typeConvertersMap.put(TripTypeDao.class, LocalTripTypeDao.getRequiredConverters());
        _typeConvertersMap.put(VehicleDao.class, LocalVehicleDaoImpl.getRequiredConverters());
        // ConnectedDeviceDaoImpl here and CostRecoveryInfoDaoImpl next supply their lists through
        // noDevices and noCostInfos.
        _typeConvertersMap.put(VehicleConnectedDeviceDao.class, ConnectedDeviceDaoImpl.noDevices());
        _typeConvertersMap.put(CostRecoveryInfoDao.class, CostRecoveryInfoDaoImpl.noCostInfos());
        _typeConvertersMap.put(RecordDao.class, RoomFinancialYearlyDao.getRequiredConverters());
        _typeConvertersMap.put(TriggeredInDao.class, RoomTriggeredInDao.getRequiredConverters());
        _typeConvertersMap.put(WhenLastDao.class, LocalWhenLastDao.getRequiredConverters());
        // A fresh HashMap on each call, so a caller that changes the returned map affects no later
        // call.
        return _typeConvertersMap;
    }

    // Each DAO getter creates its implementation lazily on first access (double-checked locking).
    @Override
    public RouteTempDao routeTempDao() {
        // Fast path: once the field is set, callers return here without taking the lock.
        if (this.routeTempDao != null) {
            return this.routeTempDao;
        } else {
            // Locks on this database object, a monitor all 47 getters share. It is held only while
            // a DAO is first built, so later calls never contend for it.
            synchronized (this) {
                // Second check under the lock. A thread that waited while another built the DAO
                // finds the field set and returns that object rather than building a second one.
                if (this.routeTempDao == null) {
                    // RouteTempDao is served by LocalTripInitializeDao, which receives this
                    // database. If the constructor throws, the field stays null and the next call
                    // tries again.
                    this.routeTempDao = new LocalTripInitializeDao(this);
                }
                // Returns from inside the synchronized block, so the value returned is the one
                // this thread saw or wrote while holding the lock.
                return this.routeTempDao;
            }
        }
    }

    /**
     * Same pattern as routeTempDao(). It builds LocalDraraRexDaoImpl at most once per database
     * object and returns it on every later call.
     */
    @Override
    public LocalDraraRexDao localDraraRexDao() {
        if (this.localDraraRexDao != null) {
            return this.localDraraRexDao;
        } else {
            synchronized (this) {
                if (this.localDraraRexDao == null) {
                    this.localDraraRexDao = new LocalDraraRexDaoImpl(this);
                }
                return this.localDraraRexDao;
            }
        }
    }

    /**
     * RouteWaypointDao and BaseWaypointDao get separate objects from separate classes; neither
     * getter reuses the other's instance.
     */
    @Override
    public RouteWaypointDao routeWaypointDao() {
        if (this.routeWaypointDao != null) {
            return this.routeWaypointDao;
        } else {
            synchronized (this) {
                if (this.routeWaypointDao == null) {
                    this.routeWaypointDao = new LocalDraraRexRouteWaypointDao(this);
                }
                return this.routeWaypointDao;
            }
        }
    }

    /**
     * LocalDataDaoBase is served by RpduEntryDaoImpl, the same class getRequiredTypeConverters
     * uses for this type.
     */
    @Override
    public LocalDataDaoBase localDataDaoBase() {
        if (this.localDataDaoBase != null) {
            return this.localDataDaoBase;
        } else {
            synchronized (this) {
                if (this.localDataDaoBase == null) {
                    this.localDataDaoBase = new RpduEntryDaoImpl(this);
                }
                return this.localDataDaoBase;
            }
        }
    }

    /**
     * Like the other getters, it never replaces an instance once built. The polyline DAO noted
     * below is created on the first call only.
     */
    @Override
    public BaseWaypointDao baseWaypointDao() {
        if (this.baseWaypointDao != null) {
            return this.baseWaypointDao;
        } else {
            synchronized (this) {
                if (this.baseWaypointDao == null) {
                    // The BaseWaypointDao accessor returns a LocalDraraRexRouteWaypointPolylineDao.
                    this.baseWaypointDao = new LocalDraraRexRouteWaypointPolylineDao(this);
                }
                return this.baseWaypointDao;
            }
        }
    }

    /**
     * TripPossibleFromDao is served by TripPossibleFromDaoImpl, whose getConverters supplies this
     * type's entry in getRequiredTypeConverters.
     */
    @Override
    public TripPossibleFromDao tripPossibleFromDao() {
        if (this.tripPossibleFromDao != null) {
            return this.tripPossibleFromDao;
        } else {
            synchronized (this) {
                if (this.tripPossibleFromDao == null) {
                    this.tripPossibleFromDao = new TripPossibleFromDaoImpl(this);
                }
                return this.tripPossibleFromDao;
            }
        }
    }

    /**
     * TripReasonDao is served by LocalTripReasonDao, which also supplies this type's converter
     * list.
     */
    @Override
    public TripReasonDao tripReasonDao() {
        if (this.tripReasonDao != null) {
            return this.tripReasonDao;
        } else {
            synchronized (this) {
                if (this.tripReasonDao == null) {
                    this.tripReasonDao = new LocalTripReasonDao(this);
                }
                return this.tripReasonDao;
            }
        }
    }

    /**
     * TripTypeDao is served by LocalTripTypeDao, built once and kept in tripTypeDao.
     */
    @Override
    public TripTypeDao tripTypeDao() {
        if (this.tripTypeDao != null) {
            return this.tripTypeDao;
        } else {
            synchronized (this) {
                if (this.tripTypeDao == null) {
                    this.tripTypeDao = new LocalTripTypeDao(this);
                }
                return this.tripTypeDao;
            }
        }
    }

    /**
     * VehicleConnectedDeviceDao is served by ConnectedDeviceDaoImpl. The builder's converter check
     * for this type uses that class's noDevices list.
     */
    @Override
    public VehicleConnectedDeviceDao vehicleConnectedDeviceDao() {
        if (this.vehicleConnectedDeviceDao != null) {
            return this.vehicleConnectedDeviceDao;
        } else {
            synchronized (this) {
                if (this.vehicleConnectedDeviceDao == null) {
                    this.vehicleConnectedDeviceDao = new ConnectedDeviceDaoImpl(this);
                }
                return this.vehicleConnectedDeviceDao;
            }
        }
    }

    /**
     * Builds CostRecoveryInfoDaoImpl once; its converter list comes from noCostInfos.
     */
    @Override
    public CostRecoveryInfoDao costRecoveryInfoDao() {
        if (this.costRecoveryInfoDao != null) {
            return this.costRecoveryInfoDao;
        } else {
            synchronized (this) {
                if (this.costRecoveryInfoDao == null) {
                    this.costRecoveryInfoDao = new CostRecoveryInfoDaoImpl(this);
                }
                return this.costRecoveryInfoDao;
            }
        }
    }

    /**
     * VehicleDao is served by LocalVehicleDaoImpl. clearAllTables empties rows but leaves this
     * cached instance in place.
     */
    @Override
    public VehicleDao vehicleDao() {
        if (this.vehicleDao != null) {
            return this.vehicleDao;
        } else {
            synchronized (this) {
                if (this.vehicleDao == null) {
                    this.vehicleDao = new LocalVehicleDaoImpl(this);
                }
                return this.vehicleDao;
            }
        }
    }

    /**
     * RecordDao is served by RoomFinancialYearlyDao, the same class that supplies RecordDao's
     * converter list.
     */
    @Override
    public RecordDao recordDao() {
        if (this.recordDao != null) {
            return this.recordDao;
        } else {
            synchronized (this) {
                if (this.recordDao == null) {
                    this.recordDao = new RoomFinancialYearlyDao(this);
                }
                return this.recordDao;
            }
        }
    }

    /**
     * TriggeredInDao is served by RoomTriggeredInDao.
     */
    @Override
    public TriggeredInDao triggeredInDao() {
        if (this.triggeredInDao != null) {
            return this.triggeredInDao;
        } else {
            synchronized (this) {
                if (this.triggeredInDao == null) {
                    this.triggeredInDao = new RoomTriggeredInDao(this);
                }
                return this.triggeredInDao;
            }
        }
    }

    /**
     * WhenLastDao is served by LocalWhenLastDao.
     */
    @Override
    public WhenLastDao whenLastDao() {
        if (this.whenLastDao != null) {
            return this.whenLastDao;
        } else {
            synchronized (this) {
                if (this.whenLastDao == null) {
                    this.whenLastDao = new LocalWhenLastDao(this);
                }
                return this.whenLastDao;
            }
        }
    }

    /**
     * AuthenticationBaseDao is served by LocalAuthenticationDao.
     */
    @Override
    public AuthenticationBaseDao authenticationBaseDao() {
        if (this.authenticationBaseDao != null) {
            return this.authenticationBaseDao;
        } else {
            synchronized (this) {
                if (this.authenticationBaseDao == null) {
                    this.authenticationBaseDao = new LocalAuthenticationDao(this);
                }
                return this.authenticationBaseDao;
            }
        }
    }

    /**
     * Builds LocalAutoLoggingErrorDaoImpl once for the LocalAutoLoggingErrorDao type.
     */
    @Override
    public LocalAutoLoggingErrorDao localAutoLoggingErrorDao() {
        if (this.localAutoLoggingErrorDao != null) {
            return this.localAutoLoggingErrorDao;
        } else {
            synchronized (this) {
                if (this.localAutoLoggingErrorDao == null) {
                    this.localAutoLoggingErrorDao = new LocalAutoLoggingErrorDaoImpl(this);
                }
                return this.localAutoLoggingErrorDao;
            }
        }
    }

    /**
     * Builds LocalBackupLastDoneDaoImpl once for the LocalBackupLastDoneDao type.
     */
    @Override
    public LocalBackupLastDoneDao localBackupLastDoneDao() {
        if (this.localBackupLastDoneDao != null) {
            return this.localBackupLastDoneDao;
        } else {
            synchronized (this) {
                if (this.localBackupLastDoneDao == null) {
                    this.localBackupLastDoneDao = new LocalBackupLastDoneDaoImpl(this);
                }
                return this.localBackupLastDoneDao;
            }
        }
    }

    /**
     * Builds LocalBackupReminderDaoImpl once for the LocalBackupReminderDao type.
     */
    @Override
    public LocalBackupReminderDao localBackupReminderDao() {
        if (this.localBackupReminderDao != null) {
            return this.localBackupReminderDao;
        } else {
            synchronized (this) {
                if (this.localBackupReminderDao == null) {
                    this.localBackupReminderDao = new LocalBackupReminderDaoImpl(this);
                }
                return this.localBackupReminderDao;
            }
        }
    }

    /**
     * LocalBeaconBaseDao is served by LocalBeaconDao.
     */
    @Override
    public LocalBeaconBaseDao localBeaconBaseDao() {
        if (this.localBeaconBaseDao != null) {
            return this.localBeaconBaseDao;
        } else {
            synchronized (this) {
                if (this.localBeaconBaseDao == null) {
                    this.localBeaconBaseDao = new LocalBeaconDao(this);
                }
                return this.localBeaconBaseDao;
            }
        }
    }

    /**
     * ConductDao is served by ConductDaoImpl, whose getEmptyList fills this type's converter
     * entry.
     */
    @Override
    public ConductDao conductDao() {
        if (this.conductDao != null) {
            return this.conductDao;
        } else {
            synchronized (this) {
                if (this.conductDao == null) {
                    this.conductDao = new ConductDaoImpl(this);
                }
                return this.conductDao;
            }
        }
    }

    /**
     * ConstantDaoBase is served by LocalConstantDao.
     */
    @Override
    public ConstantDaoBase constantDaoBase() {
        if (this.constantDaoBase != null) {
            return this.constantDaoBase;
        } else {
            synchronized (this) {
                if (this.constantDaoBase == null) {
                    this.constantDaoBase = new LocalConstantDao(this);
                }
                return this.constantDaoBase;
            }
        }
    }

    /**
     * Builds LocalDviDaoImpl once for the LocalDviDao type.
     */
    @Override
    public LocalDviDao localDviDao() {
        if (this.localDviDao != null) {
            return this.localDviDao;
        } else {
            synchronized (this) {
                if (this.localDviDao == null) {
                    this.localDviDao = new LocalDviDaoImpl(this);
                }
                return this.localDviDao;
            }
        }
    }

    /**
     * Builds GeoFenceDaoImpl once for the GeoFenceDao type.
     */
    @Override
    public GeoFenceDao geoFenceDao() {
        if (this.geoFenceDao != null) {
            return this.geoFenceDao;
        } else {
            synchronized (this) {
                if (this.geoFenceDao == null) {
                    this.geoFenceDao = new GeoFenceDaoImpl(this);
                }
                return this.geoFenceDao;
            }
        }
    }

    /**
     * Builds GeoFenceLastTriggeredDaoImpl once for the GeoFenceLastTriggeredDao type.
     */
    @Override
    public GeoFenceLastTriggeredDao geoFenceLastTriggeredDao() {
        if (this.geoFenceLastTriggeredDao != null) {
            return this.geoFenceLastTriggeredDao;
        } else {
            synchronized (this) {
                if (this.geoFenceLastTriggeredDao == null) {
                    this.geoFenceLastTriggeredDao = new GeoFenceLastTriggeredDaoImpl(this);
                }
                return this.geoFenceLastTriggeredDao;
            }
        }
    }

    /**
     * GeoFenceRegistrationDao is served by GeoFenceRegistrationDao_Impl from the dao package.
     */
    @Override
    public GeoFenceRegistrationDao geoFenceRegistrationDao() {
        if (this.geoFenceRegistrationDao != null) {
            return this.geoFenceRegistrationDao;
        } else {
            synchronized (this) {
                if (this.geoFenceRegistrationDao == null) {
                    this.geoFenceRegistrationDao = new GeoFenceRegistrationDao_Impl(this);
                }
                return this.geoFenceRegistrationDao;
            }
        }
    }

    /**
     * BaseTripDao is served by LocalGeoFenceTransitionStatusDao.
     */
    @Override
    public BaseTripDao baseTripDao() {
        if (this.baseTripDao != null) {
            return this.baseTripDao;
        } else {
            synchronized (this) {
                if (this.baseTripDao == null) {
                    this.baseTripDao = new LocalGeoFenceTransitionStatusDao(this);
                }
                return this.baseTripDao;
            }
        }
    }

    /**
     * TripRouteDaoBase is served by GeoFenceTriggerDaoImpl.
     */
    @Override
    public TripRouteDaoBase tripRouteDaoBase() {
        if (this.tripRouteDaoBase != null) {
            return this.tripRouteDaoBase;
        } else {
            synchronized (this) {
                if (this.tripRouteDaoBase == null) {
                    this.tripRouteDaoBase = new GeoFenceTriggerDaoImpl(this);
                }
                return this.tripRouteDaoBase;
            }
        }
    }

    /**
     * Builds LastLocationLogDaoImpl once; getConverters on that class supplies this type's
     * converter entry.
     */
    @Override
    public LastLocationLogDao lastLocationLogDao() {
        if (this.lastLocationLogDao != null) {
            return this.lastLocationLogDao;
        } else {
            synchronized (this) {
                if (this.lastLocationLogDao == null) {
                    this.lastLocationLogDao = new LastLocationLogDaoImpl(this);
                }
                return this.lastLocationLogDao;
            }
        }
    }

    /**
     * LastLocationDao is served by LocalLastLocationRelatedActivityDao.
     */
    @Override
    public LastLocationDao lastLocationDao() {
        if (this.lastLocationDao != null) {
            return this.lastLocationDao;
        } else {
            synchronized (this) {
                if (this.lastLocationDao == null) {
                    this.lastLocationDao = new LocalLastLocationRelatedActivityDao(this);
                }
                return this.lastLocationDao;
            }
        }
    }

    /**
     * Builds LastPriceChangeAskedDaoImpl once for the LastPriceChangeAskedDao type.
     */
    @Override
    public LastPriceChangeAskedDao lastPriceChangeAskedDao() {
        if (this.lastPriceChangeAskedDao != null) {
            return this.lastPriceChangeAskedDao;
        } else {
            synchronized (this) {
                if (this.lastPriceChangeAskedDao == null) {
                    this.lastPriceChangeAskedDao = new LastPriceChangeAskedDaoImpl(this);
                }
                return this.lastPriceChangeAskedDao;
            }
        }
    }

    /**
     * LastRatingDao is served by LastRatingDaoImpl.
     */
    @Override
    public LastRatingDao lastRatingDao() {
        if (this.lastRatingDao != null) {
            return this.lastRatingDao;
        } else {
            synchronized (this) {
                if (this.lastRatingDao == null) {
                    this.lastRatingDao = new LastRatingDaoImpl(this);
                }
                return this.lastRatingDao;
            }
        }
    }

    /**
     * LiveDataDao is served by LogDaoImpl.
     */
    @Override
    public LiveDataDao liveDataDao() {
        if (this.liveDataDao != null) {
            return this.liveDataDao;
        } else {
            synchronized (this) {
                if (this.liveDataDao == null) {
                    this.liveDataDao = new LogDaoImpl(this);
                }
                return this.liveDataDao;
            }
        }
    }

    /**
     * Builds LogEventDaoImpl once for the LogEventDao type.
     */
    @Override
    public LogEventDao logEventDao() {
        if (this.logEventDao != null) {
            return this.logEventDao;
        } else {
            synchronized (this) {
                if (this.logEventDao == null) {
                    this.logEventDao = new LogEventDaoImpl(this);
                }
                return this.logEventDao;
            }
        }
    }

    /**
     * DeleteAllGetAllDao is served by RoomMotionActivityDao.
     */
    @Override
    public DeleteAllGetAllDao deleteAllGetAllDao() {
        if (this.deleteAllGetAllDao != null) {
            return this.deleteAllGetAllDao;
        } else {
            synchronized (this) {
                if (this.deleteAllGetAllDao == null) {
                    this.deleteAllGetAllDao = new RoomMotionActivityDao(this);
                }
                return this.deleteAllGetAllDao;
            }
        }
    }

    /**
     * DeleteAllCountDao is served by LocalNotificationLastSoundedDao.
     */
    @Override
    public DeleteAllCountDao deleteAllCountDao() {
        if (this.deleteAllCountDao != null) {
            return this.deleteAllCountDao;
        } else {
            synchronized (this) {
                if (this.deleteAllCountDao == null) {
                    this.deleteAllCountDao = new LocalNotificationLastSoundedDao(this);
                }
                return this.deleteAllCountDao;
            }
        }
    }

    /**
     * LocalPlaceDaoBase is served by LocalPlaceDaoImpl.
     */
    @Override
    public LocalPlaceDaoBase localPlaceDaoBase() {
        if (this.localPlaceDaoBase != null) {
            return this.localPlaceDaoBase;
        } else {
            synchronized (this) {
                if (this.localPlaceDaoBase == null) {
                    this.localPlaceDaoBase = new LocalPlaceDaoImpl(this);
                }
                return this.localPlaceDaoBase;
            }
        }
    }

    /**
     * LocalPlaceTypeDaoBase is served by LocalPlaceTypeDao.
     */
    @Override
    public LocalPlaceTypeDaoBase localPlaceTypeDaoBase() {
        if (this.localPlaceTypeDaoBase != null) {
            return this.localPlaceTypeDaoBase;
        } else {
            synchronized (this) {
                if (this.localPlaceTypeDaoBase == null) {
                    this.localPlaceTypeDaoBase = new LocalPlaceTypeDao(this);
                }
                return this.localPlaceTypeDaoBase;
            }
        }
    }

    /**
     * LocalProductDaoBase is served by LocalProductDao.
     */
    @Override
    public LocalProductDaoBase localProductDaoBase() {
        if (this.localProductDaoBase != null) {
            return this.localProductDaoBase;
        } else {
            synchronized (this) {
                if (this.localProductDaoBase == null) {
                    this.localProductDaoBase = new LocalProductDao(this);
                }
                return this.localProductDaoBase;
            }
        }
    }

    /**
     * Builds LocalRecommendationDaoImpl once for the LocalRecommendationDao type.
     */
    @Override
    public LocalRecommendationDao localRecommendationDao() {
        if (this.localRecommendationDao != null) {
            return this.localRecommendationDao;
        } else {
            synchronized (this) {
                if (this.localRecommendationDao == null) {
                    this.localRecommendationDao = new LocalRecommendationDaoImpl(this);
                }
                return this.localRecommendationDao;
            }
        }
    }

    /**
     * RouteAttributesDao is served by LocalRouteAttributesDao_Impl.
     */
    @Override
    public RouteAttributesDao routeAttributesDao() {
        if (this.routeAttributesDao != null) {
            return this.routeAttributesDao;
        } else {
            synchronized (this) {
                if (this.routeAttributesDao == null) {
                    this.routeAttributesDao = new LocalRouteAttributesDao_Impl(this);
                }
                return this.routeAttributesDao;
            }
        }
    }

    /**
     * Builds LocalSettingDaoImpl once for the LocalSettingDao type.
     */
    @Override
    public LocalSettingDao localSettingDao() {
        if (this.localSettingDao != null) {
            return this.localSettingDao;
        } else {
            synchronized (this) {
                if (this.localSettingDao == null) {
                    this.localSettingDao = new LocalSettingDaoImpl(this);
                }
                return this.localSettingDao;
            }
        }
    }

    /**
     * LocalTripInProgressDao is served by TripInProgressDaoImpl.
     */
    @Override
    public LocalTripInProgressDao localTripInProgressDao() {
        if (this.localTripInProgressDao != null) {
            return this.localTripInProgressDao;
        } else {
            synchronized (this) {
                if (this.localTripInProgressDao == null) {
                    this.localTripInProgressDao = new TripInProgressDaoImpl(this);
                }
                return this.localTripInProgressDao;
            }
        }
    }

    /**
     * LocalTripInProgressLiveTrackDao is served by TripInProgressLiveTrackDao.
     */
    @Override
    public LocalTripInProgressLiveTrackDao localTripInProgressLiveTrackDao() {
        if (this.localTripInProgressLiveTrackDao != null) {
            return this.localTripInProgressLiveTrackDao;
        } else {
            synchronized (this) {
                if (this.localTripInProgressLiveTrackDao == null) {
                    this.localTripInProgressLiveTrackDao = new TripInProgressLiveTrackDao(this);
                }
                return this.localTripInProgressLiveTrackDao;
            }
        }
    }

    /**
     * LiveTrackBaseDao is served by PolylineDaoImpl.
     */
    @Override
    public LiveTrackBaseDao liveTrackBaseDao() {
        if (this.liveTrackBaseDao != null) {
            return this.liveTrackBaseDao;
        } else {
            synchronized (this) {
                if (this.liveTrackBaseDao == null) {
                    this.liveTrackBaseDao = new PolylineDaoImpl(this);
                }
                return this.liveTrackBaseDao;
            }
        }
    }

    /**
     * PolylineDao is served by LocalTripInProgressPolylineTempDao.
     */
    @Override
    public PolylineDao polylineDao() {
        if (this.polylineDao != null) {
            return this.polylineDao;
        } else {
            synchronized (this) {
                if (this.polylineDao == null) {
                    this.polylineDao = new LocalTripInProgressPolylineTempDao(this);
                }
                return this.polylineDao;
            }
        }
    }

    /**
     * TripInProgressRouteDao is served by LocalTripRouteDaoImpl.
     */
    @Override
    public TripInProgressRouteDao tripInProgressRouteDao() {
        if (this.tripInProgressRouteDao != null) {
            return this.tripInProgressRouteDao;
        } else {
            synchronized (this) {
                if (this.tripInProgressRouteDao == null) {
                    this.tripInProgressRouteDao = new LocalTripRouteDaoImpl(this);
                }
                return this.tripInProgressRouteDao;
            }
        }
    }

    /**
     * RouteDao is served by TripRouteTempDaoImpl. It is the last of the 47 getters, and like the
     * others it is the only code in this class that writes its field.
     */
    @Override
    public RouteDao routeDao() {
        if (this.routeDao != null) {
            return this.routeDao;
        } else {
            synchronized (this) {
                if (this.routeDao == null) {
                    this.routeDao = new TripRouteTempDaoImpl(this);
                }
                return this.routeDao;
            }
        }
    }
}
