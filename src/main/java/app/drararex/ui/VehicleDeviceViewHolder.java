/*
 * Displays one discovered Bluetooth device as a list row on
 * FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2. The companion's create inflates the
 * layout unattached to the parent and wraps it. bind stores the device-discovery view model and
 * the device in the binding, then applies them immediately so a reused row shows the new device as
 * soon as bind returns.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public final class VehicleDeviceViewHolder extends BaseBindingViewHolder {
    public static final VehicleDeviceViewHolderCompanion companion = new VehicleDeviceViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final VehicleDeviceViewHolderCompanion Companion = companion;

    public final FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel ? (FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel) viewModel : null);
        // An item that is not a VehicleConnectedDeviceBluetoothDevice is bound as null, and so is
        // a view model of another type, so mismatched data empties the row rather than throwing.
        this.binding.setDevice(item instanceof VehicleConnectedDeviceBluetoothDevice ? (VehicleConnectedDeviceBluetoothDevice) item : null);
        this.binding.executePendingBindings();

    }

    public VehicleDeviceViewHolder(FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class VehicleDeviceViewHolderCompanion {

        public VehicleDeviceViewHolderCompanion() {
        }

        public final VehicleDeviceViewHolder create(ViewGroup parent) {
            // attachToRoot is false, and the caller adds the view.
            FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 binding = FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VehicleDeviceViewHolder(binding);
        }
    }

}
