/*
 * Declares device-link queries as abstract methods keyed by string ids, then adds final methods
 * that rename them for callers and cast their raw lists to typed ones. Each final method passes
 * its arguments on unchanged, so its behaviour rests on the abstract implementations.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice;

public abstract class VehicleConnectedDeviceDao implements EntityDao {
    public abstract LocalVehicleConnectedDevice getDevice(String id);

    public abstract void deleteAll();

    public abstract void delete(String id);

    /**
     * findByVehicleAndDevice calls this with the vehicle id as firstId and the device identifier
     * as lastId.
     */
    public abstract List findByRange(String firstId, String lastId);

    public abstract List<LocalVehicleConnectedDevice> getAllDevices();

    public abstract List getAllDeviceIds();

    public abstract String getDeviceName(String id);

    // The names callers use: one connected device per vehicle.
    public final void deleteByVehicleId(String vehicleId) { delete(vehicleId); }

    public final LocalVehicleConnectedDevice getByVehicleId(String vehicleId) { return getDevice(vehicleId); }

    /**
     * Returns whatever getDeviceName gives for that identifier.
     */
    public final String getVehicleIdByDeviceIdentifier(String deviceUniqueIdentifier) { return getDeviceName(deviceUniqueIdentifier); }

    @SuppressWarnings("unchecked")
    public final List<LocalVehicleConnectedDevice> getAll() { return getAllDevices(); }

    /**
     * Unchecked cast: elements are not checked here, so a non-String element fails only when it is
     * read as a String.
     */
    @SuppressWarnings("unchecked")
    public final List<String> getAllVehicleIds() { return (List<String>) getAllDeviceIds(); }

    /** The other vehicles linked to the same device. */
    @SuppressWarnings("unchecked")
    public final List<String> findByVehicleAndDevice(String vehicleId, String deviceUniqueIdentifier) { return (List<String>) findByRange(vehicleId, deviceUniqueIdentifier); }
}
