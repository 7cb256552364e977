/*
 * Three immutable flags that describe a tracking-accuracy permission prompt: automatic mode,
 * whether to offer cancel, and whether it follows a foreground step. equals and hashCode use all
 * three flags. toString prints under the label
 * SetupManagerLocationPermissionWhyResultBackgroundTrackingAccuracy rather than the class name.
 */
package app.model2;

public final class LocationPermissionTrackingAccuracy {

    public final boolean isOnAuto;
    /**
     * Has no getter, so it is read only through the public field.
     */
    public final boolean showCancelOption;
    public final boolean isAfterForeground;

    public LocationPermissionTrackingAccuracy(boolean isOnAuto, boolean showCancelOption, boolean isAfterForeground) {
        this.isOnAuto = isOnAuto;
        this.showCancelOption = showCancelOption;
        this.isAfterForeground = isAfterForeground;
    }

    public final boolean getIsAfterForeground() {
        return this.isAfterForeground;
    }

    public final boolean getIsOnAuto() {
        return this.isOnAuto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof LocationPermissionTrackingAccuracy)) {
                return false;
            } else {
                LocationPermissionTrackingAccuracy other = (LocationPermissionTrackingAccuracy)obj;
                if (this.isOnAuto != other.isOnAuto) {
                    return false;
                } else if (this.showCancelOption != other.showCancelOption) {
                    return false;
                } else {
                    return this.isAfterForeground == other.isAfterForeground;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int onAutoHash = Boolean.hashCode(this.isOnAuto);
        int cancelHash = Boolean.hashCode(this.showCancelOption);
        int foregroundHash = Boolean.hashCode(this.isAfterForeground);
        // Boolean.hashCode gives 1231 for true and 1237 for false. With all three flags true, the
        // result is (1231*31+1231)*31+1231 = 1222383.
        return (onAutoHash * 31 + cancelHash) * 31 + foregroundHash;
    }

    @Override
    public String toString() {
        return "SetupManagerLocationPermissionWhyResultBackgroundTrackingAccuracy(isOnAuto=" + this.isOnAuto + ", showCancelOption=" + this.showCancelOption + ", isAfterForeground=" + this.isAfterForeground + ")";
    }
}
