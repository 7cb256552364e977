/*
 * Stores and reads the location fixes of the trip in progress, with row and values converting
 * between LocalTripInProgressLiveTrack and its columns in COLUMNS order. The log time identifies a
 * fix: update matches on it, and the per-trip reads and deletes use it as an upper bound.
 * getLiveTrackFlow gives DaoSupport.flow the table name and getAllLiveTracks as its reader.
 */
package app.data.dao;

import static app.data.dao.DaoSupport.intOrNull;
import static app.data.dao.DaoSupport.list;
import static app.data.dao.DaoSupport.real;
import static app.data.dao.DaoSupport.realOrNull;
import static app.data.dao.DaoSupport.whole;
import static app.data.dao.DaoSupport.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;

/**
 * Room access for LocalTripInProgressLiveTrack, the location fixes of the trip in progress in log
 * time order. The per-trip queries take a log time: the trip in progress is the only trip tracked.
 */
public final class TripInProgressLiveTrackDao extends LocalTripInProgressLiveTrackDao {
    private static final String TABLE = "LocalTripInProgressLiveTrack";
    private static final String ALL = "SELECT * FROM LocalTripInProgressLiveTrack";
    public final RoomDatabase database;

    public TripInProgressLiveTrackDao(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The column order must match the array from values, because update picks entries out of that
     * array by position.
     */
    static final String COLUMNS = "`logDateTimeUTCLong`, `logLatitude`, `logLongitude`, `logDistanceToPrevious`, `logAccuracyRadiusInMeters`, `theSpeedInMetersPerSecondOverGround`, `theSpeedInMetersPerSecondOverGroundAccuracy`";
    static LocalTripInProgressLiveTrack row(Cursor c) {
        return new LocalTripInProgressLiveTrack(
                whole(c, "logDateTimeUTCLong"),
                real(c, "logLatitude"),
                real(c, "logLongitude"),
                real(c, "logDistanceToPrevious"),
                intOrNull(c, "logAccuracyRadiusInMeters"),
                realOrNull(c, "theSpeedInMetersPerSecondOverGround"),
                realOrNull(c, "theSpeedInMetersPerSecondOverGroundAccuracy"));
    }
    static Object[] values(LocalTripInProgressLiveTrack e) {
        return new Object[] {
                e.getLogDateTimeUTCLong(),
                e.getLogLatitude(),
                e.getLogLongitude(),
                e.getLogDistanceToPrevious(),
                e.getLogAccuracyRadiusInMeters(),
                e.getTheSpeedInMetersPerSecondOverGround(),
                e.getTheSpeedInMetersPerSecondOverGroundAccuracy()};
    }

    @Override
    public long insert(LocalTripInProgressLiveTrack point) {
        // OR REPLACE overwrites a clashing row, such as a fix already stored with the same log
        // time, instead of failing.
        return DaoSupport.insert(database, "INSERT OR REPLACE INTO `LocalTripInProgressLiveTrack` (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?)", values(point));
    }

    @Override
    public void update(LocalTripInProgressLiveTrack point) {
        Object[] v = values(point);
        // Puts the six set values first and the log time, v[0], last, so it binds to the WHERE
        // placeholder.
        write(database, "UPDATE OR ABORT `LocalTripInProgressLiveTrack` SET logLatitude = ?, logLongitude = ?, logDistanceToPrevious = ?, logAccuracyRadiusInMeters = ?, theSpeedInMetersPerSecondOverGround = ?, theSpeedInMetersPerSecondOverGroundAccuracy = ? WHERE logDateTimeUTCLong = ?", v[1], v[2], v[3], v[4], v[5], v[6], v[0]);
    }

    @Override
    public Flow getLiveTrackFlow() {
        return DaoSupport.flow(database, TABLE, this::getAllLiveTracks);
    }

    @Override
    public LocalTripInProgressLiveTrack getLiveTrack() {
        // Sorts newest first and takes the first row, which is the latest fix.
        return DaoSupport.first(database, TripInProgressLiveTrackDao::row, ALL + " ORDER BY logDateTimeUTCLong DESC");
    }

    @Override
    public List<LocalTripInProgressLiveTrack> getTrackPoints(long logDateTimeUTCLong) {
        // Returns every fix at or before the given time, oldest first.
        return list(database, TripInProgressLiveTrackDao::row, ALL + " WHERE logDateTimeUTCLong <= ? ORDER BY logDateTimeUTCLong", logDateTimeUTCLong);
    }

    @Override
    public List<LocalTripInProgressLiveTrack> getAllLiveTracks() {
        return list(database, TripInProgressLiveTrackDao::row, ALL + " ORDER BY logDateTimeUTCLong");
    }

    @Override
    public void deleteAll() {
        write(database, "DELETE FROM LocalTripInProgressLiveTrack");
    }

    @Override
    public void deleteTrip(long logDateTimeUTCLong) {
        // Removes every fix at or before the given time, so fixes logged after it are kept.
        write(database, "DELETE FROM LocalTripInProgressLiveTrack WHERE logDateTimeUTCLong <= ?", logDateTimeUTCLong);
    }
}
