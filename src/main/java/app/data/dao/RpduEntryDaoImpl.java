/*
 * Maps LocalRPDUEntry to and from rows of its table, using row for reads and values for writes in
 * COLUMNS order, and sends all SQL through DaoSupport. Several inherited generic methods
 * (getCoastTo, getByKeys, updateByKeys, deleteByName and the like) only delegate to the specific
 * queries or run single-column deletes.
 */
package app.data.dao;

import static app.data.dao.DaoSupport.list;
import static app.data.dao.DaoSupport.real;
import static app.data.dao.DaoSupport.text;
import static app.data.dao.DaoSupport.whole;
import static app.data.dao.DaoSupport.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalRPDUEntry;

/**
 * Room access for LocalRPDUEntry, keyed by trip type, vehicle, country and financial year. Rows
 * stored before a vehicle, country or year was known hold an empty value there, which the
 * updateDefault queries fill in. The declared key queries take the key in that same order.
 */
public final class RpduEntryDaoImpl extends LocalDataDaoBase {
    private static final String ALL = "SELECT * FROM LocalRPDUEntry";
    public final RoomDatabase database;

    public RpduEntryDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The column order must match the array from values and the six placeholders in insert.
     */
    static final String COLUMNS = "`tripTypeId`, `rpduFixedRateInLowestCurrencyDenominator`, `rpduRangesDataString`, `vehicleId`, `financialYearId`, `financialCountryKey`";
    /**
     * Reads each column by name, so the cursor's column order does not matter. tripTypeId is
     * narrowed to int.
     */
    static LocalRPDUEntry row(Cursor c) {
        return new LocalRPDUEntry(
                (int) whole(c, "tripTypeId"),
                real(c, "rpduFixedRateInLowestCurrencyDenominator"),
                text(c, "rpduRangesDataString"),
                text(c, "vehicleId"),
                text(c, "financialYearId"),
                text(c, "financialCountryKey"));
    }
    static Object[] values(LocalRPDUEntry e) {
        return new Object[] {
                e.getTripTypeId(),
                e.getRpduFixedRateInLowestCurrencyDenominator(),
                e.getRpduRangesDataString(),
                e.getVehicleId(),
                e.getFinancialYearId(),
                e.getFinancialCountryKey()};
    }

    @Override
    public long insert(LocalRPDUEntry entry) {
        // OR IGNORE skips an entry that clashes with a constraint instead of failing.
        return DaoSupport.insert(database, "INSERT OR IGNORE INTO `LocalRPDUEntry` (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?)", values(entry));
    }

    @Override
    public void update(LocalRPDUEntry entry) {
        // Only the rate and the ranges change. The four key columns select the row, and OR ABORT
        // fails the statement on a constraint clash.
        write(database, "UPDATE OR ABORT `LocalRPDUEntry` SET rpduFixedRateInLowestCurrencyDenominator = ?, rpduRangesDataString = ? WHERE tripTypeId = ? AND vehicleId = ? AND financialYearId = ? AND financialCountryKey = ?",
                entry.getRpduFixedRateInLowestCurrencyDenominator(), entry.getRpduRangesDataString(), entry.getTripTypeId(), entry.getVehicleId(), entry.getFinancialYearId(), entry.getFinancialCountryKey());
    }

    @Override
    public List<LocalRPDUEntry> getAll() {
        return list(database, RpduEntryDaoImpl::row, ALL);
    }

    @Override
    public List getCoastTo() {
        // Returns the same raw list as getAll.
        return getAll();
    }

    @Override
    public List<LocalRPDUEntry> getForVehicleIdForCountryForFinancialYearId(String vehicleId, String financialCountryKey, String financialYearId) {
        // The three key columns filter the rows, which come back ordered by trip type.
        return list(database, RpduEntryDaoImpl::row, ALL + " WHERE vehicleId = ? AND financialCountryKey = ? AND financialYearId = ? ORDER BY tripTypeId", vehicleId, financialCountryKey, financialYearId);
    }

    @Override
    public List getByKeys(String keyOne, String keyTwo, String keyThree) {
        // keyOne is the vehicle, keyTwo the country key and keyThree the financial year, in the
        // order the query needs.
        return getForVehicleIdForCountryForFinancialYearId(keyOne, keyTwo, keyThree);
    }

    @Override
    public void updateByKeys(String keyOne, String keyTwo, String keyThree) {
        // Each call fills one column's empty values, in three separate statements.
        updateDefaultVehicleId(keyOne);
        updateDefaultFinancialCountryKey(keyTwo);
        updateDefaultFinancialYearId(keyThree);
    }

    @Override
    public void updateDefaultVehicleId(String vehicleId) {
        // OR IGNORE leaves a row with its empty value if filling it would clash with a constraint.
        write(database, "UPDATE OR IGNORE LocalRPDUEntry SET vehicleId = ? WHERE vehicleId = ''", vehicleId);
    }

    @Override
    public void updateDefaultFinancialCountryKey(String financialCountryKey) {
        write(database, "UPDATE OR IGNORE LocalRPDUEntry SET financialCountryKey = ? WHERE financialCountryKey = ''", financialCountryKey);
    }

    @Override
    public void updateDefaultFinancialYearId(String financialYearId) {
        write(database, "UPDATE OR IGNORE LocalRPDUEntry SET financialYearId = ? WHERE financialYearId = ''", financialYearId);
    }

    @Override
    public void deleteAll() {
        write(database, "DELETE FROM LocalRPDUEntry");
    }

    @Override
    public void deleteForVehicleId(String vehicleId) {
        write(database, "DELETE FROM LocalRPDUEntry WHERE vehicleId = ?", vehicleId);
    }

    @Override
    public void deleteForVehicleIdAndCountryKeyAndFinYearId(String vehicleId, String financialCountryKey, String financialYearId) {
        write(database, "DELETE FROM LocalRPDUEntry WHERE vehicleId = ? AND financialCountryKey = ? AND financialYearId = ?", vehicleId, financialCountryKey, financialYearId);
    }

    @Override
    public void deleteByName(String name) {
        // The name is treated as a vehicle id.
        deleteForVehicleId(name);
    }

    @Override
    public void deleteByKey(String key) {
        // The key is matched against the financial country key.
        write(database, "DELETE FROM LocalRPDUEntry WHERE financialCountryKey = ?", key);
    }

    @Override
    public void deleteByPlace(String place) {
        // The place is matched against the financial year id.
        write(database, "DELETE FROM LocalRPDUEntry WHERE financialYearId = ?", place);
    }

    @Override
    public void deleteByType(String type) {
        // The type is matched against the trip type id.
        write(database, "DELETE FROM LocalRPDUEntry WHERE tripTypeId = ?", type);
    }
}
