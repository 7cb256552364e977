/*
 * Reads and writes LocalVehicle rows in SQLite through the DaoSupport helpers. row() rebuilds an
 * entity from a cursor by column name and values() lists its 31 fields in COLUMNS order; insert
 * and update bind that array positionally, so the two must stay aligned. Queries extend the ALL
 * prefix with filters or ordering, and the observable variants hand DaoSupport.live or
 * DaoSupport.flow the table name together with a query supplier. setLastSelected and
 * setDefaultForPlacesLogging rewrite their flag on every row at once. The later finder, counter
 * and updater methods either delegate to earlier ones or map their arguments onto existing
 * columns.
 */
package app.data.dao;

import static app.data.dao.DaoSupport.first;
import static app.data.dao.DaoSupport.flag;
import static app.data.dao.DaoSupport.intOrNull;
import static app.data.dao.DaoSupport.list;
import static app.data.dao.DaoSupport.number;
import static app.data.dao.DaoSupport.real;
import static app.data.dao.DaoSupport.text;
import static app.data.dao.DaoSupport.whole;
import static app.data.dao.DaoSupport.write;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;

/**
 * Room access for LocalVehicle (keyed by vehicleId). Inserts replace a row with the same id.
 */
public final class LocalVehicleDaoImpl extends VehicleDao {
    /**
     * Passed to the live and flow helpers alongside each query supplier.
     */
    private static final String TABLE = "LocalVehicle";
    private static final String ALL = "SELECT * FROM LocalVehicle";
    /**
     * Sorts by make, then model, then registration for the alphabetical list.
     */
    private static final String ALPHABETICAL = ALL + " ORDER BY vehicleMake, vehicleModel, vehicleRegistration";
    public final RoomDatabase database;

