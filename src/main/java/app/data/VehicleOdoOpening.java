/*
 * Immutable holder of a vehicle, its opening odometer reading and a previous trip date, any of
 * which may be null. Only the vehicle and the reading have getters. The date is read through its
 * public field, and all three fields take part in equals, hashCode and toString.
 */
package app.data;

import za.co.elrebex.triplogbookandroid.models.Vehicle;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleOdoOpening {
    public final Vehicle theVehicle;
    public final Double theOpeningOdo;
    public final Long thePreviousTripDate;


    public VehicleOdoOpening(Vehicle theVehicle, Double theOpeningOdo, Long thePreviousTripDate) {
        this.theVehicle = theVehicle;
        this.theOpeningOdo = theOpeningOdo;
        this.thePreviousTripDate = thePreviousTripDate;
    }


    public final Double getOpeningOdo() {
        return this.theOpeningOdo;
    }


    public final Vehicle getVehicle() {
        return this.theVehicle;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleOdoOpening otherOpening)) {
            return false;
        }
        // Vehicle comparison relies on Vehicle.equals; Intrinsics.areEqual only adds null handling
        // and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.theVehicle, otherOpening.theVehicle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theOpeningOdo, otherOpening.theOpeningOdo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thePreviousTripDate, otherOpening.thePreviousTripDate)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        Vehicle vehicle = this.theVehicle;
        // Null fields hash to 0. For example, a null vehicle, a null reading and a previous date
        // of 7 give (0*31+0)*31+7 = 7.
        int result = vehicle == null ? 0 : vehicle.hashCode();
        Double openingOdo = this.theOpeningOdo;
        int result2 = ((result * 31) + (openingOdo == null ? 0 : openingOdo.hashCode())) * 31;
        Long previousTripDate = this.thePreviousTripDate;
        return result2 + (previousTripDate != null ? previousTripDate.hashCode() : 0);
    }


    public String toString() {
        return "DraraRexHelperVehicleOdoOpeningWithPreviousTripDate(theVehicle=" + this.theVehicle + ", theOpeningOdo=" + this.theOpeningOdo + ", thePreviousTripDate=" + this.thePreviousTripDate + ")";
    }
}
