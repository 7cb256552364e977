/*
 * Carries eight settings values fixed at construction: usage-data consent, a forced subscription
 * decision flag, a stats flag, the latest app version code and name, and three feature flags. The
 * version name must be non-null. Equality, hashing and toString cover all eight fields in
 * parameter order. A second constructor substitutes defaults chosen by a bit mask before
 * delegating to the first.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAuthSettingsInfo {

    public final boolean hasConsentForCollectingUsageData;
    public final boolean forceSubscriptionDecision;
    public final boolean haveStats;
    /**
     * A long compared with != and hashed with Long.hashCode, so both halves of the 64-bit value
     * count.
     */
    public final long latestAppVersionCode;
    public final String latestAppVersionName;
    public final boolean usesLegacyVehicleConnections;
    public final boolean eventsInDebugMode;
    public final boolean canUsePlaceTrigger;

    public UserAuthSettingsInfo(boolean hasConsentForCollectingUsageData,
                                boolean forceSubscriptionDecision,
                                boolean haveStats,
                                long latestAppVersionCode,
                                String latestAppVersionName,
                                boolean usesLegacyVehicleConnections,
                                boolean eventsInDebugMode,
                                boolean canUsePlaceTrigger) {
        // Only the version name needs a check, because the other parameters are primitives. A null
        // name throws here before any field is assigned.
        Intrinsics.checkNotNullParameter(latestAppVersionName, "latestAppVersionName");
        this.hasConsentForCollectingUsageData = hasConsentForCollectingUsageData;
        this.forceSubscriptionDecision = forceSubscriptionDecision;
        this.haveStats = haveStats;
        this.latestAppVersionCode = latestAppVersionCode;
        this.latestAppVersionName = latestAppVersionName;
        this.usesLegacyVehicleConnections = usesLegacyVehicleConnections;
        this.eventsInDebugMode = eventsInDebugMode;
        this.canUsePlaceTrigger = canUsePlaceTrigger;
    }

    public final boolean getCanUsePlaceTrigger() {
        return this.canUsePlaceTrigger;
    }

    public final boolean getEventsInDebugMode() {
        return this.eventsInDebugMode;
    }

    public final boolean getForceSubscriptionDecision() {
        return this.forceSubscriptionDecision;
    }

    public final boolean getHasConsentForCollectingUsageData() {
        return this.hasConsentForCollectingUsageData;
    }

    public final boolean getHaveStats() {
        return this.haveStats;
    }

    public final long getLatestAppVersionCode() {
        return this.latestAppVersionCode;
    }

    public final String getLatestAppVersionName() {
        return this.latestAppVersionName;
    }

    public final boolean getUsesLegacyVehicleConnections() {
        return this.usesLegacyVehicleConnections;
    }

    public int hashCode() {
        // Folds all eight fields in declaration order with multiplier 31. The name is hashed
        // directly, since the constructor's check leaves it non-null and the field is final.
        return (((((((((((((Boolean.hashCode(this.hasConsentForCollectingUsageData) * 31) + Boolean.hashCode(this.forceSubscriptionDecision)) * 31) + Boolean.hashCode(this.haveStats)) * 31) + Long.hashCode(this.latestAppVersionCode)) * 31) + this.latestAppVersionName.hashCode()) * 31) + Boolean.hashCode(this.usesLegacyVehicleConnections)) * 31) + Boolean.hashCode(this.eventsInDebugMode)) * 31) + Boolean.hashCode(this.canUsePlaceTrigger);
    }

    public String toString() {
        boolean hasConsentForCollectingUsageData = this.hasConsentForCollectingUsageData;
        boolean forceSubscriptionDecision = this.forceSubscriptionDecision;
        boolean haveStats = this.haveStats;
        long latestAppVersionCode = this.latestAppVersionCode;
        String latestAppVersionName = this.latestAppVersionName;
        boolean usesLegacyVehicleConnections = this.usesLegacyVehicleConnections;
        boolean eventsInDebugMode = this.eventsInDebugMode;
        boolean canUsePlaceTrigger = this.canUsePlaceTrigger;
        StringBuilder sb = new StringBuilder();
        sb.append("UserAuthSettingsInfo(");
        sb.append("hasConsentForCollectingUsageData=");
        sb.append(hasConsentForCollectingUsageData);
        sb.append(", forceSubscriptionDecision=");
        sb.append(forceSubscriptionDecision);
        sb.append(", haveStats=");
        sb.append(haveStats);
        sb.append(", latestAppVersionCode=");
        sb.append(latestAppVersionCode);
        sb.append(", latestAppVersionName=");
        sb.append(latestAppVersionName);
        sb.append(", usesLegacyVehicleConnections=");
        sb.append(usesLegacyVehicleConnections);
        sb.append(", eventsInDebugMode=");
        sb.append(eventsInDebugMode);
        sb.append(", canUsePlaceTrigger=");
        sb.append(canUsePlaceTrigger);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAuthSettingsInfo)) {
            return false;
        }
        UserAuthSettingsInfo userAuthSettingsInfo = (UserAuthSettingsInfo) other;
        // Compares the fields in declaration order and stops at the first mismatch; only the
        // version name goes through Intrinsics.areEqual.
        if (this.hasConsentForCollectingUsageData != userAuthSettingsInfo.hasConsentForCollectingUsageData || this.forceSubscriptionDecision != userAuthSettingsInfo.forceSubscriptionDecision || this.haveStats != userAuthSettingsInfo.haveStats || this.latestAppVersionCode != userAuthSettingsInfo.latestAppVersionCode || !Intrinsics.areEqual(this.latestAppVersionName, userAuthSettingsInfo.latestAppVersionName) || this.usesLegacyVehicleConnections != userAuthSettingsInfo.usesLegacyVehicleConnections || this.eventsInDebugMode != userAuthSettingsInfo.eventsInDebugMode || this.canUsePlaceTrigger != userAuthSettingsInfo.canUsePlaceTrigger) {
            return false;
        }
        return true;
    }

    // Each bit of defaultsMask selects the default value for the matching parameter
    public UserAuthSettingsInfo(boolean hasConsentForCollectingUsageData, boolean forceSubscriptionDecision, boolean haveStats, long latestAppVersionCode, String latestAppVersionName, boolean usesLegacyVehicleConnections, boolean eventsInDebugMode, boolean canUsePlaceTrigger, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bit 1 restores consent to true; bits 2 to 128 restore false, 0L or the default
        // name. For defaultsMask 9 (1 + 8), consent becomes true and the version code 0L, and the
        // rest pass through. A null name with bit 16 set still passes the non-null check, because
        // the default replaces it first. marker is ignored.
        this((defaultsMask & 1) != 0 ? true : hasConsentForCollectingUsageData, (defaultsMask & 2) != 0 ? false : forceSubscriptionDecision, (defaultsMask & 4) != 0 ? false : haveStats, (defaultsMask & 8) != 0 ? 0L : latestAppVersionCode, (defaultsMask & 16) != 0 ? "" : latestAppVersionName, (defaultsMask & 32) != 0 ? false : usesLegacyVehicleConnections, (defaultsMask & 64) != 0 ? false : eventsInDebugMode, (defaultsMask & 128) != 0 ? false : canUsePlaceTrigger);
    }
}
