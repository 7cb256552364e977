/*
 * Immutable snapshot of twelve boolean flags about location support on a device. It records
 * overall settings availability, present/usable pairs for location, BLE, GPS and network location,
 * whether a resolution is needed or was refused, and whether Google Play Services is missing.
 * Every flag except the two BLE ones has a getter; those two are read through their public fields.
 * equals, hashCode and toString cover all twelve flags in declaration order.
 */
package app.location;

public final class LocationSettings {

    /**
     * Read through isLocationSettingsAvailable(), and passed to the constructor as
     * isLocationSettingsAvailable.
     */
    public final boolean locationSettingsAvailableOnDevice;

    public final boolean isLocationPresent;

    public final boolean isLocationUsable;

    /**
     * No getter exists for this flag or for isBleUsable, so callers read the public final fields.
     */
    public final boolean isBlePresent;

    public final boolean isBleUsable;

    public final boolean isGpsPresent;

    public final boolean isGpsUsable;

    public final boolean isNetworkLocationPresent;

    public final boolean isNetworkLocationUsable;


    /**
     * resolutionRequired and resolutionAskedButDenied are independent flags, and nothing in this
     * class ties one to the other.
     */
    public final boolean resolutionRequired;

    public final boolean resolutionAskedButDenied;

    /**
     * Set from the constructor's playServicesMissingDisabledInvalidOrNotSupported argument.
     */
    public final boolean playServicesMissing;

    /**
     * Twelve booleans in a fixed order, so a swapped pair still compiles. Callers must match this
     * order exactly; it is also the order of the fields, of equals and of toString.
     */
    public LocationSettings(
            boolean isLocationSettingsAvailable,
            boolean isLocationPresent,
            boolean isLocationUsable,
            boolean isBlePresent,
            boolean isBleUsable,
            boolean isGpsPresent,
            boolean isGpsUsable,
            boolean isNetworkLocationPresent,
            boolean isNetworkLocationUsable,
            boolean resolutionRequired,

            boolean resolutionAskedButDenied,
            boolean playServicesMissingDisabledInvalidOrNotSupported
    ) {
        this.locationSettingsAvailableOnDevice = isLocationSettingsAvailable;
        this.isLocationPresent = isLocationPresent;
        this.isLocationUsable = isLocationUsable;
        this.isBlePresent = isBlePresent;
        this.isBleUsable = isBleUsable;
        this.isGpsPresent = isGpsPresent;
        this.isGpsUsable = isGpsUsable;
        this.isNetworkLocationPresent = isNetworkLocationPresent;
        this.isNetworkLocationUsable = isNetworkLocationUsable;
        this.resolutionRequired = resolutionRequired;
        this.resolutionAskedButDenied = resolutionAskedButDenied;
        this.playServicesMissing = playServicesMissingDisabledInvalidOrNotSupported;
    }

    public final boolean isLocationSettingsAvailable() {
        return this.locationSettingsAvailableOnDevice;
    }

    public final boolean isGpsPresent() {
        return this.isGpsPresent;
    }
    public final boolean isGpsUsable() {
        return this.isGpsUsable;
    }
    public final boolean isLocationPresent() {
        return this.isLocationPresent;
    }

    public final boolean isLocationUsable() {
        return this.isLocationUsable;
    }



    public final boolean isNetworkLocationPresent() {
        return this.isNetworkLocationPresent;
    }

    public final boolean isNetworkLocationUsable() {
        return this.isNetworkLocationUsable;
    }


    public final boolean isResolutionAskedButDenied() {
        return this.resolutionAskedButDenied;
    }

    public final boolean isResolutionRequired() {
        return this.resolutionRequired;
    }


    public final boolean isPlayServicesMissing() {
        return this.playServicesMissing;
    }

