/*
 * Declares record queries and adds final methods that forward to them under the names callers use,
 * casting raw lists to LocalVehicleFinancialYearly.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleFinancialYearly;

import java.util.List;

public abstract class RecordDao implements EntityDao {
    public abstract void deleteAll();

    public abstract void deleteRecord(String recordKey);

    public abstract List findRecords(String recordType, String recordOwner);

    public abstract List findAllRecords();

    public abstract void deleteYearRecord(String vehicleId, String financialCountryKey, String financialYearId);

    // The names callers use: a vehicle's financial years, by country.
    public final void deleteByVehicleAndCountryKeyAndFinYearId(String vehicleId, String financialCountryKey, String financialYearId) { deleteYearRecord(vehicleId, financialCountryKey, financialYearId); }

    /**
     * Passes vehicleId as the recordKey of deleteRecord.
     */
    public final void deleteByVehicleId(String vehicleId) { deleteRecord(vehicleId); }

    /**
     * The cast is unchecked, so an element of another type fails only when it is read as
     * LocalVehicleFinancialYearly.
     */
    @SuppressWarnings("unchecked")
    public final List<LocalVehicleFinancialYearly> getAll() { return (List<LocalVehicleFinancialYearly>) findAllRecords(); }

    @SuppressWarnings("unchecked")
    public final List<LocalVehicleFinancialYearly> getByVehicleAndCountryKey(String vehicleId, String financialCountryKey) { return (List<LocalVehicleFinancialYearly>) findRecords(vehicleId, financialCountryKey); }
}
