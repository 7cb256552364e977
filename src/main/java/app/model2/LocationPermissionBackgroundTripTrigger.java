/*
 * Carries four independent booleans as one immutable value. Equality and hashing cover all four,
 * in declaration order.
 */
package app.model2;

public final class LocationPermissionBackgroundTripTrigger {
    /**
     * Has no getter, unlike the other three flags, so callers read the field directly.
     */
    public final boolean showCancelOption;
    public final boolean isAfterForeground;
    public final boolean isForBluetoothConnectionDetection;
    public final boolean isForPlaceEntryExit;

    public LocationPermissionBackgroundTripTrigger(boolean showCancelOption, boolean isAfterForeground, boolean isForBluetoothConnectionDetection, boolean isForPlaceEntryExit) {
        this.showCancelOption = showCancelOption;
        this.isAfterForeground = isAfterForeground;
        this.isForBluetoothConnectionDetection = isForBluetoothConnectionDetection;
        this.isForPlaceEntryExit = isForPlaceEntryExit;
    }

    public final boolean isAfterForeground() {
        return this.isAfterForeground;
    }

    public final boolean isForBluetoothConnectionDetection() {
        return this.isForBluetoothConnectionDetection;
    }

    public final boolean isForPlaceEntryExit() {
        return this.isForPlaceEntryExit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationPermissionBackgroundTripTrigger)) {
            return false;
        } else {
            LocationPermissionBackgroundTripTrigger that = (LocationPermissionBackgroundTripTrigger)other;
            // The flags are compared one by one, and the first difference returns false.
            if (this.showCancelOption != that.showCancelOption) {
                return false;
            } else if (this.isAfterForeground != that.isAfterForeground) {
                return false;
            } else if (this.isForBluetoothConnectionDetection != that.isForBluetoothConnectionDetection) {
                return false;
            } else if (this.isForPlaceEntryExit != that.isForPlaceEntryExit) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Two values that differ only in
        // isForPlaceEntryExit therefore hash exactly 6 apart, and a difference in an earlier flag
        // is scaled by a power of 31.
        return ((Boolean.hashCode(this.showCancelOption) * 31 + Boolean.hashCode(this.isAfterForeground)) * 31 + Boolean.hashCode(this.isForBluetoothConnectionDetection)) * 31 + Boolean.hashCode(this.isForPlaceEntryExit);
    }

    @Override
    public String toString() {
        // The label is not the class name. Log searches must use the text shown here.
        return "SetupManagerLocationPermissionWhyResultBackgroundTripTrigger(showCancelOption=" + this.showCancelOption + ", isAfterForeground=" + this.isAfterForeground + ", isForBluetoothConnectionDetection=" + this.isForBluetoothConnectionDetection + ", isForPlaceEntryExit=" + this.isForPlaceEntryExit + ")";
    }
}
