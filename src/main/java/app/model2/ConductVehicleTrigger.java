/*
 * Immutable record of one vehicle's trigger: its id and name, a chosen time stored as a long, in
 * and out counts, and an optional time for when a no-in/out warning was given. Id and name must be
 * non-null; the warning time may be null, meaning none was recorded. Equality and hashing cover
 * all six fields. toString labels them with the longer constructor parameter names rather than the
 * field names.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ConductVehicleTrigger
{
  public final String conductVehicleId;
  public final String conductVehicleName;
  public final long chosenDateUTCLong;
  public final int inCount;
  public final int outCount;
  /**
   * Boxed so it can be null; equals and hashCode both handle the null case.
   */
  public final Long warnedNoInOutDateUTCLong;

  /**
   * Arguments map in order to the fields. The two counts and the chosen time are stored as given,
   * with no range checks.
   */
  public ConductVehicleTrigger(final String conductVehicleId, final String conductVehicleName, final long conductVehicleTriggerChosenDateUTCLong, final int conductVehicleTriggerInCount, final int conductVehicleTriggerOutCount, final Long conductVehicleTriggerWarnedNoInOutDateUTCLong) {
    Intrinsics.checkNotNullParameter(conductVehicleId, "conductVehicleId");
    Intrinsics.checkNotNullParameter(conductVehicleName, "conductVehicleName");
    this.conductVehicleId = conductVehicleId;
    this.conductVehicleName = conductVehicleName;
    this.chosenDateUTCLong = conductVehicleTriggerChosenDateUTCLong;
    this.inCount = conductVehicleTriggerInCount;
    this.outCount = conductVehicleTriggerOutCount;
    this.warnedNoInOutDateUTCLong = conductVehicleTriggerWarnedNoInOutDateUTCLong;
  }

  public final String getConductVehicleId() {
    return this.conductVehicleId;
  }

  public final String getConductVehicleName() {
    return this.conductVehicleName;
  }

  public final int getInCount() {
    return this.inCount;
  }

  public final int getOutCount() {
    return this.outCount;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ConductVehicleTrigger)) return false;
    ConductVehicleTrigger that = (ConductVehicleTrigger)other;
    if (!Intrinsics.areEqual(this.conductVehicleId, that.conductVehicleId)) return false;
    if (!Intrinsics.areEqual(this.conductVehicleName, that.conductVehicleName)) return false;
    if (this.chosenDateUTCLong != that.chosenDateUTCLong) return false;
    if (this.inCount != that.inCount) return false;
    if (this.outCount != that.outCount) return false;
    // Intrinsics.areEqual treats two nulls as equal, so two triggers with no warning time still
    // match here.
    if (!Intrinsics.areEqual(this.warnedNoInOutDateUTCLong, that.warnedNoInOutDateUTCLong)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int idHash = this.conductVehicleId.hashCode();
    int nameHash = this.conductVehicleName.hashCode();
    int chosenDateHash = Long.hashCode(this.chosenDateUTCLong);
    int inCountHash = Integer.hashCode(this.inCount);
    int outCountHash = Integer.hashCode(this.outCount);
    // A null warning time contributes 0, which keeps the hash consistent with equals for nulls.
    int warnedDateHash = this.warnedNoInOutDateUTCLong == null ? 0 : this.warnedNoInOutDateUTCLong.hashCode();
    // The six field hashes are combined left to right, with each intermediate result multiplied by
    // 31; int overflow wraps around as usual.
    return ((((idHash * 31 + nameHash) * 31 + chosenDateHash) * 31 + inCountHash) * 31 + outCountHash) * 31 + warnedDateHash;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("ConductVehicleTrigger(conductVehicleId=").append(this.conductVehicleId).append(", conductVehicleName=").append(this.conductVehicleName).append(", conductVehicleTriggerChosenDateUTCLong=").append(this.chosenDateUTCLong).append(", conductVehicleTriggerInCount=").append(this.inCount).append(", conductVehicleTriggerOutCount=").append(this.outCount).append(", conductVehicleTriggerWarnedNoInOutDateUTCLong=").append(this.warnedNoInOutDateUTCLong).append(')').toString();
  }
}
