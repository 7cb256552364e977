/*
 * Contract for LocalVehicleTriggeredIn storage with list, single-row, clear-all and per-device
 * delete operations; deleteForDeviceIdentifier is a final alias that passes its argument straight
 * to deleteByDeviceIdentifier.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleTriggeredIn;

public abstract class TriggeredInDao implements BaseDao {
    public abstract List<LocalVehicleTriggeredIn> getAll();

    public abstract LocalVehicleTriggeredIn getLatest();

    public abstract void deleteAll();

    public abstract void deleteByDeviceIdentifier(String deviceIdentifier);


    // The names callers use.
    public final void deleteForDeviceIdentifier(String deviceIdentifier) { deleteByDeviceIdentifier(deviceIdentifier); }
}
