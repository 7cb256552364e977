/*
 * Binds one Bluetooth device card: the device's name and address go into two text views, and a
 * click on the card passes that device to the view model's selectBluetoothDevice. The setters
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the same lock and updates only the views that depend on them. Bit 0x1
 * marks the device, 0x2 the view model, and 0x4 a full refresh that also attaches the click
 * listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public class BluetoothDeviceItemBindingImpl extends FragmentVehicleConnectionDiscoverBluetoothDevicesBinding2  implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final androidx.cardview.widget.CardView mboundView0;

    public final View.OnClickListener mCallback20;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public BluetoothDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped from the layout: 0 the card root, 1 the name text and 2 the
        // address text, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BluetoothDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 10 and 15 select the device and the view model; any other id returns false.
        if (10 == variableId) {
            setDevice((VehicleConnectedDeviceBluetoothDevice) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(VehicleConnectedDeviceBluetoothDevice Device) {
        this.device = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View Clickeddevice) {
        // device
        VehicleConnectedDeviceBluetoothDevice device1 = device;
        // viewModel
        FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel1 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both values are read when the click happens, not captured during binding, so a new view
        // model takes effect without a rebind; a null device is passed on as is.
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.selectBluetoothDevice(device1);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceNameDisplay = null;
        String deviceAddressDisplay = null;
        // device
        VehicleConnectedDeviceBluetoothDevice device1 = device;

        // 0x5 covers a device change (0x1) or a full refresh (0x4). Example: after setDevice alone
        // the flags are 0x1, so both texts are rewritten while the 0x4 test fails and the listener
        // is left alone; a view model change (0x2) touches no view. With a null device both texts
        // become null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (device1 != null) {
                    // read device.getNameDisplay()
                    deviceNameDisplay = device1.getNameDisplay();
                    // read device.getAddressDisplay()
                    deviceAddressDisplay = device1.getAddressDisplay();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, deviceAddressDisplay);
            TextViewBindingAdapter.setText(this.nameText, deviceNameDisplay);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first binding and after
        // each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback20);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2, since 0x4 rebinds everything
                // those bits cover.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
