/*
 * Records which device last triggered a vehicle and when, as a device identifier string and a long
 * time value; both fields are public and can be reassigned.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class VehicleLastTriggered {
    @NotNull
    public String lastTriggeredDeviceIdentifier;
    public long lastTriggeredDateTimeUTCLong;

    public VehicleLastTriggered(@NotNull String lastTriggeredDeviceIdentifier, long lastTriggeredDateTimeUTCLong) {
        // Only the identifier is checked, and only here; assigning null to the public field later
        // would make hashCode throw.
        Intrinsics.checkNotNullParameter(lastTriggeredDeviceIdentifier, "lastTriggeredDeviceIdentifier");
        this.lastTriggeredDeviceIdentifier = lastTriggeredDeviceIdentifier;
        this.lastTriggeredDateTimeUTCLong = lastTriggeredDateTimeUTCLong;
    }

    public final long getLastTriggeredDateTimeUTCLong() {
        return lastTriggeredDateTimeUTCLong;
    }

    @NotNull
    public final String getLastTriggeredDeviceIdentifier() {
        return lastTriggeredDeviceIdentifier;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleLastTriggered)) {
            return false;
        }
        var vehicleLastTriggered = (VehicleLastTriggered) obj;
        return Intrinsics.areEqual(this.lastTriggeredDeviceIdentifier, vehicleLastTriggered.lastTriggeredDeviceIdentifier) && this.lastTriggeredDateTimeUTCLong == vehicleLastTriggered.lastTriggeredDateTimeUTCLong;
    }

    public int hashCode() {
        // Example: an identifier hash h and a time of 42 give h times 31 plus 42, since
        // Long.hashCode of a small non-negative long is the value itself.
        return (this.lastTriggeredDeviceIdentifier.hashCode() * 31) + Long.hashCode(this.lastTriggeredDateTimeUTCLong);
    }

    @NotNull
    public String toString() {
        return "VehicleLastTriggered(lastTriggeredDeviceIdentifier=" + this.lastTriggeredDeviceIdentifier + ", lastTriggeredDateTimeUTCLong=" + this.lastTriggeredDateTimeUTCLong + ")";
    }
}
