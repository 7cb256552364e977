/*
 * Immutable triple of an optional broadcast message type, a required vehicle id string and an
 * optional connected device name, with value equality and hashing. Only the vehicle id is checked
 * for null, so broadcast and connectedDeviceName may be absent.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast;
import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughBluetoothBroadcastInfo {

    /**
     * Nullable: the constructor does not check it, and hashCode maps null to 0.
     */
    public final WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType broadcast;

    public final String relatedVehicleId;


    public final String connectedDeviceName;

    public WalkthroughBluetoothBroadcastInfo(WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType broadcast, String relatedVehicleId, String connectedDeviceName) {
        Intrinsics.checkNotNullParameter(relatedVehicleId, "relatedVehicleId");
        this.broadcast = broadcast;
        this.relatedVehicleId = relatedVehicleId;
        this.connectedDeviceName = connectedDeviceName;
    }

    public final String getConnectedDeviceName() {
        return this.connectedDeviceName;
    }

    public final WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType getBroadcast() {
        return this.broadcast;
    }

    public final String getRelatedVehicleId() {
        return this.relatedVehicleId;
    }

    public String toString() {
        // Logged under the label WalkthroughBroadcastInformationIfAnyBluetooth rather than the
        // class name.
        return "WalkthroughBroadcastInformationIfAnyBluetooth(broadcast=" + this.broadcast + ", relatedVehicleId=" + this.relatedVehicleId + ", connectedDeviceName=" + this.connectedDeviceName + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkthroughBluetoothBroadcastInfo)) {
            return false;
        }
        WalkthroughBluetoothBroadcastInfo walkthroughBluetoothBroadcastInfo = (WalkthroughBluetoothBroadcastInfo) obj;
        // Enum values compare by identity with ==, which also handles null on either side.
        return this.broadcast == walkthroughBluetoothBroadcastInfo.broadcast && Intrinsics.areEqual(this.relatedVehicleId, walkthroughBluetoothBroadcastInfo.relatedVehicleId) && Intrinsics.areEqual(this.connectedDeviceName, walkthroughBluetoothBroadcastInfo.connectedDeviceName);
    }

    public int hashCode() {
        // Enum hashCode is Object's identity hash, so this value can differ between runs and
        // should not be persisted; equal objects still hash alike within one run.
        int hashCode = (((this.broadcast == null ? 0 : this.broadcast.hashCode()) * 31) + this.relatedVehicleId.hashCode()) * 31;
        String connectedDeviceName = this.connectedDeviceName;
        return hashCode + (connectedDeviceName == null ? 0 : connectedDeviceName.hashCode());
    }
}
