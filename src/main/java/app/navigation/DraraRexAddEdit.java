/*
 * Immutable holder of eight values passed together, with value-based equals, hashCode and toString
 * over every field. Nothing is null-checked, so every reference field may be null, and equality
 * and hashing treat two nulls as matching.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.models.DraraRexGap;

import kotlin.jvm.internal.Intrinsics;

public final class DraraRexAddEdit {
    public final String defaultToVehicleId;
    public final boolean extractFromTripInProgress;
    /**
     * Boxed so it can be null; equals compares it through Intrinsics.areEqual, so two distinct
     * Long objects with the same value still match.
     */
    public final Long manualWithEndDateTimeUtc;
    public final String manualWithEndPlaceId;
    public final String manualWithPossibleFromPlaceId;
    public final boolean isManualWithEndPlace;
    public final DraraRexGap tripGap;
    public final String withTripId;

    /**
     * Parameters run from withTripId to tripGap, an order unlike the field declarations above, so
     * positional calls must follow this signature.
     */
    public DraraRexAddEdit(String withTripId, String defaultToVehicleId, boolean extractFromTripInProgress, boolean isManualWithEndPlace, String manualWithEndPlaceId, Long manualWithEndDateTimeUtc, String manualWithPossibleFromPlaceId, DraraRexGap tripGap) {
        this.withTripId = withTripId;
        this.defaultToVehicleId = defaultToVehicleId;
        this.extractFromTripInProgress = extractFromTripInProgress;
        this.isManualWithEndPlace = isManualWithEndPlace;
        this.manualWithEndPlaceId = manualWithEndPlaceId;
        this.manualWithEndDateTimeUtc = manualWithEndDateTimeUtc;
        this.manualWithPossibleFromPlaceId = manualWithPossibleFromPlaceId;
        this.tripGap = tripGap;
    }

    public final String getDefaultToVehicleId() {
        return this.defaultToVehicleId;
    }

    public final boolean isExtractFromTripInProgress() {
        return this.extractFromTripInProgress;
    }

    public final Long getManualWithEndDateTimeUtc() {
        return this.manualWithEndDateTimeUtc;
    }

    public final String getManualWithEndPlaceId() {
        return this.manualWithEndPlaceId;
    }

    public final String getManualWithPossibleFromPlaceId() {
        return this.manualWithPossibleFromPlaceId;
    }

    public final DraraRexGap getTripGap() {
        return this.tripGap;
    }

    public final String getWithTripId() {
        return this.withTripId;
    }

    public final boolean isManualWithEndPlace() {
        return this.isManualWithEndPlace;
    }

    /**
     * Compares fields in constructor order and stops at the first mismatch; the two booleans use
     * ==, the rest Intrinsics.areEqual, which is null-safe equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DraraRexAddEdit)) {
            return false;
        }
        DraraRexAddEdit draraRexAddEdit = (DraraRexAddEdit) other;
        if (!Intrinsics.areEqual(this.withTripId, draraRexAddEdit.withTripId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultToVehicleId, draraRexAddEdit.defaultToVehicleId)) {
            return false;
        }
        if (this.extractFromTripInProgress != draraRexAddEdit.extractFromTripInProgress) {
            return false;
        }
        if (this.isManualWithEndPlace != draraRexAddEdit.isManualWithEndPlace) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualWithEndPlaceId, draraRexAddEdit.manualWithEndPlaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualWithEndDateTimeUtc, draraRexAddEdit.manualWithEndDateTimeUtc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualWithPossibleFromPlaceId, draraRexAddEdit.manualWithPossibleFromPlaceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripGap, draraRexAddEdit.tripGap)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String withTripId = this.withTripId;
        int hashCode = (withTripId == null ? 0 : withTripId.hashCode()) * 31;
        String defaultToVehicleId = this.defaultToVehicleId;
        // Each boolean adds Boolean.hashCode, 1231 for true and 1237 for false, so flipping one
        // flag changes the hash; each null reference adds 0, and products wrap on int overflow.
        int hashCode2 = (((hashCode + (defaultToVehicleId == null ? 0 : defaultToVehicleId.hashCode())) * 31 + Boolean.hashCode(this.extractFromTripInProgress)) * 31 + Boolean.hashCode(this.isManualWithEndPlace)) * 31;
        String manualWithEndPlaceId = this.manualWithEndPlaceId;
        int hashCode3 = (hashCode2 + (manualWithEndPlaceId == null ? 0 : manualWithEndPlaceId.hashCode())) * 31;
        Long manualWithEndDateTimeUtc = this.manualWithEndDateTimeUtc;
        int hashCode4 = (hashCode3 + (manualWithEndDateTimeUtc == null ? 0 : manualWithEndDateTimeUtc.hashCode())) * 31;
        String manualWithPossibleFromPlaceId = this.manualWithPossibleFromPlaceId;
        int hashCode5 = (hashCode4 + (manualWithPossibleFromPlaceId == null ? 0 : manualWithPossibleFromPlaceId.hashCode())) * 31;
        DraraRexGap draraRexGap = this.tripGap;
        return hashCode5 + (draraRexGap != null ? draraRexGap.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Logs show the label NavigateModelToFragmentDraraRexAddEdit and the key
        // manualWithEndDateTimeUTCLong for manualWithEndDateTimeUtc.
        return "NavigateModelToFragmentDraraRexAddEdit(withTripId=" + this.withTripId + ", defaultToVehicleId=" + this.defaultToVehicleId + ", extractFromTripInProgress=" + this.extractFromTripInProgress + ", isManualWithEndPlace=" + this.isManualWithEndPlace + ", manualWithEndPlaceId=" + this.manualWithEndPlaceId + ", manualWithEndDateTimeUTCLong=" + this.manualWithEndDateTimeUtc + ", manualWithPossibleFromPlaceId=" + this.manualWithPossibleFromPlaceId + ", tripGap=" + this.tripGap + ")";
    }
}