    /**
     * Returns the same fixed text whatever the flags hold. Pairing it with isPlayServicesMissing
     * is left to the caller.
     */
    public final String getPlayServicesErrorMessage() {
        return "Google Play Services is either missing, disabled, invalid or not supported on your device.";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationSettings)) {
            return false;
        }
        LocationSettings locationSettings = (LocationSettings) obj;
        // Flags are compared in declaration order, and the first mismatch returns false.
        if (this.locationSettingsAvailableOnDevice != locationSettings.locationSettingsAvailableOnDevice) {
            return false;
        }

        if (this.isLocationPresent != locationSettings.isLocationPresent) {
            return false;
        }
        if (this.isLocationUsable != locationSettings.isLocationUsable) {
            return false;
        }
        if (this.isBlePresent != locationSettings.isBlePresent) {
            return false;
        }
        if (this.isBleUsable != locationSettings.isBleUsable) {
            return false;
        }
        if (this.isGpsPresent != locationSettings.isGpsPresent) {
            return false;
        }
        if (this.isGpsUsable != locationSettings.isGpsUsable) {
            return false;
        }
        if (this.isNetworkLocationPresent != locationSettings.isNetworkLocationPresent) {
            return false;
        }
        if (this.isNetworkLocationUsable != locationSettings.isNetworkLocationUsable) {
            return false;
        }
        if (this.resolutionRequired != locationSettings.resolutionRequired) {
            return false;
        }
        if (this.resolutionAskedButDenied != locationSettings.resolutionAskedButDenied) {
            return false;
        }
        return this.playServicesMissing == locationSettings.playServicesMissing;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and each field is folded in
        // with a multiply by 31. Example for the first two flags, true and false: (1231 * 31) +
        // 1237 = 39398. The remaining fields extend the same pattern, with int overflow wrapping.
        return (((((((((((((((((((((Boolean.hashCode(this.locationSettingsAvailableOnDevice) * 31) + Boolean.hashCode(this.isLocationPresent)) * 31) + Boolean.hashCode(this.isLocationUsable)) * 31) + Boolean.hashCode(this.isBlePresent)) * 31) + Boolean.hashCode(this.isBleUsable)) * 31) + Boolean.hashCode(this.isGpsPresent)) * 31) + Boolean.hashCode(this.isGpsUsable)) * 31) + Boolean.hashCode(this.isNetworkLocationPresent)) * 31) + Boolean.hashCode(this.isNetworkLocationUsable)) * 31) + Boolean.hashCode(this.resolutionRequired)) * 31) + Boolean.hashCode(this.resolutionAskedButDenied)) * 31) + Boolean.hashCode(this.playServicesMissing);
    }

    @Override
    public String toString() {
        boolean settingsAvailable = this.locationSettingsAvailableOnDevice;
        boolean locationPresent = this.isLocationPresent;
        boolean locationUsable = this.isLocationUsable;
        boolean blePresent = this.isBlePresent;
        boolean bleUsable = this.isBleUsable;
        boolean gpsPresent = this.isGpsPresent;
        boolean gpsUsable = this.isGpsUsable;
        boolean networkPresent = this.isNetworkLocationPresent;
        boolean networkUsable = this.isNetworkLocationUsable;
        boolean needsResolution = this.resolutionRequired;
        boolean resolutionDenied = this.resolutionAskedButDenied;
        boolean servicesMissing = this.playServicesMissing;
        // Most labels match the field names, but GPS is upper-case here (isGPSPresent), and
        // playServicesMissing prints as playServicesMissingDisabledInvalidOrNotSupported.
        return "LibraryLocationSettings(locationSettingsAvailableOnDevice=" + settingsAvailable + ", isLocationPresent=" + locationPresent + ", isLocationUsable=" + locationUsable + ", isBlePresent=" + blePresent + ", isBleUsable=" + bleUsable + ", isGPSPresent=" + gpsPresent + ", isGPSUsable=" + gpsUsable + ", isNetworkLocationPresent=" + networkPresent + ", isNetworkLocationUsable=" + networkUsable + ", resolutionRequired=" + needsResolution + ", resolutionAskedButDenied=" + resolutionDenied + ", playServicesMissingDisabledInvalidOrNotSupported=" + servicesMissing + ")";
    }
}
