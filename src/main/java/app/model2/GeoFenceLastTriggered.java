/*
 * Records the most recent geofence trigger: which place fired, the region transition, the time in
 * UTC milliseconds, and whether it was a false alarm. The fields are public and non-final, so they
 * can be overwritten in place. equals and hashCode read all four fields, so changing one while the
 * object is in a hash-based collection changes its hash.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import kotlin.jvm.internal.Intrinsics;

public final class GeoFenceLastTriggered {

    public String lastTriggeredGeoFencePlaceId;
    public ProjectConstants.EnumRegionTransition lastTriggeredTransition;
    /**
     * Filled from the constructor parameter lastTriggeredDateTimeUTCLong; toString prints it under
     * that parameter name.
     */
    public long lastTriggeredDateTimeUtc;
    public boolean lastTriggerWasFalseAlarm;

    public GeoFenceLastTriggered(String lastTriggeredGeoFencePlaceId, ProjectConstants.EnumRegionTransition lastTriggeredTransition, long lastTriggeredDateTimeUTCLong, boolean lastTriggerWasFalseAlarm) {
        // Only the constructor checks these two references. Later direct writes to the public
        // fields skip the check, yet hashCode still needs both to be non-null.
        Intrinsics.checkNotNullParameter(lastTriggeredGeoFencePlaceId, "lastTriggeredGeoFencePlaceId");
        Intrinsics.checkNotNullParameter(lastTriggeredTransition, "lastTriggeredTransition");
        this.lastTriggeredGeoFencePlaceId = lastTriggeredGeoFencePlaceId;
        this.lastTriggeredTransition = lastTriggeredTransition;
        this.lastTriggeredDateTimeUtc = lastTriggeredDateTimeUTCLong;
        this.lastTriggerWasFalseAlarm = lastTriggerWasFalseAlarm;
    }

    public final long getLastTriggeredDateTimeUtc() {
        return this.lastTriggeredDateTimeUtc;
    }

    public final String getLastTriggeredGeoFencePlaceId() {
        return this.lastTriggeredGeoFencePlaceId;
    }

    public final ProjectConstants.EnumRegionTransition getLastTriggeredTransition() {
        return this.lastTriggeredTransition;
    }

    public final boolean getLastTriggerWasFalseAlarm() {
        return this.lastTriggerWasFalseAlarm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof GeoFenceLastTriggered)) {
                return false;
            } else {
                GeoFenceLastTriggered other = (GeoFenceLastTriggered)obj;
                if (!Intrinsics.areEqual(this.lastTriggeredGeoFencePlaceId, other.lastTriggeredGeoFencePlaceId)) {
                    return false;
                } else if (this.lastTriggeredTransition != other.lastTriggeredTransition) {
                    return false;
                } else if (this.lastTriggeredDateTimeUtc != other.lastTriggeredDateTimeUtc) {
                    return false;
                } else {
                    return this.lastTriggerWasFalseAlarm == other.lastTriggerWasFalseAlarm;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.lastTriggeredGeoFencePlaceId.hashCode();
        result = result * 31 + this.lastTriggeredTransition.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits, so the full millisecond value affects
        // the hash.
        result = result * 31 + Long.hashCode(this.lastTriggeredDateTimeUtc);
        result = result * 31 + Boolean.hashCode(this.lastTriggerWasFalseAlarm);
        return result;
    }

    @Override
    public String toString() {
        return "GeoFenceLastTriggered(lastTriggeredGeoFencePlaceId=" + this.lastTriggeredGeoFencePlaceId + ", lastTriggeredTransition=" + this.lastTriggeredTransition + ", lastTriggeredDateTimeUTCLong=" + this.lastTriggeredDateTimeUtc + ", lastTriggerWasFalseAlarm=" + this.lastTriggerWasFalseAlarm + ")";
    }
}
