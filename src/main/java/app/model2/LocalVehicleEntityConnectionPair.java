/*
 * Pairs a LocalVehicle with a LocalVehicleConnectedDevice as one value. The vehicle is required,
 * and the connection may be null, so a pair can hold a vehicle alone. Equality and hashing rest on
 * those two entity types' own equals and hashCode.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice;

public final class LocalVehicleEntityConnectionPair
{
   public final LocalVehicle vehicle;
   public final LocalVehicleConnectedDevice connection;

   public final LocalVehicle getVehicle() {
      return this.vehicle;
   }

   public final LocalVehicleConnectedDevice getConnection() {
      return this.connection;
   }

   @Override
   public String toString() {
      return "LocalVehicleEntityConnectionPair(vehicle=" + this.vehicle + ", connection=" + this.connection + ")";
   }

   @Override
   public int hashCode() {
      int result = this.vehicle.hashCode() * 31;
      LocalVehicleConnectedDevice connection = this.connection;
      // With no connection, the hash is just vehicle.hashCode() * 31.
      int connectionHash = connection == null ? 0 : connection.hashCode();
      return result + connectionHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LocalVehicleEntityConnectionPair) {
            LocalVehicleEntityConnectionPair pair = (LocalVehicleEntityConnectionPair)other;
            if (!Intrinsics.areEqual(this.vehicle, pair.vehicle)) {
               return false;
            }

            // A null connection only matches another null connection.
            if (!Intrinsics.areEqual(this.connection, pair.connection)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public LocalVehicleEntityConnectionPair(LocalVehicle vehicle, LocalVehicleConnectedDevice connection) {
      // Only the vehicle is checked; null here throws before either field is assigned.
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      this.vehicle = vehicle;
      this.connection = connection;
   }
}
