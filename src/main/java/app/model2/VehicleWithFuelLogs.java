/*
 * Groups a vehicle with its fuel logs and with the odometer reading and date of a prior fuel stop,
 * either of which may be absent. Value equality and hashing cover all four fields. The list is a
 * raw ArrayList, so its element type is not checked here.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Vehicle;

public final class VehicleWithFuelLogs {
   public final Vehicle vehicle;
   /**
    * Boxed so it can be null. Null equals only null and hashes to 0, and the same holds for
    * priorFuelStopDate.
    */
   public final Double priorFuelStopOdo;
   public final Long priorFuelStopDate;
   /**
    * The raw list is kept by reference, so changes made through getFuelLogs change this object's
    * equality and hash.
    */
   public final ArrayList fuelLogs;

   public VehicleWithFuelLogs(Vehicle vehicle, Double priorFuelStopOdo, Long priorFuelStopDate, ArrayList fuelLogs) {
      this.vehicle = vehicle;
      this.priorFuelStopOdo = priorFuelStopOdo;
      this.priorFuelStopDate = priorFuelStopDate;
      this.fuelLogs = fuelLogs;
   }

   public final ArrayList getFuelLogs() {
      return this.fuelLogs;
   }

   public final Long getPriorFuelStopDate() {
      return this.priorFuelStopDate;
   }

   public final Double getPriorFuelStopOdo() {
      return this.priorFuelStopOdo;
   }

   public final Vehicle getVehicle() {
      return this.vehicle;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VehicleWithFuelLogs)) {
         return false;
      } else if(!Objects.equals(this.vehicle, ((VehicleWithFuelLogs)other).vehicle)) {
         return false;
      } else if(!Objects.equals(this.priorFuelStopOdo, ((VehicleWithFuelLogs)other).priorFuelStopOdo)) {
         return false;
      } else if(!Objects.equals(this.priorFuelStopDate, ((VehicleWithFuelLogs)other).priorFuelStopDate)) {
         return false;
      } else {
         return Objects.equals(this.fuelLogs, ((VehicleWithFuelLogs)other).fuelLogs);
      }
   }

   @Override
   public int hashCode() {
      // vehicle and fuelLogs are dereferenced, so they must be non-null; the two boxed prior-stop
      // values may be null.
      int vehicleHash = this.vehicle.hashCode();
      Double odo = this.priorFuelStopOdo;
      int dateHash = 0;
      int hash;
      if(odo == null) {
         hash = 0;
      } else {
         hash = odo.hashCode();
      }

      // hash is reused: it first holds the odometer hash, then the running total times 31, before
      // the date hash is added.
      hash = (vehicleHash * 31 + hash) * 31;
      Long date = this.priorFuelStopDate;
      if(date != null) {
         dateHash = date.hashCode();
      }

      return (hash + dateHash) * 31 + this.fuelLogs.hashCode();
   }

   @Override
   public String toString() {
      return "VehicleWithFuelLogs(vehicle=" + this.vehicle + ", priorFuelStopOdo=" + this.priorFuelStopOdo + ", priorFuelStopDate=" + this.priorFuelStopDate + ", fuelLogs=" + this.fuelLogs + ")";
   }
}
