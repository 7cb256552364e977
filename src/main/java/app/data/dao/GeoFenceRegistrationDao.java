/*
 * Declares the storage operations for geofence registration records: reading a registration,
 * updating its location and forced-registration time, and deleting by timestamp, by id or all at
 * once.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceRegistration;

public abstract class GeoFenceRegistrationDao implements EntityDao<LocalGeoFenceRegistration> {
    public abstract LocalGeoFenceRegistration getRegistration();

    public abstract void deleteByTimestamp(long timestamp);

    public abstract void updateLocation(double lat, double lng, double accuracy, long timestamp);

    public abstract void deleteById(long id);

    public abstract void deleteAll();

    public abstract void updateForceRegistration(long registrationDateTimeUTCLong);

    public abstract void clearForceRegistration(long registrationDateTimeUTCLong);
}
