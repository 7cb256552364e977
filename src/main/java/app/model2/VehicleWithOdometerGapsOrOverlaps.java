/*
 * Groups a vehicle with its odometer gap-or-overlap entries, a list of mileage totals by type, and
 * a single mileage total; all four are compared and hashed. The vehicle and gap list are final,
 * but the two totals are public, non-final fields that can be reassigned, and both may be null.
 * totalMileageFirstOpenLastClose has no getter, so it is read through the field.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class VehicleWithOdometerGapsOrOverlaps {
   public final Vehicle vehicle;
   public final ArrayList odometerGapOrOverlaps;
   /**
    * Reassignable and part of equals and hashCode, so replacing it changes the hash of an instance
    * already used as a key.
    */
   public List totalMileageLoggedByType;
   public Double totalMileageFirstOpenLastClose;

   public VehicleWithOdometerGapsOrOverlaps(Vehicle vehicle, ArrayList odometerGapOrOverlaps, List totalMileageLoggedByType, Double totalMileageFirstOpenLastClose) {
      this.vehicle = vehicle;
      this.odometerGapOrOverlaps = odometerGapOrOverlaps;
      this.totalMileageLoggedByType = totalMileageLoggedByType;
      this.totalMileageFirstOpenLastClose = totalMileageFirstOpenLastClose;
   }

   public final ArrayList getOdometerGapOrOverlaps() {
      return this.odometerGapOrOverlaps;
   }

   public final List getTotalMileageLoggedByType() {
      return this.totalMileageLoggedByType;
   }

   public final Vehicle getVehicle() {
      return this.vehicle;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VehicleWithOdometerGapsOrOverlaps)) {
         return false;
      } else if(!Objects.equals(this.vehicle, ((VehicleWithOdometerGapsOrOverlaps)other).vehicle)) {
         return false;
      } else if(!Objects.equals(this.odometerGapOrOverlaps, ((VehicleWithOdometerGapsOrOverlaps)other).odometerGapOrOverlaps)) {
         return false;
      } else if(!Objects.equals(this.totalMileageLoggedByType, ((VehicleWithOdometerGapsOrOverlaps)other).totalMileageLoggedByType)) {
         return false;
      } else {
         return Objects.equals(this.totalMileageFirstOpenLastClose, ((VehicleWithOdometerGapsOrOverlaps)other).totalMileageFirstOpenLastClose);
      }
   }

   @Override
   public int hashCode() {
      // vehicle and odometerGapOrOverlaps are dereferenced and must be non-null; the two totals
      // may be null and then add 0.
      int result = (this.vehicle.hashCode() * 31 + this.odometerGapOrOverlaps.hashCode()) * 31;
      List mileageByType = this.totalMileageLoggedByType;
      int totalHash = 0;
      int hash;
      if(mileageByType == null) {
         hash = 0;
      } else {
         hash = mileageByType.hashCode();
      }

      // Example: with a null mileage list and a null total, the final hash is (vehicleHash*31 +
      // gapsHash)*31*31.
      result = (result + hash) * 31;
      Double total = this.totalMileageFirstOpenLastClose;
      if(total != null) {
         totalHash = total.hashCode();
      }

      return result + totalHash;
   }

   @Override
   public String toString() {
      return "VehicleWithOdometerGapsOrOverlaps(vehicle=" + this.vehicle + ", odometerGapOrOverlaps=" + this.odometerGapOrOverlaps + ", totalMileageLoggedByType=" + this.totalMileageLoggedByType + ", totalMileageFirstOpenLastClose=" + this.totalMileageFirstOpenLastClose + ")";
   }
}
