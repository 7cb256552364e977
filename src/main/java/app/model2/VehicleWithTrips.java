/*
 * Groups a Vehicle with its trips, the places those trips use, and a flag for unconfirmed trips.
 * The lists are raw types, stored and returned by reference, so callers share one list with this
 * object. equals and hashCode delegate to the vehicle and to list equality. Changing a list's
 * contents therefore changes this object's equality and hash.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import za.co.elrebex.triplogbookandroid.models.Vehicle;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleWithTrips {

    public Vehicle vehicle;
    /**
     * Raw ArrayList with no declared element type; getTrips returns this same list, not a copy.
     */
    public ArrayList trips;
    public List placesInTrips;

    public boolean hasTripsNotConfirmed;

    public VehicleWithTrips(Vehicle vehicle, ArrayList trips, List placesInTrips, boolean hasTripsNotConfirmed) {
        Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        Intrinsics.checkNotNullParameter(trips, "trips");
        // Only the constructor checks non-null; the public fields can be reassigned afterwards
        // without checks.
        Intrinsics.checkNotNullParameter(placesInTrips, "placesInTrips");
        this.vehicle = vehicle;
        this.trips = trips;
        this.placesInTrips = placesInTrips;
        this.hasTripsNotConfirmed = hasTripsNotConfirmed;
    }

    public final boolean getHasTripsNotConfirmed() {
        return this.hasTripsNotConfirmed;
    }

    public final List getPlacesInTrips() {
        return this.placesInTrips;
    }

    public final ArrayList getTrips() {
        return this.trips;
    }

    public final Vehicle getVehicle() {
        return this.vehicle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof VehicleWithTrips)) {
                return false;
            } else {
                VehicleWithTrips other = (VehicleWithTrips)obj;
                if (!Intrinsics.areEqual(this.vehicle, other.vehicle)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.trips, other.trips)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.placesInTrips, other.placesInTrips)) {
                    return false;
                } else {
                    return this.hasTripsNotConfirmed == other.hasTripsNotConfirmed;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // The vehicle's contribution depends on Vehicle's own hashCode.
        int vehicleHash = this.vehicle.hashCode();
        int fieldHash = this.trips.hashCode();
        int placesHash = this.placesInTrips.hashCode();
        int result = (vehicleHash * 31 + fieldHash) * 31 + placesHash;
        fieldHash = Boolean.hashCode(this.hasTripsNotConfirmed);
        // Folds the vehicle, trips, places and flag in declaration order with multiplier 31.
        return result * 31 + fieldHash;
    }

    @Override
    public String toString() {
        return "VehicleWithTrips(vehicle=" + this.vehicle + ", trips=" + this.trips + ", placesInTrips=" + this.placesInTrips + ", hasTripsNotConfirmed=" + this.hasTripsNotConfirmed + ")";
    }
}
