/*
 * Declares the queries a store of per-vehicle cost recovery info must supply: list all rows, fetch
 * one by vehicle id, and delete all rows or one.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleCostRecoveryInfo;

public abstract class CostRecoveryInfoDao implements EntityDao {

    public abstract List<LocalVehicleCostRecoveryInfo> getAll();

    public abstract LocalVehicleCostRecoveryInfo getByVehicleId(String vehicleId);

    public abstract void deleteAll();

    public abstract void deleteByVehicleId(String vehicleId);
}
