/*
 * Holds the financial details of one vehicle that do not vary by year: its id, make and model,
 * ownership type, cost price and purchase date. The fields are public and not final, so callers
 * may change them after construction, and equality and hashing read the current values each time.
 * The cost price and the purchase date are boxed Doubles, so an absent value is null rather than a
 * sentinel number.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VehicleFinancialInfoGlobal {
    @NotNull
    public String vehicleId;
    @NotNull
    public String vehicleMakeModel;
    @Nullable
    public String vehicleOwnershipType;
    @Nullable
    public Double vehicleCostPrice;
    /**
     * Held as a boxed Double, not a long, so comparing two dates goes through Double.equals.
     */
    @Nullable
    public Double vehiclePurchaseDateUTCLong;

    public VehicleFinancialInfoGlobal(
            @NotNull String vehicleId,
            @NotNull String vehicleMakeModel,
            @Nullable String vehicleOwnershipType,
            @Nullable Double vehicleCostPrice,
            @Nullable Double vehiclePurchaseDateUTCLong
    ) {
        // The non-null checks run once, here; later assignments to the public vehicleId or
        // vehicleMakeModel fields are not checked, and hashCode would throw on a null in either of
        // them.
        Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
        Intrinsics.checkNotNullParameter(vehicleMakeModel, "vehicleMakeModel");
        this.vehicleId = vehicleId;
        this.vehicleMakeModel = vehicleMakeModel;
        this.vehicleOwnershipType = vehicleOwnershipType;
        this.vehicleCostPrice = vehicleCostPrice;
        this.vehiclePurchaseDateUTCLong = vehiclePurchaseDateUTCLong;
    }

    @Nullable
    public final Double getVehicleCostPrice() {
        return vehicleCostPrice;
    }

    /** The cost price and purchase date under the names the calculator's vehicle page reads. */
    @Nullable
    public final Double getCostPrice() {
        return vehicleCostPrice;
    }

    @Nullable
    public final Double getPurchaseDate() {
        return vehiclePurchaseDateUTCLong;
    }

    @NotNull
    public final String getVehicleId() {
        return vehicleId;
    }

    @NotNull
    public final String getVehicleMakeModel() {
        return vehicleMakeModel;
    }

    @Nullable
    public final String getVehicleOwnershipType() {
        return vehicleOwnershipType;
    }

    @Nullable
    public final Double getVehiclePurchaseDateUTCLong() {
        return vehiclePurchaseDateUTCLong;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleFinancialInfoGlobal)) {
            return false;
        }

        var other = (VehicleFinancialInfoGlobal) o;

        if (!Intrinsics.areEqual(vehicleId, other.vehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(vehicleMakeModel, other.vehicleMakeModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(vehicleOwnershipType, other.vehicleOwnershipType)) {
            return false;
        }
        // The Double values are compared through Intrinsics.areEqual, which uses Double.equals, so
        // two NaN prices match and 0.0 does not match -0.0.
        if (!Intrinsics.areEqual(vehicleCostPrice, other.vehicleCostPrice)) {
            return false;
        }
        return Intrinsics.areEqual(vehiclePurchaseDateUTCLong, other.vehiclePurchaseDateUTCLong);
    }

    @Override
    public int hashCode() {
        var result = vehicleId.hashCode();
        result = 31 * result + vehicleMakeModel.hashCode();
        result = 31 * result + (vehicleOwnershipType == null ? 0 : vehicleOwnershipType.hashCode());
        result = 31 * result + (vehicleCostPrice == null ? 0 : vehicleCostPrice.hashCode());
        // Each nullable field adds 0 when null. Because the fields can change, an instance placed
        // in a HashSet or used as a HashMap key must not be modified while it is there, or it can
        // no longer be found.
        result = 31 * result + (vehiclePurchaseDateUTCLong == null ? 0 : vehiclePurchaseDateUTCLong.hashCode());

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "VehicleFinancialInfoGlobal(" +
                "vehicleId=" + vehicleId +
                ", vehicleMakeModel=" + vehicleMakeModel +
                ", vehicleOwnershipType=" + vehicleOwnershipType +
                ", vehicleCostPrice=" + vehicleCostPrice +
                ", vehiclePurchaseDateUTCLong=" + vehiclePurchaseDateUTCLong +
                ')';
    }


}
