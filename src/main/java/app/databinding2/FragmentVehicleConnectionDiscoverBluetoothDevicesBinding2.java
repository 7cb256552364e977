/*
 * Abstract binding base for the card_view_bluetooth_device layout. It holds a device, a view model
 * reference and two TextViews, and declares abstract setters for the device and the view model.
 * Both inflate overloads create the layout through ViewDataBinding.inflateInternal and cast the
 * result to this type, so that layout must produce a subclass of it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 extends ViewDataBinding {
    public VehicleConnectedDeviceBluetoothDevice device;

    public FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel;

    public final TextView addressText;

    public final TextView nameText;

    /**
     * nameText comes before addressText here, the reverse of the field order, so a subclass must
     * pass them in this order.
     */
    public FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2(Object obj, View root, int i, TextView nameText, TextView addressText) {
        super(obj, root, i);
        this.nameText = nameText;
        this.addressText = addressText;
    }

    public abstract void setDevice(VehicleConnectedDeviceBluetoothDevice VehicleConnectedDeviceBluetoothDevice);

    public static FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The default component is fetched but not used, and null is forwarded as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_view_bluetooth_device, viewGroup, z, obj);
    }

    public abstract void setViewModel(FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel fragmentVehicleConnectionDiscoverBluetoothDevicesViewModel);
}
