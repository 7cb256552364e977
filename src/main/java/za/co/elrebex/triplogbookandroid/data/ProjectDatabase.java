/*
 * Declares the app's Room database and keeps a single instance of it. On its first call,
 * Companion.getDatabase builds that instance under a lock, registers a callback and a chain of
 * schema migrations, and stores the result in a volatile static field. The static getDatabase,
 * obtain and getInstance(Context) methods all go through Companion, and the no-argument
 * getInstance reads the field directly. Room fills in the abstract methods, each returning one
 * DAO, and the aliases below them give further names that return the same DAOs.
 */
package za.co.elrebex.triplogbookandroid.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.data.dao.AuthenticationBaseDao;
import app.data.dao.BaseTripDao;
import app.data.dao.BaseWaypointDao;
import app.data.dao.ConductDao;
import app.data.dao.ConstantDaoBase;
import app.data.dao.CostRecoveryInfoDao;
import app.data.dao.DeleteAllCountDao;
import app.data.dao.DeleteAllGetAllDao;
import app.data.dao.GeoFenceDao;
import app.data.dao.GeoFenceLastTriggeredDao;
import app.data.dao.GeoFenceRegistrationDao;
import app.data.dao.LastLocationDao;
import app.data.dao.LastLocationLogDao;
import app.data.dao.LastPriceChangeAskedDao;
import app.data.dao.LastRatingDao;
import app.data.dao.LiveDataDao;
import app.data.dao.LiveTrackBaseDao;
import app.data.dao.LocalAutoLoggingErrorDao;
import app.data.dao.LocalBackupLastDoneDao;
import app.data.dao.LocalBackupReminderDao;
import app.data.dao.LocalBeaconBaseDao;
import app.data.dao.LocalDataDaoBase;
import app.data.dao.LocalDviDao;
import app.data.dao.LocalPlaceDaoBase;
import app.data.dao.LocalPlaceTypeDaoBase;
import app.data.dao.LocalProductDaoBase;
import app.data.dao.LocalRecommendationDao;
import app.data.dao.LocalSettingDao;
import app.data.dao.LocalTripInProgressDao;
import app.data.dao.LocalTripInProgressLiveTrackDao;
import app.data.dao.LocalDraraRexDao;
import app.data.dao.LogEventDao;
import app.data.dao.PolylineDao;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp;
import app.data.dao.RecordDao;
import app.data.dao.RouteAttributesDao;
import app.data.dao.RouteDao;
import app.data.dao.RouteTempDao;
import app.data.dao.RouteWaypointDao;
import app.data.dao.TripInProgressRouteDao;
import app.data.dao.TripPossibleFromDao;
import app.data.dao.TripReasonDao;
import app.data.dao.TripRouteDaoBase;
import app.data.dao.TripTypeDao;
import app.data.dao.TriggeredInDao;
import app.data.dao.VehicleConnectedDeviceDao;
import app.data.dao.VehicleDao;
import app.data.dao.WhenLastDao;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.database.DatabaseMigrations;

/**
 * Room database stored under the name "LocalDraraRex". One process-wide instance lives in the
 * static field and is built through Companion.getDatabase.
 */
public abstract class ProjectDatabase extends RoomDatabase {
   /**
    * Volatile, so a thread reading it through getInstance() without the lock sees a fully built
    * database. It is null until the first getDatabase call.
    */
   public static volatile ProjectDatabase instance;
   public static final ProjectDatabase.Companion Companion = new ProjectDatabase.Companion((DefaultConstructorMarker)null);

   /**
    * Never builds anything, so before the first getDatabase call this returns null; contrast
    * getInstance(Context).
    */
   public static final ProjectDatabase getInstance() {
      return instance;
   }

   /**
    * Later getDatabase calls return whatever is stored here, and storing null makes the next
    * getDatabase call build a new database.
    */
   public static final void setInstance(ProjectDatabase database) {
      ProjectDatabase.instance = database;
   }

   /**
    * The process-wide database, built on first use (the names callers use for
    * Companion.getDatabase).
    */
   public static ProjectDatabase getDatabase(Context context) {
      return Companion.getDatabase(context);
   }

   /**
    * Same result as getDatabase. The context is used only when no database has been built yet, so
    * later calls can pass any context.
    */
   public static ProjectDatabase obtain(Context context) {
      return Companion.getDatabase(context);
   }

