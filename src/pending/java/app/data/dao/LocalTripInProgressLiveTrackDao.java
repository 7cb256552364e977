package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;
import kotlinx.coroutines.flow.Flow;

public abstract class LocalTripInProgressLiveTrackDao implements BaseDao{

    public abstract Flow getLiveTrackFlow();

    public abstract LocalTripInProgressLiveTrack getLiveTrack();

    /**
     * getTrackPoints and deleteTrip take a trip id; getAllLiveTracks and deleteAll take none.
     */
    public abstract List<LocalTripInProgressLiveTrack> getTrackPoints(long tripId);

    public abstract List<LocalTripInProgressLiveTrack> getAllLiveTracks();

    public abstract void deleteAll();

    public abstract void deleteTrip(long tripId);

}
