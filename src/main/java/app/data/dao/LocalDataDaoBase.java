/*
 * Declares the abstract storage contract for LocalRPDUEntry rows and leaves every query to a
 * subclass. It covers single-field deletes, three-key lookup and update, whole-table reads and
 * deletes, and reads, deletes and default updates narrowed by vehicle id, country key and
 * financial year id.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry;

public abstract class LocalDataDaoBase implements EntityDao<LocalRPDUEntry> {
  /**
   * Returns a raw List, so callers cast each element themselves; the typed getAll below gives
   * List<LocalRPDUEntry>.
   */
  public abstract List getCoastTo();

  public abstract void deleteAll();

  public abstract List getByKeys(String keyOne, String keyTwo, String keyThree);

  public abstract void updateByKeys(String keyOne, String keyTwo, String keyThree);

  public abstract void deleteByName(String name);

  public abstract void deleteByKey(String key);

  public abstract void deleteByPlace(String place);

  public abstract void deleteByType(String type);

    // The names callers use.
    public abstract List<LocalRPDUEntry> getAll();

    public abstract List<LocalRPDUEntry> getForVehicleIdForCountryForFinancialYearId(String vehicleId, String financialCountryKey, String financialYearId);

    public abstract void deleteForVehicleId(String vehicleId);

    public abstract void deleteForVehicleIdAndCountryKeyAndFinYearId(String vehicleId, String financialCountryKey, String financialYearId);

    public abstract void updateDefaultVehicleId(String vehicleId);

    public abstract void updateDefaultFinancialCountryKey(String financialCountryKey);

    public abstract void updateDefaultFinancialYearId(String financialYearId);
}