    public LocalVehicleDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * 31 names; the placeholder counts in insert and update are built to match this list and must
     * change with it.
     */
    static final String COLUMNS = "`vehicleId`, `vehicleMake`, `vehicleModel`, `vehicleRegistration`, `vehicleCurrentOdometer`, `vehicleLastModifiedUTCLong`, `vehicleLastModifiedById`, `vehicleLastModifiedByName`, `vehicleUpdatedToCloud`, `vehicleIsLastSelected`, `vehicleImageMainLocalUriAbsolutePath`, `vehicleImageMainLocalUriFileName`, `vehicleImageMainCloudURL`, `vehicleImageThumbLocalUriAbsolutePath`, `vehicleImageThumbLocalUriFileName`, `vehicleImageThumbCloudURL`, `localRelatedTableModifiedUTCLong`, `vehicleConnectedToUserId`, `vehicleIsDefaultForNoConnectionLogging`, `vehicleOwnershipType`, `vehicleCostPrice`, `vehicleDateOfPurchaseUTCLong`, `vehicleTripTrigger`, `vehicleTripTriggerChosenDateTimeUTCLong`, `vehicleTripTriggerExplainDependencyDateUTCLong`, `vehicleTripTriggerReceivedInCount`, `vehicleTripTriggerReceivedInDateUTCLong`, `vehicleTripTriggerReceivedOutCount`, `vehicleTripTriggerReceivedOutDateUTCLong`, `vehicleTripTriggerWarnedNoInOutDateUTCLong`, `vehicleBusyWithOnboarding`";
    /**
     * The two trigger counts are read as whole numbers and narrowed to int, and the purchase date
     * is read as a real number, not a whole one.
     */
    static LocalVehicle row(Cursor c) {
        return new LocalVehicle(
                text(c, "vehicleId"),
                text(c, "vehicleMake"),
                text(c, "vehicleModel"),
                text(c, "vehicleRegistration"),
                real(c, "vehicleCurrentOdometer"),
                whole(c, "vehicleLastModifiedUTCLong"),
                text(c, "vehicleLastModifiedById"),
                text(c, "vehicleLastModifiedByName"),
                flag(c, "vehicleUpdatedToCloud"),
                flag(c, "vehicleIsLastSelected"),
                text(c, "vehicleImageMainLocalUriAbsolutePath"),
                text(c, "vehicleImageMainLocalUriFileName"),
                text(c, "vehicleImageMainCloudURL"),
                text(c, "vehicleImageThumbLocalUriAbsolutePath"),
                text(c, "vehicleImageThumbLocalUriFileName"),
                text(c, "vehicleImageThumbCloudURL"),
                whole(c, "localRelatedTableModifiedUTCLong"),
                text(c, "vehicleConnectedToUserId"),
                flag(c, "vehicleIsDefaultForNoConnectionLogging"),
                text(c, "vehicleOwnershipType"),
                real(c, "vehicleCostPrice"),
                real(c, "vehicleDateOfPurchaseUTCLong"),
                text(c, "vehicleTripTrigger"),
                whole(c, "vehicleTripTriggerChosenDateTimeUTCLong"),
                whole(c, "vehicleTripTriggerExplainDependencyDateUTCLong"),
                (int) whole(c, "vehicleTripTriggerReceivedInCount"),
                whole(c, "vehicleTripTriggerReceivedInDateUTCLong"),
                (int) whole(c, "vehicleTripTriggerReceivedOutCount"),
                whole(c, "vehicleTripTriggerReceivedOutDateUTCLong"),
                whole(c, "vehicleTripTriggerWarnedNoInOutDateUTCLong"),
                flag(c, "vehicleBusyWithOnboarding"));
    }
    /**
     * Index 0 holds the vehicle id, and the element order follows COLUMNS exactly.
     */
    static Object[] values(LocalVehicle e) {
        return new Object[] {
                e.getVehicleId(),
                e.getVehicleMake(),
                e.getVehicleModel(),
                e.getVehicleRegistration(),
                e.getVehicleCurrentOdometer(),
                e.getVehicleLastModifiedUTCLong(),
                e.getVehicleLastModifiedById(),
                e.getVehicleLastModifiedByName(),
                e.getVehicleUpdatedToCloud(),
                e.getVehicleIsLastSelected(),
                e.getVehicleImageMainLocalUriAbsolutePath(),
                e.getVehicleImageMainLocalUriFileName(),
                e.getVehicleImageMainCloudURL(),
                e.getVehicleImageThumbLocalUriAbsolutePath(),
                e.getVehicleImageThumbLocalUriFileName(),
                e.getVehicleImageThumbCloudURL(),
                e.getLocalRelatedTableModifiedUTCLong(),
                e.getVehicleConnectedToUserId(),
                e.getVehicleIsDefaultForNoConnectionLogging(),
                e.getVehicleOwnershipType(),
                e.getVehicleCostPrice(),
                e.getVehicleDateOfPurchaseUTCLong(),
                e.getVehicleTripTrigger(),
                e.getVehicleTripTriggerChosenDateTimeUTCLong(),
                e.getVehicleTripTriggerExplainDependencyDateUTCLong(),
                e.getVehicleTripTriggerReceivedInCount(),
                e.getVehicleTripTriggerReceivedInDateUTCLong(),
                e.getVehicleTripTriggerReceivedOutCount(),
                e.getVehicleTripTriggerReceivedOutDateUTCLong(),
                e.getVehicleTripTriggerWarnedNoInOutDateUTCLong(),
                e.getVehicleBusyWithOnboarding()};
    }

    /**
     * "?, " repeated 30 times plus a final "?" gives 31 placeholders, one per COLUMNS entry; a row
     * with the same vehicle id is replaced.
     */
    @Override
    public long insert(LocalVehicle vehicle) {
        return DaoSupport.insert(database, "INSERT OR REPLACE INTO `LocalVehicle` (" + COLUMNS + ") VALUES (" + "?, ".repeat(30) + "?)", values(vehicle));
    }

    /**
     * Copies the 31 values into an array one slot longer and puts the id at index 31 for the WHERE
     * clause, so the SET list rewrites all columns, the id included, from the entity.
     */
    @Override
    public void update(LocalVehicle vehicle) {
        Object[] values = values(vehicle);
        Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
        args[values.length] = vehicle.getVehicleId();
        write(database, "UPDATE OR ABORT `LocalVehicle` SET (" + COLUMNS + ") = (" + "?, ".repeat(30) + "?) WHERE vehicleId = ?", args);
    }

    @Override
    public void deleteAll() {
        write(database, "DELETE FROM LocalVehicle");
    }

    @Override
    public void deleteById(String vehicleId) {
        write(database, "DELETE FROM LocalVehicle WHERE vehicleId = ?", vehicleId);
    }

    /**
     * Wraps count() so the result is tied to the LocalVehicle table through TABLE.
     */
    @Override
    public LiveData<Integer> liveCount() {
        return DaoSupport.live(database, TABLE, this::count);
    }

    @Override
    public LiveData<List<LocalVehicle>> observeAll() {
        return DaoSupport.live(database, TABLE, this::getAll);
    }

