package app.data.dao;

import androidx.lifecycle.LiveData;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress;

/**
 * The setters here take no trip id: there is one trip in progress. getDistance returns a
 * primitive double, so an absent distance can never come back as null.
 */
public abstract class LocalTripInProgressDao implements BaseDao<LocalTripInProgress> {

    public abstract void deleteAll();

    public abstract LocalTripInProgress getTripInProgress();

    public abstract double getDistance();

    public abstract LiveData<LocalTripInProgress> getTripInProgressLive();

    public abstract void setActive(boolean active);

    public abstract void setStartTime(String startTime);

    public abstract void setEndTime(String endTime);

    public abstract void clearTrip();

    /**
     * The flag time is passed as a UTC long alongside the flag itself.
     */
    public abstract void setLongRunningNotification(long notifiedDateTime, boolean talkToUser);

    public abstract void setOdometer(Double odo);

    public abstract void setDriverName(String driverName);

    public abstract void setVehicleName(String vehicleName);

    public abstract void setStartLocation(String startLocation);

    public abstract void setEndLocation(String endLocation);

    public abstract void setRouteNames(String fromName, String toName);

    public abstract void setNotes(String notes);

    public abstract void setReason(String reason);

    public abstract void finishTrip();

    public abstract void setStatus(String status);

    public abstract void setDistanceFor(String source, Double distance);

    public abstract void setLocationPair(String latitude, String longitude);

    public abstract void setLongRunningCheck(long dateTime, double latitude, double longitude);


    /** The trip in progress no longer carries the deleted reason. */
    public abstract void clearTripReason(String tripReasonId, String tripReasonDescription, String modifiedById, String modifiedByName, long modifiedUTCLong);

    // The names callers use.
    public final LiveData<LocalTripInProgress> observe() { return getTripInProgressLive(); }

    public final LiveData<LocalTripInProgress> observeTripInProgress() { return getTripInProgressLive(); }

    public final double getTripDistance() { return getDistance(); }

    // The long-running trip's create-place evaluation and its warning, as the entity names them.
    public final void setCoordinates(long dateTime, double latitude, double longitude) { setLongRunningCheck(dateTime, latitude, longitude); }

    public final void setTripFlag(long notifiedDateTime, boolean talkToUser) { setLongRunningNotification(notifiedDateTime, talkToUser); }
}
