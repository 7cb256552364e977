package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice;

/**
 * This is the contract for connected-device rows, which are looked up and deleted by a String id.
 * Implementations supply the queries.
 */
public abstract class VehicleConnectedDeviceDao implements EntityDao {
    public abstract LocalVehicleConnectedDevice getDevice(String id);

    public abstract void deleteAll();

    public abstract void delete(String id);

    public abstract List findByRange(String firstId, String lastId);

    public abstract List getAllDevices();

    public abstract List getAllDeviceIds();

    public abstract String getDeviceName(String id);
}
