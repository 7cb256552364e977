/*
 * Models a link between a vehicle and one connected device: vehicle id, device identifier, name,
 * device type, a data string, and an optional Bluetooth device object built from that data.
 * Instances come from four places. The full constructor takes every field. A Bluetooth constructor
 * builds the data string from the device with toData. The Companion factory maps a type id and,
 * for Bluetooth types, rebuilds the device from the data string through FACTORY. The Parcel
 * constructor reads back what writeToParcel wrote, in the same order. equals and hashCode cover
 * all six fields.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleConnectedDevice implements Parcelable {
     /**
      * Single factory instance, built through the marker constructor; the static create method
      * delegates to it.
      */
     public static final Companion companion = new Companion(null);
     /**
      * Android looks up this public static field to rebuild instances, and each rebuild goes
      * through the Parcel constructor.
      */
     public static final Parcelable.Creator<VehicleConnectedDevice> CREATOR = new Parcelable.Creator() {
          @Override // android.os.Parcelable.Creator
          public VehicleConnectedDevice createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               return new VehicleConnectedDevice(parcel);
          }

          @Override // android.os.Parcelable.Creator
          public VehicleConnectedDevice[] newArray(int size) {
               return new VehicleConnectedDevice[size];
          }
     };
     /**
      * Stays null unless a device is passed to a constructor or resolveBluetoothDevice fills it.
      * getDisplayName, toString and hashCode all allow for null.
      */
     public VehicleConnectedDeviceBluetoothDevice bluetoothDevice;
     public String deviceData;
     public String deviceIdentifier;
     public String deviceName;
     public ProjectConstants.EnumVehicleConnectedDeviceType deviceType;
     public String vehicleId;



     /**
      * Static hook that the Companion factory calls for Bluetooth-typed devices.
      */
     public static final void connectBluetooth(VehicleConnectedDevice vehicleConnectedDevice) {
          vehicleConnectedDevice.resolveBluetoothDevice();
     }

     /**
      * Joins the name with the Bluetooth address in parentheses. For example, name "Car kit" with
      * no Bluetooth device gives "Car kit (Null)".
      */
     public final String getDisplayName() {
          VehicleConnectedDeviceBluetoothDevice vehicleConnectedDeviceBluetoothDevice = this.bluetoothDevice;
          String address = vehicleConnectedDeviceBluetoothDevice != null ? vehicleConnectedDeviceBluetoothDevice.getAddress() : null;
          // This covers both a missing device and a device whose getAddress returns null.
          if (address == null) {
               address = "Null";
          }
          return this.deviceName + " (" + address + ")";
     }

     public final void resolveBluetoothDevice() {
          // Replaces any current device with whatever FACTORY builds from deviceData. Calling it
          // again after deviceData changes keeps the two in step.
          this.bluetoothDevice = VehicleConnectedDeviceBluetoothDevice.FACTORY.fromData(this.deviceData);
     }

     public final VehicleConnectedDeviceBluetoothDevice getBluetoothDevice() {
          return this.bluetoothDevice;
     }

     public final String getDeviceData() {
          return this.deviceData;
     }

     public final String getDeviceName() {
          return this.deviceName;
     }

     public final ProjectConstants.EnumVehicleConnectedDeviceType getDeviceType() {
          return this.deviceType;
     }

     public final String getDeviceIdentifier() {
          return this.deviceIdentifier;
     }

     public final String getVehicleId() {
          return this.vehicleId;
     }

     @Override
     public String toString() {
          VehicleConnectedDeviceBluetoothDevice vehicleConnectedDeviceBluetoothDevice = this.bluetoothDevice;
          // The device object's own toString is used when one is present.
          String bluetoothText = vehicleConnectedDeviceBluetoothDevice != null ? String.valueOf(vehicleConnectedDeviceBluetoothDevice) : "null";
          String vehicleIdText = this.vehicleId;
          String identifierText = this.deviceIdentifier;
          String nameText = this.deviceName;
          ProjectConstants.EnumVehicleConnectedDeviceType enumVehicleConnectedDeviceType = this.deviceType;
          String dataText = this.deviceData;
          return "VehicleId=" + vehicleIdText + " UniqueIdentifier=" + identifierText + " Name=" + nameText + " Type=" + enumVehicleConnectedDeviceType + " Data=" + dataText + " BlueTooth=" + bluetoothText;
     }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.vehicleId);
        parcel.writeString(this.deviceIdentifier);
        parcel.writeString(this.deviceName);
        // Writes the enum's string value rather than the enum itself; the Parcel constructor maps
        // it back with fromId.
        parcel.writeString(this.deviceType.getValue());
        parcel.writeString(this.deviceData);
        // writeParcelable also records the class, which is why the reading side passes the device
        // class's loader.
        parcel.writeParcelable(this.bluetoothDevice, flags);
    }





     /**
      * Every argument except the Bluetooth device must be non-null; checkNotNullParameter throws
      * on a null one.
      */
     public VehicleConnectedDevice(String connectedVehicleId, String connectedDeviceUniqueIdentifier, String connectedDeviceName, ProjectConstants.EnumVehicleConnectedDeviceType deviceType, String connectedDeviceData, VehicleConnectedDeviceBluetoothDevice vehicleConnectedDeviceBluetoothDevice) {
          Intrinsics.checkNotNullParameter(connectedVehicleId, "connectedVehicleId");
          Intrinsics.checkNotNullParameter(connectedDeviceUniqueIdentifier, "connectedDeviceUniqueIdentifier");
          Intrinsics.checkNotNullParameter(connectedDeviceName, "connectedDeviceName");
          Intrinsics.checkNotNullParameter(deviceType, "connectedDeviceType");
          Intrinsics.checkNotNullParameter(connectedDeviceData, "connectedDeviceData");

          this.vehicleId = connectedVehicleId;
          this.deviceIdentifier = connectedDeviceUniqueIdentifier;
          this.deviceName = connectedDeviceName;
          this.deviceType = deviceType;
          this.deviceData = connectedDeviceData;
          this.bluetoothDevice = vehicleConnectedDeviceBluetoothDevice;
     }

      public VehicleConnectedDevice(String vehicleId, String identifier, String name, VehicleConnectedDeviceBluetoothDevice standardBluetoothDevice) {
           // Fixes the type to Bluetooth and takes the data string from toData. The device
           // argument therefore cannot be null, because toData is called on it before the primary
           // constructor runs.
           this(vehicleId, identifier, name, ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth, standardBluetoothDevice.toData(), standardBluetoothDevice);
      }




     public static final class Companion {
          public Companion() {
          }

          /**
           * Builds the device with no Bluetooth object first. Only when fromId gives the Bluetooth
           * type is the object resolved from deviceData; every other type keeps null.
           */
          public final VehicleConnectedDevice createVehicleConnectedDevice(String vehicleId, String identifier, String name, String typeId, String deviceData) {
               Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
               Intrinsics.checkNotNullParameter(identifier, "identifier");
               Intrinsics.checkNotNullParameter(name, "name");
               Intrinsics.checkNotNullParameter(typeId, "typeId");
               Intrinsics.checkNotNullParameter(deviceData, "deviceData");
               ProjectConstants.EnumVehicleConnectedDeviceType type = ProjectConstants.EnumVehicleConnectedDeviceType.companion.fromId(typeId);
               VehicleConnectedDevice vehicleConnectedDevice = new VehicleConnectedDevice(vehicleId, identifier, name, type, deviceData, null);
               // Bluetooth devices carry their details in the device data
               if (type == ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth) {
                    VehicleConnectedDevice.connectBluetooth(vehicleConnectedDevice);
               }
               return vehicleConnectedDevice;
          }

          /**
           * Marker overload that only forwards to the no-argument constructor.
           */
          public Companion(DefaultConstructorMarker marker) {
               this();
          }

          /**
           * Static form of createVehicleConnectedDevice, as the mappers call it.
           */
          public static VehicleConnectedDevice create(String vehicleId, String identifier, String name, String typeId, String deviceData) {
               // Forwards to the shared companion, so both entry points give the same result.
               return companion.createVehicleConnectedDevice(vehicleId, identifier, name, typeId, deviceData);
          }
     }

     @Override
     public int describeContents() {
          return 0;
     }

    // The typed readParcelable overload is only available from API 33
    public VehicleConnectedDevice(Parcel parcel) {
        // Reads in the exact order writeToParcel wrote: vehicle id, identifier, name, type value,
        // data, then the device. The five strings then pass through the primary constructor's null
        // checks, so a null string in the parcel throws.
        this(parcel.readString(), parcel.readString(), parcel.readString(), ProjectConstants.EnumVehicleConnectedDeviceType.companion.fromId(parcel.readString()), parcel.readString(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? parcel.readParcelable(VehicleConnectedDeviceBluetoothDevice.class.getClassLoader(), VehicleConnectedDeviceBluetoothDevice.class) : (VehicleConnectedDeviceBluetoothDevice) parcel.readParcelable(VehicleConnectedDeviceBluetoothDevice.class.getClassLoader()));
    }



    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleConnectedDevice)) {
            return false;
        }
        VehicleConnectedDevice vehicleConnectedDevice = (VehicleConnectedDevice) obj;
        if (!Intrinsics.areEqual(this.vehicleId, vehicleConnectedDevice.vehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceIdentifier, vehicleConnectedDevice.deviceIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, vehicleConnectedDevice.deviceName)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough here.
        if (this.deviceType != vehicleConnectedDevice.deviceType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceData, vehicleConnectedDevice.deviceData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bluetoothDevice, vehicleConnectedDevice.bluetoothDevice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the five non-null fields, then the nullable Bluetooth
        // device is added. A null device contributes 0.
        int hashCode = ((((((((this.vehicleId.hashCode() * 31) + this.deviceIdentifier.hashCode()) * 31) + this.deviceName.hashCode()) * 31) + this.deviceType.hashCode()) * 31) + this.deviceData.hashCode()) * 31;
        VehicleConnectedDeviceBluetoothDevice vehicleConnectedDeviceBluetoothDevice = this.bluetoothDevice;
        return hashCode + (vehicleConnectedDeviceBluetoothDevice == null ? 0 : vehicleConnectedDeviceBluetoothDevice.hashCode());
    }
}
