/*
 * Abstract Room DAO for LocalTripInProgressLiveTrack points: subclasses supply the reads and
 * deletes, and the final methods at the end forward each call unchanged under the names callers
 * use.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;
import kotlinx.coroutines.flow.Flow;

public abstract class LocalTripInProgressLiveTrackDao implements BaseDao<LocalTripInProgressLiveTrack> {

    public abstract Flow getLiveTrackFlow();

    public abstract LocalTripInProgressLiveTrack getLiveTrack();

    public abstract List<LocalTripInProgressLiveTrack> getTrackPoints(long tripId);

    public abstract List<LocalTripInProgressLiveTrack> getAllLiveTracks();

    public abstract void deleteAll();

    public abstract void deleteTrip(long tripId);


    // The names callers use: points are keyed by their log time, so "up to" and the delete take a
    // log time.
    public final List<LocalTripInProgressLiveTrack> getAll() {
        return getAllLiveTracks();
    }

    /**
     * getLiveTrackFlow returns a raw Flow, so this typed result rests on an unchecked conversion,
     * and the element type is not checked at runtime.
     */
    public final Flow<List<LocalTripInProgressLiveTrack>> getAllAsFlow() {
        return getLiveTrackFlow();
    }

    public final LocalTripInProgressLiveTrack getLast() {
        // Returns whatever single row getLiveTrack yields.
        return getLiveTrack();
    }

    public final List<LocalTripInProgressLiveTrack> getUpTo(long logDateTimeUTCLong) {
        // The log time is passed as-is as getTrackPoints' tripId argument, with no conversion.
        return getTrackPoints(logDateTimeUTCLong);
    }

    public final void deletePolylineLessThanEqualTo(long logDateTimeUTCLong) {
        // Forwards the log time unchanged as deleteTrip's tripId argument.
        deleteTrip(logDateTimeUTCLong);
    }
}