   /**
    * Unlike the no-argument getInstance, this overload builds the database when needed, so callers
    * get a database rather than null.
    */
   public static ProjectDatabase getInstance(Context context) {
      return Companion.getDatabase(context);
   }

   /**
    * Room's generated subclass supplies each abstract DAO accessor, so callers get DAOs from the
    * database instance and never construct them.
    */
   public abstract RecordDao recordDao();

   public abstract TriggeredInDao triggeredInDao();

   public abstract WhenLastDao whenLastDao();

   public abstract AuthenticationBaseDao authenticationBaseDao();

   public abstract LocalAutoLoggingErrorDao localAutoLoggingErrorDao();

   public abstract LocalBackupLastDoneDao localBackupLastDoneDao();

   public abstract LocalBackupReminderDao localBackupReminderDao();

   public abstract LocalBeaconBaseDao localBeaconBaseDao();

   public abstract ConductDao conductDao();

   public abstract ConstantDaoBase constantDaoBase();

   public abstract LocalDviDao localDviDao();

   public abstract GeoFenceDao geoFenceDao();

   public abstract GeoFenceLastTriggeredDao geoFenceLastTriggeredDao();

   public abstract GeoFenceRegistrationDao geoFenceRegistrationDao();

   public abstract BaseTripDao baseTripDao();

   public abstract TripRouteDaoBase tripRouteDaoBase();

   public abstract LastLocationLogDao lastLocationLogDao();

   public abstract LastLocationDao lastLocationDao();

   public abstract LastPriceChangeAskedDao lastPriceChangeAskedDao();

   public abstract LastRatingDao lastRatingDao();

   public abstract LiveDataDao liveDataDao();

   public abstract LogEventDao logEventDao();

   public abstract DeleteAllGetAllDao deleteAllGetAllDao();

   public abstract DeleteAllCountDao deleteAllCountDao();

   public abstract LocalPlaceDaoBase localPlaceDaoBase();

   public abstract LocalPlaceTypeDaoBase localPlaceTypeDaoBase();

   public abstract LocalProductDaoBase localProductDaoBase();

   public abstract LocalDataDaoBase localDataDaoBase();

   public abstract LocalRecommendationDao localRecommendationDao();

   public abstract RouteAttributesDao routeAttributesDao();

   public abstract LocalSettingDao localSettingDao();

   public abstract LocalTripInProgressDao localTripInProgressDao();

   public abstract LocalTripInProgressLiveTrackDao localTripInProgressLiveTrackDao();

   public abstract LiveTrackBaseDao liveTrackBaseDao();

   /**
    * A generic DAO, bound here to the temporary trip-in-progress polyline entity.
    */
   public abstract PolylineDao<LocalTripInProgressPolylineTemp> polylineDao();

   public abstract TripInProgressRouteDao tripInProgressRouteDao();

   public abstract RouteDao routeDao();

   public abstract RouteTempDao routeTempDao();

   public abstract LocalDraraRexDao localDraraRexDao();

   public abstract RouteWaypointDao routeWaypointDao();

   public abstract BaseWaypointDao baseWaypointDao();

   public abstract TripPossibleFromDao tripPossibleFromDao();

   public abstract TripReasonDao tripReasonDao();

   public abstract TripTypeDao tripTypeDao();

   public abstract VehicleConnectedDeviceDao vehicleConnectedDeviceDao();

   public abstract CostRecoveryInfoDao costRecoveryInfoDao();

   public abstract VehicleDao vehicleDao();

