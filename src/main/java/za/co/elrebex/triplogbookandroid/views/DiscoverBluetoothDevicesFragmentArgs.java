/*
 * Turns a navigation Bundle into a typed holder for the one required vehicle id the Bluetooth
 * discovery screen reads. The Companion does the reading, and the static fromBundle forwards to
 * its shared instance. A missing key and a null value both fail with IllegalArgumentException, and
 * the constructor checks again, so a built object holds a non-null id. The class has no toBundle.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoverBluetoothDevicesFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final String forVehicleId;

    public DiscoverBluetoothDevicesFragmentArgs(String forVehicleId) {
        Intrinsics.checkNotNullParameter(forVehicleId, "forVehicleId");
        this.forVehicleId = forVehicleId;
    }

    public final String getForVehicleId() {
        return this.forVehicleId;
    }

    public static DiscoverBluetoothDevicesFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public final DiscoverBluetoothDevicesFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(DiscoverBluetoothDevicesFragmentArgs.class.getClassLoader());
            // Two separate failures: an absent key throws the "missing" message at the end, while
            // a key present with a null string throws the "non-null" message.
            if (bundle.containsKey("forVehicleId")) {
                String string = bundle.getString("forVehicleId");
                if (string != null) {
                    return new DiscoverBluetoothDevicesFragmentArgs(string);
                }
                throw new IllegalArgumentException("Argument \"forVehicleId\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"forVehicleId\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoverBluetoothDevicesFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.forVehicleId, ((DiscoverBluetoothDevicesFragmentArgs) obj).forVehicleId);
    }

    public int hashCode() {
        // No null guard is needed because the constructor rejects null; the hash is the string's
        // own, e.g. "a" gives 97.
        return this.forVehicleId.hashCode();
    }

    public String toString() {
        return "FragmentVehicleConnectionDiscoverBluetoothDevicesArgs(forVehicleId=" + this.forVehicleId + ")";
    }
}
