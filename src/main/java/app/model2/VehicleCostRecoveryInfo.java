/*
 * Ties a required vehicle id to an optional text of cost recovery info; both are fixed after
 * construction and are used together for equality and hashing.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VehicleCostRecoveryInfo {
    @NotNull
    public final String vehicleId;
    @Nullable
    public final String vehicleCostRecoveryInfo;

    public VehicleCostRecoveryInfo(@NotNull String vehicleId, @Nullable String vehicleCostRecoveryInfo) {
        // A null vehicle id is rejected here, while a null info text is accepted as it is.
        Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
        this.vehicleId = vehicleId;
        this.vehicleCostRecoveryInfo = vehicleCostRecoveryInfo;
    }

    @Nullable
    public final String getVehicleCostRecoveryInfo() {
        return vehicleCostRecoveryInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleCostRecoveryInfo)) {
            return false;
        }

        var other = (VehicleCostRecoveryInfo) o;

        if (!Intrinsics.areEqual(vehicleId, other.vehicleId)) {
            return false;
        }
        // Intrinsics.areEqual makes two entries for the same vehicle equal when both lack info.
        return Intrinsics.areEqual(vehicleCostRecoveryInfo, other.vehicleCostRecoveryInfo);
    }

    @Override
    public int hashCode() {
        var result = vehicleId.hashCode();
        // A null info text contributes 0, the same as an empty string, so those two cases hash
        // alike although equals tells them apart.
        result = 31 * result + (vehicleCostRecoveryInfo == null ? 0 : vehicleCostRecoveryInfo.hashCode());

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "VehicleCostRecoveryInfo(" +
                "vehicleId=" + vehicleId +
                ", vehicleCostRecoveryInfo=" + vehicleCostRecoveryInfo +
                ')';
    }


}
