/*
 * Pairs a vehicle with a raw list of its maintenance logs. Two instances are equal when both the
 * vehicle and the list contents are equal.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class VehicleWithMaintenanceLogs {
   public final Vehicle vehicle;
   public final ArrayList maintenanceLogs;

   public VehicleWithMaintenanceLogs(Vehicle vehicle, ArrayList maintenanceLogs) {
      this.vehicle = vehicle;
      // The list is kept by reference, so adding or removing entries later changes what equals and
      // hashCode return.
      this.maintenanceLogs = maintenanceLogs;
   }

   public final ArrayList getMaintenanceLogs() {
      return this.maintenanceLogs;
   }

   public final Vehicle getVehicle() {
      return this.vehicle;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VehicleWithMaintenanceLogs)) {
         return false;
      } else if(!Objects.equals(this.vehicle, ((VehicleWithMaintenanceLogs)other).vehicle)) {
         return false;
      } else {
         return Objects.equals(this.maintenanceLogs, ((VehicleWithMaintenanceLogs)other).maintenanceLogs);
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced, so hashing needs them non-null even though equals accepts
      // nulls.
      return this.vehicle.hashCode() * 31 + this.maintenanceLogs.hashCode();
   }

   @Override
   public String toString() {
      return "VehicleWithMaintenanceLogs(vehicle=" + this.vehicle + ", maintenanceLogs=" + this.maintenanceLogs + ")";
   }
}