    /**
     * Runs the alphabetical query inside the live supplier rather than delegating to getAll, which
     * has no ordering.
     */
    @Override
    public LiveData<List<LocalVehicle>> getAllAlphabetically() {
        return DaoSupport.live(database, TABLE, () -> list(database, LocalVehicleDaoImpl::row, ALPHABETICAL));
    }

    /**
     * Same supplier as observeAll, delivered as a coroutine Flow.
     */
    @Override
    public Flow<List<LocalVehicle>> observeAllAsFlow() {
        return DaoSupport.flow(database, TABLE, this::getAll);
    }

    @Override
    public List<LocalVehicle> getAll() {
        return list(database, LocalVehicleDaoImpl::row, ALL);
    }

    /**
     * COUNT(*) comes back from number as a wider value and is narrowed to int.
     */
    @Override
    public int count() {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle");
    }

    @Override
    public LocalVehicle getVehicleById(String vehicleId) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleId = ?", vehicleId);
    }

    /**
     * Takes the first row of an unordered select, so which vehicle comes back is not fixed.
     */
    @Override
    public LocalVehicle getAtLeastOne() {
        return first(database, LocalVehicleDaoImpl::row, ALL);
    }

    /**
     * Returns the first flagged row; setLastSelected leaves at most one row per id flagged.
     */
    @Override
    public LocalVehicle getLastSelected() {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleIsLastSelected = 1");
    }

    @Override
    public LocalVehicle getDefaultForPlacesLogging() {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleIsDefaultForNoConnectionLogging = 1");
    }

    /**
     * The comparison evaluates per row, so with vehicles A, B and C, setLastSelected("B") leaves
     * flags 0, 1, 0; an id matching no row clears every flag.
     */
    @Override
    public void setLastSelected(String vehicleId) {
        write(database, "UPDATE LocalVehicle SET vehicleIsLastSelected = (vehicleId = ?)", vehicleId);
    }

    /**
     * Same per-row comparison as setLastSelected, applied to the default-for-logging flag.
     */
    @Override
    public void setDefaultForPlacesLogging(String vehicleId) {
        write(database, "UPDATE LocalVehicle SET vehicleIsDefaultForNoConnectionLogging = (vehicleId = ?)", vehicleId);
    }

    /**
     * Clears only the named vehicle's flag and leaves other rows untouched.
     */
    @Override
    public void clearDefaultForPlacesLogging(String vehicleId) {
        write(database, "UPDATE LocalVehicle SET vehicleIsDefaultForNoConnectionLogging = 0 WHERE vehicleId = ?", vehicleId);
    }

    /**
     * Returns a count rather than a boolean, so 0 means no match and a duplicated registration
     * gives more than 1.
     */
    @Override
    public int hasLocalVehicleWithRegistration(String registration) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleRegistration = ?", registration);
    }

    /**
     * Counts only registrations belonging to the given user id.
     */
    @Override
    public int hasLocalVehicleWithRegistrationAnyUser(String registration, String userId) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleRegistration = ? AND vehicleConnectedToUserId = ?", registration, userId);
    }

    @Override
    public List<LocalVehicle> getWithTripTrigger(String tripTrigger) {
        return list(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleTripTrigger = ?", tripTrigger);
    }

    /**
     * Under SQL comparison rules a row whose trigger is NULL fails <> and is left out.
     */
    @Override
    public List<LocalVehicle> getWithTripTriggerNot(String tripTrigger) {
        return list(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleTripTrigger <> ?", tripTrigger);
    }

    @Override
    public LocalVehicle getFirstWithTripTrigger(String tripTrigger) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleTripTrigger = ?", tripTrigger);
    }

    // Vehicles whose trigger is other than the one given: its caller passes None to count those that trigger trips
    @Override
    public int countByTripTrigger(String tripTrigger) {
        // As with getWithTripTriggerNot, rows with a NULL trigger are not counted.
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleTripTrigger <> ?", tripTrigger);
    }

    /**
     * The SQL binds the trigger first and the id second, the reverse of the parameter order.
     */
    @Override
    public int countVehiclesWithTripTriggerExcludingVehicleId(String vehicleId, String tripTrigger) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleTripTrigger = ? AND vehicleId <> ?", tripTrigger, vehicleId);
    }

    /**
     * Picks the vehicle whose trigger was chosen most recently among those with this trigger.
     */
    @Override
    public LocalVehicle getVehicleWithTripTriggerChosenDate(String tripTrigger) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleTripTrigger = ? ORDER BY vehicleTripTriggerChosenDateTimeUTCLong DESC", tripTrigger);
    }

    /**
     * Picks the vehicle warned most recently among those with this trigger.
     */
    @Override
    public LocalVehicle getVehicleWithTripTriggerWarnedDate(String tripTrigger) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleTripTrigger = ? ORDER BY vehicleTripTriggerWarnedNoInOutDateUTCLong DESC", tripTrigger);
    }

    /**
     * Increments the stored count in SQL rather than writing a value, so repeated calls add one
     * each time.
     */
    @Override
    public void updateTripTriggerReceivedIn(String vehicleId, long dateTimeUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerReceivedInCount = vehicleTripTriggerReceivedInCount + 1, vehicleTripTriggerReceivedInDateUTCLong = ? WHERE vehicleId = ?", dateTimeUTCLong, vehicleId);
    }

    @Override
    public void updateTripTriggerReceivedOut(String vehicleId, long dateTimeUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerReceivedOutCount = vehicleTripTriggerReceivedOutCount + 1, vehicleTripTriggerReceivedOutDateUTCLong = ? WHERE vehicleId = ?", dateTimeUTCLong, vehicleId);
    }

    @Override
    public void updateTripTriggerDependencyExplained(String vehicleId, long dateTimeUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerExplainDependencyDateUTCLong = ? WHERE vehicleId = ?", dateTimeUTCLong, vehicleId);
    }

    /**
     * Stamps every vehicle that has this trigger, not a single vehicle.
     */
    @Override
    public void updateTripTriggerWarnedNoInOut(long dateTimeUTCLong, String tripTrigger) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerWarnedNoInOutDateUTCLong = ? WHERE vehicleTripTrigger = ?", dateTimeUTCLong, tripTrigger);
    }

    /** A changed trigger starts afresh: chosen now, counters and dates cleared. */
    @Override
    public void updateTripTriggerWarned(String vehicleId, String tripTrigger, long dateTimeUTCLong) {
        // The explain-dependency date is not among the reset columns and keeps its value.
        write(database, "UPDATE LocalVehicle SET vehicleTripTrigger = ?, vehicleTripTriggerChosenDateTimeUTCLong = ?, vehicleTripTriggerReceivedInCount = 0, vehicleTripTriggerReceivedInDateUTCLong = 0, vehicleTripTriggerReceivedOutCount = 0, vehicleTripTriggerReceivedOutDateUTCLong = 0, vehicleTripTriggerWarnedNoInOutDateUTCLong = 0 WHERE vehicleId = ?", tripTrigger, dateTimeUTCLong, vehicleId);
    }

    @Override
    public void updateTripTriggerChosenDateTimeUTCLong(String vehicleId, long dateTimeUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerChosenDateTimeUTCLong = ? WHERE vehicleId = ?", dateTimeUTCLong, vehicleId);
    }

    /**
     * Resets only the counters and dates; the trigger, its chosen date and the explain-dependency
     * date stay.
     */
    @Override
    public void clearTripTriggerConduct(String vehicleId) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerReceivedInCount = 0, vehicleTripTriggerReceivedInDateUTCLong = 0, vehicleTripTriggerReceivedOutCount = 0, vehicleTripTriggerReceivedOutDateUTCLong = 0, vehicleTripTriggerWarnedNoInOutDateUTCLong = 0 WHERE vehicleId = ?", vehicleId);
    }

    @Override
    public void updateBusyOnboarding(String vehicleId, boolean busyWithOnboarding) {
        write(database, "UPDATE LocalVehicle SET vehicleBusyWithOnboarding = ? WHERE vehicleId = ?", busyWithOnboarding, vehicleId);
    }

    /**
     * Also stamps who modified the row and when; updateOdometer below changes the reading alone.
     */
    @Override
    public void updateCurrentOdometer(String vehicleId, double odometer, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleCurrentOdometer = ?, vehicleLastModifiedById = ?, vehicleLastModifiedByName = ?, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", odometer, modifiedById, modifiedByName, modifiedUTCLong, vehicleId);
    }

    @Override
    public void updateOdometer(String vehicleId, double odometer) {
        write(database, "UPDATE LocalVehicle SET vehicleCurrentOdometer = ? WHERE vehicleId = ?", odometer, vehicleId);
    }

    /**
     * The purchase date is taken as a double, matching how row() reads that column.
     */
    @Override
    public void updateFinancialInfo(String vehicleId, String ownershipType, double costPrice, double dateOfPurchaseUTCLong, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        write(database, "UPDATE LocalVehicle SET vehicleOwnershipType = ?, vehicleCostPrice = ?, vehicleDateOfPurchaseUTCLong = ?, vehicleLastModifiedById = ?, vehicleLastModifiedByName = ?, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", ownershipType, costPrice, dateOfPurchaseUTCLong, modifiedById, modifiedByName, modifiedUTCLong, vehicleId);
    }

    /**
     * Overwrites all six image columns together, so a caller changing one must pass the current
     * values of the others.
     */
    @Override
    public void updateVehicleImages(String vehicleId, String mainAbsolutePath, String mainFileName, String mainCloudUrl, String thumbAbsolutePath, String thumbFileName, String thumbCloudUrl) {
        write(database, "UPDATE LocalVehicle SET vehicleImageMainLocalUriAbsolutePath = ?, vehicleImageMainLocalUriFileName = ?, vehicleImageMainCloudURL = ?, vehicleImageThumbLocalUriAbsolutePath = ?, vehicleImageThumbLocalUriFileName = ?, vehicleImageThumbCloudURL = ? WHERE vehicleId = ?", mainAbsolutePath, mainFileName, mainCloudUrl, thumbAbsolutePath, thumbFileName, thumbCloudUrl, vehicleId);
    }

    // The declared queries below read a vehicle's name as its model, its type and owner as its
    // ownership type, and its key, flag, status and sync as its trip trigger, last-selected flag,
    // trigger counts and cloud flag.
    @Override
    public LiveData<List<LocalVehicle>> observeAllVehicles() {
        return observeAll();
    }

    @Override
    public LiveData<Integer> observeVehicleCount() {
        return liveCount();
    }

    /**
     * Asks Room's invalidation tracker to check for table changes in the background, which lets
     * live observers re-query.
     */
    @Override
    public void refreshVehicles() {
        database.getInvalidationTracker().refreshVersionsAsync();
    }

    /**
     * Deletes every row whose model equals the name, which can be more than one vehicle.
     */
    @Override
    public void deleteVehicleByName(String vehicleName) {
        write(database, "DELETE FROM LocalVehicle WHERE vehicleModel = ?", vehicleName);
    }

    @Override
    public LocalVehicle findVehicle(String vehicleId) {
        return getVehicleById(vehicleId);
    }

    /**
     * The most recently modified vehicle comes first; ties have no fixed order.
     */
    @Override
    public LocalVehicle findLatestVehicle() {
        return first(database, LocalVehicleDaoImpl::row, ALL + " ORDER BY vehicleLastModifiedUTCLong DESC");
    }

    @Override
    public LocalVehicle findActiveVehicle() {
        return getLastSelected();
    }

    /**
     * Returns the first match when a registration appears more than once.
     */
    @Override
    public LocalVehicle findVehicleByRegistration(String registration) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleRegistration = ?", registration);
    }

    @Override
    public LocalVehicle findDefaultVehicle() {
        return getDefaultForPlacesLogging();
    }

    @Override
    public LocalVehicle findVehicleById(String vehicleId) {
        return getVehicleById(vehicleId);
    }

    @Override
    public LocalVehicle findVehicleByName(String vehicleName) {
        return first(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleModel = ?", vehicleName);
    }

    @Override
    public List<LocalVehicle> getAllVehicles() {
        return getAll();
    }

    /**
     * A type is looked up as an ownership type through findVehiclesByOwner.
     */
    @Override
    public List<LocalVehicle> findVehiclesByType(String vehicleType) {
        return findVehiclesByOwner(vehicleType);
    }

    @Override
    public List<LocalVehicle> findVehiclesByOwner(String ownership) {
        return list(database, LocalVehicleDaoImpl::row, ALL + " WHERE vehicleOwnershipType = ?", ownership);
    }

    @Override
    public int countVehiclesByOwner(String ownership) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleOwnershipType = ?", ownership);
    }

    /**
     * Requires both the registration and the model to match.
     */
    @Override
    public int countVehiclesMatching(String registration, String vehicleName) {
        return countByRegistration(registration, vehicleName);
    }

    @Override
    public int countVehiclesWithKey(String key) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleTripTrigger = ?", key);
    }

    @Override
    public int countByRegistration(String registration, String vehicleName) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleRegistration = ? AND vehicleModel = ?", registration, vehicleName);
    }

    @Override
    public int countVehicles() {
        return count();
    }

    /**
     * The value is compared with the connected user id.
     */
    @Override
    public int countVehiclesFor(String value) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalVehicle WHERE vehicleConnectedToUserId = ?", value);
    }

    @Override
    public void removeVehicle(String vehicleId) {
        deleteById(vehicleId);
    }

    @Override
    public void deleteVehicleById(String vehicleId) {
        deleteById(vehicleId);
    }

    @Override
    public void clearVehicle(String vehicleId) {
        clearTripTriggerConduct(vehicleId);
    }

    /**
     * Runs an UPDATE, so it changes an existing row only; with an unknown id nothing is added.
     */
    @Override
    public void insertVehicleEntry(String vehicleId, double odometer, String registration, String vehicleName, long lastModifiedOn) {
        write(database, "UPDATE LocalVehicle SET vehicleCurrentOdometer = ?, vehicleRegistration = ?, vehicleModel = ?, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", odometer, registration, vehicleName, lastModifiedOn, vehicleId);
    }

    /**
     * Updates an existing row only; the type argument is written to the ownership column.
     */
    @Override
    public void insertVehicleDetails(String vehicleId, String registration, double odometer, double costPrice, String vehicleName, String vehicleType, long lastModifiedOn) {
        write(database, "UPDATE LocalVehicle SET vehicleRegistration = ?, vehicleCurrentOdometer = ?, vehicleCostPrice = ?, vehicleModel = ?, vehicleOwnershipType = ?, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", registration, odometer, costPrice, vehicleName, vehicleType, lastModifiedOn, vehicleId);
    }

    /**
     * Sets the last-selected flag on this row alone, unlike setLastSelected, so other rows may
     * stay flagged too.
     */
    @Override
    public void setVehicleFlag(String vehicleId, boolean flag) {
        write(database, "UPDATE LocalVehicle SET vehicleIsLastSelected = ? WHERE vehicleId = ?", flag, vehicleId);
    }

    /**
     * The long is stored in the purchase-date column, which row() reads back as a double.
     */
    @Override
    public void updateVehicleDate(String vehicleId, long date) {
        write(database, "UPDATE LocalVehicle SET vehicleDateOfPurchaseUTCLong = ? WHERE vehicleId = ?", date, vehicleId);
    }

    /**
     * The long mileage widens to a double when passed to updateOdometer.
     */
    @Override
    public void updateVehicleMileage(String vehicleId, long mileage) {
        updateOdometer(vehicleId, mileage);
    }

    /**
     * Overwrites the received-in count with the given value instead of incrementing it.
     */
    @Override
    public void updateVehicleStatus(String vehicleId, long status) {
        write(database, "UPDATE LocalVehicle SET vehicleTripTriggerReceivedInCount = ? WHERE vehicleId = ?", status, vehicleId);
    }

    /**
     * Matches by registration, so every vehicle sharing it gets the same reading.
     */
    @Override
    public void updateVehicleOdometer(String registration, long odometer) {
        write(database, "UPDATE LocalVehicle SET vehicleCurrentOdometer = ? WHERE vehicleRegistration = ?", odometer, registration);
    }

    @Override
    public void updateVehicleTimestamp(String vehicleId, String vehicleName, long timestamp) {
        write(database, "UPDATE LocalVehicle SET vehicleModel = ?, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", vehicleName, timestamp, vehicleId);
    }

    /**
     * Both numbers are parsed before the write, so a non-numeric string throws and nothing is
     * changed; a null ownership falls back to the type argument.
     */
    @Override
    public void updateVehicleDetails(String vehicleId, String registration, String odometer, String vehicleType, String costPrice, String vehicleName, String ownership) {
        write(database, "UPDATE LocalVehicle SET vehicleRegistration = ?, vehicleCurrentOdometer = ?, vehicleCostPrice = ?, vehicleModel = ?, vehicleOwnershipType = ? WHERE vehicleId = ?", registration, Double.parseDouble(odometer), Double.parseDouble(costPrice), vehicleName, ownership != null ? ownership : vehicleType, vehicleId);
    }

    @Override
    public void resetVehicle(String vehicleId) {
        clearTripTriggerConduct(vehicleId);
    }

    /**
     * Marks the row as sent to the cloud and stamps the modified time in the same statement.
     */
    @Override
    public void updateVehicleSync(long timestamp, String vehicleId) {
        write(database, "UPDATE LocalVehicle SET vehicleUpdatedToCloud = 1, vehicleLastModifiedUTCLong = ? WHERE vehicleId = ?", timestamp, vehicleId);
    }

    /**
     * Returns the same flow as observeAllAsFlow, typed as a raw Flow.
     */
    @Override
    public Flow getConverter() {
        return observeAllAsFlow();
    }
}
