/*
 * Declares the LocalVehicle data access methods: observable reads as LiveData or Flow, blocking
 * lookups and counts, and targeted field updates keyed mostly by vehicleId. Its few concrete
 * methods run no query of their own; they forward to the abstract ones, so every result comes from
 * the implementing class. observeVehicles is the only one that changes its source, by dropping
 * repeated equal lists.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public abstract class VehicleDao implements EntityDao<LocalVehicle> {
    public abstract LiveData<List<LocalVehicle>> observeAllVehicles();

    public abstract LiveData<Integer> observeVehicleCount();

    public abstract void refreshVehicles();

    public abstract void deleteVehicleByName(String vehicleName);

    public abstract LocalVehicle findVehicle(String vehicleId);

    public abstract LocalVehicle findLatestVehicle();

    public abstract LocalVehicle findActiveVehicle();

    public abstract LocalVehicle findVehicleByRegistration(String registration);

    public abstract LocalVehicle findDefaultVehicle();

    public abstract LocalVehicle findVehicleById(String vehicleId);

    public abstract LocalVehicle findVehicleByName(String vehicleName);

    public abstract List<LocalVehicle> getAllVehicles();

    public abstract List<LocalVehicle> findVehiclesByType(String vehicleType);

    public abstract List<LocalVehicle> findVehiclesByOwner(String ownership);

    public abstract int countVehiclesByOwner(String ownership);

    public abstract int countVehiclesMatching(String registration, String vehicleName);

    public abstract int countVehiclesWithKey(String key);

    public abstract int countByRegistration(String registration, String vehicleName);

    public abstract int countVehicles();

    public abstract int countVehiclesFor(String value);

    public abstract void removeVehicle(String vehicleId);

    public abstract void deleteVehicleById(String vehicleId);

    public abstract void clearVehicle(String vehicleId);

    /**
     * Argument order matters: odometer comes before registration here but after it in
     * insertVehicleDetails.
     */
    public abstract void insertVehicleEntry(String vehicleId, double odometer, String registration, String vehicleName, long lastModifiedOn);

    public abstract void insertVehicleDetails(String vehicleId, String registration, double odometer, double costPrice, String vehicleName, String vehicleType, long lastModifiedOn);

    public abstract void setVehicleFlag(String vehicleId, boolean flag);

    public abstract void updateVehicleDate(String vehicleId, long date);

    public abstract void updateVehicleMileage(String vehicleId, long mileage);

    public abstract void updateVehicleStatus(String vehicleId, long status);

    public abstract void updateVehicleOdometer(String registration, long odometer);

    public abstract void updateVehicleTimestamp(String vehicleId, String vehicleName, long timestamp);

    /**
     * Unlike insertVehicleDetails, odometer and costPrice arrive here as strings.
     */
    public abstract void updateVehicleDetails(String vehicleId, String registration, String odometer, String vehicleType, String costPrice, String vehicleName, String ownership);

    public abstract void resetVehicle(String vehicleId);

    /**
     * The timestamp comes first and vehicleId second, the reverse of most update methods here.
     */
    public abstract void updateVehicleSync(long timestamp, String vehicleId);

    public final LiveData<List<LocalVehicle>> observeVehicles() {
        // distinctUntilChanged compares each new list with the last emitted one using equals and
        // drops it when equal, so observers are not called again after writes that leave the list
        // unchanged; the first value is always passed on.
        return Transformations.distinctUntilChanged(observeAllVehicles());
    }

    public abstract Flow getConverter();

    // The names callers use.
    public abstract void deleteAll();

    public abstract LiveData<Integer> liveCount();

    public abstract LiveData<List<LocalVehicle>> observeAll();

    public abstract LiveData<List<LocalVehicle>> getAllAlphabetically();

    public abstract Flow<List<LocalVehicle>> observeAllAsFlow();

    public abstract List<LocalVehicle> getAll();

    public abstract int count();

    public abstract LocalVehicle getVehicleById(String vehicleId);

    /**
     * This method and the next two forward to getVehicleById with the same argument and return its
     * result unchanged, including a null result.
     */
    public final LocalVehicle findById(String vehicleId) { return getVehicleById(vehicleId); }

    public final LocalVehicle getById(String vehicleId) { return getVehicleById(vehicleId); }

    public final LocalVehicle getLocalVehicle(String vehicleId) { return getVehicleById(vehicleId); }

    /**
     * Forwards to count and blocks for its result like the other calls here; it starts no
     * background work of its own.
     */
    public final int countLocalVehiclesAsync() { return count(); }

    public abstract LocalVehicle getAtLeastOne();

    /**
     * Forwards to getAtLeastOne and returns its result unchanged.
     */
    public final LocalVehicle getLocalVehicleAtLeastOneAsync() { return getAtLeastOne(); }

    public abstract LocalVehicle getLastSelected();

    public abstract LocalVehicle getDefaultForPlacesLogging();

    public abstract void deleteById(String vehicleId);

    public abstract void setLastSelected(String vehicleId);

    public abstract void setDefaultForPlacesLogging(String vehicleId);

    public abstract void clearDefaultForPlacesLogging(String vehicleId);

    public abstract int hasLocalVehicleWithRegistration(String registration);

    public abstract int hasLocalVehicleWithRegistrationAnyUser(String registration, String userId);

    public abstract List<LocalVehicle> getWithTripTrigger(String tripTrigger);

    public abstract List<LocalVehicle> getWithTripTriggerNot(String tripTrigger);

    public abstract LocalVehicle getFirstWithTripTrigger(String tripTrigger);

    public abstract int countByTripTrigger(String tripTrigger);

    /**
     * Forwards tripTrigger to countVehiclesWithKey, not to countByTripTrigger, so the count
     * follows whatever query backs countVehiclesWithKey.
     */
    public final int countVehiclesWithTripTrigger(String tripTrigger) { return countVehiclesWithKey(tripTrigger); }

    public abstract int countVehiclesWithTripTriggerExcludingVehicleId(String vehicleId, String tripTrigger);

    public abstract LocalVehicle getVehicleWithTripTriggerChosenDate(String tripTrigger);

    public abstract LocalVehicle getVehicleWithTripTriggerWarnedDate(String tripTrigger);

    public abstract void updateTripTriggerReceivedIn(String vehicleId, long dateTimeUTCLong);

    public abstract void updateTripTriggerReceivedOut(String vehicleId, long dateTimeUTCLong);

    public abstract void updateTripTriggerDependencyExplained(String vehicleId, long dateTimeUTCLong);

    /**
     * The time comes first and tripTrigger second, with no vehicleId, so this update is selected
     * by trigger rather than by vehicle.
     */
    public abstract void updateTripTriggerWarnedNoInOut(long dateTimeUTCLong, String tripTrigger);

    public abstract void updateTripTriggerWarned(String vehicleId, String tripTrigger, long dateTimeUTCLong);

    public abstract void updateTripTriggerChosenDateTimeUTCLong(String vehicleId, long dateTimeUTCLong);

    public abstract void clearTripTriggerConduct(String vehicleId);

    public abstract void updateBusyOnboarding(String vehicleId, boolean busyWithOnboarding);

    public abstract void updateCurrentOdometer(String vehicleId, double odometer, String modifiedById, String modifiedByName, long modifiedUTCLong);

    public abstract void updateOdometer(String vehicleId, double odometer);

    public abstract void updateFinancialInfo(String vehicleId, String ownershipType, double costPrice, double dateOfPurchaseUTCLong, String modifiedById, String modifiedByName, long modifiedUTCLong);

    public abstract void updateVehicleImages(String vehicleId, String mainAbsolutePath, String mainFileName, String mainCloudUrl, String thumbAbsolutePath, String thumbFileName, String thumbCloudUrl);

    public final void updateImages(String vehicleId, String mainAbsolutePath, String mainFileName, String mainCloudUrl, String thumbAbsolutePath, String thumbFileName, String thumbCloudUrl) {
        // Passes all seven arguments to updateVehicleImages in the same order: the main image's
        // path, file name and cloud URL, then the same three for the thumbnail.
        updateVehicleImages(vehicleId, mainAbsolutePath, mainFileName, mainCloudUrl, thumbAbsolutePath, thumbFileName, thumbCloudUrl);
    }
}
