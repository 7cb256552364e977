/*
 * Immutable answer to why location permission is being requested. It holds flags for automatic
 * mode, after-foreground, Bluetooth connection detection and place entry or exit. It also says
 * whether an alternate action exists, with optional text, and whether the permission is required.
 * Only alternateActionText is a reference, and it may be null. equals and hashCode treat null text
 * as a value that hashes to 0.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionWhyResult {

    public final boolean isOnAuto;
    public final boolean isAfterForeground;
    public final boolean isForBluetoothConnectionDetection;
    public final boolean isForPlaceEntryExit;
    public final boolean hasAlternateAction;
    /**
     * Nullable, and nothing ties it to hasAlternateAction, so the text can be present or null
     * whatever that flag says.
     */
    public final String alternateActionText;
    public final boolean isRequired;

    /**
     * Has no null checks, because the only reference parameter is allowed to be null.
     */
    public LocationPermissionWhyResult(boolean isOnAuto, boolean isAfterForeground, boolean isForBluetoothConnectionDetection, boolean isForPlaceEntryExit, boolean hasAlternateAction, String alternateActionText, boolean isRequired) {
        this.isOnAuto = isOnAuto;
        this.isAfterForeground = isAfterForeground;
        this.isForBluetoothConnectionDetection = isForBluetoothConnectionDetection;
        this.isForPlaceEntryExit = isForPlaceEntryExit;
        this.hasAlternateAction = hasAlternateAction;
        this.alternateActionText = alternateActionText;
        this.isRequired = isRequired;
    }

    public final String getAlternateActionText() {
        return this.alternateActionText;
    }

    public final boolean getHasAlternateAction() {
        return this.hasAlternateAction;
    }

    public final boolean getIsAfterForeground() {
        return this.isAfterForeground;
    }

    public final boolean getIsForBluetoothConnectionDetection() {
        return this.isForBluetoothConnectionDetection;
    }

    public final boolean getIsForPlaceEntryExit() {
        return this.isForPlaceEntryExit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof LocationPermissionWhyResult)) {
                return false;
            } else {
                LocationPermissionWhyResult other = (LocationPermissionWhyResult)obj;
                if (this.isOnAuto != other.isOnAuto) {
                    return false;
                } else if (this.isAfterForeground != other.isAfterForeground) {
                    return false;
                } else if (this.isForBluetoothConnectionDetection != other.isForBluetoothConnectionDetection) {
                    return false;
                } else if (this.isForPlaceEntryExit != other.isForPlaceEntryExit) {
                    return false;
                } else if (this.hasAlternateAction != other.hasAlternateAction) {
                    return false;
                } else if (!Intrinsics.areEqual(this.alternateActionText, other.alternateActionText)) {
                    return false;
                } else {
                    return this.isRequired == other.isRequired;
                }
            }
        }
    }

    public final boolean getIsOnAuto() {
        return this.isOnAuto;
    }

    public final boolean getIsRequired() {
        return this.isRequired;
    }

    @Override
    public int hashCode() {
        // Folds the five leading flags in order, then multiplies by 31 to make room for the text
        // hash.
        int result = ((((Boolean.hashCode(this.isOnAuto) * 31 + Boolean.hashCode(this.isAfterForeground)) * 31
                + Boolean.hashCode(this.isForBluetoothConnectionDetection)) * 31
                + Boolean.hashCode(this.isForPlaceEntryExit)) * 31 + Boolean.hashCode(this.hasAlternateAction)) * 31;
        String text = this.alternateActionText;
        int textHash;
        // Null text adds 0, so the flags alone decide the hash in that case.
        if (text == null) {
            textHash = 0;
        } else {
            textHash = text.hashCode();
        }

        // isRequired is folded in last, after the text hash.
        return (result + textHash) * 31 + Boolean.hashCode(this.isRequired);
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, so logs show
        // SetupManagerLocationPermissionWhyResultBackground.
        return "SetupManagerLocationPermissionWhyResultBackground(isOnAuto=" + this.isOnAuto + ", isAfterForeground=" + this.isAfterForeground + ", isForBluetoothConnectionDetection=" + this.isForBluetoothConnectionDetection + ", isForPlaceEntryExit=" + this.isForPlaceEntryExit + ", hasAlternateAction=" + this.hasAlternateAction + ", alternateActionText=" + this.alternateActionText + ", isRequired=" + this.isRequired + ")";
    }
}
