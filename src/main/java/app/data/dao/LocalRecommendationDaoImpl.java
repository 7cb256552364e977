/*
 * Stores recommendations in SQLite through the DaoSupport helpers, keyed by recommendationTypeKey.
 * values() lists an entity's fields in COLUMNS order for positional binding, and row() rebuilds an
 * entity from a cursor by column name. insert skips a type key that is already stored, while
 * update rewrites every other column of the row with that key. The remaining methods flip the
 * validity flag, or delete by vehicle, by age-and-validity or wholesale.
 */
package app.data.dao;

import static app.data.dao.DaoSupport.flag;
import static app.data.dao.DaoSupport.text;
import static app.data.dao.DaoSupport.whole;
import static app.data.dao.DaoSupport.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation;

/**
 * Room access for LocalRecommendation, keyed by recommendationTypeKey.
 */
public final class LocalRecommendationDaoImpl extends LocalRecommendationDao {
    /**
     * Base query; single-row and filtered reads append a WHERE clause to it.
     */
    private static final String ALL = "SELECT * FROM LocalRecommendation";
    /**
     * Every query and write hands this database to a DaoSupport helper.
     */
    public final RoomDatabase database;

    public LocalRecommendationDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * No type converters are listed, since every column is read through the text, whole and flag
     * helpers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The order here must match values(), because insert binds the values array positionally
     * against these names.
     */
    static final String COLUMNS = "`recommendationTypeKey`, `recommendationDateTimeUTCLong`, `recommendationIsStillValid`, `recommendationParameterJson`, `recommendationVehicleId`";
    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter; only the
     * constructor's argument order does.
     */
    static LocalRecommendation row(Cursor c) {
        return new LocalRecommendation(
                text(c, "recommendationTypeKey"),
                whole(c, "recommendationDateTimeUTCLong"),
                flag(c, "recommendationIsStillValid"),
                text(c, "recommendationParameterJson"),
                text(c, "recommendationVehicleId"));
    }
    /**
     * Index 0 is the type key; update relies on that position to move the key into its WHERE
     * clause.
     */
    static Object[] values(LocalRecommendation e) {
        return new Object[] {
                e.getRecommendationTypeKey(),
                e.getRecommendationDateTimeUTCLong(),
                e.getRecommendationIsStillValid(),
                e.getRecommendationParameterJson(),
                e.getRecommendationVehicleId()};
    }

    @Override
    public long insert(LocalRecommendation recommendation) {
        return DaoSupport.insert(database, "INSERT OR IGNORE INTO `LocalRecommendation` (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?)", values(recommendation));
    }

    /**
     * Rebinds the array so the key comes last: values [key, date, valid, json, vehicle] become
     * date, valid, json, vehicle, key, matching the SET list and then WHERE.
     */
    @Override
    public void update(LocalRecommendation recommendation) {
        Object[] v = values(recommendation);
        write(database, "UPDATE OR ABORT `LocalRecommendation` SET recommendationDateTimeUTCLong = ?, recommendationIsStillValid = ?, recommendationParameterJson = ?, recommendationVehicleId = ? WHERE recommendationTypeKey = ?", v[1], v[2], v[3], v[4], v[0]);
    }

    @Override
    public List<LocalRecommendation> getAll() {
        return DaoSupport.list(database, LocalRecommendationDaoImpl::row, ALL);
    }

    @Override
    public LocalRecommendation getByTypeKey(String typeKey) {
        return DaoSupport.first(database, LocalRecommendationDaoImpl::row, ALL + " WHERE recommendationTypeKey = ?", typeKey);
    }

    @Override
    public void updateIsStillValid(String typeKey, boolean isStillValid) {
        write(database, "UPDATE LocalRecommendation SET recommendationIsStillValid = ? WHERE recommendationTypeKey = ?", isStillValid, typeKey);
    }

    /**
     * Always clears the flag to 0, and only on rows matching both the vehicle id and the type key.
     */
    @Override
    public void updateIsStillValidForVehicle(String vehicleId, String typeKey) {
        write(database, "UPDATE LocalRecommendation SET recommendationIsStillValid = 0 WHERE recommendationVehicleId = ? AND recommendationTypeKey = ?", vehicleId, typeKey);
    }

    /**
     * Removes only rows that are both invalid and strictly older: with a cutoff of 1000, an
     * invalid row at 999 goes, one at 1000 stays, and valid rows stay at any age.
     */
    @Override
    public void deleteInvalidOlderThan(long dateTimeUTCLong) {
        write(database, "DELETE FROM LocalRecommendation WHERE recommendationIsStillValid = 0 AND recommendationDateTimeUTCLong < ?", dateTimeUTCLong);
    }

    @Override
    public void deleteForVehicleId(String vehicleId) {
        write(database, "DELETE FROM LocalRecommendation WHERE recommendationVehicleId = ?", vehicleId);
    }

    @Override
    public void deleteAll() {
        write(database, "DELETE FROM LocalRecommendation");
    }
}
