/*
 * Immutable record of a vehicle id, vehicle name and connected device name. It does no null
 * checks, so any field may be null. Equality and hashing cover all three fields and treat nulls
 * consistently.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleBasicInfo
{
  public final String vehicleId;
  public final String vehicleName;
  public final String connectedDeviceName;

  /**
   * All three arguments are stored as given, including null.
   */
  public VehicleBasicInfo(final String vehicleId, final String vehicleName, final String connectedDeviceName) {
    this.vehicleId = vehicleId;
    this.vehicleName = vehicleName;
    this.connectedDeviceName = connectedDeviceName;
  }

  public final String getConnectedDeviceName() {
    return this.connectedDeviceName;
  }

  public final String getVehicleId() {
    return this.vehicleId;
  }

  public final String getVehicleName() {
    return this.vehicleName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof VehicleBasicInfo)) return false;
    VehicleBasicInfo that = (VehicleBasicInfo)other;
    if (!Intrinsics.areEqual(this.vehicleId, that.vehicleId)) return false;
    if (!Intrinsics.areEqual(this.vehicleName, that.vehicleName)) return false;
    // Intrinsics.areEqual is null-safe, so two records with null device names match if their other
    // fields do.
    if (!Intrinsics.areEqual(this.connectedDeviceName, that.connectedDeviceName)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int vehicleIdHash = this.vehicleId == null ? 0 : this.vehicleId.hashCode();
    int vehicleNameHash = this.vehicleName == null ? 0 : this.vehicleName.hashCode();
    int deviceNameHash = this.connectedDeviceName == null ? 0 : this.connectedDeviceName.hashCode();
    // For three null fields the hash is (0 * 31 + 0) * 31 + 0 = 0.
    return (vehicleIdHash * 31 + vehicleNameHash) * 31 + deviceNameHash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("VehicleBasicInfo(vehicleId=").append(this.vehicleId).append(", vehicleName=").append(this.vehicleName).append(", connectedDeviceName=").append(this.connectedDeviceName).append(')').toString();
  }
}