   // The names callers use for the accessors above.
   public VehicleDao localVehicleDao() { return vehicleDao(); }
   /**
    * Several aliases share one target: localVehicleDao and odometerDao both return vehicleDao().
    * The return type, not the alias name, tells which DAO a caller gets.
    */
   public VehicleDao odometerDao() { return vehicleDao(); }
   public LocalAutoLoggingErrorDao locationRelatedActivityDao() { return localAutoLoggingErrorDao(); }
   public LocalAutoLoggingErrorDao autoLoggingErrorDao() { return localAutoLoggingErrorDao(); }
   public LocalSettingDao settingDao() { return localSettingDao(); }
   /**
    * Legal even though it repeats the type's name, because Java keeps method names apart from type
    * names. It returns the same DAO as settingDao.
    */
   public LocalSettingDao LocalSettingDao() { return localSettingDao(); }
   public LocalDraraRexDao draraRexDao() { return localDraraRexDao(); }
   /**
    * Returns LocalDraraRexDao, the same DAO as draraRexDao and getLocalDraraRexDao.
    */
   public LocalDraraRexDao tripDao() { return localDraraRexDao(); }
   public LocalDraraRexDao getLocalDraraRexDao() { return localDraraRexDao(); }
   public TripReasonDao localTripReasonDao() { return tripReasonDao(); }
   public LocalPlaceDaoBase localPlaceDao() { return localPlaceDaoBase(); }
   public LocalPlaceDaoBase placeDao() { return localPlaceDaoBase(); }
   public RouteAttributesDao placeRelatedDao() { return routeAttributesDao(); }
   public GeoFenceDao localGeoFenceDao() { return geoFenceDao(); }
   public LocalRecommendationDao recommendationDao() { return localRecommendationDao(); }
   public LocalDataDaoBase localRPDUEntryDao() { return localDataDaoBase(); }
   public RouteWaypointDao localDraraRexRouteWaypointDao() { return routeWaypointDao(); }
   public BaseWaypointDao localDraraRexRouteWaypointPolylineDao() { return baseWaypointDao(); }
   public VehicleConnectedDeviceDao connectedDeviceDao() { return vehicleConnectedDeviceDao(); }
   public VehicleConnectedDeviceDao localVehicleConnectedDeviceDao() { return vehicleConnectedDeviceDao(); }
   public ConductDao localConductDao() { return conductDao(); }
   /**
    * Returns recordDao(), the same DAO the abstract accessor gives.
    */
   public RecordDao localVehicleFinancialYearlyDao() { return recordDao(); }
   public LogEventDao localLogEventDao() { return logEventDao(); }
   public LocalBackupReminderDao backupReminderDao() { return localBackupReminderDao(); }
   public LocalBackupLastDoneDao backupLastDoneDao() { return localBackupLastDoneDao(); }
   public BaseTripDao transitionStatusDao() { return baseTripDao(); }
   public BaseTripDao localGeoFenceTransitionStatusDao() { return baseTripDao(); }
   public TriggeredInDao localVehicleTriggeredInDao() { return triggeredInDao(); }
   /**
    * Returns routeDao(), not routeTempDao(); tripInitializedDao below is the alias for
    * routeTempDao().
    */
   public RouteDao localTripInProgressRouteTempDao() { return routeDao(); }
   public GeoFenceLastTriggeredDao localGeoFenceLastTriggeredDao() { return geoFenceLastTriggeredDao(); }
   public TripRouteDaoBase geoFencesTriggeredTempHoldBeforeProcessDao() { return tripRouteDaoBase(); }
   /**
    * This alias returns polylineDao(), while the next one, localTripInProgressPolylineDao, returns
    * liveTrackBaseDao().
    */
   public PolylineDao<LocalTripInProgressPolylineTemp> localTripInProgressPolylineTempDao() { return polylineDao(); }
   public LiveTrackBaseDao localTripInProgressPolylineDao() { return liveTrackBaseDao(); }
   public DeleteAllGetAllDao motionActivityDao() { return deleteAllGetAllDao(); }
   public DeleteAllCountDao localNotificationLastSoundedDao() { return deleteAllCountDao(); }
   public LastLocationDao lastLocationRelatedActivityDao() { return lastLocationDao(); }
   /**
    * This and the next two aliases all return authenticationBaseDao().
    */
   public AuthenticationBaseDao authInfoDao() { return authenticationBaseDao(); }
   public AuthenticationBaseDao userAuthenticationInfoDao() { return authenticationBaseDao(); }
   public AuthenticationBaseDao authenticationDao() { return authenticationBaseDao(); }
   public RouteTempDao tripInitializedDao() { return routeTempDao(); }
   /**
    * This and localLogDao both return liveDataDao().
    */
   public LiveDataDao logDao() { return liveDataDao(); }
   public LiveDataDao localLogDao() { return liveDataDao(); }
   public LocalBeaconBaseDao localBeaconDao() { return localBeaconBaseDao(); }
   public LocalTripInProgressDao tripInProgressDao() { return localTripInProgressDao(); }
   public ConstantDaoBase localConstantDao() { return constantDaoBase(); }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Locks on this Companion, the object the static field holds and the static methods call
       * through. Two threads therefore cannot both see instance as null and build two databases,
       * because the check happens inside the lock.
       */
      public final ProjectDatabase getDatabase(Context context) {
         ProjectDatabase database;
         synchronized(this) {
            database = ProjectDatabase.getInstance();
            if (database == null) {
               // The application context outlives any activity, so the process-wide database does
               // not keep the caller's screen alive.
               Context applicationContext = context.getApplicationContext();
               RoomDatabase.Builder<ProjectDatabase> builder = Room.databaseBuilder(applicationContext, ProjectDatabase.class, "LocalDraraRex");
               // Slot k holds the step from version 22+k to 23+k, so the 42 slots run from 22 to
               // 23 up to 63 to 64. Each slot is filled by index, so the length must grow with
               // each new step. Room chains the steps: a file at version 30 runs the 34 steps from
               // 30 to 31 through 63 to 64.
               Migration[] migrations = new Migration[42];
               DatabaseMigrations databaseMigrations = DatabaseMigrations.INSTANCE;
               migrations[0] = databaseMigrations.getMigration22To23();
               migrations[1] = databaseMigrations.getMigration23To24();
               migrations[2] = databaseMigrations.getMigration24To25();
               migrations[3] = databaseMigrations.getMigration25To26();
               migrations[4] = databaseMigrations.getMigration26To27();
               migrations[5] = databaseMigrations.getMigration27To28();
               migrations[6] = databaseMigrations.getMigration28To29();
               migrations[7] = databaseMigrations.getMigration29To30();
               migrations[8] = databaseMigrations.getMigration30To31();
               migrations[9] = databaseMigrations.getMigration31To32();
               migrations[10] = databaseMigrations.getMigration32To33();
               migrations[11] = databaseMigrations.getMigration33To34();
               migrations[12] = databaseMigrations.getMigration34To35();
               migrations[13] = databaseMigrations.getMigration35To36();
               migrations[14] = databaseMigrations.getMigration36To37();
               migrations[15] = databaseMigrations.getMigration37To38();
               migrations[16] = databaseMigrations.getMigration38To39();
               migrations[17] = databaseMigrations.getMigration39To40();
               migrations[18] = databaseMigrations.getMigration40To41();
               migrations[19] = databaseMigrations.getMigration41To42();
               migrations[20] = databaseMigrations.getMigration42To43();
               migrations[21] = databaseMigrations.getMigration43To44();
               migrations[22] = databaseMigrations.getMigration44To45();
               migrations[23] = databaseMigrations.getMigration45To46();
               migrations[24] = databaseMigrations.getMigration46To47();
               migrations[25] = databaseMigrations.getMigration47To48();
               migrations[26] = databaseMigrations.getMigration48To49();
               migrations[27] = databaseMigrations.getMigration49To50();
               migrations[28] = databaseMigrations.getMigration50To51();
               migrations[29] = databaseMigrations.getMigration51To52();
               migrations[30] = databaseMigrations.getMigration52To53();
               migrations[31] = databaseMigrations.getMigration53To54();
               migrations[32] = databaseMigrations.getMigration54To55();
               migrations[33] = databaseMigrations.getMigration55To56();
               migrations[34] = databaseMigrations.getMigration56To57();
               migrations[35] = databaseMigrations.getMigration57To58();
               migrations[36] = databaseMigrations.getMigration58To59();
               migrations[37] = databaseMigrations.getMigration59To60();
               migrations[38] = databaseMigrations.getMigration60To61();
               migrations[39] = databaseMigrations.getMigration61To62();
               migrations[40] = databaseMigrations.getMigration62To63();
               migrations[41] = databaseMigrations.getMigration63To64();
               // build() does not open the file. Room opens it, and runs any needed migrations, on
               // first access.
               // The trip and place types every trip and place refers to are written on each open.
               builder.addCallback(za.co.elrebex.triplogbookandroid.data.entities.DraraRexLookups.INSTANCE);
               // No destructive fallback is set, so when Room finds no migration path for an older
               // file it fails rather than wiping the data.
               database = builder.addMigrations(migrations).build();
               // Stored before the lock is released, so later callers return this instance without
               // building again.
               ProjectDatabase.setInstance(database);
            }
         }

         // Returned outside the lock; the reference was read or set while the lock was held.
         return database;
      }

      // The name the location receivers reach the database under.
      public final ProjectDatabase getInstance(Context context) {
         return getDatabase(context);
      }

      /**
       * The marker is ignored; it only gives this constructor a signature of its own.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
