package app.data.dao;

import java.util.List;

/**
 * EntityDao and List are raw types here, so callers cast the records themselves.
 */
public abstract class RecordDao implements EntityDao {
    public abstract void deleteAll();

    public abstract void deleteRecord(String recordKey);

    public abstract List findRecords(String recordType, String recordOwner);

    public abstract List findAllRecords();

    public abstract void deleteYearRecord(String vehicleId, String financialCountryKey, String financialYearId);
}
