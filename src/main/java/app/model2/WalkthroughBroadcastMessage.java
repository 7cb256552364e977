/*
 * Immutable message carrying a required type plus an optional vehicle id, device name, device
 * address and integer, with value equality over all five fields. A second constructor lets callers
 * drop optional arguments by passing a bit mask. It forwards to the main constructor, so the null
 * check on the type still applies. None of the optional values is validated, so any of them may be
 * null.
 */
package app.model2;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughBroadcast;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WalkthroughBroadcastMessage {

    /**
     * The only field the constructor rejects when null; hashCode relies on that to call its
     * hashCode unguarded.
     */
    public final WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType messageType;


    public final String relatedVehicleId;


    public final String relatedBluetoothDeviceName;


    public final String relatedBluetoothDeviceAddress;


    /**
     * Boxed so it can be absent; it is compared with Integer.equals, so two separate boxes of the
     * same number match.
     */
    public final Integer relatedInt;

    public WalkthroughBroadcastMessage(WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType messageType, String relatedVehicleId, String relatedBluetoothDeviceName, String relatedBluetoothDeviceAddress, Integer relatedInt) {
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        this.messageType = messageType;
        this.relatedVehicleId = relatedVehicleId;
        this.relatedBluetoothDeviceName = relatedBluetoothDeviceName;
        this.relatedBluetoothDeviceAddress = relatedBluetoothDeviceAddress;
        this.relatedInt = relatedInt;
    }

    public final WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType getMessageType() {
        return this.messageType;
    }

    public final String getRelatedBluetoothDeviceAddress() {
        return this.relatedBluetoothDeviceAddress;
    }

    public final String getRelatedBluetoothDeviceName() {
        return this.relatedBluetoothDeviceName;
    }

    public final Integer getRelatedInt() {
        return this.relatedInt;
    }

    public final String getRelatedVehicleId() {
        return this.relatedVehicleId;
    }

    // Bits set in defaultsMask replace the matching optional argument with null
    public WalkthroughBroadcastMessage(WalkthroughBroadcast.EnumWalkthroughBroadcastMessageType messageType, String relatedVehicleId, String relatedBluetoothDeviceName, String relatedBluetoothDeviceAddress, Integer relatedInt, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 16 cover the device name, address and integer. Bits 1 and 2 are not
        // tested, so the type and vehicle id always pass through. A mask of 24 keeps the name but
        // nulls the address and integer. The marker is never read and only gives this overload a
        // distinct signature.
        this(messageType, relatedVehicleId, (defaultsMask & 4) != 0 ? null : relatedBluetoothDeviceName, (defaultsMask & 8) != 0 ? null : relatedBluetoothDeviceAddress, (defaultsMask & 16) != 0 ? null : relatedInt);
    }

    public String toString() {
        return "WalkthroughBroadcastMessage(messageType=" + this.messageType + ", relatedVehicleId=" + this.relatedVehicleId + ", relatedBluetoothDeviceName=" + this.relatedBluetoothDeviceName + ", relatedBluetoothDeviceAddress=" + this.relatedBluetoothDeviceAddress + ", relatedInt=" + this.relatedInt + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkthroughBroadcastMessage)) {
            return false;
        }
        WalkthroughBroadcastMessage walkthroughBroadcastMessage = (WalkthroughBroadcastMessage) obj;
        // The type compares by identity; the four optional fields use null-safe equality, so null
        // only matches null.
        return this.messageType == walkthroughBroadcastMessage.messageType && Intrinsics.areEqual(this.relatedVehicleId, walkthroughBroadcastMessage.relatedVehicleId) && Intrinsics.areEqual(this.relatedBluetoothDeviceName, walkthroughBroadcastMessage.relatedBluetoothDeviceName) && Intrinsics.areEqual(this.relatedBluetoothDeviceAddress, walkthroughBroadcastMessage.relatedBluetoothDeviceAddress) && Intrinsics.areEqual(this.relatedInt, walkthroughBroadcastMessage.relatedInt);
    }

    public int hashCode() {
        int hashCode = this.messageType.hashCode() * 31;
        String relatedVehicleId = this.relatedVehicleId;
        // Starts at 0 so a null relatedInt adds nothing to the final sum.
        int relatedIntHash = 0;
        int hashCode2 = (hashCode + (relatedVehicleId == null ? 0 : relatedVehicleId.hashCode())) * 31;
        String relatedBluetoothDeviceName = this.relatedBluetoothDeviceName;
        int hashCode3 = (hashCode2 + (relatedBluetoothDeviceName == null ? 0 : relatedBluetoothDeviceName.hashCode())) * 31;
        String relatedBluetoothDeviceAddress = this.relatedBluetoothDeviceAddress;
        int hashCode4 = (hashCode3 + (relatedBluetoothDeviceAddress == null ? 0 : relatedBluetoothDeviceAddress.hashCode())) * 31;
        Integer relatedInt = this.relatedInt;
        if (relatedInt != null) {
            relatedIntHash = relatedInt.hashCode();
        }
        // Integer.hashCode is the value itself, so a relatedInt of 7 adds exactly 7 to the folded
        // hash of the other four fields.
        return hashCode4 + relatedIntHash;
    }
}
